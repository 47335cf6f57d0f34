package unnamed

import com.garrilix.walk.home.model.CaptchaModel

/**
 * The withdraw-task dialog's captcha check, through CaptchaModel: [submit] has the server check a
 * passed captcha (a YiDunVerifyBean), [retry] reports a failed one (a YiDunVerifyErrorBean).
 */
class CaptchaPresenter(private val callback: DailyTaskCallback<Any?>) : ModelCallback<Any> {
    private val model = CaptchaModel(this)

    fun submit(validate: String?, captchaId: String?) = model.validate(validate.orEmpty(), captchaId.orEmpty())

    fun retry() = model.retry()

    override fun onResult(data: Any?, requestCode: Int) = callback.onSuccess(data, requestCode)

    override fun onError(errorMsg: String?, requestCode: Int) = callback.onError(errorMsg, requestCode)
}
