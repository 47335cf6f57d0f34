package unnamed

import android.os.Handler
import android.os.Looper
import com.garrilix.common.bean.tx.WechatBean
import com.google.gson.Gson
import com.zzxy.httplibrary.RetrofitManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * Turns the code of a WeChat sign-in into the WeChat user: WeChat's API (reached through the
 * backend address setting, as WechatBindPresenter does) gives an access token for the code, then
 * the user for the token. Answers arrive on the main looper.
 */
class WechatInfoPresenter(private val callback: WechatInfoCallback) {
    private val client = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())

    fun fetchInfo(code: String?) {
        get("sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=$code&grant_type=authorization_code") {
            get("sns/userinfo?lang=zh_CN&access_token=${it.optString("access_token")}&openid=${it.optString("openid")}") { user ->
                callback.onSuccess(Gson().fromJson(user.toString(), WechatBean::class.java))
            }
        }
    }

    private fun get(path: String, onAnswer: (JSONObject) -> Unit) {
        val request = Request.Builder().url(RetrofitManager.getInstance().baseUrl + path).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { callback.onFail("网络连接失败，请重试...") }
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body()?.string().orEmpty()
                main.post {
                    val json = try { JSONObject(body) } catch (e: JSONException) { null }
                    if (json == null || json.has("errcode")) callback.onFail(json?.optString("errmsg")) else onAnswer(json)
                }
            }
        })
    }
}
