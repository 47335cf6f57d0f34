// Stand-in for XPopup's entry point (com.lxj.xpopup, not served by the registry): Builder collects
// the popup settings and asCustom hands them to a popup, which is then shown with show().
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;

public class XPopup {

    public static class Builder {
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            info.dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            info.dismissOnTouchOutside = dismiss;
            return this;
        }

        /** Whether the window behind the content is shaded. */
        public Builder hasShadowBg(boolean hasShadowBg) {
            info.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder shadowBgColor(int color) {
            info.shadowBgColor = color;
            return this;
        }

        /** onDestroy runs after each dismiss and the next show builds anew. */
        public Builder isDestroyOnDismiss(boolean destroy) {
            info.isDestroyOnDismiss = destroy;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            info.maxWidth = maxWidth;
            return this;
        }

        /** In ms; 0 shows the popup without animation. */
        public Builder animationDuration(int duration) {
            info.animationDuration = duration;
            return this;
        }

        /** This stand-in never moves popups for a soft keyboard. */
        public Builder moveUpToKeyboard(boolean moveUp) {
            return this;
        }

        /** This stand-in's popups are not dragged. */
        public Builder enableDrag(boolean enable) {
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            info.popupAnimation = animation;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info.copy();
            return popupView;
        }
    }
}
