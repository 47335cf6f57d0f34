/*
 * Adapts HttpRequestManager's untyped result callback to a typed one. Each success payload is
 * converted by ApiResults to T, using the TypeToken that the reified invoke captures or, for a
 * subclass, the type argument found on its class. Failures go to the fail function when one is
 * held, otherwise to onError.
 */
package unnamed

import com.garrilix.common.bean.RequestFailModel
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * A request's answer as [T]. Either give the two functions (`ApiCallback({ ok }, { fail })`) or
 * override [onSuccess] and [onError] in a subclass, whose type argument then names [T].
 */
open class ApiCallback<T> protected constructor() : HttpRequestManager.ResultCallback<Any?> {
    private var success: ((T) -> Unit)? = null
    private var fail: ((RequestFailModel) -> Unit)? = null
    private var type: Type? = null

    open fun onSuccess(data: T) {
        success?.invoke(data)
    }

    open fun onError(code: Int, msg: String?, data: T?) {
        fail?.invoke(RequestFailModel(true, code, msg))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?, status: Int, msg: String?) =
        onSuccess(ApiResults.convert<T>(result, type ?: ApiResults.typeArgumentOf(this)) as T)

    /**
     * Built through invoke, fail is never null because its default is an empty function, so
     * onError is reached only by subclasses made without the functions.
     */
    override fun onFailed(isCodeError: Boolean, code: Int, msg: String?) {
        val fail = fail
        if (fail != null) fail(RequestFailModel(isCodeError, code, msg)) else onError(code, msg, null)
    }

    @PublishedApi
    internal fun with(type: Type, success: (T) -> Unit, fail: (RequestFailModel) -> Unit) = apply {
        this.type = type
        this.success = success
        this.fail = fail
    }

    companion object {
        @PublishedApi
        internal fun <T> newInstance() = ApiCallback<T>()

        inline operator fun <reified T> invoke(
            noinline onSuccess: (T) -> Unit,
            noinline onFail: (RequestFailModel) -> Unit = {}
        ): ApiCallback<T> = newInstance<T>().with(object : TypeToken<T>() {}.type, onSuccess, onFail)
    }
}
