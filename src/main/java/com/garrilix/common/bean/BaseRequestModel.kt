package com.garrilix.common.bean

/** The plain answer of a backend call that returns no data of its own. */
open class BaseRequestModel {
    var status: Int = 0
    var msg: String? = null
}
