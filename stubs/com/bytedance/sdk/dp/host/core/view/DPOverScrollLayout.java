/*
 * Stand-in for the content feed SDK's over-scroll frame (com.bytedance.sdk.dp.host.core.view.DPOverScrollLayout,
 * not served): when its horizontal list is at its end and is dragged further left, the list follows
 * the finger and the listener (u684) hears the distance (negative to the left) while moving and
 * once more, with stop, when let go; the list then springs back.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DPOverScrollLayout extends FrameLayout {
    public interface u684 {
        void a(int distanceX, boolean stop);
    }

    private u684 listener;
    private final int touchSlop;
    private float downX;
    private boolean dragging;

    public DPOverScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollListener(u684 listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View list = getChildCount() > 0 ? getChildAt(0) : null;
            dragging = list != null && ev.getX() - downX < -touchSlop && !canScrollRight(list);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        int distance = (int) Math.min(ev.getX() - downX, 0) / 2;
        View list = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                list.setTranslationX(distance);
                if (listener != null) {
                    listener.a(distance, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                list.animate().translationX(0).setDuration(200).start();
                if (listener != null) {
                    listener.a(distance, true);
                }
                return true;
            default:
                return true;
        }
    }

    /** Whether the list (or the first list inside it) can still scroll toward its end. */
    private static boolean canScrollRight(View view) {
        if (view.canScrollHorizontally(1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).canScrollHorizontally(1)) {
                    return true;
                }
            }
        }
        return false;
    }
}
