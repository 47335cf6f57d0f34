/*
 * Mutable holder for a configuration entry's title, priority, level, description and tags. Each
 * field is set and read on its own, and only tags are filtered before they are stored.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ConfigItem {
    private String title;
    private int priority;
    private int level;
    private String description;
    private List<String> tags;

    public String getTitle() {
        return this.title;
    }

    public int getLevel() {
        return this.level;
    }

    /**
     * Null or empty tags are skipped. The list is created on the first accepted tag, so it stays
     * null until then, and duplicates are kept in insertion order.
     */
    public void addTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            if (this.tags == null) {
                this.tags = new ArrayList<>();
            }
            this.tags.add(tag);
        }
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public void setPriority(int content) {
        this.priority = content;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLevel(int content) {
        this.level = content;
    }

}
