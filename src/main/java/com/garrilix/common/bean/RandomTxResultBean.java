package com.garrilix.common.bean;

/** The answer to a random withdrawal: the amount, the channel and the tips the success pop-up shows. */
public class RandomTxResultBean {
    private String money;
    private int payType;
    private String withdraw_tips;
    private String withdraw_tips2;

    public String getMoney() {
        return money;
    }

    public int getPayType() {
        return payType;
    }

    public String getWithdraw_tips() {
        return withdraw_tips;
    }

    public String getWithdraw_tips2() {
        return withdraw_tips2;
    }
}
