package com.garrilix.common.bean

/** The RTA withdrawal's answer: the amount paid out. */
class TargetWithdrawResultBean {
    var money: String? = null
}
