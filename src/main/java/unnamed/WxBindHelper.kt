package unnamed

import android.app.Activity
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Binds a WeChat account for a page that does not listen for WeChat's answer itself: after
 * [startBind] it waits for the BindWXEvent of its position and binds with its code ([submit]).
 */
class WxBindHelper(activity: Activity, private val callback: WechatBindCallback) : WxBindListener {
    private val verifyHelper = VerifyHelper(activity, this)
    private var position: String? = null

    fun startBind(position: String) {
        this.position = position
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        verifyHelper.sendVerifyCode(position)
    }

    fun submit(code: String?) {
        verifyHelper.handleCode(code)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent) {
        if (event.position == position) {
            EventBus.getDefault().unregister(this)
            if (!event.code.isNullOrEmpty()) submit(event.code)
        }
    }

    override fun onBindWechatSuccess(wechatBean: WechatBean?) = callback.onWechatBound(wechatBean)

    override fun onBindWxFail(errMsg: String?) = callback.onBindFailed(errMsg)
}
