/*
 * Stand-in for the app's backend (see BackendServer): the app's configuration, read at start.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ConfigRoutes {
    /** The home page's tabs: id and name. */
    static final Object[][] TABS = {{1, "首页"}, {2, "任务"}, {3, "答题"}, {4, "闯关"}, {14, "资讯"}, {31, "铃声"}, {32, "工具"}, {5, "我的"}};

    /** The app's key, which the content-reward calls carry. */
    static final String APP_KEY = "walk-reward";

    static void register(BackendServer server) {
        server.route("common/requestHomeConfig", call -> {
            List<Map<String, Object>> tabs = new ArrayList<>();
            for (Object[] tab : TABS) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", tab[0]);
                item.put("name", tab[1]);
                tabs.add(item);
            }
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("tab_list", tabs);
            config.put("use_test_ad", false);
            config.put("storeKpSwitch", true); // the splash ad shows at start
            config.put("red_fall_time", RainRoutes.RAIN_SECONDS);
            config.put("ke_fu_url", BackendServer.get().baseUrl() + "page/kefu");
            config.put("app_key", APP_KEY);
            return config;
        });
    }
}
