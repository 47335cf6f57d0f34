package unnamed

import androidx.fragment.app.FragmentActivity
import com.garrilix.common.event.BindZfbEvent

/** Binds an Alipay account (see ZfbBindHelper) for a withdrawal, telling a BindZfbListener. */
class BindZfbHelper(private val activity: FragmentActivity?, private val listener: BindZfbListener) : ZfbBindListener {

    fun startBind() {
        activity?.let { ZfbBindHelper(it, this).bindZfb(BindZfbEvent.BindZfbScene.COMMON_WITHDRAW) }
    }

    override fun onBindZfbSuccess() = listener.onBindZfbSuccess()

    override fun onBindZfbFail(errMsg: String?) = listener.onBindFailed(errMsg)
}
