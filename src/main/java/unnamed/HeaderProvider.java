package unnamed;

import org.json.JSONObject;

/** Puts one part of the device header (an id, a setting) into the header's JSON. */
public abstract class HeaderProvider {
    /** Whether the header is incomplete without this part, and whether it is read again later. */
    protected final boolean required;
    protected final boolean refreshed;

    protected HeaderProvider(boolean required, boolean refreshed) {
        this.required = required;
        this.refreshed = refreshed;
    }

    /** Returns whether the part was put. */
    public abstract boolean fillInto(JSONObject header);
}
