package com.garrilix.common.bean.walk

/** The answer of a withdrawal: the amount paid out, to which account, and the texts to show. */
class WithdrawResult {
    var money: String? = null
    var txType: Int? = null
    /** 1 WeChat, 2 Alipay. */
    var payType: Int = 0
    var withdrawType: Int = 0
    var btnType: Int = 0
    var withdraw_tips: String? = null
    var withdraw_tips2: String? = null
    var errMsg: String? = null
    var isShowCalendarRemind: Boolean = false
}
