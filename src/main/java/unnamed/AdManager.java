package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.proguard.event.AdLoadEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The feed's one ad registry, in front of the ad service (stood in for here: a requested ad loads
 * and calls back on the main thread). Slots are registered under their screen's request id with
 * the host's ad listener; a slot's requested ads wait in its pool until a list entry takes one, and
 * each load is announced with an AdLoadEvent on the feed's bus.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    /** How many feed ads one request loads. */
    private static final int BATCH = 3;

    /** The host's ad listener for each ad id. */
    public Map<String, IDPAdListener> adListeners = new HashMap<>();
    private final Map<String, LinkedList<DrawHolderHost>> pools = new HashMap<>();
    private final Map<Integer, List<AdListener>> registered = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicLong ids = new AtomicLong(1);

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Registers the slot (2 feed, 7 interstitial) under its request id with the host's listener. */
    public void registerAd(int type, AdListener ad, IDPAdListener listener) {
        List<AdListener> slots = registered.get(ad.getRequestId());
        if (slots == null) {
            slots = new ArrayList<>();
            registered.put(ad.getRequestId(), slots);
        }
        if (!slots.contains(ad)) {
            slots.add(ad);
        }
        bindAd(type, ad, listener);
    }

    public void bindAd(int type, AdListener ad, IDPAdListener listener) {
        if (listener != null) {
            adListeners.put(ad.getAdId(), listener);
        }
    }

    /** Drops every slot registered under the request id, with its waiting ads. */
    public void unregisterAd(int requestId) {
        List<AdListener> slots = registered.remove(requestId);
        if (slots != null) {
            for (AdListener ad : slots) {
                pools.remove(ad.getAdId());
                adListeners.remove(ad.getAdId());
            }
        }
    }

    public void requestAd(int type, AdListener ad, IDPAdListener listener) {
        registerAd(type, ad, listener);
        requestAd(ad, 0);
    }

    /** Loads a batch of ads into the slot's pool, unless it still holds more than index ads. */
    public void requestAd(final AdListener ad, int index) {
        if (ad == null || hasAdAt(ad, index)) {
            return;
        }
        main.post(() -> {
            LinkedList<DrawHolderHost> pool = pool(ad.getAdId());
            for (int i = 0; i < BATCH; i++) {
                pool.add(new DrawHolderHost(ids.getAndIncrement(), ad.getAdId(), false));
            }
            EventBus.getInstance().post(new AdLoadEvent(ad.getAdId()));
        });
    }

    /** Whether the slot's pool holds an ad at index (counting from the next one to be taken). */
    public boolean hasAdAt(AdListener ad, int index) {
        return ad != null && pool(ad.getAdId()).size() > index;
    }

    /** Takes the slot's next waiting ad (null when none is left) and asks for more when it runs out. */
    public DrawHolderHost takeAd(AdListener ad) {
        if (ad == null) {
            return null;
        }
        DrawHolderHost next = pool(ad.getAdId()).poll();
        if (!hasAdAt(ad, 0)) {
            requestAd(ad, 0);
        }
        return next;
    }

    /** The key the feed server knows the slot by. */
    public String getAdKey(AdListener ad) {
        return ad == null ? null : ad.getAdId();
    }

    /** Loads one video ad for a draw-feed page. */
    public void loadAd(AdListener ad, AdRequestParams params, final AdLoader.LoadCallback callback) {
        final String codeId = ad == null ? "" : ad.getAdId();
        main.post(() -> {
            List<DrawHolderHost> ads = Collections.singletonList(new AdInfo(ids.getAndIncrement(), codeId));
            callback.onAdLoaded(ads);
        });
    }

    /** Loads the ad that an ad entry of a news list stands for (its id is the entry's group id). */
    public void loadDrawAd(Context context, final AdRequestBuilder builder, final DrawLoader.LoadCallback callback) {
        main.post(() -> {
            DrawItem item = builder.getDrawItem();
            if (item == null) {
                callback.onError(-1, "no entry");
                return;
            }
            List<DrawHolderHost> ads = Collections.singletonList(
                    new DrawHolderHost(item.getGroupId(), builder.getSource(), false));
            callback.onSuccess(ads);
        });
    }

    private LinkedList<DrawHolderHost> pool(String adId) {
        LinkedList<DrawHolderHost> pool = pools.get(adId);
        if (pool == null) {
            pool = new LinkedList<>();
            pools.put(adId, pool);
        }
        return pool;
    }
}
