/*
 * Stand-in for the app's backend (see BackendServer): the ads' calls. Revenue reports of shown,
 * clicked and watched ads are kept per user; a reward record's gold is doubled once, after its
 * rewarded video.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

class AdRoutes {
    /** The gold that doubling a reward record pays. */
    static final int DOUBLE_GOLD = 100;

    static void register(BackendServer server) {
        server.route("app/reportAdEcpm", call -> {
            if (!call.param("event_type").matches("[123]")) {
                throw new BackendServer.Failure(400, "unknown event_type " + call.param("event_type"));
            }
            call.user.adReports.add(new LinkedHashMap<>(call.params));
            return null;
        });
        server.route("app/requestDoubleGold", call -> {
            String did = call.param("did");
            if (did.isEmpty()) {
                throw new BackendServer.Failure(400, "没有可翻倍的奖励");
            }
            if (!call.user.doubledRecords.add(did)) {
                throw new BackendServer.Failure(400, "该奖励已经翻倍过了");
            }
            call.user.gold += DOUBLE_GOLD;
            Map<String, Object> gold = new LinkedHashMap<>();
            gold.put("gold", DOUBLE_GOLD);
            gold.put("msg", "翻倍成功");
            return gold;
        });
    }
}
