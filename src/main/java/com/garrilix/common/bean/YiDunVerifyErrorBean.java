package com.garrilix.common.bean;

/**
 * The server's answer to a failed captcha: captcha_verify_out is true once the user may not try
 * again today, with the text to show.
 */
public class YiDunVerifyErrorBean {
    private boolean captcha_verify_out;
    private String captcha_verify_out_text;

    public boolean isCaptchaVerifyOut() {
        return captcha_verify_out;
    }

    public String getCaptchaVerifyOutText() {
        return captcha_verify_out_text;
    }
}
