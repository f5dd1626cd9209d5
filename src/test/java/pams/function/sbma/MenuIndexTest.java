/*
 * Checks that each sbma index action forwards to the JSP view for its menu id, and that an unknown
 * or missing menuId forwards to the error page instead. Every request also sends parentId sbma.
 */
package pams.function.sbma;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

import org.junit.Test;

public class MenuIndexTest extends WebTestBase {

    /**
     * Sends the menu id and parent sbma, then asserts the forwarded path, built as /WEB-INF/views/
     * + view + .jsp.
     */
    private void index(String url, String menuId, String view) throws Exception {
        mvc.perform(get(url).param("menuId", menuId).param("parentId", "sbma"))
                .andExpect(forwardedUrl("/WEB-INF/views/" + view + ".jsp"));
    }

    @Test
    public void eachAreaRendersThePageOfItsMenu() throws Exception {
        // Nine actions, each with its own menu id from sbma03 to sbma11. The two
        // AlloPatricApplyController actions use different menus and views.
        index("/sbma/ResRegistController/index.do", "sbma03", "sbma/resregist/default/index");
        index("/sbma/ResourceApplyController/index.do", "sbma04", "sbma/resapply/default/index");
        index("/sbma/ResourceController/index.do", "sbma05", "sbma/resmanager/default/index");
        index("/sbma/AlloPatryResourceController/index.do", "sbma06", "sbma/allopatryres/default/index");
        index("/sbma/AppResourceApplyController/index.do", "sbma07", "sbma/resappapply/default/index");
        index("/sbma/datasourceController/index.do", "sbma08", "sbma/datasource/default/index");
        index("/sbma/mdpDictControl/index.do", "sbma09", "sbma/dict/default/index");
        index("/sbma/AlloPatricApplyController/index.do", "sbma10", "sbma/allopatric/default/index");
        index("/sbma/AlloPatricApplyController/index_record.do", "sbma11", "sbma/allopatric/default/index_record");
    }

    @Test
    public void unknownMenuRendersTheErrorPage() throws Exception {
        // A known controller with an unknown menu id still forwards to error/error rather than its
        // own view.
        index("/sbma/ResourceController/index.do", "nope", "error/error");
        index("/sbma/AlloPatricApplyController/index.do", null, "error/error");
    }
}
