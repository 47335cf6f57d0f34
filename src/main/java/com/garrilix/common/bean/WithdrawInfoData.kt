package com.garrilix.common.bean

/**
 * The withdrawal that a cash prize offers (tixian_gui_ze), in the fields of the withdraw engine's
 * WithdrawInfoBean, which it is copied into by name.
 */
class WithdrawInfoData {
    var withdraw_id: String? = null
    var money: Double? = null
    var type: String? = null
    var prepay: Int = 0
    var bind_wx: Boolean = false
    var bind_zfb: Boolean = false
    var is_verify_captcha: Boolean = false
    var is_verify_phone: Boolean = false
    var captcha_id: String? = null
    var verify_mode: String? = null
}
