package unnamed;

import com.garrilix.common.bean.GoldBean;

/** Told of gold that a reward request brought, or of why it brought none. */
public interface RewardCallback {
    void onGoldReceived(GoldBean goldBean, String msg);

    void onError(String errMsg);
}
