package com.garrilix.common.bean.qcjb

/** The server's answer to a one-tap phone check: the verified number, masked. */
class YIDunAuthBean {
    class Result {
        var phone: String? = null
    }
}
