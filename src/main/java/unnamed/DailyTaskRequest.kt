package unnamed

import com.garrilix.common.bean.GoldBean
import com.garrilix.common.network.ApiRequestHelper

/**
 * Asks the server to double the gold of a reward record after its rewarded video. Any answer goes
 * to [callback]'s onSuccess with the answer's status (200: doubled; else the gold bean carries the
 * server's message); no answer goes to onError.
 */
class DailyTaskRequest(private val callback: DailyTaskCallback<GoldBean>) {
    fun request(userId: String?, did: String?, taskId: String?) {
        ApiRequestHelper.create(this).requestDoubleGold(userId, did, taskId,
            object : HttpRequestManager.ResultCallback<Any?> {
                override fun onSuccess(result: Any?, status: Int, msg: String?) {
                    val bean = ApiResults.convert<GoldBean>(result, GoldBean::class.java) ?: GoldBean()
                    bean.msg = bean.msg ?: msg
                    callback.onSuccess(bean, status)
                }

                override fun onFailed(isCodeError: Boolean, code: Int, msg: String?) {
                    if (isCodeError) {
                        callback.onSuccess(GoldBean().apply { this.msg = msg }, code)
                    } else {
                        callback.onError(msg ?: "", code)
                    }
                }
            })
    }
}
