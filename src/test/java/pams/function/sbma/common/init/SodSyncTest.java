package pams.function.sbma.common.init;

import static org.hamcrest.Matchers.contains;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import pams.function.sbma.WebTestBase;
import standin.RemoteStandIn;

public class SodSyncTest extends WebTestBase {
    @Autowired
    private ScheduledSyncSod scheduledSyncSod;
    @Autowired
    private ScheduledBean scheduledBean;

    /**
     * JUnit 4 creates a new instance for each test method, so both lists hold the stores' rows as
     * they were before that test ran; restoreStandIn refills the stores from them.
     */
    private final List<JSONObject> regions = new ArrayList<>(RemoteStandIn.store("regions"));
    private final List<JSONObject> businessTypes = copy(RemoteStandIn.store("businessTypes"));

    /**
     * Builds a new list holding a JSONObject constructed from each row, so later additions to or
     * removals from the store list do not change this snapshot list.
     */
    private static List<JSONObject> copy(List<JSONObject> rows) {
        List<JSONObject> copy = new ArrayList<>();
        rows.forEach(row -> copy.add(new JSONObject(row)));
        return copy;
    }

    /**
     * Clears and refills each store rather than assigning, because the store lists themselves are
     * what the sync reads. Business types are deleted before the sync because the type sync only
     * asks for rows newer than the newest local time; an empty table makes it fetch every served
     * type again.
     */
    @After
    public void restoreStandIn() {
        RemoteStandIn.store("regions").clear();
        RemoteStandIn.store("regions").addAll(regions);
        RemoteStandIn.store("businessTypes").clear();
        RemoteStandIn.store("businessTypes").addAll(businessTypes);
        jdbc.update("delete from T_SBMA_BUSINESS_TYPE");
        scheduledSyncSod.execute(null);
    }

    /**
     * queryForList is used so a missing code gives null instead of an exception from
     * queryForObject.
     */
    private String regionName(String code) {
        List<String> names = jdbc.queryForList("select NAME from T_SBMA_REGIONALISM where CODE = ?", String.class, code);
        return names.isEmpty() ? null : names.get(0);
    }

    private String businessTypeName(String code) {
        List<String> names = jdbc.queryForList("select NAME from T_SBMA_BUSINESS_TYPE where CODE = ?", String.class, code);
        return names.isEmpty() ? null : names.get(0);
    }

    /**
     * Takes alternating keys and values: row("code", "04", "name", "x") gives {code: 04, name: x}.
     * An odd count makes keyValues[i + 1] run past the end and throw.
     */
    private static JSONObject row(String... keyValues) {
        JSONObject row = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.put(keyValues[i], keyValues[i + 1]);
        }
        return row;
    }

    @Test
    public void syncJobReplacesTheRegionsWithWhatSodServes() throws Exception {
        jdbc.update("insert into T_SBMA_REGIONALISM (CODE, NAME, STATUS) values ('999999', '本地旧区划', 1)");
        RemoteStandIn.store("regions").add(row("code", "410300", "name", "洛阳市", "parentCode", "410000", "status", "1", "lastUpdateTime", "1700000300000"));
        scheduledSyncSod.execute(null);
        assertEquals(null, regionName("999999"));
        assertEquals("洛阳市", regionName("410300"));
        // 8 is the rows served after 410300 is added, one more than the 7 checked in
        // emptyRegionAnswerLeavesTheTableInPlace.
        assertEquals(Integer.valueOf(8), jdbc.queryForObject("select count(*) from T_SBMA_REGIONALISM", Integer.class));
        mvc.perform(get("/sbma/commonController/regionalismTree.do"))
                .andExpect(jsonPath("$[0].children[*].id", contains("410100", "410200", "410300")));
    }

    @Test
    public void regionRowThatCannotBeSavedLeavesTheTableInPlace() {
        jdbc.update("insert into T_SBMA_REGIONALISM (CODE, NAME, STATUS) values ('999999', '本地旧区划', 1)");
        // The served row has no code, so saving it fails and the previous table contents,
        // including 999999, must survive.
        RemoteStandIn.store("regions").add(row("name", "无代码区划", "status", "1"));
        scheduledSyncSod.execute(null);
        assertEquals("本地旧区划", regionName("999999"));
    }

    @Test
    public void emptyRegionAnswerLeavesTheTableInPlace() {
        // The first exec fills the table; the second sees an empty answer and must keep those 7
        // rows.
        scheduledBean.exec();
        RemoteStandIn.store("regions").clear();
        scheduledBean.exec();
        assertEquals("郑州市", regionName("410100"));
        assertEquals(Integer.valueOf(7), jdbc.queryForObject("select count(*) from T_SBMA_REGIONALISM", Integer.class));
    }

    @Test
    public void businessTypesNewerThanTheLocalOnesAreUpdatedOrAdded() {
        // This first run sets the newest local update time that the second run compares against.
        scheduledSyncSod.execute(null);
        List<JSONObject> served = RemoteStandIn.store("businessTypes");
        // changed after the newest local time: taken; changed without a newer time: not asked for
        served.get(1).put("name", "交通管理（新）");
        served.get(1).put("lastUpdateTime", 1700000900000L);
        served.get(0).put("name", "治安管理（旧时间）");
        served.add(row("code", "04", "name", "刑事侦查", "status", "1", "lastUpdateTime", "1700000800000"));
        scheduledSyncSod.execute(null);
        assertEquals("交通管理（新）", businessTypeName("02"));
        assertEquals("刑事侦查", businessTypeName("04"));
        assertEquals("治安管理", businessTypeName("01"));
    }

    @Test
    public void sodAnsweringWithAnErrorChangesNothing() {
        scheduledSyncSod.execute(null);
        RemoteStandIn.store("regions").remove(0);
        jdbc.update("update T_SYSTEM_CONFIG set CONFIG_VALUE = 'http://127.0.0.1:18090/nosuch' where CODE = 'sodUrl'");
        try {
            scheduledBean.exec();
        } finally {
            jdbc.update("update T_SYSTEM_CONFIG set CONFIG_VALUE = 'http://127.0.0.1:18090/sod' where CODE = 'sodUrl'");
        }
        // A region was removed from the store, yet the table keeps its rows because the failed
        // call changes nothing.
        assertEquals("河南省", regionName("410000"));
    }
}
