package com.garrilix.common.bean.ccy;

/** One draw of the challenge's lottery: the wheel sector won, its prize and the draws left. */
public class AnswerLotteryBean {
    private int index;
    private String prize;
    private int cj_surplus_count;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public int getCj_surplus_count() {
        return cj_surplus_count;
    }

    public void setCj_surplus_count(int cj_surplus_count) {
        this.cj_surplus_count = cj_surplus_count;
    }

}
