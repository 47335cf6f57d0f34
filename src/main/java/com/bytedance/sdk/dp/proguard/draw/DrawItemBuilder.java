/*
 * Collects the parameters for a draw item page in public mutable fields, set through chained
 * setters that start from the static create factory, since the constructor is private. No setter
 * validates its input. A duration, index or offset of -1 and an empty page tag are the defaults
 * left when those setters are not called. The items list is created lazily as a LinkedList owned
 * by the builder, and both setItems and addItem replace its contents rather than append.
 */
package com.bytedance.sdk.dp.proguard.draw;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.DrawItem;

public class DrawItemBuilder {
    public int category;
    public String scene;
    public int type;
    public Map<String, Object> extras;
    public String eventName;
    public String source;
    public String title;
    /**
     * Stays -1 until setDuration is called.
     */
    public long duration = -1;
    public int showStyle;
    public List<DrawItem> items;
    /**
     * A single item kept apart from the items list: setItem changes only this field, unlike
     * addItem, which changes the list.
     */
    public DrawItem item = null;
    public int index = -1;
    public int offset = -1;
    public String pageTag = "";
    public int total;
    public int position;

    private DrawItemBuilder() {
    }

    public static DrawItemBuilder create() {
        return new DrawItemBuilder();
    }

    public DrawItemBuilder setIndex(int index) {
        this.index = index;
        return this;
    }

    public DrawItemBuilder setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    /**
     * Returns false both when no list was ever set and when the last setItems was given an empty
     * list.
     */
    public boolean hasItems() {
        return items != null && !items.isEmpty();
    }

    public DrawItemBuilder setExtras(Map<String, Object> extras) {
        this.extras = extras;
        return this;
    }

    public DrawItemBuilder setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * A null list is ignored and keeps the previous contents; otherwise the elements are copied
     * into the builder's own list, replacing what was there, so later changes to the argument list
     * do not show here.
     */
    public DrawItemBuilder setItems(List<DrawItem> items) {
        if (items == null) {
            return this;
        }
        if (this.items == null) {
            this.items = new LinkedList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        return this;
    }

    // Replaces the current items with the given single item
    public DrawItemBuilder addItem(DrawItem item) {
        // A null item is ignored and leaves the current list unchanged; otherwise the list ends up
        // holding exactly this one item.
        if (item == null) {
            return this;
        }
        if (this.items == null) {
            this.items = new LinkedList<>();
        }
        this.items.clear();
        this.items.add(item);
        return this;
    }

    public DrawItemBuilder setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public DrawItemBuilder setPageTag(String pageTag) {
        this.pageTag = pageTag;
        return this;
    }

    public DrawItemBuilder setScene(String scene) {
        this.scene = scene;
        return this;
    }

    public DrawItemBuilder setCategory(int category) {
        this.category = category;
        return this;
    }

    public DrawItemBuilder setShowStyle(int showStyle) {
        this.showStyle = showStyle;
        return this;
    }

    public DrawItemBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    public DrawItemBuilder setItem(DrawItem item) {
        this.item = item;
        return this;
    }

    public DrawItemBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DrawItemBuilder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public DrawItemBuilder setPosition(int position) {
        this.position = position;
        return this;
    }

    public DrawItemBuilder setTotal(int total) {
        this.total = total;
        return this;
    }
}
