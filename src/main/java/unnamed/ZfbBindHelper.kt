package unnamed

import android.app.Activity
import android.net.Uri
import com.alipay.sdk.app.AuthTask
import com.garrilix.common.event.BindZfbEvent
import com.garrilix.common.network.ApiRequestHelper

/**
 * Binds an Alipay account: gets the auth request from the server, has Alipay authorise it (off the
 * main thread, as the SDK wants), and sends the auth code it gives back to the server to bind.
 */
class ZfbBindHelper(private val activity: Activity, private val listener: ZfbBindListener) {

    fun bindZfb(scene: BindZfbEvent.BindZfbScene) {
        ApiRequestHelper.create(this).requestAlipayAuthInfo(scene.name, RequestCallback<Map<String, String>>({
            authorise(it?.get("auth_info").orEmpty())
        }, {
            listener.onBindZfbFail(it.errMsg)
        }))
    }

    private fun authorise(authInfo: String) {
        Thread {
            val result = AuthTask(activity).authV2(authInfo, true)
            DelayHelper.post(object : DelayTask() {
                override fun run() {
                    val answer = Uri.parse("?" + result["result"].orEmpty())
                    val authCode = answer.getQueryParameter("auth_code")
                    if (result["resultStatus"] == "9000" && answer.getQueryParameter("result_code") == "200" && authCode != null) {
                        bind(authCode, answer.getQueryParameter("user_id"))
                    } else {
                        listener.onBindZfbFail(result["memo"])
                    }
                }
            })
        }.start()
    }

    private fun bind(authCode: String, alipayUserId: String?) {
        ApiRequestHelper.create(this).bindAlipay(authCode, alipayUserId, RequestCallback<Any?>({
            listener.onBindZfbSuccess()
        }, {
            listener.onBindZfbFail(it.errMsg)
        }))
    }
}
