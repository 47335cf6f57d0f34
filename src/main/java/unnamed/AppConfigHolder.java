package unnamed;

import java.util.List;

/**
 * The app's configuration from the server's home config, read by the home page (its tabs) and the
 * reports. Null until the launcher has loaded it.
 */
public class AppConfigHolder {
    public static Config config;

    public static class Config {
        public List<Tab> tab_list;
        public boolean use_test_ad;
        /** Seconds a red-envelope rain lasts. */
        public int red_fall_time;
        /** The customer-service page. */
        public String ke_fu_url;
        /** The app's key, which the content-reward requests carry (AppConfig.getAppKey). */
        public String app_key;

        public boolean isUseTestAd() {
            return use_test_ad;
        }
    }

    public static class Tab {
        public int id;
        public String name;
    }
}
