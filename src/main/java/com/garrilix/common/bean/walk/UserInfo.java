package com.garrilix.common.bean.walk;

/** The user's wallet as the withdrawal page shows it: the balance and the account paid out to. */
public class UserInfo {
    private String user_money;
    private int gold;
    private String account;
    private String account_type;
    private String real_name;
    private boolean bind_wx;

    public String getUser_money() { return user_money; }
    public int getGold() { return gold; }
    public String getAccount() { return account; }
    public String getAccount_type() { return account_type; }
    public String getReal_name() { return real_name; }
    public boolean isBind_wx() { return bind_wx; }
}
