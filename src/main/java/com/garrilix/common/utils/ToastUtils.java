/*
 * Builds each toast from the application context instead of the context passed in. showText and
 * showView hand their work to onMain, which runs it at once on the main thread and otherwise posts
 * it to a handler on the main looper.
 */
package com.garrilix.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.garrilix.common.app.AppContext;

/**
 * The app's toasts: a short or long text, or a custom view in the middle of the screen. Callable
 * from any thread; an empty text shows nothing.
 */
public final class ToastUtils {
    /**
     * Created once when the class loads and bound to the main looper, so a post from any thread
     * runs on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(CharSequence msg) {
        show(AppContext.context, msg);
    }

    public static void show(Context context, CharSequence msg) {
        showText(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence msg) {
        showText(AppContext.context, msg, Toast.LENGTH_LONG);
    }

    public static void showView(Context context, View view) {
        onMain(() -> {
            Toast toast = new Toast(context.getApplicationContext());
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        });
    }

    private static void showText(Context context, CharSequence msg, int duration) {
        // TextUtils.isEmpty treats null and a zero-length text alike, so both return before any
        // thread hop.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        onMain(() -> Toast.makeText(context.getApplicationContext(), msg, duration).show());
    }

    private static void onMain(Runnable action) {
        // On the main thread the toast shows before this returns; from any other thread it is
        // queued and shows after the caller has moved on.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }
}
