package com.garrilix.common.bean.walk;

/** The gold that a sign-in paid. */
public class SignRewardBean {
    private String gold;

    public String getGold() { return gold; }
}
