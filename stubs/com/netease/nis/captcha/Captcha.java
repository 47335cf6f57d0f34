/*
 * Stand-in for NetEase YiDun's captcha SDK (com.netease.nis.captcha, not served). There is no
 * puzzle to solve here: validate() passes at once and hands the listener the validate value for
 * the configured captcha id (see validateValue), which the app sends to its server to be checked.
 */
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class Captcha {
    public enum CloseType {
        USER_CLOSE,
        VERIFY_SUCCESS_CLOSE,
        TIP_CLOSE
    }

    private static final Captcha INSTANCE = new Captcha();

    private final Handler main = new Handler(Looper.getMainLooper());
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    /** The value a passed check of captcha captchaId gives, which the server stand-in accepts. */
    public static String validateValue(String captchaId) {
        return "validate:" + captchaId;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /** Runs the check and reports it to the configured listener on the main thread. */
    public void validate() {
        final CaptchaConfiguration config = configuration;
        if (config == null || config.listener == null) {
            return;
        }
        main.post(() -> {
            if (configuration != config) {
                return; // destroyed or replaced meanwhile
            }
            config.listener.onReady();
            if (TextUtils.isEmpty(config.captchaId)) {
                config.listener.onError(-1, "captchaId is empty");
                config.listener.onClose(CloseType.TIP_CLOSE);
                return;
            }
            config.listener.onValidate("true", validateValue(config.captchaId), "");
            config.listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
        });
    }

    public void destroy() {
        configuration = null;
    }
}
