package com.garrilix.common.bean.tx;

/**
 * The answer to a withdrawal: prepay "1" answers a pre-check; the channel (txType), the tips, and
 * the risk level (2 holds the withdrawal, with risk_tips), the contact flag and service page; a big
 * one (is_big) is left for manual review, confirmed with detx_btn_text.
 */
public class UserWithdrawResultBean {
    private int txType;
    private String prepay;
    private String money;
    private String withdraw_tips;
    private String withdraw_tips2;
    private int risk;
    private String risk_tips;
    private int contact_tips;
    private String waiter_url;
    private boolean is_big;
    private String detx_btn_text;

    public int getTxType() {
        return txType;
    }

    public void setTxType(int txType) {
        this.txType = txType;
    }

    public String getPrepay() {
        return prepay;
    }

    public String getMoney() {
        return money;
    }

    public String getWithdraw_tips() {
        return withdraw_tips;
    }

    public String getWithdraw_tips2() {
        return withdraw_tips2;
    }

    public int getRisk() {
        return risk;
    }

    public String getRisk_tips() {
        return risk_tips;
    }

    public int getContact_tips() {
        return contact_tips;
    }

    public String getWaiter_url() {
        return waiter_url;
    }

    public boolean isIs_big() {
        return is_big;
    }

    public String getDetx_btn_text() {
        return detx_btn_text;
    }
}
