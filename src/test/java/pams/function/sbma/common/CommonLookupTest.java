package pams.function.sbma.common;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.Before;
import org.junit.Test;

import pams.function.sbma.WebTestBase;

public class CommonLookupTest extends WebTestBase {

    @Before
    public void regions() {
        jdbc.update("delete from T_SBMA_REGIONALISM");
        String sql = "insert into T_SBMA_REGIONALISM (CODE, NAME, PARENT_CODE, STATUS, LAST_UPDATE_TIME) values (?, ?, ?, ?, 1)";
        jdbc.update(sql, "410000", "河南省", null, 1);
        jdbc.update(sql, "410100", "郑州市", "410000", 1);
        jdbc.update(sql, "410102", "中原区", "410100", 1);
        jdbc.update(sql, "420000", "湖北省", null, 1);
        jdbc.update(sql, "430000", "已停用省", null, 0);
        jdbc.update("delete from T_SBMA_BUSINESS_TYPE");
        jdbc.update("insert into T_SBMA_BUSINESS_TYPE (CODE, NAME, STATUS, LAST_UPDATE_TIME) values ('01', '治安', 1, 1)");
        jdbc.update("insert into T_SBMA_BUSINESS_TYPE (CODE, NAME, STATUS, LAST_UPDATE_TIME) values ('02', '已删除', 0, 1)");
    }

    @Test
    public void businessAndResourceTypesStartWithThePlaceholder() throws Exception {
        mvc.perform(get("/sbma/commonController/businessTypes.do")).andExpect(status().isOk())
                .andExpect(jsonPath("$[*].code", contains("", "01")))
                .andExpect(jsonPath("$[0].name").value("---请选择---"));
        mvc.perform(get("/sbma/commonController/resourceTypes.do"))
                .andExpect(jsonPath("$[*].code", contains("", "1", "2", "3", "4")))
                .andExpect(jsonPath("$[3].name").value("数据库资源"));
    }

    @Test
    public void regionListsKeepActiveRowsOnly() throws Exception {
        mvc.perform(get("/sbma/commonController/all_regionalism.do"))
                .andExpect(jsonPath("$[*].code", contains("", "410000", "410100", "410102", "420000")));
        mvc.perform(get("/sbma/commonController/all_topLevel_regionalism.do"))
                .andExpect(jsonPath("$[*].code", contains("", "410000", "420000")));
    }

    @Test
    public void regionSearchMatchesPartOfTheName() throws Exception {
        mvc.perform(get("/sbma/commonController/regionalism.do").param("q", "州"))
                .andExpect(jsonPath("$[*].code", contains("410100")));
        mvc.perform(get("/sbma/commonController/regionalism.do"))
                .andExpect(jsonPath("$", hasSize(4)));
    }

    @Test
    public void regionTreeNestsChildrenUnderTheirParents() throws Exception {
        mvc.perform(get("/sbma/commonController/regionalismTree.do"))
                .andExpect(jsonPath("$[*].id", contains("410000", "420000")))
                .andExpect(jsonPath("$[0].children[0].id").value("410100"))
                .andExpect(jsonPath("$[0].children[0].children[0].text").value("中原区"))
                .andExpect(jsonPath("$[1].children").doesNotExist());
    }

    @Test
    public void regionTreeSkippingTheLocalRegionLiftsItsChildren() throws Exception {
        // regionalismCode of this node is 410100: without it, 中原区 has no parent in the list
        mvc.perform(get("/sbma/commonController/regionalismTree.do").param("isSkipLocal", "1"))
                .andExpect(jsonPath("$[*].id", contains("410000", "410102", "420000")))
                .andExpect(jsonPath("$[0].children").doesNotExist());
    }
}
