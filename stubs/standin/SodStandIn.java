/*
 * Stand-in for SOD and its das services (sodUrl = http://127.0.0.1:18090/sod): regions, business
 * types, other regions' resources, and the cross-region application and notice records.
 */
package standin;

import static standin.RemoteStandIn.filter;
import static standin.RemoteStandIn.find;
import static standin.RemoteStandIn.like;
import static standin.RemoteStandIn.page;
import static standin.RemoteStandIn.route;
import static standin.RemoteStandIn.same;
import static standin.RemoteStandIn.store;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

final class SodStandIn {
    private SodStandIn() {
    }

    static void register() {
        route("/sod/regionalism/list", r -> r.ok(store("regions")));
        route("/sod/businessType/list", r -> r.ok(filter(store("businessTypes"),
                t -> t.getLongValue("lastUpdateTime") > r.p.getLongValue("lastTimestamp"))));
        route("/sod/resource/allopatryList", r -> r.ok(page(filter(store("allopatryResources"),
                res -> like(res, "name", r.p.get("queryContent")) && same(res, "regionalismCode", r.p.get("regionalismCode"))
                        && same(res, "type", r.p.get("resType"))), r.p.get("pageNo"), r.p.get("pageSize"))));
        route("/sod/resource/detail/addressLess", r -> {
            JSONObject res = find("allopatryResources", "resourceId", r.p.get("resId"));
            if (!same(res, "regionalismCode", r.p.get("regionalismCode"))) {
                throw new RemoteStandIn.StandInError("资源不属于该行政区划");
            }
            return r.ok(res);
        });
        report("/sod/das/appScope/queryReport", "appScopeReports");
        report("/sod/das/resourceScope/queryReport", "resourceScopeReports");
        report("/sod/das/appScope/applyResult", "appScopeResults");
        report("/sod/das/resourceScope/applyResult", "resourceScopeResults");
        retry("/sod/das/appScope/retryReport", "appScopeReports");
        retry("/sod/das/resourceScope/retryReport", "resourceScopeReports");
    }

    // re-sends the notice of one application record of the store
    private static void retry(String path, String store) {
        route(path, r -> {
            JSONObject record = null;
            for (JSONObject row : store(store)) {
                if (row.getString("id").equals(r.p.getString("id")) && same(row, "applyId", r.p.get("applyId"))) {
                    record = row;
                }
            }
            if (record == null) {
                throw new RemoteStandIn.StandInError("申请记录不存在");
            }
            record.put("noticeCount", record.getIntValue("noticeCount") + 1);
            return r.ok(null);
        });
    }

    private static void report(String path, String store) {
        route(path, r -> {
            List<JSONObject> rows = filter(store(store), row -> same(row, "applyRegionalismCode", r.p.get("applyRegionalismCode"))
                    && same(row, "status", r.p.get("status")));
            return r.ok(page(rows, r.p.get("pageNo"), r.p.get("pageSize")));
        });
    }
}
