package unnamed

import com.garrilix.common.bean.RequestFailModel
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * A result as [T] to the success function, or a failure to the failed function. Backend calls
 * deliver through it; [onSuccess] hands a result on directly.
 */
class ResultCallback<T> private constructor(
    private val type: Type?,
    private val success: (T) -> Unit,
    private val failed: (RequestFailModel) -> Unit
) : HttpRequestManager.ResultCallback<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?, status: Int, msg: String?) = success(ApiResults.convert<T>(result, type) as T)

    override fun onFailed(isCodeError: Boolean, code: Int, msg: String?) = failed(RequestFailModel(isCodeError, code, msg))

    /** Hands [result] to the success function. */
    fun onSuccess(result: T) = success(result)

    companion object {
        inline operator fun <reified T> invoke(
            noinline onSuccess: (T) -> Unit,
            noinline onFailed: (RequestFailModel) -> Unit
        ): ResultCallback<T> = create<T>(object : TypeToken<T>() {}.type, onSuccess, onFailed)

        /** Failures are dropped. */
        inline operator fun <reified T> invoke(noinline onSuccess: (T) -> Unit): ResultCallback<T> =
            create<T>(object : TypeToken<T>() {}.type, onSuccess) {}

        @PublishedApi
        internal fun <T> create(type: Type?, onSuccess: (T) -> Unit, onFailed: (RequestFailModel) -> Unit) =
            ResultCallback<T>(type, onSuccess, onFailed)
    }
}
