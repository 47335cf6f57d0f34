package unnamed;

/** One entry of the key cache that CacheDatabaseManager keeps. */
public class CacheRecord {
    public final String key;
    public final String value;

    public CacheRecord(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
