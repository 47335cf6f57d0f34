package com.garrilix.common.bean

/**
 * A draw of the cash nine-grid lottery: the cell it stops on (index), the prize's kind (type: 1
 * gold, 2 cash, 3 and 4 gifts that a rewarded video opens), the gold won, the withdrawal a cash
 * prize offers (tixian_gui_ze), and the board's counts after the draw.
 */
class NineLotteryResultBean {
    var index: Int = 0
    var type: Int? = null
    var gold: Int? = null
    var tixian_gui_ze: WithdrawInfoData? = null
    var cxjdj_num: Int? = null
    var lingqu_ad_type: Int? = null
}
