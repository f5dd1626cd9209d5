package pams.function.sbma.common;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasProperty;
import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;

import org.junit.Test;

import pams.function.sbma.WebTestBase;
import standin.RemoteStandIn;

public class ServiceUnitTest extends WebTestBase {

    private String servedDep(String store, String key, String id) {
        return RemoteStandIn.store(store).stream().filter(r -> id.equals(r.getString(key))).findFirst().get().getString("vestInDepId");
    }

    @Test
    public void choosingPageOffersTheTopAndTheSecondLevelDepartments() throws Exception {
        // With d002 chosen, the model holds the top unit d001, the second-level units d002 and
        // d003 in that order, and the chosen id.
        mvc.perform(get("/sbma/commonController/serviceDepChoseWin.do").param("choseDepId", "d002"))
                .andExpect(forwardedUrl("/WEB-INF/views/sbma/common/service_dep_chose.jsp"))
                .andExpect(model().attribute("top", hasProperty("id", is("d001"))))
                .andExpect(model().attribute("deps", contains(hasProperty("id", is("d002")), hasProperty("id", is("d003")))))
                .andExpect(model().attribute("chose", "d002"));
    }

    @Test
    public void serviceUnitOfAnAppAndOfAResourceIsStored() throws Exception {
        mvc.perform(get("/sbma/commonController/setServiceDep.do").param("type", "app").param("id", "app001").param("depId", "d002"))
                .andExpect(jsonPath("$.flag").value(true));
        assertEquals("d002", servedDep("apps", "appId", "app001"));
        mvc.perform(get("/sbma/commonController/setServiceDep.do").param("type", "res").param("id", "res003").param("depId", "d004"))
                .andExpect(jsonPath("$.flag").value(true));
        mvc.perform(get("/sbma/ResourceController/getDetail.do").param("resourceId", "res003")).andExpect(jsonPath("$.res.vestInDepId").value("d004"));
        // An unknown app id answers flag false.
        mvc.perform(get("/sbma/commonController/setServiceDep.do").param("type", "app").param("id", "nope").param("depId", "d002"))
                .andExpect(jsonPath("$.flag").value(false));
    }
}
