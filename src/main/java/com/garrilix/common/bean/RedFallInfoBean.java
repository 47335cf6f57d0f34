package com.garrilix.common.bean;

/**
 * One red-envelope rain as the server deals it (Gson bean): whether the cash packet falls in it,
 * the gold that a packet holds and the most gold the rain can give, and the withdrawal that the
 * cash packet pays.
 */
public class RedFallInfoBean {
    /** 1: the cash packet falls in this rain. */
    private int isType;
    private Integer maximumAvailable;
    private Integer oneGolds;
    private RedWithdrawInfoBean txInfo;

    public int isType() {
        return isType;
    }

    public Integer getMaximumAvailable() {
        return maximumAvailable;
    }

    public Integer getOneGolds() {
        return oneGolds;
    }

    public RedWithdrawInfoBean getTxInfo() {
        return txInfo;
    }
}
