/*
 * Stand-in for the app's backend (see BackendServer): the home icons' action reports and the user's
 * profile.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

class UnnamedRoutes {
    static void register(BackendServer server) {
        server.route("common/reportAction", call -> {
            call.user.actionReports.add(call.param("event_id"));
            return null;
        });
        server.route("common/requestUserProfile", call -> {
            Map<String, Object> profile = new LinkedHashMap<>();
            profile.put("uid", call.user.uid);
            return profile;
        });
    }
}
