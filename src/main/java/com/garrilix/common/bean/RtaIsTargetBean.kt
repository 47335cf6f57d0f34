package com.garrilix.common.bean

/** Whether the user is a target of the RTA withdraw offer. */
class RtaIsTargetBean {
    var is_target: Boolean = false
}
