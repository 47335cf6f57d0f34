/*
 * Stand-in for the content feed SDK's interstitial registry (com.bytedance.sdk.dp.proguard.news.InterstitialManager,
 * not served): the news screens' interstitial slots and whether each screen (by request id) is
 * active.
 */
package com.bytedance.sdk.dp.proguard.news;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdListener;

class InterstitialManager {
    private static final InterstitialManager INSTANCE = new InterstitialManager();
    private final List<AdListener> slots = new ArrayList<>();
    private final Map<Integer, Boolean> active = new HashMap<>();

    static InterstitialManager getInstance() {
        return INSTANCE;
    }

    void register(AdListener ad) {
        if (ad != null && !slots.contains(ad)) {
            slots.add(ad);
        }
    }

    void unregister(AdListener ad) {
        slots.remove(ad);
    }

    void setActive(int requestId, boolean isActive) {
        active.put(requestId, isActive);
    }
}
