/*
 * Carries the withdrawable balance together with the flags a withdrawal checks before it runs.
 * Setters exist only for the channel, the two account bindings and the two verification flags, so
 * those are what other code can change on a received object; the balance, tips and captcha fields
 * keep the values they were filled with.
 */
package com.garrilix.common.bean.walk;

import java.io.Serializable;

/** The red-packet balance that can be withdrawn from the home page, and what a withdrawal needs. */
public class HomeWithdrawMoneyInfo implements Serializable {
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class's shape; adding or
     * removing a field makes copies serialized by an earlier build unreadable.
     */
    private double money;
    private int hongbao;
    private String tips;
    private int txType;
    private boolean bind_ali;
    private boolean bind_wx;
    private boolean is_verify_captcha;
    private boolean is_verify_phone;
    private String captcha_id;
    private String verify_mode;

    public double getMoney() { return money; }
    public int getHongbao() { return hongbao; }
    public String getTips() { return tips; }
    public int getTxType() { return txType; }
    public void setTxType(int txType) { this.txType = txType; }
    public boolean isBind_ali() { return bind_ali; }
    public void setBind_ali(boolean bind_ali) { this.bind_ali = bind_ali; }
    public boolean isBind_wx() { return bind_wx; }
    public void setBind_wx(boolean bind_wx) { this.bind_wx = bind_wx; }
    public boolean isIs_verify_captcha() { return is_verify_captcha; }
    public void setIs_verify_captcha(boolean value) { this.is_verify_captcha = value; }
    public boolean isIs_verify_phone() { return is_verify_phone; }
    public void setIs_verify_phone(boolean value) { this.is_verify_phone = value; }
    public String getCaptcha_id() { return captcha_id; }
    public String getVerify_mode() { return verify_mode; }
}
