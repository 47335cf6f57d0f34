package com.garrilix.common.bean

/** One cell of the Alipay nine-grid lottery: the cash it shows, and whether the draw lights it. */
class ZfbLotteryData {
    var money: String? = null
    var isSelect: Boolean = false
}
