/*
 * Stand-in for MDP's app management (MDP_SERVER_URL = http://127.0.0.1:18090/mdp): apps with their
 * versions, settings, release scope and grey release, and the applications that create or update
 * them. Writes answer the PageBean {state, data}: state "1" on success, else "0" with the reason.
 */
package standin;

import static standin.RemoteStandIn.filter;
import static standin.RemoteStandIn.find;
import static standin.RemoteStandIn.like;
import static standin.RemoteStandIn.same;
import static standin.RemoteStandIn.store;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.function.Function;

final class AppStandIn {
    private static final String P = "/mdp/appManagerControl/";

    private AppStandIn() {
    }

    /** An app management path; a refusal is answered as state "0" with its reason. */
    private static void route(String path, Function<RemoteStandIn.Request, Object> handler) {
        RemoteStandIn.route(path, r -> {
            try {
                return handler.apply(r);
            } catch (RemoteStandIn.StandInError e) {
                return state(false, e.getMessage());
            }
        });
    }

    static JSONObject state(boolean ok, Object data) {
        JSONObject answer = new JSONObject(true);
        answer.put("state", ok ? "1" : "0");
        answer.put("data", data);
        return answer;
    }

    /** {total, rows} of one page; page counts from 1. */
    static JSONObject rows(List<JSONObject> rows, RemoteStandIn.Request r) {
        JSONObject page = RemoteStandIn.page(rows, r.p.get("page"), r.p.get("rows"));
        JSONObject answer = new JSONObject(true);
        answer.put("total", page.get("count"));
        answer.put("rows", page.get("data"));
        return answer;
    }

    /** A write on one app of the operator's departments; the change answers null or a refusal. */
    private static void appWrite(String path, Function<RemoteStandIn.Request, Function<JSONObject, String>> change) {
        route(P + path, r -> {
            JSONObject app = find("apps", "appId", r.p.get("appId"));
            if (!MdpStandIn.inDeps(app, r.p.get("vestInDepId"))) {
                return state(false, "无权操作该应用");
            }
            String refusal = change.apply(r).apply(app);
            return state(refusal == null, refusal == null ? app.getString("appId") : refusal);
        });
    }

    private static Function<RemoteStandIn.Request, Function<JSONObject, String>> flag(String key, String param) {
        return r -> app -> {
            String value = r.p.getString(param);
            if (!"0".equals(value) && !"1".equals(value)) {
                return "参数错误: " + param;
            }
            app.put(key, value);
            return null;
        };
    }

    private static Function<RemoteStandIn.Request, Function<JSONObject, String>> greyFlag(String key, String param) {
        return r -> app -> {
            if (app.getJSONObject("grey") == null) {
                return "该应用没有灰度版本";
            }
            return flag(key, param).apply(r).apply(app.getJSONObject("grey"));
        };
    }

    /** The audited application, checked against its lock version, that a publish or grey release takes. */
    private static JSONObject audited(RemoteStandIn.Request r) {
        JSONObject apply = find("appApplies", "applyId", r.p.get("applyId"));
        if (!"1".equals(apply.getString("applyStatus"))) {
            throw new RemoteStandIn.StandInError("该申请未通过审核");
        }
        if (!apply.getString("lockVersion").equals(r.p.getString("lockVersion"))) {
            throw new RemoteStandIn.StandInError("数据已被修改，请刷新后重试");
        }
        return apply;
    }

    private static void publishVersion(JSONObject app, JSONObject version) {
        if (app.getString("appVersion") != null) {
            JSONObject old = new JSONObject(true);
            old.put("appVersion", app.getString("appVersion"));
            old.put("updateFeatures", app.getString("updateFeatures"));
            old.put("publishTime", app.get("publishTime"));
            app.getJSONArray("history").add(0, old);
        }
        app.put("appVersion", version.getString("appVersion"));
        app.put("updateFeatures", version.getString("updateFeatures"));
        app.put("publishTime", System.currentTimeMillis());
        app.put("lockVersion", String.valueOf(app.getIntValue("lockVersion") + 1));
    }

    static void register() {
        route(P + "queryAppList.do", r -> rows(filter(store("apps"), a -> MdpStandIn.inDeps(a, r.p.get("vestInDepId"))
                && like(a, "appName", r.p.get("appName")) && same(a, "appStatus", r.p.get("appStatus"))
                && same(a, "appRecommendStatus", r.p.get("appRecommendStatus"))), r));
        route(P + "queryAppFirstAuditList.do", r -> rows(filter(store("appApplies"), a -> MdpStandIn.inDeps(a, r.p.get("vestInDepId"))
                && "0".equals(a.getString("applyStatus")) && like(a, "appName", r.p.get("appName"))), r));
        route(P + "queryHistoryList.do", r -> {
            JSONObject app = find("apps", "appId", r.p.get("appId"));
            return rows(app.getJSONArray("history").toJavaList(JSONObject.class), r);
        });
        route(P + "getApp.do", r -> {
            JSONObject app = (JSONObject) find("apps", "appId", r.p.get("appId")).clone();
            if ("1".equals(r.p.getString("isGrey")) && app.getJSONObject("grey") != null) {
                app.putAll(app.getJSONObject("grey"));
            }
            return state(true, app);
        });
        route(P + "getAppApply.do", r -> state(true, find("appApplies", "applyId", r.p.get("applyId"))));

        route(P + "appAudit.do", r -> {
            JSONObject apply = find("appApplies", "applyId", r.p.get("applyId"));
            if (!"0".equals(apply.getString("applyStatus"))) {
                return state(false, "该申请不在审核中");
            }
            if (!apply.getString("lockVersion").equals(r.p.getString("lockVersion"))) {
                return state(false, "数据已被修改，请刷新后重试");
            }
            apply.put("applyStatus", "1".equals(r.p.getString("approveStatus")) ? "1" : "2");
            apply.put("auditResult", r.p.getString("auditResult"));
            apply.put("auditUserId", r.p.getString("auditUserId"));
            apply.put("lockVersion", String.valueOf(apply.getIntValue("lockVersion") + 1));
            return state(true, apply.getString("applyId"));
        });
        route(P + "createApp.do", r -> {
            JSONObject apply = audited(r);
            if (!"create".equals(apply.getString("applyType"))) {
                return state(false, "该申请不是新应用申请");
            }
            JSONObject app = new JSONObject(true);
            for (String key : new String[] {"appId", "appName", "appPackage", "appTypeId", "appDescription", "vestInDepId"}) {
                app.put(key, apply.get(key));
            }
            app.put("appStatus", "1");
            app.put("appRecommendStatus", "0");
            app.put("label", "0");
            app.put("silentInstall", "0");
            app.put("resStatus", "1");
            app.put("roamingAble", "0");
            app.put("releaseScope", JSON.parseObject("{\"junwei\":\"0\",\"police\":\"0\",\"regionalisms\":[]}"));
            app.put("history", new JSONArray());
            publishVersion(app, apply);
            store("apps").add(0, app);
            apply.put("applyStatus", "3");
            return state(true, app.getString("appId"));
        });
        route(P + "updateApp.do", r -> {
            JSONObject apply = audited(r);
            JSONObject app = find("apps", "appId", apply.get("appId"));
            publishVersion(app, apply);
            apply.put("applyStatus", "3");
            return state(true, app.getString("appId"));
        });
        appWrite("setAppVersionRollback.do", r -> app -> {
            JSONArray history = app.getJSONArray("history");
            if (history.isEmpty()) {
                return "没有可回退的版本";
            }
            JSONObject previous = history.getJSONObject(0);
            history.remove(0);
            app.put("appVersion", previous.getString("appVersion"));
            app.put("updateFeatures", previous.getString("updateFeatures"));
            return null;
        });
        appWrite("upAndDownApp.do", flag("appStatus", "showStatus"));
        appWrite("recommend.do", flag("appRecommendStatus", "recommend"));
        appWrite("zjbb.do", flag("label", "label"));
        appWrite("silentInstall.do", flag("silentInstall", "silentInstall"));
        appWrite("setAppResEnableOrDisable.do", flag("resStatus", "able"));
        appWrite("setAppRoamingAble.do", flag("roamingAble", "roamingAble"));
        appWrite("setReleaseScope.do", r -> app -> {
            JSONObject scope = JSON.parseObject(r.p.getString("releaseScope"));
            if (scope == null || scope.getJSONArray("regionalisms") == null) {
                return "发布范围错误";
            }
            app.put("releaseScope", scope);
            return null;
        });
        route(P + "getAppReleaseScope.do", r -> state(true, find("apps", "appId", r.p.get("appId")).getJSONObject("releaseScope")));
        route(P + "getAllReleaseScope.do", r -> state(true, filter(store("regions"), g -> g.getIntValue("status") == 1)));
        route(P + "getDivisionCode.do", r -> RemoteStandIn.encoded(state(true, store("node").get(0).getString("divisionCode"))));
        route(P + "getDictByType.do", r -> {
            List<JSONObject> types = filter(store("dicts"), d -> "0".equals(d.getString("parentDictId")) && same(d, "code", r.p.get("type")));
            if (types.isEmpty()) {
                return state(false, "字典类型不存在");
            }
            return state(true, filter(store("dicts"), d -> types.get(0).getString("dictId").equals(d.getString("parentDictId"))));
        });

        route(P + "createGreyVersion.do", r -> {
            JSONObject apply = audited(r);
            if (!"update".equals(apply.getString("applyType"))) {
                return state(false, "只有升级申请可以灰度发布");
            }
            JSONObject app = find("apps", "appId", apply.get("appId"));
            JSONObject grey = new JSONObject(true);
            grey.put("applyId", apply.getString("applyId"));
            grey.put("appVersion", apply.getString("appVersion"));
            grey.put("updateFeatures", apply.getString("updateFeatures"));
            grey.put("grayPolicy", r.p.getJSONArray("grayPolicy"));
            grey.put("appStatus", "1");
            grey.put("silentInstall", "0");
            grey.put("appRecommendStatus", "0");
            app.put("grey", grey);
            apply.put("applyStatus", "4");
            return state(true, app.getString("appId"));
        });
        appWrite("modifyGreyScope.do", r -> app -> {
            JSONObject grey = app.getJSONObject("grey");
            if (grey == null) {
                return "该应用没有灰度版本";
            }
            JSONArray policy = r.p.getJSONArray("grayPolicy");
            if (r.p.getBooleanValue("addTo")) {
                for (Object item : grey.getJSONArray("grayPolicy")) {
                    JSONObject old = (JSONObject) item;
                    JSONObject same = policy.toJavaList(JSONObject.class).stream().filter(p -> p.getString("type").equals(old.getString("type")))
                            .findFirst().orElse(null);
                    if (same == null) {
                        policy.add(old);
                    } else {
                        JSONArray items = same.getJSONArray("items");
                        old.getJSONArray("items").stream().filter(i -> !items.contains(i)).forEach(items::add);
                    }
                }
            }
            grey.put("grayPolicy", policy);
            return null;
        });
        route(P + "greyReleasedShowBack.do", r -> {
            JSONObject grey = find("apps", "appId", r.p.get("appId")).getJSONObject("grey");
            return state(true, grey == null ? new JSONArray() : grey.getJSONArray("grayPolicy"));
        });
        appWrite("greyToFormal.do", r -> app -> {
            JSONObject grey = app.getJSONObject("grey");
            if (grey == null) {
                return "该应用没有灰度版本";
            }
            if (!app.getString("lockVersion").equals(r.p.getString("lockVersion"))) {
                return "数据已被修改，请刷新后重试";
            }
            publishVersion(app, grey);
            find("appApplies", "applyId", grey.get("applyId")).put("applyStatus", "3");
            app.remove("grey");
            return null;
        });
        appWrite("greyUpAndDownApp.do", greyFlag("appStatus", "showStatus"));
        appWrite("greySilentInstall.do", greyFlag("silentInstall", "silentInstall"));
        appWrite("greyRecommend.do", greyFlag("appRecommendStatus", "recommend"));
    }
}
