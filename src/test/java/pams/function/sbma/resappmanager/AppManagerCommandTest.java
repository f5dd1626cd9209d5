package pams.function.sbma.resappmanager;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasProperty;
import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;

import org.junit.Test;

import pams.function.sbma.WebTestBase;

/**
 * Sends the app-manager commands (settings, audit, create, update, rollback) and checks each
 * effect in the next app list and in T_OPERATE_LOG rows of type 2. app reads one field of one app
 * from the first 50 listed apps; logs counts type-2 logs with a given result. Tests take a log
 * count first and compare after, so earlier tests' rows do not matter. The audit test shows the
 * required order: audit with the current lockVersion, then create with the next one.
 */
public class AppManagerCommandTest extends WebTestBase {
    private static final String URL = AppManagerQueryTest.URL;

    /**
     * Lists up to 50 apps and returns the named field of the one with this appId; if the app is
     * not listed, get() throws NoSuchElementException.
     */
    private String app(String appId, String key) throws Exception {
        String list = mvc.perform(get(URL + "queryAppList.do").param("page", "1").param("rows", "50"))
                .andReturn().getResponse().getContentAsString();
        return com.alibaba.fastjson.JSON.parseObject(list).getJSONArray("rows").toJavaList(com.alibaba.fastjson.JSONObject.class)
                .stream().filter(a -> appId.equals(a.getString("appId"))).findFirst().get().getString(key);
    }

    private int logs(int result) {
        return jdbc.queryForObject("select count(*) from T_OPERATE_LOG where OPERATE_TYPE = 2 and OPERATE_RESULT = ?", Integer.class, result);
    }

    @Test
    public void settingsShowInTheNextListAndAreLogged() throws Exception {
        int done = logs(1);
        // Each row holds the endpoint, its request parameter, the field it changes in the list,
        // and the value sent.
        String[][] settings = {{"upAndDownApp.do", "showStatus", "appStatus", "0"}, {"recommend.do", "recommend", "appRecommendStatus", "1"},
                {"zjbb.do", "label", "label", "1"}, {"silentInstall.do", "silentInstall", "silentInstall", "1"},
                {"setAppResEnableOrDisable.do", "able", "resStatus", "0"}};
        for (String[] s : settings) {
            mvc.perform(get(URL + s[0]).param("appId", "app001").param(s[1], s[3]))
                    .andExpect(jsonPath("$.rtnCode").value("0"))
                    .andExpect(jsonPath("$.rtnMsg").value("操作成功"));
            // The endpoint name is the assertion message, so a failure shows which setting went
            // wrong.
            assertEquals(s[0], s[3], app("app001", s[2]));
        }
        // Each of the 5 settings must add exactly one successful log.
        assertEquals(done + settings.length, logs(1));
        // Puts showStatus back to 1 after the first setting hid the app, so later tests still see
        // it.
        mvc.perform(get(URL + "upAndDownApp.do").param("appId", "app001").param("showStatus", "1"));
    }

    @Test
    public void mdpRefusalGivesItsReasonAndAFailureGivesTheFailMessage() throws Exception {
        int failed = logs(0);
        // A value that is not valid is refused with MDP's own reason.
        mvc.perform(get(URL + "recommend.do").param("appId", "app001").param("recommend", "x"))
                .andExpect(jsonPath("$.rtnCode").value("1"))
                .andExpect(jsonPath("$.rtnMsg").value("参数错误: recommend"));
        // an app of another department
        mvc.perform(get(URL + "silentInstall.do").param("appId", "app003").param("silentInstall", "1"))
                .andExpect(jsonPath("$.rtnMsg").value("无权操作该应用"));
        // Points the MDP URL at a path that is not served; the finally block restores it for later
        // tests.
        jdbc.update("update T_SYSTEM_CONFIG set CONFIG_VALUE = 'http://127.0.0.1:18090/nosuch' where CODE = 'MDP_SERVER_URL'");
        try {
            mvc.perform(get(URL + "zjbb.do").param("appId", "app001").param("label", "1"))
                    .andExpect(jsonPath("$.rtnCode").value("1"))
                    .andExpect(jsonPath("$.rtnMsg").value("操作失败"));
            // With MDP unreachable, the list answers with an empty body.
            mvc.perform(get(URL + "queryAppList.do").param("page", "1").param("rows", "10")).andExpect(content().string(""));
        } finally {
            jdbc.update("update T_SYSTEM_CONFIG set CONFIG_VALUE = 'http://127.0.0.1:18090/mdp' where CODE = 'MDP_SERVER_URL'");
        }
        // Three failures were logged: the bad recommend, the refused silentInstall and the
        // unreachable zjbb.
        assertEquals(failed + 3, logs(0));
    }

    @Test
    public void auditedNewAppIsPublished() throws Exception {
        // The audit page carries the application's current lockVersion, 1.
        mvc.perform(get(URL + "toAudit.do").param("applyId", "aa001").param("resApplyId", "aa001"))
                .andExpect(forwardedUrl(AppManagerQueryTest.VIEWS + "audit.jsp"))
                .andExpect(model().attribute("appBean", hasProperty("lockVersion", is("1"))));
        // A stale lockVersion, 0, is rejected with the refresh message and nothing changes.
        mvc.perform(get(URL + "appAduit.do").param("applyId", "aa001").param("approveStatus", "1").param("auditResult", "同意").param("lockVersion", "0"))
                .andExpect(jsonPath("$.rtnCode").value("1"))
                .andExpect(jsonPath("$.rtnMsg").value("数据已被修改，请刷新后重试"));
        mvc.perform(get(URL + "appAduit.do").param("applyId", "aa001").param("approveStatus", "1").param("auditResult", "同意").param("lockVersion", "1"))
                .andExpect(jsonPath("$.rtnCode").value("0"));
        // create passes lockVersion 2, one above the value the audit used.
        mvc.perform(get(URL + "createApp.do").param("appId", "app004").param("applyId", "aa001").param("lockVersion", "2"))
                .andExpect(jsonPath("$.rtnCode").value("0"));
        assertEquals("1.0.0", app("app004", "appVersion"));
        // Creating again from the same application is refused.
        mvc.perform(get(URL + "createApp.do").param("appId", "app004").param("applyId", "aa001").param("lockVersion", "2"))
                .andExpect(jsonPath("$.rtnMsg").value("该申请未通过审核"));
    }

    @Test
    public void updatePublishesTheNewVersionAndRollbackReturnsToTheOldOne() throws Exception {
        // Updating app001 from application aa002 publishes 2.2.0, and the replaced 2.1.0 heads the
        // history.
        mvc.perform(get(URL + "updateApp.do").param("appId", "app001").param("applyId", "aa002").param("lockVersion", "2"))
                .andExpect(jsonPath("$.rtnCode").value("0"));
        assertEquals("2.2.0", app("app001", "appVersion"));
        mvc.perform(get(URL + "queryHistoryList.do").param("appId", "app001").param("page", "1").param("rows", "10"))
                .andExpect(jsonPath("$.rows[0].appVersion").value("2.1.0"));
        // Rollback with able=1 brings back 2.1.0.
        mvc.perform(get(URL + "setAppVersionRollback.do").param("appId", "app001").param("able", "1"))
                .andExpect(jsonPath("$.rtnCode").value("0"));
        assertEquals("2.1.0", app("app001", "appVersion"));
        // Rollback for app003, an app of another department, without able, is refused.
        mvc.perform(get(URL + "setAppVersionRollback.do").param("appId", "app003"))
                .andExpect(jsonPath("$.rtnCode").value("1"));
    }
}
