/*
 * Holds one withdraw rule of the wallet with its ids, levels, money, texts and verify fields, all
 * primitives or Strings with no logic. Numbers and flags read 0 or false when unset, and strings
 * read null.
 */
package com.garrilix.common.bean.tx;

/** One withdraw rule of the wallet: the level it needs and its status (1 to do, 2 withdrawable, 3 done, 4 failed, 5 transferring). */
public class UserWalletRuleListBean {
    private int withdraw_id;
    /**
     * level and user_level are two ints stored apart. Nothing here compares them, so the caller
     * decides whether the user has reached a rule's level, say 5 against 3.
     */
    private int level;
    private int user_level;
    private String describe;
    private int withdraw_status;
    private String money_text;
    private String withdraw_error_msg;
    /**
     * showGuide is a plain flag with its own setter. Nothing in this class sets it from the other
     * fields.
     */
    private boolean showGuide;
    private int jlsp_num;
    /**
     * money is a double here but a String in AnswerWithdrawBean.Result.Rule_list. money_text
     * beside it stays text.
     */
    private double money;
    private boolean is_verify_captcha;
    private boolean is_big;
    /**
     * is_verify_phone is an int, not a boolean, and reads 0 when unset. Rule_list keeps the same
     * field as an Integer that can be null.
     */
    private int is_verify_phone;
    private String captcha_id;
    private String verify_mode;

    public int getWithdraw_id() {
        return withdraw_id;
    }

    public void setWithdraw_id(int withdraw_id) {
        this.withdraw_id = withdraw_id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getWithdraw_status() {
        return withdraw_status;
    }

    public void setWithdraw_status(int withdraw_status) {
        this.withdraw_status = withdraw_status;
    }

    public String getMoney_text() {
        return money_text;
    }

    public void setMoney_text(String money_text) {
        this.money_text = money_text;
    }

    public String getWithdraw_error_msg() {
        return withdraw_error_msg;
    }

    public void setWithdraw_error_msg(String withdraw_error_msg) {
        this.withdraw_error_msg = withdraw_error_msg;
    }

    public boolean isShowGuide() {
        return showGuide;
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }

    public int getJlsp_num() {
        return jlsp_num;
    }

    public void setJlsp_num(int jlsp_num) {
        this.jlsp_num = jlsp_num;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public boolean isIs_verify_captcha() {
        return is_verify_captcha;
    }

    public void setIs_verify_captcha(boolean is_verify_captcha) {
        this.is_verify_captcha = is_verify_captcha;
    }

    /**
     * The getter for is_big is isIs_big because the field name already starts with is_. The same
     * holds for isIs_verify_captcha.
     */
    public boolean isIs_big() {
        return is_big;
    }

    public void setIs_big(boolean is_big) {
        this.is_big = is_big;
    }

    public int getIs_verify_phone() {
        return is_verify_phone;
    }

    public void setIs_verify_phone(int is_verify_phone) {
        this.is_verify_phone = is_verify_phone;
    }

    public String getCaptcha_id() {
        return captcha_id;
    }

    public void setCaptcha_id(String captcha_id) {
        this.captcha_id = captcha_id;
    }

    public String getVerify_mode() {
        return verify_mode;
    }

    public void setVerify_mode(String verify_mode) {
        this.verify_mode = verify_mode;
    }

}
