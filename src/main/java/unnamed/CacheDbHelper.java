/*
 * Creates the key cache's SQLite database, a single table of text records keyed by record_key, so
 * each key is stored at most once.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the key cache's database. */
public class CacheDbHelper extends SQLiteOpenHelper {
    static final String TABLE = "cache_records";

    public CacheDbHelper(Context context) {
        super(context, "cache_records.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key on record_key is what lets CacheStore's replace-on-conflict insert
        // overwrite an existing key's value.
        db.execSQL("CREATE TABLE " + TABLE + " (record_key TEXT PRIMARY KEY, record_value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
