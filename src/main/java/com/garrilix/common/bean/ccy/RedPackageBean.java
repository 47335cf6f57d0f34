package com.garrilix.common.bean.ccy;

/** The money of an opened red pack, in yuan. */
public class RedPackageBean {
    private String red;

    public String getRed() {
        return red;
    }

    public void setRed(String red) {
        this.red = red;
    }

}
