/*
 * Lazily opened, process-wide cache keyed by string, backed by an SQLite database and a CacheStore
 * that performs the reads and writes. The first hasKey or save call opens the database if init has
 * not run yet. All three public methods are synchronized on the instance, so they run one at a
 * time.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class CacheDatabaseManager {
    private static volatile CacheDatabaseManager instance;
    private SQLiteDatabase database;
    private CacheStore cacheStore;
    private CacheDatabaseManager() {
    }

    public static CacheDatabaseManager getInstance() {
        if (instance == null) {
            synchronized (CacheDatabaseManager.class) {
                if (instance == null) {
                    instance = new CacheDatabaseManager();
                }
            }
        }
        return instance;
    }

    private void ensureInitialized() {
        // Initialization keys off cacheStore rather than database, so a failed open is not retried
        // on later calls.
        if (cacheStore == null) {
            Context context = com.apm.insight.u20aa.Ộ();
            init(context);
        }
    }

    public synchronized boolean hasKey(String key) {
        ensureInitialized();
        return (cacheStore != null) && cacheStore.contains(database, key);
    }

    public synchronized void save(CacheRecord record) {
        ensureInitialized();
        if (cacheStore != null) {
            cacheStore.put(database, record);
        }
    }

    public synchronized void init(Context context) {
        try {
            CacheDbHelper helper = new CacheDbHelper(context);
            // If opening fails, the Throwable is caught and database keeps its previous value,
            // while cacheStore is still created below and later calls pass that value to it.
            database = helper.getWritableDatabase();
        } catch (Throwable e) {
            com.apm.insight.l.u1856.ธ(e);
        }
        cacheStore = new CacheStore();
    }
}
