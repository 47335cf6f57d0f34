/*
 * Process-wide holder for one AppConfig2 whose fields the getters expose one at a time. setConfig
 * installs that object, and init and update forward to ConfigLoader.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public class ConfigManager {

    private static volatile ConfigManager instance; // 注意使用volatile

    private AppConfig2 config;

    private ConfigManager() {
    }

    /**
     * Double-checked locking: the unsynchronized read is the fast path, and the volatile field
     * makes the constructed instance visible to other threads once it is assigned.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public void update() {
        ConfigLoader.update();
    }

    public String getAppName() {
        // Each field getter dereferences config directly, so calling any of them before setConfig
        // throws NullPointerException; only getConfig returns null then.
        return config.appName;
    }

    public String getAppId() {
        return config.appId;
    }

    public String getChannel() {
        return config.channel;
    }

    public String getVersionName() {
        return config.versionName;
    }

    public String getDeviceId() {
        return config.deviceId;
    }

    public String getRegion() {
        return config.region;
    }

    public AppConfig2 getConfig() {
        return config;
    }

    public String getSecretKey() {
        return config.secretKey;
    }

    public String getUpdateUrl() {
        return config.updateUrl;
    }

    public String getPackageName() {
        return config.packageName;
    }

    public String getLanguage() {
        return config.language;
    }

    public String getLogUrl() {
        return config.logUrl;
    }

    public String getAbTestKey() {
        return config.abTestKey;
    }

    public String getToken() {
        return config.token;
    }

    public String getHost() {
        return config.host;
    }

    // setters
    public void setConfig(AppConfig2 config) {
        // Replaces the shared config for all callers at once; the reference is stored as is, so
        // later changes to the passed object show through the getters.
        this.config = config;
    }

    public String getAppKey() {
        return config.appKey;
    }

    public void init(Context context, @NonNull String key) {
        ConfigLoader.init(context, key);
    }
}
