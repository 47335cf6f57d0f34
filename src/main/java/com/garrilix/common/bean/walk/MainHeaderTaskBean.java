/*
 * Holds one header slot; most fields have setters, so a slot can be built or adjusted in code as
 * well as received. The withdrawal fields money, withdraw_id, captcha_id and verify_mode have
 * getters only and keep the values they were filled with.
 */
package com.garrilix.common.bean.walk;

/**
 * One task slot of the home header: its cooldown in seconds (times), name, type and claims left;
 * for a withdrawal task also the amount, the withdrawal id and what it asks first (Alipay bound,
 * captcha, phone check).
 */
public class MainHeaderTaskBean {
    private String task_id;
    private String name;
    private String type;
    private int times;
    private int remain_num;
    private int position;
    private int gold;
    /**
     * Kept as a String, so it is shown as given and must be parsed before any arithmetic; a null
     * or non-numeric value fails at that parse, not here.
     */
    private String money;
    private String withdraw_id;
    private String captcha_id;
    private String verify_mode;
    private boolean is_verify_captcha;
    private boolean is_verify_phone;
    private boolean bind_zfb;

    public String getTask_id() { return task_id; }
    public void setTask_id(String task_id) { this.task_id = task_id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getTimes() { return times; }
    public void setTimes(int times) { this.times = times; }
    public int getRemain_num() { return remain_num; }
    public void setRemain_num(int remain_num) { this.remain_num = remain_num; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public int getGold() { return gold; }
    public void setGold(int gold) { this.gold = gold; }
    public String getMoney() { return money; }
    public String getWithdraw_id() { return withdraw_id; }
    public String getCaptcha_id() { return captcha_id; }
    public String getVerify_mode() { return verify_mode; }
    /**
     * These two flags are read with the get prefix, unlike isBind_zfb here and the isIs_ getters
     * of HomeWithdrawMoneyInfo, so code moving values between the beans must use the matching
     * names.
     */
    public boolean getIs_verify_captcha() { return is_verify_captcha; }
    public void setIs_verify_captcha(boolean value) { this.is_verify_captcha = value; }
    public boolean getIs_verify_phone() { return is_verify_phone; }
    public void setIs_verify_phone(boolean value) { this.is_verify_phone = value; }
    public boolean isBind_zfb() { return bind_zfb; }
    public void setBind_zfb(boolean bind_zfb) { this.bind_zfb = bind_zfb; }
}
