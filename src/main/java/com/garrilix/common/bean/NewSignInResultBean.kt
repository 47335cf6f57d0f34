package com.garrilix.common.bean

/**
 * The answer of a sign-in withdrawal step: the [money] signed for or paid out, and the texts of
 * the success dialog (the names that WithdrawResult reads).
 */
class NewSignInResultBean {
    var money: String? = null
    /** 1 WeChat, 2 Alipay. */
    var payType: Int = 0
    var withdraw_tips: String? = null
    var withdraw_tips2: String? = null
    var isShowCalendarRemind: Boolean = false
}
