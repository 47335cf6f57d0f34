package unnamed;

/**
 * The signed-in user's identity and the app's keys, kept in PreferenceStore so they outlive the
 * process. Empty until a sign-in (the user's) or the launcher's config (the app key) stores them.
 */
public final class AppConfig {
    public static final String KEY_USER_ID = "KEY_USER_ID";
    public static final String KEY_UID = "KEY_UID";
    public static final String KEY_TOKEN = "KEY_TOKEN";
    public static final String KEY_APP_KEY = "KEY_APP_KEY";
    public static final String KEY_NICKNAME = "KEY_NICKNAME";
    public static final String KEY_AVATAR_URL = "KEY_AVATAR_URL";
    public static final String KEY_AD_DELAY_MS = "KEY_AD_DELAY_MS";

    private static final AppConfig INSTANCE = new AppConfig();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** The server's id of the user, sent with every request. */
    public String getUserId() {
        return PreferenceStore.getString(KEY_USER_ID);
    }

    /** The id shown to the user. */
    public String getUid() {
        return PreferenceStore.getString(KEY_UID);
    }

    public String getToken() {
        return PreferenceStore.getString(KEY_TOKEN);
    }

    /** The app's key from the config, which the content-reward requests carry. */
    public String getAppKey() {
        return PreferenceStore.getString(KEY_APP_KEY);
    }

    /** How long the video feed waits for an ad before showing a page; 1 s unless set. */
    public long getAdDelayMs() {
        return PreferenceStore.getInt(KEY_AD_DELAY_MS, 1000);
    }

    public void setNickname(String nickname) {
        PreferenceStore.putString(KEY_NICKNAME, nickname);
    }

    public void setAvatarUrl(String avatarUrl) {
        PreferenceStore.putString(KEY_AVATAR_URL, avatarUrl);
    }
}
