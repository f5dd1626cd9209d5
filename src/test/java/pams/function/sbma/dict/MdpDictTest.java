/*
 * Exercises the MDP dictionary controller: queries by parent, by name and by id, the tree
 * endpoint, and create and update through updateDict. Types are rows whose parentDictId is "0",
 * and codes hang under a type's dictId. New rows' ids are read back through the name or parent
 * queries, because updateDict answers only with a flag. Failures show as flag 0 with a message.
 */
package pams.function.sbma.dict;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;

import org.junit.Test;

import pams.function.sbma.WebTestBase;

public class MdpDictTest extends WebTestBase {
    private static final String URL = "/sbma/mdpDictControl/";

    @Test
    public void dictionaryIsQueriedByParentNameAndId() throws Exception {
        // Children of dict01 come back in this order.
        mvc.perform(get(URL + "queryMdpDictList.do").param("parentDictId", "dict01"))
                .andExpect(jsonPath("$[*].name", contains("一类网络", "二类网络")));
        // q matches part of the name: "应用" finds only dict04.
        mvc.perform(get(URL + "queryMdpDictListByDictName.do").param("q", "应用"))
                .andExpect(jsonPath("$[*].dictId", contains("dict04")));
        mvc.perform(get(URL + "queryMdpDictByDictId.do").param("dictId", "dict05"))
                .andExpect(jsonPath("$.code").value("01"));
        // An unknown id gives the literal body "null" rather than an error.
        mvc.perform(get(URL + "queryMdpDictByDictId.do").param("dictId", "nope")).andExpect(content().string("null"));
    }

    @Test
    public void treeAnswersTheChildrenUnderTheirParent() throws Exception {
        // The requested node itself is the single root, its children carry the code under
        // attributes, and each child starts closed so the tree loads it on expanding.
        mvc.perform(get(URL + "getTreeChild.do").param("id", "dict01"))
                .andExpect(jsonPath("$[0].id").value("dict01"))
                .andExpect(jsonPath("$[0].text").value("网络类型"))
                .andExpect(jsonPath("$[0].children[*].attributes.code", contains("1", "2")))
                .andExpect(jsonPath("$[0].children[0].state").value("closed"));
        // without an id: the types under the root node
        mvc.perform(get(URL + "getTreeChild.do"))
                .andExpect(jsonPath("$[0].text").value("字典类型"))
                .andExpect(jsonPath("$[0].children[*].id", org.hamcrest.Matchers.hasItems("dict01", "dict04")));
    }

    @Test
    public void typesAndCodesAreInsertedThenUpdated() throws Exception {
        // parentDictId "0" makes the new row a type.
        mvc.perform(get(URL + "updateDict.do").param("code", "SEX").param("name", "性别").param("parentDictId", "0"))
                .andExpect(jsonPath("$.flag").value("1"));
        // The type's id is looked up by its name, since it is not in the updateDict answer.
        String typeId = com.alibaba.fastjson.JSON.parseArray(mvc.perform(get(URL + "queryMdpDictListByDictName.do").param("q", "性别"))
                .andReturn().getResponse().getContentAsString()).getJSONObject(0).getString("dictId");
        // A name with + and % checks that these characters arrive unchanged through the request
        // parameters.
        mvc.perform(get(URL + "updateDict.do").param("code", "1").param("name", "男+女 100%").param("parentDictId", typeId))
                .andExpect(jsonPath("$.flag").value("1"));
        mvc.perform(get(URL + "queryMdpDictList.do").param("parentDictId", typeId))
                .andExpect(jsonPath("$[0].name").value("男+女 100%"));
        String codeId = com.alibaba.fastjson.JSON.parseArray(mvc.perform(get(URL + "queryMdpDictList.do").param("parentDictId", typeId))
                .andReturn().getResponse().getContentAsString()).getJSONObject(0).getString("dictId");
        // With a dictId, updateDict changes that row instead of inserting one.
        mvc.perform(get(URL + "updateDict.do").param("dictId", codeId).param("code", "1").param("name", "男").param("note", "改"))
                .andExpect(jsonPath("$.flag").value("1"));
        mvc.perform(get(URL + "queryMdpDictByDictId.do").param("dictId", codeId))
                .andExpect(jsonPath("$.name").value("男"))
                .andExpect(jsonPath("$.note").value("改"));
        // addCode puts the parent type's name into the model for the page.
        mvc.perform(get(URL + "addCode.do").param("parentDictId", typeId).param("dictId", codeId))
                .andExpect(forwardedUrl("/WEB-INF/views/sbma/dict/default/addCode.jsp"))
                .andExpect(model().attribute("parentDictName", "性别"))
                .andExpect(model().attribute("dictId", codeId));
        mvc.perform(get(URL + "addType.do").param("dictId", typeId))
                .andExpect(forwardedUrl("/WEB-INF/views/sbma/dict/default/addType.jsp"))
                .andExpect(model().attribute("dictId", typeId));
    }

    @Test
    public void missingFieldsAndMdpRefusalAreFailures() throws Exception {
        // Without a code the request fails before any MDP call, with 参数错误.
        mvc.perform(get(URL + "updateDict.do").param("name", "无编码"))
                .andExpect(jsonPath("$.flag").value("0"))
                .andExpect(jsonPath("$.message").value("参数错误"));
        // the code is taken under that parent
        mvc.perform(get(URL + "updateDict.do").param("code", "2").param("name", "重复").param("parentDictId", "dict01"))
                .andExpect(jsonPath("$.flag").value("0"))
                .andExpect(jsonPath("$.message").value("操作失败"));
    }
}
