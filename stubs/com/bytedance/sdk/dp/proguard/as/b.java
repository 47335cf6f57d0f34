/*
 * Stand-in for the content feed SDK's card divider under its obfuscated name
 * (com.bytedance.sdk.dp.proguard.as.b, not served): the divider of SpaceDividerDecoration with
 * ྈ = its colour and ඦ = its width.
 */
package com.bytedance.sdk.dp.proguard.as;

import com.bytedance.sdk.dp.proguard.decoration.SpaceDividerDecoration;

public class b extends SpaceDividerDecoration {
    /** RecyclerView.HORIZONTAL (0) puts the gaps between columns. */
    public b(int orientation) {
        super(orientation);
    }

    public void ྈ(int color) {
        setDividerColor(color);
    }

    public void ඦ(int width) {
        setDividerSize(width);
    }
}
