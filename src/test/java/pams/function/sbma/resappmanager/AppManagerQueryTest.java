/*
 * Checks the read side of the app manager: the index page, the app list scoped to the operator's
 * departments with name filter and paging, the first-audit list, history, dictionary lookup and
 * the detail pages. URL and VIEWS are package-visible and shared with AppManagerCommandTest. The
 * detail test removes sodUrl from T_SYSTEM_CONFIG in a try block and puts it back in finally.
 */
package pams.function.sbma.resappmanager;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasProperty;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.not;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;

import org.junit.Test;

import pams.function.sbma.WebTestBase;

public class AppManagerQueryTest extends WebTestBase {
    static final String URL = "/sbma/AppResourceManagerController/";
    static final String VIEWS = "/WEB-INF/views/sbma/resappmanager/defaulte/";

    @Test
    public void appListIsScopedFilteredPagedAndLogged() throws Exception {
        // Baseline of type-1 logs; the three list requests below must add exactly 3.
        int logs = jdbc.queryForObject("select count(*) from T_OPERATE_LOG where OPERATE_TYPE = 1", Integer.class);
        mvc.perform(get(URL + "index.do").param("menuId", "sbma01"))
                .andExpect(forwardedUrl(VIEWS + "index.jsp"))
                .andExpect(model().attribute("fastdfsUrl", "http://127.0.0.1:18090/dfs/"));
        mvc.perform(get(URL + "queryAppList.do").param("page", "1").param("rows", "50"))
                .andExpect(jsonPath("$.rows[*].appId", hasItem("app001")))
                .andExpect(jsonPath("$.rows[*].appId", not(hasItem("app003"))));
        // rows=1 caps the page at one app even though more names contain 郑州.
        mvc.perform(get(URL + "queryAppList.do").param("page", "1").param("rows", "1").param("appName", "郑州"))
                .andExpect(jsonPath("$.rows", hasSize(1)));
        mvc.perform(get(URL + "queryAppList.do").param("page", "1").param("rows", "10").param("appName", "巡逻"))
                .andExpect(jsonPath("$.rows[*].appId", contains("app002")));
        assertEquals(logs + 3, (int) jdbc.queryForObject("select count(*) from T_OPERATE_LOG where OPERATE_TYPE = 1", Integer.class));
    }

    @Test
    public void firstAuditListShowsPendingApplicationsOfTheOperatorsDepartments() throws Exception {
        mvc.perform(get("/sbma/appFirstAuditController/index.do").param("menuId", "sbma02"))
                .andExpect(forwardedUrl(VIEWS + "firstAuditIndex.jsp"));
        // 开封 matches no pending application of the operator's departments.
        mvc.perform(get(URL + "queryAppFirstAuditList.do").param("page", "1").param("rows", "10").param("appName", "开封"))
                .andExpect(jsonPath("$.total").value(0));
        mvc.perform(get(URL + "queryAppFirstAuditList.do").param("page", "1").param("rows", "10").param("appName", "巡逻"))
                .andExpect(jsonPath("$.rows[*].applyId", contains("aa006")));
    }

    @Test
    public void historyAndViewPages() throws Exception {
        // app003 has no history rows visible here.
        mvc.perform(get(URL + "queryHistoryList.do").param("appId", "app003").param("page", "1").param("rows", "10"))
                .andExpect(jsonPath("$.total").value(0));
        mvc.perform(get(URL + "toView.do").param("appId", "app001"))
                .andExpect(forwardedUrl(VIEWS + "view.jsp")).andExpect(model().attribute("appId", "app001"));
        mvc.perform(get(URL + "toResDetailPage.do").param("appResApplyId", "ara001").param("resourceId", "res001").param("resourceRegionalismCode", "410100"))
                .andExpect(forwardedUrl(VIEWS + "resInfo.jsp")).andExpect(model().attribute("resourceId", "res001"));
        mvc.perform(get(URL + "getMdpDictByType.do").param("type", "APP_TYPE"))
                .andExpect(jsonPath("$[*].name", contains("警务应用")));
        // An unknown dictionary type gives an empty body.
        mvc.perform(get(URL + "getMdpDictByType.do").param("type", "NOPE")).andExpect(content().string(""));
    }

    @Test
    public void detailsShowTheAppOrItsApplicationAndItsResourcesWhenTheProxyIsInstalled() throws Exception {
        // A published app shows details.jsp with its resources.
        mvc.perform(get(URL + "toDetails.do").param("appId", "app001"))
                .andExpect(forwardedUrl(VIEWS + "details.jsp"))
                .andExpect(model().attribute("appBean", hasProperty("appPackage", is("com.police.zz.jwt"))))
                .andExpect(model().attribute("hasResource", true))
                .andExpect(model().attribute("appResource", hasItem(hasProperty("appResourceApplyId", is("ara001")))));
        // With an applyId the page shows the application's data on detailsTmp.jsp instead.
        mvc.perform(get(URL + "toDetails.do").param("appId", "app004").param("applyId", "aa001"))
                .andExpect(forwardedUrl(VIEWS + "detailsTmp.jsp"))
                .andExpect(model().attribute("appBean", hasProperty("appName", is("郑州交管助手"))))
                .andExpect(model().attribute("appBean", hasProperty("applyId", is("aa001"))));
        // Without sodUrl the resources cannot be fetched, so hasResource is false and appResource
        // is absent; finally re-inserts the same value.
        jdbc.update("delete from T_SYSTEM_CONFIG where CODE = 'sodUrl'");
        try {
            mvc.perform(get(URL + "toDetails.do").param("appId", "app001"))
                    .andExpect(model().attribute("hasResource", false))
                    .andExpect(model().attributeDoesNotExist("appResource"));
        } finally {
            jdbc.update("insert into T_SYSTEM_CONFIG (CODE, CONFIG_VALUE) values ('sodUrl', 'http://127.0.0.1:18090/sod')");
        }
    }
}
