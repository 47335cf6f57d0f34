/*
 * A mutable state holder for one key. The callers flip its flags as the key is used, and it keeps
 * the cell it fills so that cell can be cleared later.
 */
package com.garrilix.common.bean.ccy;

/** One key of the idiom keyboard: its character and the grid cell it fills (-1 while unused). */
public class AnswerKeyBean {
    private int id;
    private String answer_str;
    private boolean hide;
    private boolean complete;
    private boolean keyEnable;
    private boolean autoClick;
    private boolean showGuide;

    /**
     * Starts every key with id -1 and enabled; the other flags start false.
     */
    public AnswerKeyBean() {
        this.id = -1;
        this.keyEnable = true;
    }

    /**
     * Calls this() first so that a key built from its character keeps the same defaults.
     */
    public AnswerKeyBean(String answer_str) {
        this();
        this.answer_str = answer_str;
    }

    public int getId() {
        return id;
    }

    /**
     * Set to a grid cell index while the key fills one; set back to -1 to mark it unused.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getAnswer_str() {
        return answer_str;
    }

    public void setAnswer_str(String answer_str) {
        this.answer_str = answer_str;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public boolean isKeyEnable() {
        return keyEnable;
    }

    public void setKeyEnable(boolean keyEnable) {
        this.keyEnable = keyEnable;
    }

    public boolean isAutoClick() {
        return autoClick;
    }

    public void setAutoClick(boolean autoClick) {
        this.autoClick = autoClick;
    }

    public boolean isShowGuide() {
        return showGuide;
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }

}
