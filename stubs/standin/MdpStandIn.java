/*
 * Stand-in for MDP (MDP_SERVER_URL = http://127.0.0.1:18090/mdp): formal resources and resource
 * applications, and the service unit of apps and resources. Lists are scoped to the departments
 * sent as vestInDepId (ids joined by ","), when sent.
 */
package standin;

import static standin.RemoteStandIn.filter;
import static standin.RemoteStandIn.find;
import static standin.RemoteStandIn.like;
import static standin.RemoteStandIn.page;
import static standin.RemoteStandIn.route;
import static standin.RemoteStandIn.same;
import static standin.RemoteStandIn.store;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

final class MdpStandIn {
    private MdpStandIn() {
    }

    static String newId(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    /** True when no departments are sent, or the row's department is one of them. */
    static boolean inDeps(JSONObject row, Object vestInDepId) {
        return vestInDepId == null || vestInDepId.toString().isEmpty()
                || Arrays.asList(vestInDepId.toString().split(",")).contains(row.getString("vestInDepId"));
    }

    /** True when no type array is sent, or the row's type is in it. */
    static boolean ofType(JSONObject row, Object types) {
        return types == null || ((JSONArray) types).isEmpty() || ((JSONArray) types).contains(row.getInteger("type"));
    }

    /** A write that copies one request field onto the record it names. */
    private static void copy(String path, String store, String idKey, String key) {
        route(path, r -> {
            find(store, idKey, r.p.get(idKey)).put(key, r.p.get(key));
            return r.ok(null);
        });
    }

    /** Sets the service unit of the record it names; a record that is not there answers 404. */
    private static void setDep(String path, String store, String idKey) {
        route(path, r -> {
            RemoteStandIn.found(store, idKey, r.p.get(idKey), "记录不存在: ").put("vestInDepId", r.p.get("vestInDepId"));
            return r.ok(null);
        });
    }

    static void register() {
        route("/mdp/resource/manager/queryResourceList.do", r -> r.ok(page(filter(store("resources"),
                res -> same(res, "status", r.p.get("status")) && ofType(res, r.p.get("type")) && same(res, "networkCode", r.p.get("networkCode"))
                        && like(res, "name", r.p.get("resourceName")) && inDeps(res, r.p.get("vestInDepId"))), r.p.get("pageNo"), r.p.get("pageSize"))));
        route("/mdp/resource/manager/getResourceById.do", r -> r.ok(find("resources", "resourceId", r.p.get("resourceId"))));
        route("/mdp/resource/manager/getResourceScope.do", r -> {
            JSONObject scopes = new JSONObject();
            scopes.put("scopes", find("resources", "resourceId", r.p.get("resourceId")).getJSONArray("scopes"));
            return r.ok(scopes);
        });
        copy("/mdp/resource/manager/changeScope.do", "resources", "resourceId", "scopes");
        copy("/mdp/resource/manager/editResourceRoaming.do", "resources", "resourceId", "roamingAble");
        route("/mdp/resource/manager/upOrDownStatus.do", r -> {
            String status = r.p.getString("changeStatus");
            if (!"4".equals(status) && !"5".equals(status)) {
                throw new RemoteStandIn.StandInError("状态错误: " + status);
            }
            JSONObject res = find("resources", "resourceId", r.p.get("resourceId"));
            res.put("status", Integer.valueOf(status));
            res.put("lastUpdateTime", System.currentTimeMillis());
            return r.ok(null);
        });
        setDep("/mdp/resource/manager/editResourceDep.do", "resources", "resourceId");
        setDep("/mdp/appManagerControl/editAppDep.do", "apps", "appId");

        route("/mdp/appResource/applyList.do", MdpStandIn::applyList);
        route("/mdp/resource/manager/queryResourceApplyList.do", r -> r.ok(page(filter(store("resourceApplies"),
                a -> same(a, "status", r.p.get("status")) && ofType(a, r.p.get("type")) && same(a, "networkCode", r.p.get("networkCode"))
                        && like(a, "name", r.p.get("resourceName")) && inDeps(a, r.p.get("vestInDepId"))), r.p.get("pageNo"), r.p.get("pageSize"))));
        route("/mdp/resource/manager/getResourceApplyById.do", r -> r.ok(find("resourceApplies", "resourceApplyId", r.p.get("resourceApplyId"))));
        route("/mdp/resource/manager/saveResourceApply.do", r -> {
            JSONObject apply = new JSONObject(r.p);
            apply.put("resourceApplyId", newId("ra"));
            apply.put("status", 0);
            apply.put("vestInDepId", ownerDep(r.p));
            apply.put("createTime", System.currentTimeMillis());
            store("resourceApplies").add(0, apply);
            return r.ok(apply.getString("resourceApplyId"));
        });
        // an application to change a published resource: edits the pending one, or starts one
        route("/mdp/resource/manager/updateResourceApply.do", r -> {
            find("resources", "resourceId", r.p.get("resourceId"));
            List<JSONObject> pending = filter(store("resourceApplies"), a -> a.getString("resourceApplyId").equals(r.p.getString("resourceApplyId")));
            JSONObject apply = pending.isEmpty() ? new JSONObject() : pending.get(0);
            apply.putAll(r.p);
            if (pending.isEmpty()) {
                apply.put("resourceApplyId", newId("ra"));
                apply.put("createTime", System.currentTimeMillis());
                store("resourceApplies").add(0, apply);
            }
            apply.put("status", 0);
            apply.put("vestInDepId", ownerDep(r.p));
            return r.ok(apply.getString("resourceApplyId"));
        });
        route("/mdp/resource/manager/review.do", r -> {
            JSONObject apply = find("resourceApplies", "resourceApplyId", r.p.get("resourceApplyId"));
            if (apply.getIntValue("status") != 0) {
                throw new RemoteStandIn.StandInError("该申请不在审核中");
            }
            apply.put("status", "1".equals(r.p.getString("reviewResult")) ? 2 : 1);
            apply.put("reviewReason", r.p.getString("reviewReason"));
            apply.put("approverIdentifier", r.p.getString("approverIdentifier"));
            return r.ok(null);
        });
        route("/mdp/resource/manager/publish.do", r -> {
            JSONObject apply = find("resourceApplies", "resourceApplyId", r.p.get("resourceApplyId"));
            if (apply.getIntValue("status") != 2 && apply.getIntValue("status") != 3) {
                throw new RemoteStandIn.StandInError("该申请未通过审核");
            }
            JSONObject resource;
            // a blank resourceId, as the registration page sends it, names no resource
            if (apply.getString("resourceId") == null || apply.getString("resourceId").trim().isEmpty()) {
                resource = new JSONObject();
                resource.put("resourceId", newId("res"));
                resource.put("status", 4);
                resource.put("scopes", new JSONArray(Arrays.asList((Object) apply.getString("regionalismCode"))));
                resource.put("roamingAble", "0");
                store("resources").add(0, resource);
            } else {
                resource = find("resources", "resourceId", apply.get("resourceId"));
            }
            for (String key : new String[] {"name", "type", "businessType", "description", "regionalismCode", "networkCode", "dsId",
                    "openFlag", "resourceType", "creatorName", "vestInDepId", "resourceExtension", "resourceFields"}) {
                resource.put(key, apply.get(key));
            }
            resource.put("lastUpdateTime", System.currentTimeMillis());
            apply.put("resourceId", resource.getString("resourceId"));
            apply.put("status", 4);
            return r.ok(null);
        });
    }

    /** Applications of apps to use resources: a flat request and a flat {code, message, total, applyList} answer. */
    static JSONObject applyList(RemoteStandIn.Request r) {
        Long from = r.p.getLong("applyTimeStart");
        Long to = r.p.getLong("applyTimeEnd");
        if (from != null && to != null && from > to) {
            throw new RemoteStandIn.StandInError("开始时间晚于结束时间");
        }
        List<JSONObject> rows = filter(store("appResourceApplies"), a -> same(a, "appId", r.p.get("appId"))
                && like(a, "resourceName", r.p.get("resName")) && same(a, "resourceType", r.p.get("resType")) && like(a, "appName", r.p.get("appName"))
                && same(a, "applyStatus", r.p.get("applyStatus")) && (from == null || a.getLongValue("createTime") >= from)
                && (to == null || a.getLongValue("createTime") <= to) && same(a, "resourceRegionalismCode", r.p.get("resourceRegionalismCode"))
                && same(a, "appRegionalismCode", r.p.get("appRegionalismCode")) && same(a, "resourceNetworkCode", r.p.get("resNetWork"))
                && same(a, "appNetworkCode", r.p.get("appNetWork")) && inDeps(a, r.p.get("vestInDepId")));
        JSONObject page = page(rows, r.p.get("page"), r.p.get("rows"));
        JSONObject answer = new JSONObject(true);
        answer.put("code", "200");
        answer.put("message", "");
        answer.put("total", page.get("count"));
        answer.put("applyList", page.get("data"));
        return answer;
    }

    /** The department of the registering person, found by its code among the seeded departments. */
    private static String ownerDep(JSONObject apply) {
        return find("departments", "code", apply.get("ownerDepCode")).getString("id");
    }
}
