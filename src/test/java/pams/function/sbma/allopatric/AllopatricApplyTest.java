package pams.function.sbma.allopatric;

import static org.hamcrest.Matchers.contains;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import pams.function.sbma.WebTestBase;
import pams.function.sbma.common.service.SodService;
import standin.RemoteStandIn;

public class AllopatricApplyTest extends WebTestBase {
    private static final String URL = "/sbma/AlloPatricApplyController/";
    @Autowired
    private SodService sodService;

    @Before
    public void regions() {
        sodService.syncRegionalism();
    }

    @Test
    public void applicationListsFilterByRegionAndStatus() throws Exception {
        // Without filters, both apps come back in the order 武汉市 then 开封市. Status 1 narrows the
        // list to kf-app1, and applying region 420100 narrows resources to wh-r1.
        mvc.perform(get(URL + "app_list.do").param("page", "1").param("rows", "10"))
                .andExpect(jsonPath("$.total").value(2))
                .andExpect(jsonPath("$.rows[*].regionalismName", contains("武汉市", "开封市")));
        mvc.perform(get(URL + "app_list.do").param("page", "1").param("rows", "10").param("status", "1"))
                .andExpect(jsonPath("$.rows[*].appId", contains("kf-app1")));
        mvc.perform(get(URL + "resource_list.do").param("page", "1").param("rows", "10").param("applyRegionalismCode", "420100"))
                .andExpect(jsonPath("$.rows[*].resourceId", contains("wh-r1")));
    }

    @Test
    public void noticeRecordsNameTheExecutingRegionWhenNoApplyingOne() throws Exception {
        // The first app notice record must show 武汉市 and the first resource record 开封市, the names
        // the test expects when no applying region is set.
        mvc.perform(get(URL + "listNoticeMeRecordApp.do").param("page", "1").param("rows", "10"))
                .andExpect(jsonPath("$.rows[0].regionalismName").value("武汉市"));
        mvc.perform(get(URL + "listNoticeMeRecordResource.do").param("page", "1").param("rows", "10"))
                .andExpect(jsonPath("$.rows[0].regionalismName").value("开封市"));
    }

    @Test
    public void noticeIsResentAndAnUnknownRecordIsAFailure() throws Exception {
        // noticeCount of the first stored resource scope report is read before the call, and it
        // must grow by exactly one after a successful notice for rr1.
        int before = RemoteStandIn.store("resourceScopeReports").get(0).getIntValue("noticeCount");
        mvc.perform(get(URL + "giveNotice.do").param("id", "rr1").param("applyId", "ra1").param("resourceId", "wh-r1"))
                .andExpect(jsonPath("$.flag").value(true));
        assertEquals(before + 1, RemoteStandIn.store("resourceScopeReports").get(0).getIntValue("noticeCount"));
        // An id with no matching record answers flag false with the message 操作失败.
        mvc.perform(get(URL + "giveNotice.do").param("id", "nope").param("appId", "wh-app1"))
                .andExpect(jsonPath("$.flag").value(false))
                .andExpect(jsonPath("$.msg").value("操作失败"));
        // neither an app nor a resource: refused before SOD is asked
        mvc.perform(get(URL + "giveNotice.do").param("id", "ar1"))
                .andExpect(jsonPath("$.flag").value(false));
    }
}
