// Stand-in for XPopup's popup settings (com.lxj.xpopup, not served by the registry): what
// XPopup.Builder sets and asCustom hands to the popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public int shadowBgColor = 0x7F000000;
    public boolean isDestroyOnDismiss = false;
    /** 0: no cap (or the popup type's own default). */
    public int maxWidth;
    public int maxHeight;
    /** null: the popup type's own animation. */
    public PopupAnimation popupAnimation;
    public int animationDuration = 250;

    public PopupInfo copy() {
        PopupInfo c = new PopupInfo();
        c.dismissOnBackPressed = dismissOnBackPressed;
        c.dismissOnTouchOutside = dismissOnTouchOutside;
        c.hasShadowBg = hasShadowBg;
        c.shadowBgColor = shadowBgColor;
        c.isDestroyOnDismiss = isDestroyOnDismiss;
        c.maxWidth = maxWidth;
        c.maxHeight = maxHeight;
        c.popupAnimation = popupAnimation;
        c.animationDuration = animationDuration;
        return c;
    }
}
