/*
 * Stand-in for NetEase YiDun's captcha SDK (com.netease.nis.captcha, not served): what the captcha
 * reports back to the app.
 */
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    /** result "true" with a non-empty validate value when the check passed. */
    void onValidate(String result, String validate, String msg);

    void onError(int code, String msg);

    void onClose(Captcha.CloseType closeType);
}
