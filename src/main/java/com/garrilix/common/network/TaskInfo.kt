package com.garrilix.common.network

/** A page's load: its [status], the [data] once loaded, or the error [msg]. */
class TaskInfo<T>(val status: Status, val data: T?, val msg: String? = null) {
    companion object {
        @JvmStatic
        fun <T> success(data: T?): TaskInfo<T> = TaskInfo(Status.SUCCESS, data)
    }
}
