// Stand-in for XPopup's PopupAnimation (com.lxj.xpopup, not served by the registry): how a popup's
// content comes on screen.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation,
    ScaleAlphaFromCenter,
    TranslateFromBottom
}
