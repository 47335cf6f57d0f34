/*
 * Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk), which is not served: the extra
 * options for one network (none matter to the stand-in).
 */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBaiduOption {
    private GMAdSlotBaiduOption() {
    }

    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
