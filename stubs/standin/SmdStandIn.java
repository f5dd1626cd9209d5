/*
 * Stand-in for SMD (smdUrl = http://127.0.0.1:18090/smd): the decision on an app's application to
 * use a resource, which changes the application that MDP's /appResource/applyList.do shows.
 */
package standin;

import static standin.RemoteStandIn.route;
import static standin.RemoteStandIn.store;

import com.alibaba.fastjson.JSONObject;

final class SmdStandIn {
    private SmdStandIn() {
    }

    static void register() {
        route("/smd/appResource/auditFeedback", r -> {
            JSONObject answer = new JSONObject(true);
            int status = r.p.getIntValue("status");
            JSONObject apply = store("appResourceApplies").stream()
                    .filter(a -> a.getString("appResourceApplyId").equals(r.p.getString("appResourceApplyId"))
                            && a.getString("appRegionalismCode").equals(r.p.getString("appRegionalismCode")))
                    .findFirst().orElse(null);
            if (apply == null || status < 1 || status > 3) {
                answer.put("result", false);
                answer.put("message", apply == null ? "申请不存在" : "状态错误");
                return answer;
            }
            apply.put("applyStatus", status);
            apply.put("applyResult", r.p.getString("applyResult"));
            apply.put("lastUpdateTime", System.currentTimeMillis());
            answer.put("result", true);
            return answer;
        });
    }
}
