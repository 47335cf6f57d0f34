/*
 * Plain fields with getters and setters, read by the answer page.
 */
package com.garrilix.common.bean.ccy;

/** The answer page's counters: red packs left to open, withdraw limit and lives. */
public class AnswerPageBean {
    private int remove_red_num;
    /**
     * Kept as a string, so a caller must parse it to use it as a number.
     */
    private String withdrawalLimit;
    /**
     * Null when the answer has no live object.
     */
    private LiveBean live;

    public int getRemove_red_num() {
        return remove_red_num;
    }

    public void setRemove_red_num(int remove_red_num) {
        this.remove_red_num = remove_red_num;
    }

    public String getWithdrawalLimit() {
        return withdrawalLimit;
    }

    public void setWithdrawalLimit(String withdrawalLimit) {
        this.withdrawalLimit = withdrawalLimit;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

}
