package com.common.withdraw.tixian

/**
 * One withdrawal for WithdrawBaseViewModel: its id (or task id), amount and kind, the channel
 * (txType 1 WeChat, 2 Alipay) and which accounts are bound, the pre-pay step (1 checks first, 2
 * pays), the checks asked first (captcha, phone), and the tips the answer brings.
 */
class WithdrawInfoBean {
    var withdraw_id: String? = null
    var task_id: String? = null
    var money: Double = 0.0
    var user_money: Double = 0.0
    var type: String? = null
    var txType: Int = 0
    var bind_wx: Boolean = false
    var bind_zfb: Boolean = false
    var prepay: Int = 0
    var is_verify_captcha: Boolean = false
    var is_verify_phone: Boolean = false
    var captcha_id: String? = null
    var verify_mode: String? = null
    var isNeedWithdrawVideo: Boolean = false
    var tips: String = ""
    var answerTips: String = ""
}
