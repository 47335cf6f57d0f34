package com.garrilix.common.bean.walk;

/** The new user's red packet: its gold, the user's gold after it and the record id. */
public class RedPacketBean {
    private String did;
    private String hongbao_gold;
    private String user_gold;

    public String getDid() { return did; }
    public String getHongbao_gold() { return hongbao_gold; }
    public String getUser_gold() { return user_gold; }
}
