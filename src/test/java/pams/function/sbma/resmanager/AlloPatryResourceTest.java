/*
 * Checks the list and detail endpoints of AlloPatryResourceController, which serve resources of
 * other regions. Before each test, regions are synced through SodService so that rows come back
 * with region names. Both tests only read data.
 */
package pams.function.sbma.resmanager;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import pams.function.sbma.WebTestBase;
import pams.function.sbma.common.service.SodService;

public class AlloPatryResourceTest extends WebTestBase {
    @Autowired
    private SodService sodService;

    /**
     * Runs before every test; the regionalismName checks in the list test depend on the synced
     * regions.
     */
    @Before
    public void regions() {
        sodService.syncRegionalism();
    }

    @Test
    public void listFiltersPagesAndNamesTheRegions() throws Exception {
        // contains matches the whole list in order: both rows named 武汉市 come before the one named
        // 开封市.
        mvc.perform(get("/sbma/AlloPatryResourceController/queryList.do").param("page", "1").param("rows", "10"))
                .andExpect(jsonPath("$.total").value(3))
                .andExpect(jsonPath("$.rows[*].regionalismName", contains("武汉市", "武汉市", "开封市")));
        // total counts every row matching 420100 (2), not just the page. Page 2 with one row per
        // page returns only the second match, wh-r2.
        mvc.perform(get("/sbma/AlloPatryResourceController/queryList.do").param("page", "2").param("rows", "1")
                        .param("regionalismCode", "420100"))
                .andExpect(jsonPath("$.total").value(2))
                .andExpect(jsonPath("$.rows[*].resourceId", contains("wh-r2")));
        // queryContent and type narrow the list together, leaving only kf-r1.
        mvc.perform(get("/sbma/AlloPatryResourceController/queryList.do").param("page", "1").param("rows", "10")
                        .param("queryContent", "人口").param("type", "3"))
                .andExpect(jsonPath("$.rows[*].resourceId", contains("kf-r1")));
    }

    @Test
    public void detailPageAndDetailAnswerComeFromSod() throws Exception {
        // The model holds the resource as a map under bean, so hasEntry is used on it.
        mvc.perform(get("/sbma/AlloPatryResourceController/toDetail.do").param("resourceId", "wh-r1").param("regionalismCode", "420100"))
                .andExpect(forwardedUrl("/WEB-INF/views/sbma/allopatryres/default/detail.jsp"))
                .andExpect(model().attribute("bean", org.hamcrest.Matchers.hasEntry("name", (Object) "武汉市机动车信息")));
        mvc.perform(get("/sbma/AlloPatryResourceController/getDetail.do").param("resourceId", "wh-r2").param("regionalismCode", "420100"))
                .andExpect(jsonPath("$.flag").value(true))
                .andExpect(jsonPath("$.res.description").value("旅馆住宿登记查询接口"));
        // SOD refuses a resource of another region: no detail
        mvc.perform(get("/sbma/AlloPatryResourceController/getDetail.do").param("resourceId", "wh-r2").param("regionalismCode", "410200"))
                .andExpect(jsonPath("$.res").doesNotExist());
    }
}
