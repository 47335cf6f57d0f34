package unnamed;

import java.util.List;

/** What the ad service hands back for a draw-feed ad request (see AdManager.loadAd). */
public class AdLoader {
    public interface LoadCallback {
        void onAdLoaded(List<DrawHolderHost> ads);

        void onAdLoadFailed(int code, String message);
    }
}
