package com.garrilix.common.bean;

/** The answer of a captcha check. */
public class YiDunVerifyBean {
    private boolean result;

    public boolean isResult() { return result; }
}
