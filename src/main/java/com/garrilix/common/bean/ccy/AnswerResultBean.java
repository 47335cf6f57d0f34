/*
 * One question's result as plain fields with getters and setters. Ints default to 0 and booleans
 * to false when the answer lacks them. user_live is null when it is absent, so read it with a
 * check. The level and withdraw values come in start and end pairs.
 */
package com.garrilix.common.bean.ccy;

/** The server's answer to a submitted question: right or wrong, the new progress and lives. */
public class AnswerResultBean {
    private boolean right;
    private String withdraw_rule_msg;
    /**
     * A nested LiveBean that holds the lives after this answer; it may be null.
     */
    private LiveBean user_live;
    /**
     * The start and end of the withdraw progress; both are 0 when the answer lacks them.
     */
    private int withdraw_rate_start;
    private int withdraw_rate_end;
    /**
     * The level progress, also given as a start and an end.
     */
    private int level_rate_start;
    private int level_rate_end;
    /**
     * An int switch, not a boolean, so a caller compares it with a number.
     */
    private int level_video_switch;
    private boolean is_first_get_question_red;
    private boolean question_red_record;
    /**
     * A caller can test this flag to find out whether the challenge has been finished.
     */
    private boolean finishCg;

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public String getWithdraw_rule_msg() {
        return withdraw_rule_msg;
    }

    public void setWithdraw_rule_msg(String withdraw_rule_msg) {
        this.withdraw_rule_msg = withdraw_rule_msg;
    }

    public LiveBean getUser_live() {
        return user_live;
    }

    public void setUser_live(LiveBean user_live) {
        this.user_live = user_live;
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

    public boolean isQuestion_red_record() {
        return question_red_record;
    }

    public void setQuestion_red_record(boolean question_red_record) {
        this.question_red_record = question_red_record;
    }

    public boolean isFinishCg() {
        return finishCg;
    }

    public void setFinishCg(boolean finishCg) {
        this.finishCg = finishCg;
    }

}
