/*
 * Stand-in for the content feed SDK's draw-feed layout helper (com.bytedance.sdk.dp.proguard.draw.DrawLayoutUtils,
 * not served): how far above the bottom a page's footer sits.
 */
package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.utils.DisplayUtils;

public class DrawLayoutUtils {
    /** The host's offset (dp) in px; the grid scenes (1, 11) keep 16 dp more for their tab bar. */
    public static int calcBottomOffset(int sceneType, int bottomOffsetDp) {
        int offset = DisplayUtils.dp2px(Math.max(bottomOffsetDp, 0));
        return sceneType == 1 || sceneType == 11 ? offset + DisplayUtils.dp2px(16) : offset;
    }
}
