/*
 * Turns ReportEvent messages posted on the default EventBus into action reports sent through an
 * ApiClient. getInstance must run before any report can go out, because it creates the shared
 * static client and the single instance, and that instance's constructor registers with the bus.
 * onReportEvent maps each event's position and type to an event id and passes it to the static
 * reportEvent. reportEvent drops the report when the config's test-ad flag is set, when the client
 * is still null or when the random code is empty.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.garrilix.common.event.ReportEvent;
import com.garrilix.common.network.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActionReportModel {

    /**
     * Static and shared by all callers; it stays null until getInstance runs, so a direct
     * reportEvent call before then sends nothing.
     */
    private static ApiClient httpClient;
    private static ActionReportModel instance = null;

    public ActionReportModel() {
        // The constructor is public, so a second instance could be built; this check stops the
        // same object from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public static void reportEvent(String eventId){
        if (AppConfigHolder.config.isUseTestAd()){
            Logger2.d("ActionReportModel","isUseTestAd ");
            return;
        }

        String randomCode = UserDataManager.getInstance().getRandomCode();
        if (httpClient!=null && !TextUtils.isEmpty(randomCode)){
            // Both callbacks only log, so a failed report is neither returned to the caller nor
            // retried.
            httpClient.reportAction(randomCode, eventId, new ApiClient.RequestCallback() {
                @Override
                public void onSuccess(Object o, int i, String s) {
                    Logger2.d("ActionReportModel","onSuccess status = "+i);
                }

                @Override
                public void onFailed(boolean networkError, int code, String errMsg) {
                    Logger2.d("ActionReportModel","errMsg = "+errMsg);
                }
            });
            // This runs as soon as the request is issued, before either callback fires.
            Logger2.d("ActionReportModel","event_id = "+eventId);
        }
    }


    public static ActionReportModel getInstance() {
        if (httpClient == null) {
            httpClient = new ApiClient();
        }
        if (instance == null){
            instance = new ActionReportModel();
        }
        return instance;
    }


    @Subscribe
    public void onReportEvent(ReportEvent mRepostEvent) {
        Log.e("ActionReportModel","收到事件:"+mRepostEvent.getPosition());

        int type = mRepostEvent.getType();
        // A type of 1 picks the click id and any other type picks the show id. Positions outside
        // 1–12 report nothing. For example, position 6 with type 2 reports "ali_sy_show", the same
        // id as positions 1 and 11 with a non-click type.
        switch (mRepostEvent.getPosition()){
            case 1:
                reportEvent(type == 1?"ali_sy_icon_click":"ali_sy_show");
                break;
            case 2:
                reportEvent(type == 1?"ali_dzp_icon_click":"ali_dzp_icon_show");
                break;
            case 3:
                reportEvent(type == 1?"ali_xyfp_icon_click":"ali_xyfp_icon_show");
                break;
            case 4:
                reportEvent(type == 1?"ali_tx_icon_click":"ali_tx_icon_show");
                break;
            case 5:
                reportEvent(type == 1?"ali_cydt_icon_click":"ali_cydt_icon_show");
                break;
            case 6:
                reportEvent(type == 1?"ali_syrwlb_icon_click":"ali_sy_show");
                break;
            case 7:
                reportEvent(type == 1?"ali_ttchb_icon_click":"ali_ttchb_icon_show");
                break;
            case 8:
                reportEvent(type == 1?"ali_grzxwzgg_icon_click":"ali_grzxwzgg_icon_show");
                break;
            case 9:
                reportEvent(type == 1?"ali_grzxbanner_icon_click":"ali_grzxbanner_icon_show");
                break;
            case 10:
                reportEvent(type == 1?"ali_grzxhdgg_icon_click":"ali_grzxhdgg_icon_show");
                break;
            case 11:
                reportEvent(type == 1?"ali_hpfx_icon_click":"ali_sy_show");
                break;
            case 12:
                reportEvent(type == 1?"ali_ccy_icon_click":"ali_ccy_icon_show");
                break;
        }
    }

}
