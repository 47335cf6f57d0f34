/*
 * Stand-in for the content feed SDK's pull layout (com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout,
 * not served): wraps one scrolling child; pulled down at its top past the pull height it shows the
 * refresh view and calls onRefresh, pushed up at its end past the load height it shows the load
 * view and calls onLoad.
 */
package com.bytedance.sdk.dp.host.core.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.utils.DisplayUtils;

public class DPRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }

    private View refreshView;
    private View loadView;
    private OnRefreshListener refreshListener;
    private OnLoadListener loadListener;
    private boolean refreshing;
    private boolean loading;
    private boolean refreshEnable = true;
    private boolean loadEnable = true;
    private boolean needRequestDisallowIntercept;
    private int refreshHeight = DisplayUtils.dp2px(50);
    private int pullToRefreshHeight = DisplayUtils.dp2px(55);
    private int refreshOffset;
    private int loadHeight = DisplayUtils.dp2px(50);
    private int loadToRefreshHeight = DisplayUtils.dp2px(55);
    private int loadOffset;
    private final int touchSlop;
    private float downY;
    /** +1 while pulling down to refresh, -1 while pushing up to load, 0 otherwise. */
    private int dragging;

    public DPRefreshLayout(Context context) {
        this(context, null);
    }

    public DPRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        loadListener = listener;
    }

    public void setRefreshView(View view) {
        if (refreshView != null) {
            removeView(refreshView);
        }
        refreshView = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshHeight, Gravity.TOP));
        view.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public void setLoadView(View view) {
        if (loadView != null) {
            removeView(loadView);
        }
        loadView = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, loadHeight, Gravity.BOTTOM));
        view.setVisibility(loading ? VISIBLE : GONE);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshView != null) {
            refreshView.setVisibility(refreshing ? VISIBLE : GONE);
            refreshView.setTranslationY(refreshOffset);
        }
        View target = target();
        if (target != null) {
            target.setTranslationY(refreshing ? refreshHeight + refreshOffset : 0);
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loadView != null) {
            loadView.setVisibility(loading ? VISIBLE : GONE);
            loadView.setTranslationY(-loadOffset);
        }
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setLoadEnable(boolean enable) {
        loadEnable = enable;
    }

    public void setNeedRequestDisallowIntercept(boolean need) {
        needRequestDisallowIntercept = need;
    }

    public void setRefreshHeight(int height) {
        refreshHeight = height;
    }

    public void setPullToRefreshHeight(int height) {
        pullToRefreshHeight = height;
    }

    public void setRefreshOffset(int offset) {
        refreshOffset = offset;
    }

    public void setLoadHeight(int height) {
        loadHeight = height;
    }

    public void setLoadToRefreshHeight(int height) {
        loadToRefreshHeight = height;
    }

    public void setLoadOffset(int offset) {
        loadOffset = offset;
    }

    /** The scrolling child: the first child that is not the refresh or load view. */
    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshView && child != loadView) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDrag(ev);
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = target();
        float pulled = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev);
                if (dragging != 0) {
                    target.setTranslationY(dragging > 0 ? Math.max(pulled, 0) : Math.min(pulled, 0));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = dragging;
                dragging = 0;
                if (direction == 0) {
                    return true;
                }
                target.setTranslationY(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (direction > 0 && pulled >= pullToRefreshHeight) {
                        setRefreshing(true);
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    } else if (direction < 0 && -pulled >= loadToRefreshHeight) {
                        setLoading(true);
                        if (loadListener != null) {
                            loadListener.onLoad();
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts a pull down at the list's top or a push up at its end, once the finger has moved far enough. */
    private void startDrag(MotionEvent ev) {
        View target = target();
        if (dragging != 0 || target == null || refreshing || loading) {
            return;
        }
        float dy = ev.getY() - downY;
        if (refreshEnable && dy > touchSlop && !target.canScrollVertically(-1)) {
            dragging = 1;
        } else if (loadEnable && dy < -touchSlop && !target.canScrollVertically(1)) {
            dragging = -1;
        }
        if (dragging != 0 && needRequestDisallowIntercept && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
}
