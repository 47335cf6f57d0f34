package unnamed

import com.garrilix.common.network.ApiRequestHelper

/** Sends an SMS code to a phone number, for an ATM withdrawal or the SMS phone check. */
class VerifyCodeModel(private val callback: DailyTaskCallback<Any?>) {

    fun send(userId: String?, openId: String?) {
        ApiRequestHelper.create(this).sendWithdrawCode(userId, openId, RequestCallback<Any?>({
            callback.onSuccess(it, REQUEST_SEND)
        }, {
            callback.onError(it.errMsg, REQUEST_SEND)
        }))
    }

    companion object {
        const val REQUEST_SEND = 115
    }
}
