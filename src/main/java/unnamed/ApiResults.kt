package unnamed

import com.google.gson.Gson
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Turns a backend call's parsed payload (maps, lists, numbers) into the type that a callback asks for. */
object ApiResults {
    private val gson = Gson()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> convert(value: Any?, type: Type?): T? {
        if (value == null || type == null || type == Any::class.java || type == Object::class.java) return value as T?
        if (type is Class<*> && type.isInstance(value)) return value as T
        return gson.fromJson<T>(gson.toJsonTree(value), type)
    }

    /** The type argument that an anonymous subclass such as `new ApiCallback<X>() {…}` gives. */
    @JvmStatic
    fun typeArgumentOf(callback: Any): Type? {
        var type: Type? = callback.javaClass.genericSuperclass
        var raw: Class<*>? = callback.javaClass
        while (raw != null) {
            if (type is ParameterizedType) return type.actualTypeArguments[0]
            raw = raw.superclass
            type = raw?.genericSuperclass
        }
        return null
    }
}
