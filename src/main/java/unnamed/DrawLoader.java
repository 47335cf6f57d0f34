package unnamed;

import java.util.List;

/** What the ad service hands back for a news ad entry (see AdManager.loadDrawAd). */
public class DrawLoader {
    public interface LoadCallback {
        void onSuccess(List<DrawHolderHost> ads);

        void onError(int code, String msg);
    }
}
