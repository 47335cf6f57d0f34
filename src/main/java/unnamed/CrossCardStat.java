package unnamed;

import android.content.Context;
import android.os.SystemClock;

import java.util.Map;

/**
 * Statistics of a card inside a feed: how long it was on screen from each resume to its detach,
 * and each time its list stopped scrolling with it in view.
 */
public class CrossCardStat {
    private final String category;
    private String scene;
    private final Map<String, Object> extra;
    private long resumedAt = -1;

    public CrossCardStat(Context context, String category, String scene, Map<String, Object> extra) {
        this.category = category;
        this.scene = scene;
        this.extra = extra;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void onResume(String from) {
        resumedAt = SystemClock.elapsedRealtime();
    }

    public void onExposure(String from) {
        EventBuilder.create(category, "card_exposure", from, extra).put("scene", scene).send();
    }

    public void onDetach() {
        if (resumedAt < 0) {
            return;
        }
        EventBuilder.create(category, "card_stay", null, extra).put("scene", scene)
                .put("duration", SystemClock.elapsedRealtime() - resumedAt).send();
        resumedAt = -1;
    }
}
