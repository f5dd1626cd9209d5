/*
 * Checks the controller for applications of apps to use resources: a list scoped to the operator's
 * department with filters, the accredit decision sent to SMD, and resource details taken from MDP
 * for the local region and from SOD for other regions. Every list call goes through list(), which
 * fixes page 1 with 10 rows. Answers are judged by flag and msg, the rows' ids, or the forwarded
 * JSP.
 */
package pams.function.sbma.resappapply;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import pams.function.sbma.WebTestBase;

public class AppResourceApplyTest extends WebTestBase {
    private static final String URL = "/sbma/AppResourceApplyController/";

    /**
     * Returns a new builder on each call, so parameters added in one request never carry over to
     * the next.
     */
    private static MockHttpServletRequestBuilder list() {
        return get(URL + "queryList.do").param("page", "1").param("rows", "10");
    }

    @Test
    public void listIsScopedFilteredAndKeepsTheRowsWhereH2CannotNameTheRegions() throws Exception {
        // ara004 belongs to another department
        mvc.perform(list()).andExpect(jsonPath("$.total").value(3))
                .andExpect(jsonPath("$.rows[*].appResourceApplyId", contains("ara001", "ara002", "ara003")))
                // the full region name's `connect by` fails on H2, so setApplyInfo leaves the display fields unset
                .andExpect(jsonPath("$.rows[0].resourceName").value("郑州市常住人口库"))
                .andExpect(jsonPath("$.rows[0].appRegionalismName").doesNotExist())
                .andExpect(jsonPath("$.rows[0].statusShow").doesNotExist());
        // Only ara002 and ara003 fall in this date range.
        mvc.perform(list().param("applyTimeStartString", "2025-12-02").param("applyTimeEndString", "2025-12-03"))
                .andExpect(jsonPath("$.rows[*].appResourceApplyId", contains("ara002", "ara003")));
        // All filters combined must narrow the list to ara003 alone.
        mvc.perform(list().param("resName", "机动车").param("resType", "3").param("resourceRegionalismCode", "420100")
                        .param("appRegionalismCode", "410100").param("resNetWork", "1").param("appNetWork", "1").param("applyStatus", "0"))
                .andExpect(jsonPath("$.rows[*].appResourceApplyId", contains("ara003")));
        mvc.perform(list().param("appName", "武汉"))
                .andExpect(jsonPath("$.rows[*].appResourceApplyId", contains("ara002")));
    }

    @Test
    public void mdpRefusalGivesAnEmptyList() throws Exception {
        // The start date lies after the end date; MDP refuses and the list comes back with empty
        // rows rather than failing.
        mvc.perform(list().param("applyTimeStartString", "2025-12-03").param("applyTimeEndString", "2025-12-01"))
                .andExpect(jsonPath("$.rows").isEmpty());
    }

    @Test
    public void decisionIsSentToSmdAndShownInTheNextList() throws Exception {
        mvc.perform(get(URL + "apply_info.do").param("applyId", "ara003"))
                .andExpect(forwardedUrl("/WEB-INF/views/sbma/resappapply/default/applyInfo.jsp"));
        // Status 2 with a reason is a refusal; SMD accepts it and flag is 1.
        mvc.perform(get(URL + "accredit.do").param("applyId", "ara003").param("appRegionalismCode", "410100")
                        .param("status", "2").param("applyDesc", "资源不开放"))
                .andExpect(jsonPath("$.flag").value("1"));
        // The next list filtered on status 2 shows the decision stored for ara003.
        mvc.perform(list().param("applyStatus", "2"))
                .andExpect(jsonPath("$.rows[*].appResourceApplyId", contains("ara003")))
                .andExpect(jsonPath("$.rows[0].applyStatus").value(2));
    }

    @Test
    public void missingStatusAndSmdRefusalAreFailures() throws Exception {
        // Without status the call fails before SMD is asked.
        mvc.perform(get(URL + "accredit.do").param("applyId", "ara001").param("appRegionalismCode", "410100"))
                .andExpect(jsonPath("$.flag").value("0"))
                .andExpect(jsonPath("$.msg").value("操作状态参数异常"));
        // SMD answers result:false for an application of another region
        mvc.perform(get(URL + "accredit.do").param("applyId", "ara001").param("appRegionalismCode", "420100").param("status", "1"))
                .andExpect(jsonPath("$.flag").value("0"))
                .andExpect(jsonPath("$.msg").value("操作失败"));
    }

    @Test
    public void resourceDetailComesFromMdpWhenLocalAndFromSodOtherwise() throws Exception {
        // Region 410100 is local, so the detail comes from MDP and carries scopes.
        mvc.perform(get(URL + "res_detail.do").param("resourceId", "res001").param("resourceRegionalismCode", "410100"))
                .andExpect(jsonPath("$.flag").value(true))
                .andExpect(jsonPath("$.res.scopes").exists());
        // Region 420100 is remote, so the detail comes from SOD.
        mvc.perform(get(URL + "res_detail.do").param("resourceId", "wh-r1").param("resourceRegionalismCode", "420100"))
                .andExpect(jsonPath("$.res.description").value("机动车登记信息查询"));
        // SOD has no res001 for 420100, so the answer is flag false with 没有获取到信息.
        mvc.perform(get(URL + "res_detail.do").param("resourceId", "res001").param("resourceRegionalismCode", "420100"))
                .andExpect(jsonPath("$.flag").value(false))
                .andExpect(jsonPath("$.msg").value("没有获取到信息"));
        // Without a region code the request fails with 参数异常.
        mvc.perform(get(URL + "res_detail.do").param("resourceId", "res001"))
                .andExpect(jsonPath("$.msg").value("参数异常"));
    }
}
