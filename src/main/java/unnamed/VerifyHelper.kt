package unnamed

import android.app.Activity
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.walk.home.presenter.WechatBindPresenter

/**
 * Binds a WeChat account: [sendVerifyCode] asks WeChat for a sign-in (its answer comes back as a
 * BindWXEvent for that position), [handleCode] turns WeChat's code into the user and binds it on
 * the server. [state]: 0 idle (or done), 1 waiting for WeChat, 2 binding.
 */
class VerifyHelper(activity: Activity, private val listener: WxBindListener) : BindView {
    private val presenter = WechatBindPresenter(activity, this)

    var state = 0
        private set

    fun sendVerifyCode(position: String) {
        state = 1
        presenter.sendWechatAuth(position)
    }

    fun handleCode(code: String?) {
        state = 2
        presenter.fetchAccessToken(code)
    }

    /** [handleCode] under the name the red-envelope rain's view model calls. */
    fun bindWx(code: String?) = handleCode(code)

    override fun onBindSuccess(wechatBean: WechatBean) {
        state = 0
        listener.onBindWechatSuccess(wechatBean)
    }

    override fun showError(msg: String) {
        state = 0
        listener.onBindWxFail(msg)
    }
}
