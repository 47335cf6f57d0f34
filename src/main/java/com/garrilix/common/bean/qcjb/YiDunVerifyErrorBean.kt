package com.garrilix.common.bean.qcjb

/** The server's answer to a failed captcha: whether the user is out of tries, and what to show. */
class YiDunVerifyErrorBean {
    class Result {
        var captcha_verify_out: Boolean? = null
        var captcha_verify_out_text: String? = null
    }
}
