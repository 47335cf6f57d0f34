package unnamed

import android.view.View
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils

/** Runs [action] on a tap, unless it follows the last one too soon: that tap gets a toast. */
fun View.clickNoRepeatWithToast(action: () -> Unit) {
    setOnClickListener {
        if (ClickUtils.canClick()) action() else ToastUtils.show("点击太快了，请稍后再试")
    }
}
