/*
 * Holds the state of the idiom page as plain getters and setters: lives, the current question, red
 * pack and withdraw counters, level and withdraw rates, the user profile and the challenge data in
 * CgInfo. No method here computes or checks anything, so every rule on these values, such as how a
 * rate pair is read, lives with the code that reads the bean. Object fields stay null and numbers
 * and flags stay 0 or false until set. CgInfo nests two more holders: AdReward for three counters
 * and GkList for the rows of its gkList.
 */
package com.garrilix.common.bean.ccy;

import java.util.List;

/** The idiom page's state: the question, lives, red packs, withdraw and level progress, and the challenge's counters. */
public class QuestionIdiomBean {
    /**
     * Null until set, so a reader must check it before asking for lives or next_live_time.
     */
    private LiveBean live;
    private int remove_red_num;
    /**
     * Kept as text and returned unchanged. Any parsing into a number is up to the caller, and null
     * here means it was never set.
     */
    private String withdrawal_limit;
    private QuestionsBean questions;
    private String ti_li_url;
    /**
     * Typed by its full name from com.garrilix.common.bean, so the class needs no import for it
     * and the name cannot clash with a class in this package.
     */
    private com.garrilix.common.bean.UserProfileBean user_profile;
    /**
     * level_rate_start and level_rate_end are two plain ints with no link here. Nothing keeps
     * start at or below end, so a reader that treats them as a range must check that itself.
     */
    private int level_rate_start;
    private int level_rate_end;
    private int level_video_switch;
    /**
     * The getter is isIs_first_get_question_red because the field name already starts with is_.
     * The setter keeps the full field name after set.
     */
    private boolean is_first_get_question_red;
    private int user_flow_Nums;
    private boolean question_red_record;
    /**
     * Like the level pair above, withdraw_rate_start and withdraw_rate_end are stored apart and
     * never compared here.
     */
    private int withdraw_rate_start;
    private int withdraw_rate_end;
    private int withdraw_rule_num;
    /**
     * A String, while withdraw_rule_num beside it is an int. The money stays as text and is
     * returned as stored.
     */
    private String withdraw_rule_money;
    private CgInfo cgInfo;

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public int getRemove_red_num() {
        return remove_red_num;
    }

    public void setRemove_red_num(int remove_red_num) {
        this.remove_red_num = remove_red_num;
    }

    public String getWithdrawal_limit() {
        return withdrawal_limit;
    }

    public void setWithdrawal_limit(String withdrawal_limit) {
        this.withdrawal_limit = withdrawal_limit;
    }

    public QuestionsBean getQuestions() {
        return questions;
    }

    public void setQuestions(QuestionsBean questions) {
        this.questions = questions;
    }

    public String getTi_li_url() {
        return ti_li_url;
    }

    public void setTi_li_url(String ti_li_url) {
        this.ti_li_url = ti_li_url;
    }

    public com.garrilix.common.bean.UserProfileBean getUser_profile() {
        return user_profile;
    }

    public void setUser_profile(com.garrilix.common.bean.UserProfileBean user_profile) {
        this.user_profile = user_profile;
    }

    public int getLevel_rate_start() {
        return level_rate_start;
    }

    public void setLevel_rate_start(int level_rate_start) {
        this.level_rate_start = level_rate_start;
    }

    public int getLevel_rate_end() {
        return level_rate_end;
    }

    public void setLevel_rate_end(int level_rate_end) {
        this.level_rate_end = level_rate_end;
    }

    public int getLevel_video_switch() {
        return level_video_switch;
    }

    public void setLevel_video_switch(int level_video_switch) {
        this.level_video_switch = level_video_switch;
    }

    public boolean isIs_first_get_question_red() {
        return is_first_get_question_red;
    }

    public void setIs_first_get_question_red(boolean is_first_get_question_red) {
        this.is_first_get_question_red = is_first_get_question_red;
    }

    public int getUser_flow_Nums() {
        return user_flow_Nums;
    }

    public void setUser_flow_Nums(int user_flow_Nums) {
        this.user_flow_Nums = user_flow_Nums;
    }

    public boolean isQuestion_red_record() {
        return question_red_record;
    }

    public void setQuestion_red_record(boolean question_red_record) {
        this.question_red_record = question_red_record;
    }

    public int getWithdraw_rate_start() {
        return withdraw_rate_start;
    }

    public void setWithdraw_rate_start(int withdraw_rate_start) {
        this.withdraw_rate_start = withdraw_rate_start;
    }

    public int getWithdraw_rate_end() {
        return withdraw_rate_end;
    }

    public void setWithdraw_rate_end(int withdraw_rate_end) {
        this.withdraw_rate_end = withdraw_rate_end;
    }

    public int getWithdraw_rule_num() {
        return withdraw_rule_num;
    }

    public void setWithdraw_rule_num(int withdraw_rule_num) {
        this.withdraw_rule_num = withdraw_rule_num;
    }

    public String getWithdraw_rule_money() {
        return withdraw_rule_money;
    }

    public void setWithdraw_rule_money(String withdraw_rule_money) {
        this.withdraw_rule_money = withdraw_rule_money;
    }

    public CgInfo getCgInfo() {
        return cgInfo;
    }

    public void setCgInfo(CgInfo cgInfo) {
        this.cgInfo = cgInfo;
    }

    /**
     * Holds the challenge counters. Its ints default to 0, its strings, adReward and gkList to
     * null, and disable to false.
     */
    public static class CgInfo {
        private int remainingTime;
        private int partTime;
        private int partTimeMax;
        private AdReward adReward;
        /**
         * cj_surplus_count and cj_cd_time are separate ints with no check between them here. A
         * negative value is stored as given.
         */
        private int cj_surplus_count;
        private int cj_cd_time;
        private int sjjsb_time;
        private int sign;
        private int distanceGk;
        /**
         * cashMoney is a String here, while UserWalletBean.BottomRuleBean keeps a field of the
         * same name as a double, so code that moves the value between them must convert it.
         */
        private String cashMoney;
        private int cgNum;
        /**
         * The list is kept as the reference given, so changes a caller makes to the list from
         * getGkList show up here.
         */
        private List<GkList> gkList;
        private boolean disable;
        private String disable_msg;
        private int fastNum;

        public int getRemainingTime() {
            return remainingTime;
        }

        public void setRemainingTime(int remainingTime) {
            this.remainingTime = remainingTime;
        }

        public int getPartTime() {
            return partTime;
        }

        public void setPartTime(int partTime) {
            this.partTime = partTime;
        }

        public int getPartTimeMax() {
            return partTimeMax;
        }

        public void setPartTimeMax(int partTimeMax) {
            this.partTimeMax = partTimeMax;
        }

        public AdReward getAdReward() {
            return adReward;
        }

        public void setAdReward(AdReward adReward) {
            this.adReward = adReward;
        }

        public int getCj_surplus_count() {
            return cj_surplus_count;
        }

        public void setCj_surplus_count(int cj_surplus_count) {
            this.cj_surplus_count = cj_surplus_count;
        }

        public int getCj_cd_time() {
            return cj_cd_time;
        }

        public void setCj_cd_time(int cj_cd_time) {
            this.cj_cd_time = cj_cd_time;
        }

        public int getSjjsb_time() {
            return sjjsb_time;
        }

        public void setSjjsb_time(int sjjsb_time) {
            this.sjjsb_time = sjjsb_time;
        }

        /**
         * Returns the int sign field as it is, not a boolean, so callers compare it with a number.
         * It is 0 if never set.
         */
        public int isSign() {
            return sign;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public int getDistanceGk() {
            return distanceGk;
        }

        public void setDistanceGk(int distanceGk) {
            this.distanceGk = distanceGk;
        }

        public String getCashMoney() {
            return cashMoney;
        }

        public void setCashMoney(String cashMoney) {
            this.cashMoney = cashMoney;
        }

        public int getCgNum() {
            return cgNum;
        }

        public void setCgNum(int cgNum) {
            this.cgNum = cgNum;
        }

        public List<GkList> getGkList() {
            return gkList;
        }

        public void setGkList(List<GkList> gkList) {
            this.gkList = gkList;
        }

        /**
         * Returns the disable field, false if never set; setDisable writes the same field.
         */
        public boolean is_disable() {
            return disable;
        }

        public void setDisable(boolean disable) {
            this.disable = disable;
        }

        public String getDisable_msg() {
            return disable_msg;
        }

        public void setDisable_msg(String disable_msg) {
            this.disable_msg = disable_msg;
        }

        public int getFastNum() {
            return fastNum;
        }

        public void setFastNum(int fastNum) {
            this.fastNum = fastNum;
        }

        /**
         * Three int counters, each 0 until set. Nothing here bounds or combines them.
         */
        public static class AdReward {
            private int cgLookSkipDayNum;
            private int cgLookSkipCd;
            private int gqNum;

            public int getCgLookSkipDayNum() {
                return cgLookSkipDayNum;
            }

            public void setCgLookSkipDayNum(int cgLookSkipDayNum) {
                this.cgLookSkipDayNum = cgLookSkipDayNum;
            }

            public int getCgLookSkipCd() {
                return cgLookSkipCd;
            }

            public void setCgLookSkipCd(int cgLookSkipCd) {
                this.cgLookSkipCd = cgLookSkipCd;
            }

            public int getGqNum() {
                return gqNum;
            }

            public void setGqNum(int gqNum) {
                this.gqNum = gqNum;
            }

        }
        /**
         * One row of gkList: the ints gkNum, gkStatus and currentGk and the text withdraMsg, all 0
         * or null until set.
         */
        public static class GkList {
            private int gkNum;
            private int gkStatus;
            private String withdraMsg;
            private int currentGk;

            public int getGkNum() {
                return gkNum;
            }

            public void setGkNum(int gkNum) {
                this.gkNum = gkNum;
            }

            public int getGkStatus() {
                return gkStatus;
            }

            public void setGkStatus(int gkStatus) {
                this.gkStatus = gkStatus;
            }

            public String getWithdraMsg() {
                return withdraMsg;
            }

            public void setWithdraMsg(String withdraMsg) {
                this.withdraMsg = withdraMsg;
            }

            public int getCurrentGk() {
                return currentGk;
            }

            public void setCurrentGk(int currentGk) {
                this.currentGk = currentGk;
            }

        }
    }
}
