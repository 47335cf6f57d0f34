package unnamed

import android.os.Handler
import android.os.Looper
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.network.ApiRequestHelper

/** Asks, [DELAY] ms after [start], whether the user is an RTA target; the answer goes to the presenter. */
class RewardTimer(private val presenter: TaskCallback) {
    private val handler = Handler(Looper.getMainLooper())

    fun start() {
        handler.postDelayed({
            ApiRequestHelper.create(this).requestRtaTarget(ResultCallback<RtaIsTargetBean?>({
                presenter.onRtaTarget(it)
            }, { presenter.onRtaTarget(null) }))
        }, DELAY)
    }

    companion object {
        const val DELAY = 3000L
    }
}
