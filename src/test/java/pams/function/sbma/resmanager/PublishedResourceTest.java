/*
 * Tests ResourceController pages and actions for published resources: a list limited by department
 * and filters, shelf status changes, and the publish-scope page and setting. served reads a
 * resource's JSON from RemoteStandIn's "resources" store, so the test can check what
 * setPublishScope wrote. The inherited jdbc template reads the T_SBMA_OPERAT_LOG rows each action
 * leaves. Steps within a test depend on the state left by the ones before.
 */
package pams.function.sbma.resmanager;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;

import org.junit.Test;

import pams.function.sbma.WebTestBase;
import standin.RemoteStandIn;

public class PublishedResourceTest extends WebTestBase {
    private static final String URL = "/sbma/ResourceController/";

    /**
     * get() throws NoSuchElementException when no stored resource has this id.
     */
    private com.alibaba.fastjson.JSONObject served(String resourceId) {
        return RemoteStandIn.store("resources").stream().filter(r -> resourceId.equals(r.getString("resourceId"))).findFirst().get();
    }

    @Test
    public void listIsScopedToTheOperatorsDepartmentsAndFiltered() throws Exception {
        // A 50-row page is meant to hold every visible row, so a missing res003 means it was
        // filtered out rather than paged out.
        mvc.perform(get(URL + "queryList.do").param("page", "1").param("rows", "50"))
                .andExpect(jsonPath("$.rows[*].resourceId", not(hasItem("res003"))))
                .andExpect(jsonPath("$.rows[*].resourceId", hasItem("res001")));
        // networkCode and name together leave exactly one row, res002.
        mvc.perform(get(URL + "queryList.do").param("page", "1").param("rows", "50").param("networkCode", "2").param("name", "卡口"))
                .andExpect(jsonPath("$.rows[*].resourceId", contains("res002")));
        mvc.perform(get(URL + "toDetail.do").param("resourceId", "res001"))
                .andExpect(forwardedUrl("/WEB-INF/views/sbma/resmanager/default/detail.jsp"))
                .andExpect(model().attribute("resourceId", "res001"));
        // toEdit takes the resource as id, not as resourceId like the other pages.
        mvc.perform(get(URL + "toEdit.do").param("id", "res001").param("type", "edit"))
                .andExpect(forwardedUrl("/WEB-INF/views/sbma/resmanager/default/resApplyInfo.jsp"));
    }

    @Test
    public void upAndDownChangeTheShelfStatusAndAreLogged() throws Exception {
        // code is compared as the string "200", while getDetail's status is compared as a number.
        mvc.perform(get(URL + "upOrDown.do").param("resourceId", "res002").param("status", "4")).andExpect(jsonPath("$.code").value("200"));
        mvc.perform(get(URL + "getDetail.do").param("resourceId", "res002")).andExpect(jsonPath("$.res.status").value(4));
        mvc.perform(get(URL + "upOrDown.do").param("resourceId", "res002").param("status", "5")).andExpect(jsonPath("$.code").value("200"));
        mvc.perform(get(URL + "getDetail.do").param("resourceId", "res002")).andExpect(jsonPath("$.res.status").value(5));
        // Log rows come back in creation order. The first call (status 4) wrote type 3 and the
        // second (status 5) wrote type 4, and List.toString renders them as "[3, 4]". This relies
        // on CREATE_TIME telling the two inserts apart.
        assertEquals("[3, 4]", jdbc.queryForList("select TYPE from T_SBMA_OPERAT_LOG where RESOURCE_ID = 'res002' and TYPE in ('3', '4')"
                + " order by CREATE_TIME", String.class).toString());
    }

    @Test
    public void publishScopePageTellsWhetherOtherAreasArePublished() throws Exception {
        // regionalismCodes joins the published codes with commas. Because it holds 410200 as well
        // as the requested 410100, hasOtherPublishArea is true.
        mvc.perform(get(URL + "toSetPublishScope.do").param("resourceId", "res001").param("regionalismCode", "410100").param("roamingAble", "1"))
                .andExpect(forwardedUrl("/WEB-INF/views/sbma/resmanager/default/releaseScope.jsp"))
                .andExpect(model().attribute("regionalismCodes", "410100,410200"))
                .andExpect(model().attribute("hasOtherPublishArea", true));
        // res003, asked for with 410200, is published nowhere else.
        mvc.perform(get(URL + "toSetPublishScope.do").param("resourceId", "res003").param("regionalismCode", "410200"))
                .andExpect(model().attribute("hasOtherPublishArea", false));
        // An unknown resource forwards to the error page even with no regionalismCode given.
        mvc.perform(get(URL + "toSetPublishScope.do").param("resourceId", "nope"))
                .andExpect(forwardedUrl("/WEB-INF/views/error/error.jsp"));
    }

    @Test
    public void publishScopeAndRoamingAreSetAndLogged() throws Exception {
        mvc.perform(get(URL + "setPublishScope.do").param("resourceId", "res003").param("regionalismCodes", "410200,420100"))
                .andExpect(jsonPath("$.code").value("200"));
        // The comma-separated codes are stored as a JSON array in the same order.
        assertEquals("[\"410200\",\"420100\"]", served("res003").getJSONArray("scopes").toJSONString());
        // roaming switched off: only the flag changes
        mvc.perform(get(URL + "setPublishScope.do").param("resourceId", "res003").param("regionalismCodes", "410200").param("roamingAble", "0"))
                .andExpect(jsonPath("$.code").value("200"));
        assertEquals("0", served("res003").getString("roamingAble"));
        // Still the two scopes from the first call, not the single code just sent.
        assertEquals(2, served("res003").getJSONArray("scopes").size());
        // roaming on: flag and scopes
        mvc.perform(get(URL + "setPublishScope.do").param("resourceId", "res003").param("regionalismCodes", "410200").param("roamingAble", "1"))
                .andExpect(jsonPath("$.code").value("200"));
        assertEquals("1", served("res003").getString("roamingAble"));
        assertEquals("[\"410200\"]", served("res003").getJSONArray("scopes").toJSONString());
        // Each of the three calls wrote one type 5 row, including the one that changed only the
        // flag.
        assertEquals(3, jdbc.queryForList("select ID from T_SBMA_OPERAT_LOG where RESOURCE_ID = 'res003' and TYPE = '5'").size());
    }
}
