package com.garrilix.common.bean;

/**
 * The server's answer to a rain's gold (Gson bean): the gold taken and its value in yuan, the
 * rain money the user now has (u_gold) toward the total (allMoney) and what is still missing, in
 * yuan and in gold.
 */
public class RedUpdateInfoBean {
    private String u_gold;
    private String allMoney;
    private String chaYuan;
    private String chaGold;
    private String result_gold;
    private String goldYuan;
    private Integer gold_yu_shu;
    /** 2: the rain's gold was paid in as money. */
    private int is_type;
    /** 1: no withdrawal is left to wait for. */
    private int is_last;
    /** The kind of report this answers (1: the rain ended on the cash packet). */
    private int is_tixian;

    public String getU_gold() {
        return u_gold;
    }

    public String getAllMoney() {
        return allMoney;
    }

    public String getChaYuan() {
        return chaYuan;
    }

    public String getChaGold() {
        return chaGold;
    }

    public String getResult_gold() {
        return result_gold;
    }

    public String getGoldYuan() {
        return goldYuan;
    }

    public Integer getGold_yu_shu() {
        return gold_yu_shu;
    }

    public int is_type() {
        return is_type;
    }

    public int is_last() {
        return is_last;
    }

    public void set_tixian(int is_tixian) {
        this.is_tixian = is_tixian;
    }
}
