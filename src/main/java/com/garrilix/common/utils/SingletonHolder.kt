package com.garrilix.common.utils

/**
 * Base of a companion object that makes its class's one instance on first use, from the argument
 * of that first call; later calls return the same instance whatever they pass.
 */
open class SingletonHolder<T, A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T = instance ?: synchronized(this) {
        instance ?: creator(arg).also { instance = it }
    }
}
