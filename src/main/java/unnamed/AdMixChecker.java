package unnamed;

import android.text.TextUtils;

/**
 * Where a feed's ads come from. In a mixed-ad category the server puts ad entries into the list
 * itself (when the mix switch is on); elsewhere the client places its own ads. A draw feed with a
 * native ad code shows native ads.
 */
public class AdMixChecker {

    public static boolean isNativeAd(String adCodeId, String nativeAdCodeId) {
        return !TextUtils.isEmpty(nativeAdCodeId);
    }

    public static boolean isAdMix(String category) {
        return FeatureSwitch.isMixAdEnabled() && !TextUtils.isEmpty(category);
    }

    /** Whether the category's ads come with its list, so the client requests none. */
    public static boolean isAdSupported(String category) {
        return isAdMix(category);
    }
}
