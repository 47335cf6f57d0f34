package unnamed

import com.garrilix.common.network.ApiRequestHelper

/** The one-tap phone login; its answer goes to the presenter under [loginCode]. */
class LoginModel(private val presenter: TaskCallback) {
    val loginCode = 114

    fun login(uid: String?, appId: String?, token: String?) {
        ApiRequestHelper.create(this).requestPhoneLogin(uid, appId, token, ResultCallback<Any?>({
            presenter.onDataLoaded(it, loginCode)
        }, { presenter.onResult(it.errMsg, loginCode) }))
    }
}
