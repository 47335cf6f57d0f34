package unnamed

import com.garrilix.common.bean.qcjb.YIDunAuthBean
import com.garrilix.common.network.ApiRequestHelper

/** Has the server verify a one-tap phone check's token pair for the signed-in user. */
class PhoneBindModel(private val callback: ModelCallback<Any>) {

    val requestCode = REQUEST_PHONE

    fun bind(token: String?, phone: String?, verifyToken: String?) {
        ApiRequestHelper.create(this).bindPhone(token, phone, verifyToken, RequestCallback<YIDunAuthBean.Result>({
            callback.onResult(it, requestCode)
        }, {
            callback.onError(it.errMsg, requestCode)
        }))
    }

    companion object {
        const val REQUEST_PHONE = 303
    }
}
