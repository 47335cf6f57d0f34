/*
 * Adapts the HTTP layer's result callback to one typed success function, converting the raw result
 * with ApiResults.convert to the type the reified invoke captured through a TypeToken. A failure
 * never reaches the caller; only its code and message go to the error log.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/** A backend call's answer as [T] to [onSuccess]; a failure is dropped. */
class SuccessCallback<T> private constructor(
    private val type: Type?,
    private val onSuccess: (T?) -> Unit
) : HttpRequestManager.ResultCallback<Any?> {

    override fun onSuccess(result: Any?, status: Int, msg: String?) = onSuccess(ApiResults.convert<T>(result, type))

    override fun onFailed(isCodeError: Boolean, code: Int, msg: String?) {
        Logger2.e("SuccessCallback", "request failed: $code $msg")
    }

    companion object {
        inline operator fun <reified T> invoke(noinline onSuccess: (T?) -> Unit): SuccessCallback<T> =
            create<T>(object : TypeToken<T>() {}.type, onSuccess)

        @PublishedApi
        internal fun <T> create(type: Type?, onSuccess: (T?) -> Unit) = SuccessCallback<T>(type, onSuccess)
    }
}
