package unnamed;

import com.garrilix.common.bean.walk.MainHeaderTaskBean;

/** What the old home step page hands on to its host: taps and the rewards to show. */
public interface HomeCallback {
    void onFloatingClick();

    void showGoldReward(String gold, boolean isSign);

    void onHeaderTask(MainHeaderTaskBean bean);

    void onHeaderClick();

    void showGold(String gold);

    void onVisible();

    void onToolClick();
}
