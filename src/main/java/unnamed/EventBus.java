package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The content feed's own event bus (not greenrobot's): hands each posted event to every
 * registered listener on the main thread, in the order they registered.
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    private final List<ReportListenerHolder> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(ReportListenerHolder listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(ReportListenerHolder listener) {
        listeners.remove(listener);
    }

    public void post(final BusEvent event) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            main.post(() -> post(event));
            return;
        }
        for (ReportListenerHolder listener : new ArrayList<>(listeners)) {
            if (listeners.contains(listener)) {
                listener.setListener(event);
            }
        }
    }
}
