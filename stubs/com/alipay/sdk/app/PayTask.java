/*
 * Stand-in for the Alipay SDK's payment (com.alipay.sdk.app, not served). There is no Alipay app
 * and no money here: a payment answers unpaid (resultStatus 6001, cancelled) unless a test's own
 * call has set the next payments to be paid with setPaid(true).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether the payments asked from now on go through. */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    /** Call off the main thread, as with the real SDK. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", orderInfo == null ? "" : orderInfo);
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
            result.put("result", "");
        }
        return result;
    }
}
