/*
 * Process-wide settings holder. getInstance lazily builds one instance on the application context.
 * updateSettings swaps the JSON under a write lock, optionally persists it through PrefsStore, and
 * then notifies every registered listener with priority 0.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsStore {

    public static synchronized SettingsStore getInstance(Context ctx) throws JSONException {
        if (instance == null) {
            instance = new SettingsStore(ctx.getApplicationContext());
        }
        return instance;
    }

    private static SettingsStore instance;
    private ArrayList<SettingsListener> listeners;
    private final ReentrantReadWriteLock dataLock = new ReentrantReadWriteLock();
    private final ReentrantReadWriteLock listenerLock = new ReentrantReadWriteLock();
    public static String SETTINGS_KEY = "TTVideoSettingsStoreKey";
    private boolean persistEnabled;
    private Context appContext;

    public JSONObject settings;

    /**
     * persistEnabled is set to false just before the check, so construction never loads stored
     * data, and settings stays null until the first updateSettings.
     */
    private SettingsStore(Context ctx) throws JSONException {
        persistEnabled = false;
        listeners = new ArrayList<SettingsListener>();
        this.appContext = ctx;
        if (persistEnabled) {
            String data = PrefsStore.getString(ctx, SETTINGS_KEY);
            if (data == null || data.isEmpty()) {
                settings = new JSONObject();
                new JSONObject();
            } else {
                settings = new JSONObject(data);
                new JSONObject(data);
            }
        }
    }

    /**
     * Listeners are called only after the data lock is released, so they run without this thread
     * holding the write lock.
     */
    public void updateSettings(JSONObject newSettings) {
        dataLock.writeLock().lock();
        settings = newSettings;
        if (persistEnabled) {
            PrefsStore.putString(appContext, SETTINGS_KEY, newSettings.toString());
        }
        dataLock.writeLock().unlock();
        notifyListeners(0);
    }

    /**
     * Affects only later updateSettings calls, since stored data is loaded only in the
     * constructor.
     */
    public void setPersistEnabled(boolean enabled) {
        persistEnabled = enabled;
    }

    public void addListener(SettingsListener listener) {
        listenerLock.writeLock().lock();
        listeners.add(listener);
        listenerLock.writeLock().unlock();
    }

    /**
     * Holds the read lock across every callback, so a listener must not call addListener on the
     * same thread: the write lock cannot be taken while that thread holds a read lock.
     */
    public void notifyListeners(int invocationPriority) {
        listenerLock.readLock().lock();
        try {
            for (SettingsListener listener : listeners) {
                listener.oNotify(invocationPriority);
            }
        } finally {
            listenerLock.readLock().unlock();
        }
    }
}
