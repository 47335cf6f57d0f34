package unnamed;

import com.garrilix.common.bean.GoldBean;

/** Hands the outcome of a request's rewarded video on to the request's own callback, if it has one. */
public class AdRequestListener implements RewardCallback {
    private final AdRequest request;

    public AdRequestListener(AdRequest request) {
        this.request = request;
    }

    @Override
    public void onGoldReceived(GoldBean goldBean, String msg) {
        if (request.getCallback() != null) {
            request.getCallback().onGoldReceived(goldBean, msg);
        }
    }

    @Override
    public void onError(String errMsg) {
        if (request.getCallback() != null) {
            request.getCallback().onError(errMsg);
        }
    }
}
