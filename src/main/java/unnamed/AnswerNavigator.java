package unnamed;

import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.RedPackageBean;

/** The pages and dialogs that the idiom page's views open through their host. */
public interface AnswerNavigator {
    void openUrl(String url);

    void openLifeDialog(LiveBean live);

    void openLive(LiveBean live);

    void onRedOpened(String index);

    void refresh();

    void showRewardAd();

    void showRedPack(int level, boolean first);

    void openRedPack(RedPackageBean red);

    void openHowAnswer();

    void showTxDialog();
}
