package com.garrilix.common.bean.walk

/**
 * The seven-day sign-in withdrawal as the home page gets it: each day's cash ([daily_gold]),
 * whether all seven are done ([signed_finish]) and whether an Alipay account is bound ([bind_ali]).
 */
class SignInDataHomeBean {
    var signed_finish: Boolean? = null
    var daily_gold: List<DailyGold>? = null
    var bind_ali: Boolean? = null

    /** One day: its cash, whether it is today and signed, and the checks its withdrawal needs. */
    class DailyGold {
        var day: Int = 0
        var money: Float? = null
        var is_today: Boolean = false
        var is_signed: Int = 0
        /** 1: a video is watched before the withdrawal. */
        var jlsp_num: Int = 0
        var is_verify_phone: Boolean = false
        var is_verify_captcha: Boolean = false
        var captcha_id: String? = null
        var verify_mode: String? = null
        var type: String? = null
        var withdraw_id: String? = null
    }
}
