package unnamed

import androidx.fragment.app.FragmentActivity
import com.garrilix.common.event.BindZfbEvent

/** Binds an Alipay account (see ZfbBindHelper) for the sign-in withdrawal, telling a VerifyCallback. */
class PayHelper(private val activity: FragmentActivity?, private val callback: VerifyCallback) : ZfbBindListener {

    fun bindZfb(scene: BindZfbEvent.BindZfbScene) {
        activity?.let { ZfbBindHelper(it, this).bindZfb(scene) }
    }

    override fun onBindZfbSuccess() = callback.onBindSuccess()

    override fun onBindZfbFail(errMsg: String?) = callback.onBindFailure(errMsg)
}
