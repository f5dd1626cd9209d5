/*
 * Checks getAppCheckers.do, which returns the app manager for a unit as flag plus data with a name
 * and an optional mobile. A unit with no manager is answered by the nearest ancestor that has one,
 * and an unknown or deleted unit gets flag 0.
 */
package pams.function.sbma.appchecker;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.Test;

import pams.function.sbma.WebTestBase;

public class AppCheckerControllerTest extends WebTestBase {

    @Test
    public void walksUpToTheNearestUnitWithAnAppManager() throws Exception {
        // d004 has no manager; its parent d002 has 李管理 (APPMANAGER07) with a mobile
        mvc.perform(get("/sbma/AppCheckerController/getAppCheckers.do").param("vestInDepId", "d004"))
                .andExpect(jsonPath("$.flag").value(1))
                .andExpect(jsonPath("$.data.name").value("李管理"))
                .andExpect(jsonPath("$.data.mobile").value("13800000002"));
        // 赵开封 differs from the top unit's 王审核, so d003 is answered at its own level.
        mvc.perform(get("/sbma/AppCheckerController/getAppCheckers.do").param("vestInDepId", "d003"))
                .andExpect(jsonPath("$.data.name").value("赵开封"));
        // the top unit's manager has no mobile: the key is left out
        mvc.perform(get("/sbma/AppCheckerController/getAppCheckers.do").param("vestInDepId", "d001"))
                .andExpect(jsonPath("$.data.name").value("王审核"))
                .andExpect(jsonPath("$.data.mobile").doesNotExist());
    }

    @Test
    public void unknownOrDeletedDepartmentAnswersFlagZero() throws Exception {
        // An id with no unit at all gives flag 0.
        mvc.perform(get("/sbma/AppCheckerController/getAppCheckers.do").param("vestInDepId", "nope"))
                .andExpect(jsonPath("$.flag").value(0));
        // d005 is the deleted unit: the same flag 0, with the message 单位不存在.
        mvc.perform(get("/sbma/AppCheckerController/getAppCheckers.do").param("vestInDepId", "d005"))
                .andExpect(jsonPath("$.flag").value(0))
                .andExpect(jsonPath("$.msg").value("单位不存在"));
    }
}
