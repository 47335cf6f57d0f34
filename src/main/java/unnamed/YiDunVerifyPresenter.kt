package unnamed

import com.garrilix.common.network.ApiRequestHelper

/** Has the server verify a one-tap phone check's token pair; a pass answers under [REQUEST_CODE]. */
class YiDunVerifyPresenter(private val callback: DailyTaskCallback<Any?>) {

    fun verify(userId: String?, token: String?, accessToken: String?) {
        ApiRequestHelper.create(this).requestFilteredThree(userId, token, accessToken, RequestCallback<Any?>({
            callback.onSuccess(it, REQUEST_CODE)
        }, {
            callback.onError(it.errMsg, REQUEST_CODE)
        }))
    }

    companion object {
        const val REQUEST_CODE = 211
    }
}
