/*
 * Holds one ad entry and its source: obtain gives a fresh instance, the chained setters fill it,
 * and the getters read it back; nothing is checked, so an unset field reads as null.
 */
package unnamed;

/** One news ad entry's request: the entry and its source. */
public class AdRequestBuilder {
    private String source;
    private DrawItem drawItem;

    public static AdRequestBuilder obtain() {
        return new AdRequestBuilder();
    }

    public AdRequestBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    public AdRequestBuilder setDrawItem(DrawItem drawItem) {
        this.drawItem = drawItem;
        return this;
    }

    public String getSource() {
        return source;
    }

    public DrawItem getDrawItem() {
        return drawItem;
    }
}
