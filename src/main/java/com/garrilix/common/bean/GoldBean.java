package com.garrilix.common.bean;

/** Gold granted by the server: how much, of which kind, and its message. */
public class GoldBean {
    private int gold;
    private int type;
    private String msg;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
