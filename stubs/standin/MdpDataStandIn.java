/*
 * Stand-in for MDP's data sources and dictionary (MDP_SERVER_URL = http://127.0.0.1:18090/mdp).
 * Dictionary answers are URL-encoded, as their callers URL-decode them.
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


final class MdpDataStandIn {
    private MdpDataStandIn() {
    }

    static void register() {
        route("/mdp/datasource/manager/list.do", r -> r.ok(page(store("datasources"), r.p.get("pageNo"), r.p.get("pageSize"))));
        route("/mdp/datasource/manager/queryResourceDatabaseList.do", r -> r.ok(filter(store("datasources"),
                ds -> same(ds, "sourceType", r.p.get("sourceType")))));
        route("/mdp/datasource/manager/detail.do", r -> r.ok(RemoteStandIn.found("datasources", "dsId", r.p.get("dsId"), "数据源不存在: ")));
        route("/mdp/datasource/manager/add.do", r -> {
            JSONObject ds = new JSONObject(r.p);
            ds.put("dsId", MdpStandIn.newId("ds"));
            ds.put("createTime", System.currentTimeMillis());
            store("datasources").add(0, ds);
            return r.ok(ds.getString("dsId"));
        });
        route("/mdp/datasource/manager/edit.do", r -> {
            JSONObject ds = find("datasources", "dsId", r.p.get("dsId"));
            r.p.remove("userId");
            r.p.remove("createTime");
            ds.putAll(r.p);
            return r.ok(null);
        });
        route("/mdp/datasource/manager/delete.do", r -> {
            JSONObject ds = find("datasources", "dsId", r.p.get("dsId"));
            if (!filter(store("resources"), res -> ds.getString("dsId").equals(res.getString("dsId"))).isEmpty()) {
                throw new RemoteStandIn.StandInError("数据源已被资源使用，不能删除");
            }
            store("datasources").remove(ds);
            return r.ok(null);
        });

        route("/mdp/sbma/dict/queryDictList.do", r -> {
            JSONObject answer = new JSONObject();
            answer.put("data", filter(store("dicts"), d -> same(d, "parentDictId", r.p.get("parentDictId"))
                    && same(d, "dictId", r.p.get("dictId")) && like(d, "name", r.p.get("name"))));
            return RemoteStandIn.encoded(answer);
        });
        route("/mdp/sbma/dict/updateDict.do", r -> {
            JSONObject answer = new JSONObject();
            String parent = r.p.getString("parentDictId") == null ? "0" : r.p.getString("parentDictId");
            boolean taken = !filter(store("dicts"), d -> parent.equals(d.getString("parentDictId"))
                    && d.getString("code").equals(r.p.getString("code")) && !d.getString("dictId").equals(r.p.getString("dictId"))).isEmpty();
            if (taken) {
                answer.put("state", "0");
                answer.put("data", "编码已存在");
                return RemoteStandIn.encoded(answer);
            }
            JSONObject dict;
            if (r.p.getString("dictId") == null) {
                dict = new JSONObject(true);
                dict.put("dictId", MdpStandIn.newId("dict"));
                dict.put("parentDictId", parent);
                store("dicts").add(dict);
            } else {
                dict = find("dicts", "dictId", r.p.get("dictId"));
            }
            for (String key : new String[] {"code", "name", "note"}) {
                dict.put(key, r.p.getString(key));
            }
            answer.put("state", "1");
            answer.put("data", dict.getString("dictId"));
            return RemoteStandIn.encoded(answer);
        });
    }
}
