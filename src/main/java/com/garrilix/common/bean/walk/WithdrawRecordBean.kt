package com.garrilix.common.bean.walk

/** One withdrawal made: its amount, the channel (1 WeChat, 2 Alipay, 3 the bank-card account) and when. */
class WithdrawRecordBean {
    var money: Double = 0.0
    var channel: Int = 0
    var time: Long = 0
}
