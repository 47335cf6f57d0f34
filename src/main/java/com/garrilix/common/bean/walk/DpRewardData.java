package com.garrilix.common.bean.walk;

/** The floating bubble's claimed reward, and how many items the next round needs. */
public class DpRewardData {
    private String gold;
    private String red_amount;
    private int red_need_news_num;
    private boolean finish;

    public String getGold() { return gold; }
    public String getRedAmount() { return red_amount; }
    public int getRedNeedNewsNum() { return red_need_news_num; }
    public boolean isFinish() { return finish; }
}
