package unnamed;

import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;

/** What the new home step page hands on to its host: taps and the rewards to show. */
public interface HomeStepListener {
    void onFloatingWidgetClick();

    void onThousandsClick();

    void onToolClick();

    void onRedEnvelopeRequest();

    void onWithdrawInfo(HomeWithdrawMoneyInfo info);

    void onHeaderTaskClick(MainHeaderTaskBean bean);

    void onHeaderAction();

    void onGoldClaimed(String gold);

    void onRewardGold(String gold, boolean isSign);
}
