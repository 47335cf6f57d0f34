package unnamed;

import com.garrilix.common.bean.RtaIsTargetBean;
import com.garrilix.common.bean.walk.HomeTask;

/** The home models' answers: data or a failure message, under each model's request code. */
public interface TaskCallback {
    void onDataLoaded(Object data, int requestCode);

    void onResult(String msg, int code);

    void onFailure(String errMsg);

    void onTaskClick(HomeTask.DataBean.ListBean bean);

    void onRtaTarget(RtaIsTargetBean bean);
}
