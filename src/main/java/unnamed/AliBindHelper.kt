package unnamed

import android.app.Activity
import com.garrilix.common.event.BindZfbEvent

/** Binds an Alipay account (see ZfbBindHelper) for a withdrawal, telling an AliBindCallback. */
class AliBindHelper(private val activity: Activity, private val callback: AliBindCallback) : ZfbBindListener {

    fun startBind() {
        ZfbBindHelper(activity, this).bindZfb(BindZfbEvent.BindZfbScene.COMMON_WITHDRAW)
    }

    override fun onBindZfbSuccess() = callback.onAliBound()

    override fun onBindZfbFail(errMsg: String?) = callback.onBindError(errMsg)
}
