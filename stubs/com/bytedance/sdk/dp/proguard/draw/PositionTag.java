/*
 * Stand-in for the content feed SDK's removed-entry mark (com.bytedance.sdk.dp.proguard.draw.PositionTag,
 * not served): the kind and position of an entry taken out of the draw feed.
 */
package com.bytedance.sdk.dp.proguard.draw;

public class PositionTag {
    final String kind;
    final int position;

    private PositionTag(String kind, int position) {
        this.kind = kind;
        this.position = position;
    }

    public static PositionTag ad(int position) {
        return new PositionTag("ad", position);
    }

    public static PositionTag live(int position) {
        return new PositionTag("live", position);
    }

    public static PositionTag card(int position) {
        return new PositionTag("card", position);
    }
}
