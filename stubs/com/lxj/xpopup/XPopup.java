// Stand-in for XPopup's entry point (com.lxj.xpopup, not served by the registry): Builder collects
// the popup settings and asCustom hands them to a popup, which is then shown with show()/ᇸ().
// Obfuscated Builder names as callers use them: ๆ = dismissOnBackPressed, ඦ = dismissOnTouchOutside,
// ธ = hasShadowBg, Ⴖ = shadowBgColor, ࡢ = isDestroyOnDismiss, ܛ = maxWidth,
// ڄ = animationDuration, Ḽ = moveUpToKeyboard, ᬨ = enableDrag.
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

        public Builder ๆ(boolean dismiss) {
            return dismissOnBackPressed(dismiss);
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            info.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder ඦ(boolean dismiss) {
            return dismissOnTouchOutside(dismiss);
        }

        /** hasShadowBg: whether the window behind the content is shaded. */
        public Builder ธ(boolean hasShadowBg) {
            info.hasShadowBg = hasShadowBg;
            return this;
        }

        /** shadowBgColor */
        public Builder Ⴖ(int color) {
            info.shadowBgColor = color;
            return this;
        }

        /** isDestroyOnDismiss: onDestroy runs after each dismiss and the next show builds anew. */
        public Builder ࡢ(boolean destroy) {
            info.isDestroyOnDismiss = destroy;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            info.maxWidth = maxWidth;
            return this;
        }

        public Builder ܛ(int maxWidth) {
            return maxWidth(maxWidth);
        }

        /** animationDuration in ms; 0 shows the popup without animation. */
        public Builder ڄ(int duration) {
            info.animationDuration = duration;
            return this;
        }

        /** moveUpToKeyboard: this stand-in never moves popups for a soft keyboard. */
        public Builder Ḽ(boolean moveUp) {
            return this;
        }

        /** enableDrag: this stand-in's popups are not dragged. */
        public Builder ᬨ(boolean enable) {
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
