/*
 * Drives the app release-scope and grey-release endpoints through MockMvc and checks both the
 * answers and the app records held in RemoteStandIn's "apps" store. scopePage opens the scope page
 * and returns its model. served returns the stored JSON of one app, so the test can read what a
 * call wrote or change a record under the controller. scope builds grey-scope requests for app002
 * with a fixed applyId and lockVersion. Each test is one sequence whose later steps rely on the
 * state earlier calls left, so its steps cannot be reordered.
 */
package pams.function.sbma.resappmanager;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;

import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.ui.ModelMap;

import pams.function.sbma.WebTestBase;
import standin.RemoteStandIn;

public class AppReleaseTest extends WebTestBase {
    /**
     * Shares AppManagerQueryTest's path prefix, so both classes address the same controller.
     */
    private static final String URL = AppManagerQueryTest.URL;

    /**
     * The forward expectation fails the test for any app the controller sends to the error page,
     * which is why the unknown-id request in the first test is built with mvc directly.
     */
    private Map<String, Object> scopePage(String appId) throws Exception {
        return mvc.perform(get(URL + "toSetReleaseScope.do").param("appId", appId))
                .andExpect(forwardedUrl(AppManagerQueryTest.VIEWS + "releaseScope.jsp"))
                .andReturn().getModelAndView().getModel();
    }

    /**
     * get() throws NoSuchElementException when no record has this appId. Changes made through the
     * returned object are seen by the next request, which the first test uses to set app003's
     * scope.
     */
    private com.alibaba.fastjson.JSONObject served(String appId) {
        return RemoteStandIn.store("apps").stream().filter(a -> appId.equals(a.getString("appId"))).findFirst().get();
    }

    @Test
    public void releaseScopePageTellsWhetherOtherAreasArePublished() throws Exception {
        Map<String, Object> page = scopePage("app001");
        assertEquals("410100", page.get("divisionCode"));
        assertEquals(true, page.get("hasOtherPublishArea"));
        // allReleaseScope and appReleaseScope reach the model as JSON strings, so they are parsed
        // before their contents are checked.
        assertEquals(6, JSON.parseArray((String) page.get("allReleaseScope")).size());
        assertEquals("1", JSON.parseObject((String) page.get("appReleaseScope")).getString("police"));
        assertEquals(false, scopePage("app002").get("hasOtherPublishArea"));
        // the scope of app003 (another department) is set in the stand-in directly
        served("app003").getJSONObject("releaseScope").put("regionalisms", JSON.parseArray("[]"));
        assertEquals(false, scopePage("app003").get("hasOtherPublishArea"));
        // One code other than the home division 410100 is enough to make hasOtherPublishArea true.
        served("app003").getJSONObject("releaseScope").put("regionalisms", JSON.parseArray("[\"410200\"]"));
        assertEquals(true, scopePage("app003").get("hasOtherPublishArea"));
        // Two copies of the home code still answer false, so repeats of 410100 are not counted as
        // a second area.
        served("app003").getJSONObject("releaseScope").put("regionalisms", JSON.parseArray("[\"410100\",\"410100\"]"));
        assertEquals(false, scopePage("app003").get("hasOtherPublishArea"));
        mvc.perform(get(URL + "toSetReleaseScope.do").param("appId", "nope")).andExpect(forwardedUrl("/WEB-INF/views/error/error.jsp"));
    }

    @Test
    public void releaseScopeAndRoamingAreSetWithTheInvertedCodes() throws Exception {
        // The same area, with junwei "1" and two regions, is sent with roaming off and then on, so
        // any difference between the two results comes from roamingAble alone.
        String area = "{\"junwei\":\"1\",\"police\":\"0\",\"regionalisms\":[\"410100\",\"420100\"]}";
        // roaming off: only the flag changes, and "1" is success here
        mvc.perform(get(URL + "setReleaseScope.do").param("appId", "app002").param("area", area).param("roamingAble", "0"))
                .andExpect(jsonPath("$.rtnCode").value("1"));
        assertEquals("0", served("app002").getString("roamingAble"));
        // regionalisms stays the stored ["410100"] rather than the two codes sent, showing that
        // the roaming-off call left the scope untouched.
        assertEquals("[\"410100\"]", served("app002").getJSONObject("releaseScope").getJSONArray("regionalisms").toJSONString());
        mvc.perform(get(URL + "setReleaseScope.do").param("appId", "app002").param("area", area).param("roamingAble", "1"))
                .andExpect(jsonPath("$.rtnCode").value("1"));
        assertEquals("1", served("app002").getString("roamingAble"));
        // With roamingAble "1" the scope is written too, seen in junwei turning "1".
        assertEquals("1", served("app002").getJSONObject("releaseScope").getString("junwei"));
        // Without roamingAble the scope is still written: junwei goes back to "0".
        mvc.perform(get(URL + "setReleaseScope.do").param("appId", "app002").param("area", "{\"junwei\":\"0\",\"police\":\"0\",\"regionalisms\":[\"410100\"]}"))
                .andExpect(jsonPath("$.rtnCode").value("1"));
        assertEquals("0", served("app002").getJSONObject("releaseScope").getString("junwei"));
        // An empty area object is answered "0", the opposite code to the calls above.
        mvc.perform(get(URL + "setReleaseScope.do").param("appId", "app002").param("area", "{}"))
                .andExpect(jsonPath("$.rtnCode").value("0"));
    }

    /**
     * With no areas the appUseArea parameter is left out entirely rather than sent empty, which is
     * how the first createGreyVersion call below gets its empty-scope message.
     */
    private MockHttpServletRequestBuilder scope(String path, String... areas) {
        MockHttpServletRequestBuilder request = get(URL + path).param("appId", "app002").param("applyId", "aa003").param("lockVersion", "2");
        return areas.length == 0 ? request : request.param("appUseArea", areas);
    }

    @Test
    public void greyReleaseFromScopeToFormal() throws Exception {
        // %02d pads i + 1, so i = 0 gives person:police01 and i = 10 gives person:police11.
        String[] persons = new String[11];
        for (int i = 0; i < 11; i++) {
            persons[i] = String.format("person:police%02d", i + 1);
        }
        mvc.perform(scope("createGreyVersion.do")).andExpect(jsonPath("$.rtnMsg").value("授权对象不可以空"));
        // An unknown person is refused with the code after the prefix named in the message.
        mvc.perform(scope("createGreyVersion.do", "person:nobody")).andExpect(jsonPath("$.rtnMsg").value("人员不存在：nobody"));
        // An unaccepted prefix such as group is refused with the whole entry in the message.
        mvc.perform(scope("createGreyVersion.do", "group:g1")).andExpect(jsonPath("$.rtnMsg").value("授权对象错误：group:g1"));
        mvc.perform(scope("createGreyVersion.do", persons)).andExpect(jsonPath("$.rtnCode").value("0"));
        // addTo=true adds these entries to the eleven persons already in scope; police01 is sent a
        // second time to check that it is kept once.
        mvc.perform(scope("modifyGreyScope.do", "dep:d004", "police:01", "sex:2", "PERSON_TYPE:1", "person:police01").param("addTo", "true"))
                .andExpect(jsonPath("$.rtnCode").value("0"));

        // maxCount passes through to the model. The 15 in personList matches the 11 persons plus
        // one entry each for department, police type, sex and person type, with police01 counted
        // once.
        ModelMap model = mvc.perform(get(URL + "toGroupMemberNew.do").param("appId", "app002").param("maxCount", "20"))
                .andExpect(forwardedUrl(AppManagerQueryTest.VIEWS + "groupMemberNew.jsp"))
                .andExpect(model().attribute("maxCount", 20))
                .andExpect(model().attribute("personList", hasSize(15)))
                .andReturn().getModelAndView().getModelMap();
        List<?> shown = JSON.parseArray((String) model.get("personListJson"));
        assertEquals(14, shown.size());
        // ten persons are listed one by one; the eleventh is only carried in the string; police01, added again, once
        assertTrue(model.get("nowShowPersonStrList").toString().matches("#police\\d\\d#"));
        // personStrList wraps codes in '#'. Eleven codes need twelve separators, and split with
        // limit -1 keeps the empty pieces before the first and after the last, so 13 pieces means
        // exactly eleven persons.
        assertEquals(13, model.get("personStrList").toString().split("#", -1).length);
        // The other kinds keep only their code after the prefix, so dep:d004 becomes #d004#.
        assertEquals("#d004#", model.get("depStrList").toString());
        assertEquals("#01#", model.get("policeStrList").toString());
        assertEquals("#2#", model.get("sexStrList").toString());
        assertEquals("#1#", model.get("personTypeStrList").toString());
        assertThat((String) model.get("personListJson"), containsString("郑州市局科技信息化处"));
        // isCreate and additional switch to the additional view with an empty list. With no
        // maxCount sent, the model holds 100.
        mvc.perform(get(URL + "toGroupMemberNew.do").param("appId", "app002").param("isCreate", "1").param("additional", "1"))
                .andExpect(forwardedUrl(AppManagerQueryTest.VIEWS + "groupMemberNew_additional.jsp"))
                .andExpect(model().attribute("personList", hasSize(0)))
                .andExpect(model().attribute("maxCount", 100));

        // Without addTo the call replaces the scope, so only police01 remains and the list below
        // has one entry.
        mvc.perform(scope("modifyGreyScope.do", "person:police01")).andExpect(jsonPath("$.rtnCode").value("0"));
        mvc.perform(get(URL + "toGroupMemberNew.do").param("appId", "app002")).andExpect(model().attribute("personList", hasSize(1)));
        // Each row gives an endpoint, the request parameter it takes and the field it sets in the
        // app's grey object. Sending "0" must answer "0" and leave "0" in that field.
        for (String[] s : new String[][] {{"greyUpAndDownApp.do", "showStatus", "appStatus"}, {"greySilentInstall.do", "silentInstall", "silentInstall"},
                {"greyRecommend.do", "recommend", "appRecommendStatus"}}) {
            mvc.perform(get(URL + s[0]).param("appId", "app002").param(s[1], "0")).andExpect(jsonPath("$.rtnCode").value("0"));
            assertEquals("0", served("app002").getJSONObject("grey").getString(s[2]));
        }
        // isGrey=1 makes the details page show the grey version, 1.1.0.
        mvc.perform(get(URL + "toDetails.do").param("appId", "app002").param("isGrey", "1"))
                .andExpect(model().attribute("appBean", org.hamcrest.Matchers.hasProperty("appVersion", org.hamcrest.Matchers.is("1.1.0"))));
        // viewing the grey version leaves the formal one as it was
        mvc.perform(get(URL + "queryAppList.do").param("page", "1").param("rows", "10").param("appName", "巡逻"))
                .andExpect(jsonPath("$.rows[0].appVersion").value("1.0.0"));

        // The current lockVersion is read from the store before promoting. The mismatching 999 is
        // answered "0", and the current value is answered "1".
        String lock = served("app002").getString("lockVersion");
        mvc.perform(get(URL + "greyToFormal.do").param("appId", "app002").param("lockVersion", "999")).andExpect(jsonPath("$.rtnCode").value("0"));
        mvc.perform(get(URL + "greyToFormal.do").param("appId", "app002").param("lockVersion", lock)).andExpect(jsonPath("$.rtnCode").value("1"));
        // After promotion the formal appVersion is the grey one's 1.1.0.
        assertEquals("1.1.0", served("app002").getString("appVersion"));
        mvc.perform(get(URL + "greyRecommend.do").param("appId", "app002").param("recommend", "1"))
                .andExpect(jsonPath("$.rtnCode").value("1"));
        // Once promoted, the record's JSON holds no "grey" text at all. greyRecommend above now
        // answers "1", where it answered "0" while a grey version existed.
        assertThat(served("app002").toJSONString(), not(containsString("grey")));
    }
}
