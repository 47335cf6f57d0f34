package com.garrilix.common.bean

/** A draw of the Alipay nine-grid lottery: the cell it stops on and the withdrawal it offers. */
class ZfbLotteryResultBean {
    var index: Int = 0
    var tixian_gui_ze: ZfbWithdrawInfoData? = null
}
