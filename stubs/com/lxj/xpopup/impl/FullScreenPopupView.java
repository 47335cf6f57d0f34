// Stand-in for XPopup's FullScreenPopupView (com.lxj.xpopup, not served by the registry): a popup
// that fills the activity's window (centred when a max width is set). contentView is the inflated
// layout, set by onCreate, so an override has it once super.onCreate() has run.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public class FullScreenPopupView extends BasePopupView {

    protected View contentView;

    public FullScreenPopupView(Context context) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER, PopupAnimation.NoAnimation);
    }

    @Override
    protected void onCreate() {
        contentView = getPopupImplView();
        super.onCreate();
    }
}
