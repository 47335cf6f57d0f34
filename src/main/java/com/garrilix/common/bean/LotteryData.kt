package com.garrilix.common.bean

/**
 * One cell of the cash nine-grid lottery: its prize name and kind (1 gold, 2 cash, 3 and 4 gifts,
 * 0 the start cell), and whether the running draw lights it now.
 */
class LotteryData {
    var name: String? = null
    var type: Int = 0
    var isSelect: Boolean = false
}
