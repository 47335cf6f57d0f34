/*
 * Holds the wallet for the withdraw-task dialog. It carries money, a LevelWithdraw with its
 * rule_list of UserWalletRuleListBean rows, the two bind flags, the captcha_verify_out pair,
 * status, zysm and a BottomRuleBean under withdraw_rule. Its numbers and flags are primitives, so
 * an unset one reads 0 or false, not null.
 */
package com.garrilix.common.bean.tx;

import java.util.List;

/** The wallet as the withdraw-task dialog reads it. */
public class UserWalletBean {
    /**
     * A double, so a missing balance reads 0.0. The same field is a String in
     * AnswerWithdrawBean.Result.
     */
    private double money;
    private LevelWithdraw level_withdraw;
    private boolean bind_zfb;
    private boolean bind_wx;
    /**
     * captcha_verify_out and captcha_verify_out_text are stored apart, so the text can be null
     * even when the flag is true.
     */
    private boolean captcha_verify_out;
    private String captcha_verify_out_text;
    private int status;
    private String zysm;
    private BottomRuleBean withdraw_rule;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public LevelWithdraw getLevel_withdraw() {
        return level_withdraw;
    }

    public void setLevel_withdraw(LevelWithdraw level_withdraw) {
        this.level_withdraw = level_withdraw;
    }

    public boolean isBind_zfb() {
        return bind_zfb;
    }

    public void setBind_zfb(boolean bind_zfb) {
        this.bind_zfb = bind_zfb;
    }

    public boolean isBind_wx() {
        return bind_wx;
    }

    public void setBind_wx(boolean bind_wx) {
        this.bind_wx = bind_wx;
    }

    public boolean isCaptcha_verify_out() {
        return captcha_verify_out;
    }

    public void setCaptcha_verify_out(boolean captcha_verify_out) {
        this.captcha_verify_out = captcha_verify_out;
    }

    public String getCaptcha_verify_out_text() {
        return captcha_verify_out_text;
    }

    public void setCaptcha_verify_out_text(String captcha_verify_out_text) {
        this.captcha_verify_out_text = captcha_verify_out_text;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getZysm() {
        return zysm;
    }

    public void setZysm(String zysm) {
        this.zysm = zysm;
    }

    public BottomRuleBean getWithdraw_rule() {
        return withdraw_rule;
    }

    public void setWithdraw_rule(BottomRuleBean withdraw_rule) {
        this.withdraw_rule = withdraw_rule;
    }

    public static class LevelWithdraw {
        /**
         * Kept as the reference given, and null when unset.
         */
        private List<UserWalletRuleListBean> rule_list;

        public List<UserWalletRuleListBean> getRule_list() {
            return rule_list;
        }

        public void setRule_list(List<UserWalletRuleListBean> rule_list) {
            this.rule_list = rule_list;
        }

    }
    public static class BottomRuleBean {
        private String msg;
        /**
         * cashMoney and distanceGk are doubles here but a String and an int in
         * QuestionIdiomBean.CgInfo. Copying between the two needs a conversion; for example, an
         * int 3 becomes 3.0.
         */
        private double cashMoney;
        private double distanceGk;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public double getCashMoney() {
            return cashMoney;
        }

        public void setCashMoney(double cashMoney) {
            this.cashMoney = cashMoney;
        }

        public double getDistanceGk() {
            return distanceGk;
        }

        public void setDistanceGk(double distanceGk) {
            this.distanceGk = distanceGk;
        }

    }
}
