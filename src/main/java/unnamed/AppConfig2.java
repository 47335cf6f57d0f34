package unnamed;

/** The app's identity and settings that ConfigManager hands out; ConfigLoader fills it. */
public class AppConfig2 {
    public String appName;
    public String appId;
    public String channel;
    public String versionName;
    public String deviceId;
    public String region;
    public String secretKey;
    public String updateUrl;
    public String packageName;
    public String language;
    public String logUrl;
    public String abTestKey;
    public String token;
    public String host;
    public String appKey;
}
