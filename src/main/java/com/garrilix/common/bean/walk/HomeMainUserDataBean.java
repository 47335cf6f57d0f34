package com.garrilix.common.bean.walk;

/** The user's values on the old home page's header. */
public class HomeMainUserDataBean {
    private int gold;
    private String pfhb_icon;
    private boolean baiyuan_finish;
    private int yundong_red_time;
    private String sign_hot;
    private int sqhb_residuetime;

    public int getGold() { return gold; }
    public void setGold(int gold) { this.gold = gold; }
    public String getPfhbIcon() { return pfhb_icon; }
    public boolean isBaiYuanFinish() { return baiyuan_finish; }
    public int getYundongRedTime() { return yundong_red_time; }
    public void setYundongRedTime(int time) { this.yundong_red_time = time; }
    public String getSign_hot() { return sign_hot; }
    public void setSqhbResiduetime(int time) { this.sqhb_residuetime = time; }
}
