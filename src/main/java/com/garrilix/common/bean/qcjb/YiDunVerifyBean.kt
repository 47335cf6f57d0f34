package com.garrilix.common.bean.qcjb

/** The server's verdict on a captcha check. */
class YiDunVerifyBean {
    class Result {
        var result: Boolean? = null
    }
}
