/*
 * Tracks which positions of a RecyclerView with a LinearLayoutManager are on screen. Every scroll,
 * resume and posted re-check runs check, which reports positions leaving view, then positions
 * entering it, then those that have stayed delayMs as shown, once per stay. While running, a timer
 * re-checks as long as some visible position is still unreported, so a list that stays still also
 * gets its shown events. attach must run before resume, because check does nothing without a
 * RecyclerView.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter2;
import com.bytedance.sdk.dp.proguard.aq.a;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Watches which entries of a list are on screen while running (resume .. pause): tells when an
 * entry comes into view and leaves it, and, once it has stayed the delay, that it was shown. A
 * reset forgets what was on screen (positions shift when entries come and go) and looks again.
 */
public class CardScrollHelper {
    public interface CardScrollListener {
        void onItemShown(@Nullable DrawItem item, long requestTimeMs, long showDuration);

        void onItemInvisible(@Nullable Object item, int position);

        void onItemVisible(@Nullable Object item, int position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** When each visible position came into view. */
    private final Map<Integer, Long> visibleSince = new HashMap<>();
    /**
     * Positions already reported by onItemShown during their current stay; a position is dropped
     * from here when it leaves view.
     */
    private final Set<Integer> shown = new HashSet<>();
    private RecyclerView recyclerView;
    private CardScrollListener listener;
    /**
     * Milliseconds a position must stay in view before onItemShown; setDelay changes it for later
     * checks.
     */
    private long delayMs = 1000;
    private boolean running;

    public void setDelay(int delayMs) {
        this.delayMs = delayMs;
    }

    public void attach(RecyclerView recyclerView, CardScrollListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                check();
            }
        });
    }

    public void resume() {
        running = true;
        check();
    }

    public void pause() {
        running = false;
        // Drops any pending re-check and every stay record without reporting them invisible, so
        // the next resume reports each visible position as newly visible.
        handler.removeCallbacksAndMessages(null);
        visibleSince.clear();
        shown.clear();
    }

    public void reset() {
        boolean wasRunning = running;
        pause();
        // Restarts tracking only if it was running, so a reset while paused stays paused.
        if (wasRunning) {
            resume();
        }
    }

    private void check() {
        // Only a linear layout manager reports the first and last visible positions.
        if (!running || recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        int last = lm.findLastVisibleItemPosition();
        long now = SystemClock.elapsedRealtime();
        // Positions outside the new first..last range are forgotten and reported invisible before
        // new ones are added; removing through the iterator keeps the map's iteration valid.
        for (Iterator<Map.Entry<Integer, Long>> it = visibleSince.entrySet().iterator(); it.hasNext(); ) {
            int position = it.next().getKey();
            if (position < first || position > last) {
                it.remove();
                shown.remove(position);
                listener.onItemInvisible(itemAt(position), position);
            }
        }
        // The position >= 0 test skips the loop when nothing is laid out and first is
        // RecyclerView.NO_POSITION (-1).
        for (int position = first; position >= 0 && position <= last; position++) {
            Long since = visibleSince.get(position);
            if (since == null) {
                visibleSince.put(position, now);
                listener.onItemVisible(itemAt(position), position);
            } else if (now - since >= delayMs && shown.add(position)) {
                Object item = itemAt(position);
                listener.onItemShown(item instanceof DrawItem ? (DrawItem) item : null, since, now - since);
            }
        }
        // Keeps at most one re-check pending; none is posted once nothing is visible or every
        // visible position has been reported shown.
        handler.removeCallbacksAndMessages(null);
        if (!visibleSince.isEmpty() && shown.size() < visibleSince.size()) {
            handler.postDelayed(this::check, delayMs);
        }
    }

    private Object itemAt(int position) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        List<?> items = null;
        if (adapter instanceof MultiTypeAdapter2) {
            items = ((MultiTypeAdapter2) adapter).getItems();
        } else if (adapter instanceof a) {
            items = ((a) adapter).ܛ();
        }
        // Any other adapter, a null list or a position past the list's end gives null.
        return items != null && position < items.size() ? items.get(position) : null;
    }
}
