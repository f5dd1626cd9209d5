/*
 * Checks the common lookup endpoints after syncing regions and business types from SOD before each
 * test. It covers the type lists, the region lists, name search and the region tree. The type
 * lists and the full region lists begin with a placeholder that has an empty code and the name
 * ---请选择---, while search and tree results do not.
 */
package pams.function.sbma.common;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import pams.function.sbma.WebTestBase;
import pams.function.sbma.common.service.SodService;

public class CommonLookupTest extends WebTestBase {

    @Autowired
    private SodService sodService;

    @Before
    public void syncFromSod() {
        sodService.syncRegionalism();
        sodService.syncBusinessType();
    }

    @Test
    public void businessAndResourceTypesStartWithThePlaceholder() throws Exception {
        mvc.perform(get("/sbma/commonController/businessTypes.do")).andExpect(status().isOk())
                .andExpect(jsonPath("$[*].code", contains("", "01", "02")))
                .andExpect(jsonPath("$[0].name").value("---请选择---"));
        // Resource types are the fixed codes 1 to 4 after the placeholder, so index 3 is code 3,
        // 数据库资源.
        mvc.perform(get("/sbma/commonController/resourceTypes.do"))
                .andExpect(jsonPath("$[*].code", contains("", "1", "2", "3", "4")))
                .andExpect(jsonPath("$[3].name").value("数据库资源"));
    }

    @Test
    public void regionListsKeepActiveRowsOnly() throws Exception {
        // Seven entries: the placeholder plus six active regions, ordered by code.
        mvc.perform(get("/sbma/commonController/all_regionalism.do"))
                .andExpect(jsonPath("$[*].code", contains("", "410000", "410100", "410102", "410200", "420000", "420100")));
        // Only the province codes 410000 and 420000 follow the placeholder.
        mvc.perform(get("/sbma/commonController/all_topLevel_regionalism.do"))
                .andExpect(jsonPath("$[*].code", contains("", "410000", "420000")));
    }

    @Test
    public void regionSearchMatchesPartOfTheName() throws Exception {
        // 州 matches 410100 alone, by part of its name.
        mvc.perform(get("/sbma/commonController/regionalism.do").param("q", "州"))
                .andExpect(jsonPath("$[*].code", contains("410100")));
        // With no q, all six regions come back and there is no placeholder, compared with the
        // seven entries of all_regionalism.
        mvc.perform(get("/sbma/commonController/regionalism.do"))
                .andExpect(jsonPath("$", hasSize(6)));
    }

    @Test
    public void regionTreeNestsChildrenUnderTheirParents() throws Exception {
        // Provinces are the roots. 410000 has children 410100 and 410200; the first nests 中原区,
        // while 410200 has no children key at all.
        mvc.perform(get("/sbma/commonController/regionalismTree.do"))
                .andExpect(jsonPath("$[*].id", contains("410000", "420000")))
                .andExpect(jsonPath("$[0].children[*].id", contains("410100", "410200")))
                .andExpect(jsonPath("$[0].children[0].children[0].text").value("中原区"))
                .andExpect(jsonPath("$[0].children[1].children").doesNotExist());
    }

    @Test
    public void regionTreeSkippingTheLocalRegionLiftsItsChildren() throws Exception {
        // regionalismCode of this node is 410100: without it, 中原区 has no parent in the list
        mvc.perform(get("/sbma/commonController/regionalismTree.do").param("isSkipLocal", "1"))
                .andExpect(jsonPath("$[*].id", contains("410000", "410102", "420000")))
                .andExpect(jsonPath("$[0].children[*].id", contains("410200")));
    }
}
