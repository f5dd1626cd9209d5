/*
 * Exercises resource registration through ResRegistController. It covers listing registrations,
 * saving a new one or an edit of a published resource through add_edit.do, reading it back, and
 * how bad input or an unreachable MDP server are answered. register posts a JSON body and returns
 * the new application id. Later calls in the same test use that id to read the record through
 * getDetailSync.do, toDetail.do or RemoteStandIn's resourceApplies store. The MDP test changes a
 * shared configuration row and must put it back.
 */
package pams.function.sbma.resregist;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.everyItem;
import static org.hamcrest.Matchers.isOneOf;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.springframework.http.MediaType;

import pams.function.sbma.WebTestBase;
import standin.RemoteStandIn;

public class ResourceRegistrationTest extends WebTestBase {

    /** Registers through add_edit.do and answers the new application's id. */
    public static String register(org.springframework.test.web.servlet.MockMvc mvc, String body) throws Exception {
        // An answer whose code is not "200" fails the caller's test here instead of returning. The
        // id is read from the answer's data field.
        String answer = mvc.perform(post("/sbma/ResRegistController/add_edit.do").contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(jsonPath("$.code").value("200")).andReturn().getResponse().getContentAsString();
        return JSON.parseObject(answer).getString("data");
    }

    @Test
    public void registrationListShowsTypesThreeAndFourOfEveryDepartment() throws Exception {
        // flag is compared as the number 1, and everyItem checks the type of every row on the
        // 50-row page.
        mvc.perform(get("/sbma/ResRegistController/query.do").param("page", "1").param("rows", "50"))
                .andExpect(jsonPath("$.flag").value(1))
                .andExpect(jsonPath("$.rows[*].type", everyItem(isOneOf(3, 4))));
        // resName and status 0 together leave only ra001.
        mvc.perform(get("/sbma/ResRegistController/query.do").param("resName", "网吧").param("status", "0").param("page", "1").param("rows", "10"))
                .andExpect(jsonPath("$.rows[*].resourceApplyId", contains("ra001")));
    }

    @Test
    public void newRegistrationCarriesTheSignedInPersonAndCanBeRead() throws Exception {
        // The body claims creatorId "someone"; the saved record must carry the signed-in operator
        // instead.
        String id = register(mvc, "{\"name\":\"郑州市养犬登记\",\"type\":3,\"regionalismCode\":\"410100\",\"networkCode\":\"1\","
                + "\"creatorId\":\"someone\",\"resourceFields\":[{\"fieldEnName\":\"DOG_ID\",\"fieldCnName\":\"犬只编号\",\"conditions\":\"已登记犬只\",\"sort\":1}]}");
        // A fresh registration has status 0. The creator id, name and owner department come from
        // the signed-in person, not from the body.
        mvc.perform(get("/sbma/ResRegistController/getDetailSync.do").param("id", id))
                .andExpect(jsonPath("$.flag").value("1"))
                .andExpect(jsonPath("$.res.status").value(0))
                .andExpect(jsonPath("$.res.creatorId").value("operator01"))
                .andExpect(jsonPath("$.res.creatorName").value("张操作"))
                .andExpect(jsonPath("$.res.ownerDepCode").value("410101000000"))
                .andExpect(jsonPath("$.res.approverIdentifier").value("zhangcz"))
                .andExpect(jsonPath("$.res.resourceFields[0].fieldEnName").value("DOG_ID"))
                .andExpect(jsonPath("$.res.resourceFields[0].conditions").value("已登记犬只"));
        mvc.perform(get("/sbma/ResRegistController/toDetail.do").param("id", id).param("type", "view"))
                .andExpect(forwardedUrl("/WEB-INF/views/sbma/resregist/default/resApplyInfo.jsp"))
                .andExpect(model().attribute("id", id));
    }

    @Test
    public void editOfAPublishedResourceStartsAnApplicationForIt() throws Exception {
        // resourceId names the published res002, so saving starts an application for that resource
        // instead of registering a new one.
        String id = register(mvc, "{\"resourceId\":\"res002\",\"name\":\"郑州市卡口过车接口\",\"type\":1,\"description\":\"增加车牌颜色\"}");
        // get() throws NoSuchElementException unless the application was stored under the id
        // add_edit.do answered.
        JSONObject apply = RemoteStandIn.store("resourceApplies").stream().filter(a -> id.equals(a.getString("resourceApplyId"))).findFirst().get();
        assertEquals("res002", apply.getString("resourceId"));
        assertEquals("增加车牌颜色", apply.getString("description"));
    }

    @Test
    public void detailWithoutAnIdAnswersFlagZero() throws Exception {
        // Here flag is the string "0", where query.do answers a number. jsonPath value compares
        // the types as given.
        mvc.perform(get("/sbma/ResRegistController/getDetailSync.do")).andExpect(jsonPath("$.flag").value("0"));
        // A JSON null body is answered with code "500" and a parameter-error message rather than
        // failing the request.
        mvc.perform(post("/sbma/ResRegistController/add_edit.do").contentType(MediaType.APPLICATION_JSON).content("null"))
                .andExpect(jsonPath("$.code").value("500"))
                .andExpect(jsonPath("$.message").value("参数异常"));
    }

    @Test
    public void mdpFailureReachesThePageAsAFailure() throws Exception {
        // Points the MDP address in T_SYSTEM_CONFIG at a path that does not answer. The next
        // request sees the change, so the address is read when each call is made.
        jdbc.update("update T_SYSTEM_CONFIG set CONFIG_VALUE = 'http://127.0.0.1:18090/nosuch' where CODE = 'MDP_SERVER_URL'");
        try {
            // The failed remote call comes back as flag 0 with an empty rows array rather than an
            // error status.
            mvc.perform(get("/sbma/ResRegistController/query.do").param("page", "1").param("rows", "10"))
                    .andExpect(jsonPath("$.flag").value(0))
                    .andExpect(jsonPath("$.rows", org.hamcrest.Matchers.hasSize(0)));
        } finally {
            // Restores the working address in finally, so later tests sharing the database still
            // reach MDP even if the expectations above fail.
            jdbc.update("update T_SYSTEM_CONFIG set CONFIG_VALUE = 'http://127.0.0.1:18090/mdp' where CODE = 'MDP_SERVER_URL'");
        }
        // An unknown resource id is answered with flag false and a message naming the id.
        mvc.perform(get("/sbma/ResourceController/getDetail.do").param("resourceId", "nope"))
                .andExpect(jsonPath("$.flag").value(false))
                .andExpect(jsonPath("$.msg").value("记录不存在: nope"));
    }
}
