package unnamed

import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.network.ApiRequestHelper

/** Binds a WeChat user to the app's user; answers the server's status (200 when bound). */
class WechatBindModel(private val callback: BindCallback) {

    fun bind(userId: String?, bean: WechatBean?) {
        ApiRequestHelper.create(this).bindWechat(userId, bean?.openid, bean?.unionid, bean?.nickname, bean?.headimgurl,
            object : HttpRequestManager.ResultCallback<Any?> {
                override fun onSuccess(result: Any?, status: Int, msg: String?) = callback.onSuccess(status, msg)

                override fun onFailed(isCodeError: Boolean, code: Int, msg: String?) = callback.onFail(code, msg)
            })
    }
}
