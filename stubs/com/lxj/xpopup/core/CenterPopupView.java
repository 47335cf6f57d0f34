// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup, not served by the registry): a popup
// centred over the activity, at most 85% of the screen wide unless a max width is set. contentView
// is the inflated layout, set by onCreate, so an override has it once super.onCreate() has run.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.lxj.xpopup.enums.PopupAnimation;

public class CenterPopupView extends BasePopupView {

    protected View contentView;

    public CenterPopupView(Context context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER, PopupAnimation.ScaleAlphaFromCenter);
    }

    @Override
    protected int getMaxWidth() {
        return popupInfo.maxWidth > 0 ? popupInfo.maxWidth
                : (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
    }

    @Override
    protected void onCreate() {
        contentView = getPopupImplView();
        super.onCreate();
    }
}
