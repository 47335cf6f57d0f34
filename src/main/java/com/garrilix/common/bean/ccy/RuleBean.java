/*
 * Holds a rule's title and content text as two plain String fields, each null until its setter
 * runs.
 */
package com.garrilix.common.bean.ccy;

/** A titled rule text shown in a dialog. */
public class RuleBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
