/*
 * Covers the review of resource registration applications: a list scoped to the operator's
 * departments, approval and detail pages, and the approve, publish and refuse paths. New
 * applications come from ResourceRegistrationTest.register. Steps are checked through getDetail's
 * status and through rows in T_SBMA_OPERAT_LOG. Order matters: an application must be approved
 * before publish succeeds, and a refused one accepts neither action.
 */
package pams.function.sbma.resapply;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;

import java.util.List;

import org.junit.Test;

import pams.function.sbma.WebTestBase;
import pams.function.sbma.resregist.ResourceRegistrationTest;

public class ResourceApplyReviewTest extends WebTestBase {
    private static final String URL = "/sbma/ResourceApplyController/";

    /**
     * Returns the log types written by operator01 for one resource id, oldest first.
     */
    private List<String> logTypes(String resourceId) {
        return jdbc.queryForList("select TYPE from T_SBMA_OPERAT_LOG where RESOURCE_ID = ? and OPERATOR_ID = 'operator01' order by CREATE_TIME",
                String.class, resourceId);
    }

    @Test
    public void reviewListIsScopedToTheOperatorsDepartmentsAndFiltered() throws Exception {
        // No row may belong to department d003, which lies outside the operator's scope.
        mvc.perform(get(URL + "queryList.do").param("page", "1").param("rows", "50"))
                .andExpect(jsonPath("$.flag").value("1"))
                .andExpect(jsonPath("$.rows[*].vestInDepId", not(hasItem("d003"))))
                .andExpect(jsonPath("$.rows[*].resourceApplyId", hasItem("ra002")));
        mvc.perform(get(URL + "queryList.do").param("page", "1").param("rows", "50").param("type", "4").param("name", "旅馆"))
                .andExpect(jsonPath("$.rows[*].resourceApplyId", contains("ra002")));
    }

    @Test
    public void pagesAndDetailsOfAnApplication() throws Exception {
        mvc.perform(get(URL + "toApproval.do").param("resourceApplyId", "ra001"))
                .andExpect(forwardedUrl("/WEB-INF/views/sbma/resapply/default/approval.jsp"))
                .andExpect(model().attribute("resourceApplyId", "ra001"));
        mvc.perform(get(URL + "toDetail.do").param("resourceApplyId", "ra003"))
                .andExpect(forwardedUrl("/WEB-INF/views/sbma/resapply/default/detail.jsp"));
        // getDetail shows the application's version of the resource, with the new description…
        mvc.perform(get(URL + "getDetail.do").param("resourceApplyId", "ra003"))
                .andExpect(jsonPath("$.res.description").value("常住人口基本信息（新增字段）"));
        // …while getResourceDetail shows the resource as currently stored, with the old one.
        mvc.perform(get(URL + "getResourceDetail.do").param("resourceApplyId", "ra003"))
                .andExpect(jsonPath("$.flag").value(true))
                .andExpect(jsonPath("$.res.description").value("常住人口基本信息"));
    }

    @Test
    public void passedApplicationIsPublishedAsAResourceAndBothStepsAreLogged() throws Exception {
        // the registration page sends the hidden resourceId of a new resource as ""
        String id = ResourceRegistrationTest.register(mvc, "{\"resourceId\":\"\",\"name\":\"郑州市电动车登记\",\"type\":4,\"regionalismCode\":\"410100\",\"networkCode\":\"1\"}");
        mvc.perform(get(URL + "approval.do").param("resourceApplyId", id).param("reviewResult", "1").param("reviewReason", "同意"))
                .andExpect(jsonPath("$.code").value("200"));
        mvc.perform(get(URL + "publish.do").param("resourceApplyId", id)).andExpect(jsonPath("$.code").value("200"));
        // After publishing, the application's status is 4 and its res part now names the published
        // resource, whose id is read here.
        String resourceId = com.alibaba.fastjson.JSON.parseObject(mvc.perform(get(URL + "getDetail.do").param("resourceApplyId", id))
                .andExpect(jsonPath("$.res.status").value(4)).andReturn().getResponse().getContentAsString()).getJSONObject("res").getString("resourceId");
        mvc.perform(get("/sbma/ResourceController/getDetail.do").param("resourceId", resourceId))
                .andExpect(jsonPath("$.res.name").value("郑州市电动车登记"))
                .andExpect(jsonPath("$.res.status").value(4));
        // the approval was logged before the application had a resource
        assertEquals(1, jdbc.queryForList("select ID from T_SBMA_OPERAT_LOG where TYPE = '1' and RESOURCE_NAME = '郑州市电动车登记'").size());
        // Under the resource id only the publish log, type 2, exists.
        assertEquals("[2]", logTypes(resourceId).toString());
    }

    @Test
    public void refusedApplicationCannotBeReviewedAgainOrPublished() throws Exception {
        String id = ResourceRegistrationTest.register(mvc, "{\"name\":\"郑州市拒绝样例\",\"type\":3,\"regionalismCode\":\"410100\"}");
        // reviewResult 0 refuses; the application goes to status 1 and keeps the reason.
        mvc.perform(get(URL + "approval.do").param("resourceApplyId", id).param("reviewResult", "0").param("reviewReason", "字段不全"))
                .andExpect(jsonPath("$.code").value("200"));
        mvc.perform(get(URL + "getDetail.do").param("resourceApplyId", id))
                .andExpect(jsonPath("$.res.status").value(1))
                .andExpect(jsonPath("$.res.reviewReason").value("字段不全"));
        // A second review is refused because the application is no longer under review.
        mvc.perform(get(URL + "approval.do").param("resourceApplyId", id).param("reviewResult", "1"))
                .andExpect(jsonPath("$.code").value("500"))
                .andExpect(jsonPath("$.message").value("该申请不在审核中"));
        mvc.perform(get(URL + "publish.do").param("resourceApplyId", id))
                .andExpect(jsonPath("$.code").value("500"));
        // no such application: the log's failed lookup leaves the answer in place
        mvc.perform(get(URL + "approval.do").param("resourceApplyId", "nope").param("reviewResult", "1"))
                .andExpect(jsonPath("$.code").value("500"));
    }
}
