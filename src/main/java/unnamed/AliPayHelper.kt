package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.PayTask
import com.garrilix.common.network.ApiRequestHelper

/**
 * Pays an order through the Alipay SDK and tells [listener] the outcome; a payment that Alipay
 * reports as made is handed to the server to check before it counts as paid.
 */
class AliPayHelper(private val activity: Activity?, private val listener: PayResultListener) {

    fun pay(payInfo: String) {
        val activity = activity ?: return
        val main = Handler(Looper.getMainLooper())
        // The SDK's payV2 blocks while Alipay runs, so it is called off the main thread.
        Thread {
            val result = PayTask(activity).payV2(payInfo, true)
            main.post { onResult(result) }
        }.start()
    }

    private fun onResult(result: Map<String, String>) {
        val memo = result["memo"]
        when (result["resultStatus"]) {
            STATUS_PAID -> ApiRequestHelper.create(this).reportAliPayResult(result["result"], RequestCallback<Any>(
                onSuccess = { listener.onPaySuccess(result["result"], REQUEST_PAY) },
                onFailed = { listener.onPayFailed(it.errMsg, REQUEST_PAY) }))
            STATUS_CANCELLED -> listener.onPayCancelled(memo, REQUEST_PAY)
            else -> listener.onPayFailed(memo, REQUEST_PAY)
        }
    }

    companion object {
        /** The request code that the outcomes carry. */
        const val REQUEST_PAY = 1
        private const val STATUS_PAID = "9000"
        private const val STATUS_CANCELLED = "6001"
    }
}
