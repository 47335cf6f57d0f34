/*
 * Adapts the HTTP layer's untyped result callback to typed functions: a success result goes
 * through ApiResults.convert with the captured target type, and a failure's flag, code and message
 * are packed into one RequestFailModel. The reified invoke captures T's full generic type through
 * an anonymous TypeToken, so callers need not pass a Type.
 */
package unnamed

import com.garrilix.common.bean.RequestFailModel
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/** A backend call's answer as [T] to [onSuccess], or its failure to [onFailed]. */
class RequestCallback<T> private constructor(
    private val type: Type?,
    private val onSuccess: (T?) -> Unit,
    private val onFailed: (RequestFailModel) -> Unit
) : HttpRequestManager.ResultCallback<Any?> {

    override fun onSuccess(result: Any?, status: Int, msg: String?) = onSuccess(ApiResults.convert<T>(result, type))

    override fun onFailed(isCodeError: Boolean, code: Int, msg: String?) = onFailed(RequestFailModel(isCodeError, code, msg))

    companion object {
        // Without an onFailed argument, failures go to the empty default and are ignored.
        inline operator fun <reified T> invoke(
            noinline onSuccess: (T?) -> Unit,
            noinline onFailed: (RequestFailModel) -> Unit = {}
        ): RequestCallback<T> = create<T>(object : TypeToken<T>() {}.type, onSuccess, onFailed)

        // Published so the public inline invoke can call it from callers' code while the
        // constructor stays private.
        @PublishedApi
        internal fun <T> create(type: Type?, onSuccess: (T?) -> Unit, onFailed: (RequestFailModel) -> Unit) =
            RequestCallback<T>(type, onSuccess, onFailed)
    }
}
