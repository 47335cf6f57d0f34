package com.garrilix.common.bean

/** The order string that the Alipay SDK pays (its orderInfo). */
class ZfbPayInfoBean {
    var payInfo: String = ""
}
