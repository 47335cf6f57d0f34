package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

/** Builds ConfigManager's AppConfig2 from the installed package and the app key it was given. */
public class ConfigLoader {
    private static Context context;
    private static String appKey;

    public static void init(Context context, String key) {
        ConfigLoader.context = context.getApplicationContext();
        appKey = key;
        update();
    }

    /** Reads the values again (the version after an update, the language after a change). */
    public static void update() {
        AppConfig2 config = new AppConfig2();
        config.appKey = appKey;
        config.packageName = context.getPackageName();
        config.appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        try {
            config.versionName = context.getPackageManager().getPackageInfo(config.packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            config.versionName = null;
        }
        config.language = Locale.getDefault().getLanguage();
        config.region = Locale.getDefault().getCountry();
        config.deviceId = DeviceIdStore.getCdid(context);
        ConfigManager.getInstance().setConfig(config);
    }
}
