/*
 * Debug-only compatibility check. checkVersions compares the AppLog SDK version, and whichever ad
 * SDK variant is present, against minimum versions, then shows any warnings in one long Toast. If
 * AppLog's header is not available yet, the checks are deferred to an observer's onIdLoaded;
 * otherwise they run at once. Warnings live in static fields that the two checks write and
 * showWarnings reads, so the checks must run first. Because nothing clears these fields, a warning
 * from an earlier call is shown again later.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ttshell.sdk.api.config.TTObSdk;

import org.json.JSONObject;

public class VersionChecker {
    private static String appLogWarning = "";
    private static String openAdSdkWarning = "";

    public static void checkVersions() {
        // Non-debug builds return here, so nothing is registered or shown.
        if (!DevInfo.sIsDebug) {
            return;
        }

        if (AppLog.getHeader() == null) {
            // Only onIdLoaded acts. It runs the same three steps as the else branch, in the same
            // order, through the package-level wrappers.
            AppLog.addDataObserver(new IDataObserver() {
                @Override
                public void onIdLoaded(String deviceId, String ssid, String userId) {
                    runAppLogCheck();
                    runOpenAdSdkCheck();
                    runWarningToast();
                }

                @Override
                public void onAbVidsChange(String vids, String extraVids) {
                }

                @Override
                public void onRemoteIdGet(boolean isChanged, String oldDeviceId, String newDeviceId, String oldSsid, String newSsid, String oldUserId, String newUserId) {
                }

                @Override
                public void onRemoteConfigGet(boolean isChanged, JSONObject config) {
                }

                @Override
                public void onRemoteAbConfigGet(boolean isChanged, JSONObject abConfig) {
                }
            });
        } else {
            checkAppLogVersion();
            checkOpenAdSdkVersion();
            showWarnings();
        }
    }

    private static void checkOpenAdSdkVersion() {
        String adSdkVersion = null;
        try {
            // Probes three SDK class names in this order and checks only the first one found,
            // against its own minimum. If none loads, a distinct warning is set instead.
            if (isClassPresent("com.ttshell.sdk.api.TTObNative")) {
                adSdkVersion = TTObSdk.getAdManager().getSDKVersion();
                if (compareVersions("2.8.1.0", adSdkVersion) > 0) {
                    openAdSdkWarning = "穿山甲版本过低，推荐版本为4.3.0.1";
                }
            } else if (isClassPresent("com.bykv.vk.openvk.TTVfNative")) {
                adSdkVersion = TTVfSdk.getVfManager().getSDKVersion();
                if (compareVersions("3.4.6.3", adSdkVersion) > 0) {
                    openAdSdkWarning = "穿山甲版本过低，推荐版本为3.4.6.3";
                }
            } else if (isClassPresent("com.bytedance.sdk.openadsdk.TTAdNative")) {
                adSdkVersion = TTAdSdk.getAdManager().getSDKVersion();
                if (compareVersions("4.3.0.1", adSdkVersion) > 0) {
                    openAdSdkWarning = "穿山甲版本过低，推荐版本为4.3.0.1";
                }
            } else {
                openAdSdkWarning = "穿山甲接入版本异常";
            }

            LG.d("VersionCheckerUtil", "openadsdk version: " + adSdkVersion);
        } catch (Throwable th) {
            // A null or non-numeric version makes compareVersions throw before the debug log. In
            // that case the warning stays unset and only the error is logged.
            LG.e("VersionCheckerUtil", "checkOpenAdSdkVersion: ", th);
        }
    }

    private static void showWarnings() {
        String fullMessage = null;
        // When both warnings are set they are joined with a newline; otherwise the non-blank one
        // is used. When both are blank, the second branch yields a blank message and no Toast
        // appears.
        if (!StringUtils.isBlank(appLogWarning) && !StringUtils.isBlank(openAdSdkWarning)) {
            fullMessage = appLogWarning + "\n" + openAdSdkWarning;
        } else if (StringUtils.isBlank(appLogWarning)) {
            fullMessage = openAdSdkWarning;
        } else {
            fullMessage = appLogWarning;
        }
        if (!StringUtils.isBlank(fullMessage)) {
            Toast.makeText(InnerManager.getContext(), fullMessage, Toast.LENGTH_LONG).show();
        }
    }

    private static void checkAppLogVersion() {
        JSONObject jsonObject = AppLog.getHeader();
        if (jsonObject != null) {
            try {
                String sdkVersion = jsonObject.getString("sdk_version_name");
                // For example, 6.10.0 against 6.2.2 compares 2 with 10 and returns a negative
                // value, so there is no warning. 6.2 against 6.2.2 is padded to 6.2.0 and triggers
                // the warning.
                if (compareVersions("6.2.2", sdkVersion) > 0) {
                    appLogWarning = "AppLog版本过低，推荐版本为6.2.2";
                }
                LG.d("VersionCheckerUtil", "applog version: " + sdkVersion);
            } catch (Throwable th) {
                LG.e("VersionCheckerUtil", "checkAppLogVersion: ", th);
            }
        }
    }

    static void runOpenAdSdkCheck() {
        checkOpenAdSdkVersion();
    }

    static void runWarningToast() {
        showWarnings();
    }

    static void runAppLogCheck() {
        checkAppLogVersion();
    }

    /** Compares dotted versions part by part as numbers, so 4.10 is above 4.3. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A missing part counts as 0, and a non-numeric part throws NumberFormatException for
            // the caller to handle.
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static boolean isClassPresent(String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        try {
            // Class.forName also initializes the class when it is found.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
