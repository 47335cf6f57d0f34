package unnamed;

import java.util.Map;

/**
 * One ad slot of a feed: which ad (code id) to load, for which screen (request id, category,
 * scene) and at what width. Its ad id keys the loaded ads and the host's ad listener.
 */
public class AdListener {
    private final String scene;
    private String codeId = "";
    private Map<String, Object> extras;
    private int requestId;
    private String categoryId;
    private int width;
    private int requestType;
    private int index;
    private boolean luckEnabled;
    private String sessionId;

    private AdListener(String scene) {
        this.scene = scene;
    }

    public static AdListener create(String scene) {
        return new AdListener(scene);
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId == null ? "" : codeId;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /** The ad's width in dp. */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLuckEnabled(boolean luckEnabled, String sessionId) {
        this.luckEnabled = luckEnabled;
        this.sessionId = sessionId;
    }

    public String getAdId() {
        return codeId;
    }

    public int getRequestId() {
        return requestId;
    }

    public String getScene() {
        return scene;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }
}
