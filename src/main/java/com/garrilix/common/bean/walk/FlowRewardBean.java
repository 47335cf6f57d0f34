package com.garrilix.common.bean.walk;

/** The gold that the step flow paid. */
public class FlowRewardBean {
    private String gold;

    public String getGold() { return gold; }
}
