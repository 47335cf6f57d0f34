// Stand-in for XPopup's BasePopupView (com.lxj.xpopup, not served by the registry): the layout of
// getImplLayoutId() is inflated into a content container that keeps to getMaxWidth()/getMaxHeight(),
// and the popup is shown over the activity in a full-window Dialog. Hooks run in this order:
// onCreate (first show, or first show after a destroy), beforeShow, onShow; beforeDismiss,
// onDismiss, onDestroy (when isDestroyOnDismiss). The popup is a LifecycleOwner that is resumed
// while shown.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupAnimation;

public class BasePopupView extends FrameLayout implements LifecycleOwner {

    public PopupInfo popupInfo = new PopupInfo();
    /** The dialog that the popup shows in; null until the first show. */
    protected Dialog dialog;
    private final FrameLayout contentContainer;
    private final PopupAnimation defaultAnimation;
    private View implView;
    private boolean created;
    private boolean showing;
    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private LifecycleOwner host;
    private final LifecycleEventObserver hostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroyPopup();
        }
    };

    public BasePopupView(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER, PopupAnimation.ScaleAlphaFromCenter);
    }

    protected BasePopupView(Context context, int contentWidth, int contentHeight, int gravity,
                            PopupAnimation defaultAnimation) {
        super(context);
        this.defaultAnimation = defaultAnimation;
        contentContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                ViewGroup.LayoutParams implParams = implView != null ? implView.getLayoutParams() : null;
                int widthSpec = capped(widthMeasureSpec, getMaxWidth(),
                        implParams != null && implParams.width == LayoutParams.MATCH_PARENT);
                int heightSpec = capped(heightMeasureSpec, getMaxHeight(),
                        implParams != null && implParams.height == LayoutParams.MATCH_PARENT);
                if (getPopupHeight() > 0) {
                    heightSpec = MeasureSpec.makeMeasureSpec(getPopupHeight(), MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthSpec, heightSpec);
            }
        };
        addView(contentContainer, new LayoutParams(contentWidth, contentHeight, gravity));
    }

    /** The spec kept to max (when above 0); a layout that matches its parent fills it exactly. */
    private static int capped(int spec, int max, boolean fill) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        if (max > 0) {
            size = mode == MeasureSpec.UNSPECIFIED ? max : Math.min(size, max);
            mode = mode == MeasureSpec.UNSPECIFIED ? MeasureSpec.AT_MOST : mode;
        }
        if (fill && mode == MeasureSpec.AT_MOST) {
            mode = MeasureSpec.EXACTLY;
        }
        return MeasureSpec.makeMeasureSpec(size, mode);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** 0: no cap. */
    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    /** 0: no cap. */
    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    /** 0: as tall as the content. */
    protected int getPopupHeight() {
        return 0;
    }

    /** The inflated getImplLayoutId() layout; null before the first show. */
    public View getPopupImplView() {
        return implView;
    }

    /** The container of the inflated layout, sized and placed by the popup type. */
    public View getPopupContentView() {
        return contentContainer;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public boolean isShow() {
        return showing;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (dialog == null) {
            dialog = createDialog();
        }
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                implView = LayoutInflater.from(getContext()).inflate(layoutId, contentContainer, false);
                contentContainer.addView(implView);
            }
            if (getContext() instanceof LifecycleOwner) {
                host = (LifecycleOwner) getContext();
                host.getLifecycle().addObserver(hostObserver);
            }
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            onCreate();
        }
        // XPopup fades the shadow colour in with an animator. This stub sets the colour at once.
        setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : Color.TRANSPARENT);
        beforeShow();
        showing = true;
        dialog.show();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        animateIn();
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        // XPopup plays an out animation and calls onDismiss only after that animation ends. This
        // stub runs no out animation: it closes the dialog at once, so onDismiss follows directly.
        beforeDismiss();
        showing = false;
        dialog.dismiss();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) {
            destroyPopup();
        }
    }

    /** Runs once the layout is inflated and the dialog exists, before the first show. */
    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    /** Dismisses if shown, then drops the layout and the dialog; a later show builds them again. */
    private void destroyPopup() {
        if (!created) {
            return;
        }
        created = false;
        dismiss();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        onDestroy();
        if (host != null) {
            host.getLifecycle().removeObserver(hostObserver);
            host = null;
        }
        if (implView != null) {
            contentContainer.removeView(implView);
            implView = null;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        dialog = null;
        lifecycle = new LifecycleRegistry(this);
    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void onBackPressed() {
                if (popupInfo.dismissOnBackPressed) {
                    BasePopupView.this.dismiss();
                }
            }
        };
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    private void animateIn() {
        View v = contentContainer;
        v.animate().cancel();
        v.setAlpha(1f);
        v.setScaleX(1f);
        v.setScaleY(1f);
        v.setTranslationY(0f);
        PopupAnimation animation = popupInfo.popupAnimation != null ? popupInfo.popupAnimation : defaultAnimation;
        int duration = popupInfo.animationDuration;
        if (duration <= 0 || animation == PopupAnimation.NoAnimation) {
            return;
        }
        // Only these two animations move here, and any other value shows the popup still. XPopup,
        // by contrast, animates each of its PopupAnimation kinds.
        if (animation == PopupAnimation.ScaleAlphaFromCenter) {
            v.setAlpha(0f);
            v.setScaleX(0.85f);
            v.setScaleY(0.85f);
            v.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(duration).start();
        } else if (animation == PopupAnimation.TranslateFromBottom) {
            v.setTranslationY(getResources().getDisplayMetrics().heightPixels);
            v.animate().translationY(0f).setDuration(duration).start();
        }
    }

    /** A tap outside the content dismisses the popup when dismissOnTouchOutside is on. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            Rect content = new Rect();
            contentContainer.getHitRect(content);
            if (!content.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        return true;
    }
}
