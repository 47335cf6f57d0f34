package unnamed;

import android.content.pm.PackageManager;
import android.text.format.DateUtils;

import com.garrilix.common.app.AppContext;

/**
 * The app's ad placement ids and the user type that ad reports are tagged with.
 */
public final class AdConfig {
    /** Banner on the home task card. */
    public static final String adId = "home_banner";
    /** Banner under the idiom quiz. */
    public static final String answerAdId = "answer_banner";

    private AdConfig() {
    }

    public static String getAppId() {
        return "walk_app";
    }

    public static String getSplashPosId() {
        return "splash";
    }

    public static String getMSDKRewardVideoId() {
        return "reward_video";
    }

    public static String getInterFullId() {
        return "interstitial";
    }

    public static String getFullVideoId() {
        return "full_video";
    }

    /** Feed and banner ads drawn into the app's pages. */
    public static String getExpressId() {
        return "express";
    }

    /** Reported for ads whose own placement is not known. */
    public static String getDefaultAdId() {
        return "default";
    }

    /** Whether the new-user reward goes through the newer rewarded-video flow (config switch). */
    public static boolean isNewReward() {
        return AdSwitchConfig.config.getNew_reward() == 1;
    }

    /** A user is old from the day after the app was installed. */
    public static boolean isOldUser() {
        try {
            long installed = AppContext.context.getPackageManager()
                    .getPackageInfo(AppContext.context.getPackageName(), 0).firstInstallTime;
            return !DateUtils.isToday(installed);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
