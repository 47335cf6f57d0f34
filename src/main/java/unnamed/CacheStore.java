/*
 * Reads and writes the cache_records table through a database that the caller opens and passes in;
 * the class keeps no state of its own.
 */
package unnamed;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/** The key cache's table: whether a key is there, and adding a record. */
public class CacheStore {
    public boolean contains(SQLiteDatabase db, String key) {
        // Counts the rows whose key matches, with the key bound as an argument, and answers true
        // once any such row exists.
        return DatabaseUtils.queryNumEntries(db, CacheDbHelper.TABLE, "record_key = ?", new String[]{key}) > 0;
    }

    public void put(SQLiteDatabase db, CacheRecord record) {
        ContentValues values = new ContentValues();
        values.put("record_key", record.key);
        values.put("record_value", record.value);
        // A record whose key already exists replaces that row, so putting the same key twice keeps
        // only the later value.
        db.insertWithOnConflict(CacheDbHelper.TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
