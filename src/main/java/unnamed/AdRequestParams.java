package unnamed;

/** One draw-feed ad request: the key of the page it is for. */
public class AdRequestParams {
    private String key;

    /** A new request. */
    public static AdRequestParams getInstance() {
        return new AdRequestParams();
    }

    public AdRequestParams setKey(String key) {
        this.key = key;
        return this;
    }
}
