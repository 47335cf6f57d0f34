/*
 * Stand-in for NetEase YiDun's one-tap phone sign-in SDK (com.netease.nis.quicklogin, not served).
 * There is no carrier here: the device's number counts as known, so a prefetch succeeds and a
 * one-tap check hands out a fresh token pair (answers come on the main thread). A test may make the
 * carrier unavailable with setAvailable(false), as on a device without a SIM card.
 */
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.util.UUID;

public class QuickLogin {
    private static final QuickLogin INSTANCE = new QuickLogin();

    private final Handler main = new Handler(Looper.getMainLooper());
    private String businessId;
    private boolean available = true;

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String businessId) {
        this.businessId = businessId;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        final String ydToken = newToken();
        main.post(() -> {
            if (available && businessId != null) {
                listener.onGetMobileNumberSuccess(ydToken, "138****0000");
            } else {
                listener.onGetMobileNumberError(ydToken, "no carrier");
            }
        });
    }

    public void onePass(QuickLoginTokenListener listener) {
        final String ydToken = newToken();
        main.post(() -> {
            if (available && businessId != null) {
                listener.onGetTokenSuccess(ydToken, "access-" + UUID.randomUUID());
            } else {
                listener.onGetTokenError(ydToken, "no carrier");
            }
        });
    }

    private static String newToken() {
        return "yd-" + UUID.randomUUID();
    }
}
