package unnamed

import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.network.ApiRequestHelper

/** Loads the daily withdraw tasks' progress as soon as it is made; [cancel] drops the answer. */
class DailyTaskLoader(private var callback: DailyTaskCallback<DailyTaskResultBean.Result>?) {

    init {
        ApiRequestHelper.create(this).requestDailyTaskResult(RequestCallback<DailyTaskResultBean.Result>({
            callback?.onSuccess(it, 0)
        }, { callback?.onError(it.errMsg, 0) }))
    }

    fun cancel() {
        callback = null
    }
}
