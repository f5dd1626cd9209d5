/*
 * Drives the data-source controller through MockMvc: paged listing with creator names, type
 * filtering, and an add, edit, detail and delete round trip. Results are read from the JSON fields
 * flag, code, message and rows, or from the forwarded JSP and its "detail" model attribute. One
 * test refuses deletion of a data source that a published resource uses, and refuses editing an
 * unknown id.
 */
package pams.function.sbma.datasource;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;

import com.alibaba.fastjson.JSON;

import org.hamcrest.Matchers;
import org.junit.Test;

import pams.function.sbma.WebTestBase;

public class DatasourceTest extends WebTestBase {
    private static final String URL = "/sbma/datasourceController/";

    @Test
    public void listPagesAndNamesTheCreator() throws Exception {
        // ds002 has a creator that resolves to 张操作; ds003 has none, so its creatorName selection
        // is empty.
        mvc.perform(get(URL + "list.do").param("page", "1").param("rows", "50"))
                .andExpect(jsonPath("$.flag").value("1"))
                .andExpect(jsonPath("$.rows[?(@.dsId == 'ds002')].creatorName", contains("张操作")))
                .andExpect(jsonPath("$.rows[?(@.dsId == 'ds003')].creatorName").isEmpty());
        // Page 2 with one row per page must still return exactly one row, so at least two sources
        // exist.
        mvc.perform(get(URL + "list.do").param("page", "2").param("rows", "1"))
                .andExpect(jsonPath("$.rows", Matchers.hasSize(1)));
        mvc.perform(get(URL + "queryDsList.do").param("type", "2"))
                .andExpect(jsonPath("$.rows[*].dsId", contains("ds002")));
        // A type that is not a number gives flag 0 instead of an empty list.
        mvc.perform(get(URL + "queryDsList.do").param("type", "x"))
                .andExpect(jsonPath("$.flag").value("0"));
    }

    @Test
    public void addedSourceIsListedEditedAndDeleted() throws Exception {
        // With no dsId, addOrEdit creates a source and puts its new id in data.
        String answer = mvc.perform(get(URL + "addOrEdit.do").param("dsName", "郑州新库").param("sourceType", "3").param("url", "jdbc:h2:mem:x"))
                .andExpect(jsonPath("$.code").value("200")).andReturn().getResponse().getContentAsString();
        String dsId = JSON.parseObject(answer).getString("data");
        // The new source is the first row of page 1, so the list puts the newest first, and its
        // creator is the current operator.
        mvc.perform(get(URL + "list.do").param("page", "1").param("rows", "1"))
                .andExpect(jsonPath("$.rows[0].dsId").value(dsId))
                .andExpect(jsonPath("$.rows[0].creatorName").value("张操作"));
        // Passing the dsId makes the same endpoint edit instead of insert.
        mvc.perform(get(URL + "addOrEdit.do").param("dsId", dsId).param("dsName", "郑州新库（改）").param("sourceType", "3"))
                .andExpect(jsonPath("$.code").value("200"));
        mvc.perform(get(URL + "toEdit.do").param("dsId", dsId))
                .andExpect(forwardedUrl("/WEB-INF/views/sbma/datasource/default/edit.jsp"))
                .andExpect(model().attribute("detail", Matchers.hasProperty("dsName", Matchers.is("郑州新库（改）"))))
                .andExpect(model().attribute("detail", Matchers.hasProperty("userId", Matchers.is("operator01"))));
        mvc.perform(get(URL + "del.do").param("dsId", dsId)).andExpect(jsonPath("$.code").value("200"));
        mvc.perform(get(URL + "list.do").param("page", "1").param("rows", "50"))
                .andExpect(jsonPath("$.rows[*].dsId", not(hasItem(dsId))));
        // After deletion the detail page for that id forwards to the error page.
        mvc.perform(get(URL + "toDetail.do").param("dsId", dsId)).andExpect(forwardedUrl("/WEB-INF/views/error/error.jsp"));
    }

    @Test
    public void pagesOfASource() throws Exception {
        mvc.perform(get(URL + "toDetail.do").param("dsId", "ds001"))
                .andExpect(forwardedUrl("/WEB-INF/views/sbma/datasource/default/detail.jsp"))
                .andExpect(model().attribute("detail", Matchers.hasProperty("dsName", Matchers.is("郑州人口库"))));
        mvc.perform(get(URL + "toAdd.do")).andExpect(forwardedUrl("/WEB-INF/views/sbma/datasource/default/add.jsp"));
    }

    @Test
    public void mdpRefusalReachesThePage() throws Exception {
        // ds001 is the source of a published resource
        mvc.perform(get(URL + "del.do").param("dsId", "ds001"))
                .andExpect(jsonPath("$.code").value("500"))
                .andExpect(jsonPath("$.message").value("数据源已被资源使用，不能删除"));
        // Editing an id that does not exist gives code 500, not a new row.
        mvc.perform(get(URL + "addOrEdit.do").param("dsId", "nope").param("dsName", "x"))
                .andExpect(jsonPath("$.code").value("500"));
    }
}
