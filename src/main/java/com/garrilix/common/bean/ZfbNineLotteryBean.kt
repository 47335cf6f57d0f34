package com.garrilix.common.bean

/**
 * The Alipay nine-grid lottery's board: its cells, the recent payers' lines (czList), the title
 * and rules (HTML) shown, whether this round is paid for (pay_status 0 unpaid, 1 paid and not
 * drawn, 2 drawn), the price line shown while unpaid (zf_text), and whether this was the last
 * round offered (is_last_one).
 */
class ZfbNineLotteryBean {
    var list: List<ZfbLotteryData>? = null
    val czList: List<String>? = null
    var btn_jb_text: String? = null
    var guize_text: String? = null
    var pay_status: Int? = null
    var zf_text: String? = null
    var is_last_one: Boolean? = null
}
