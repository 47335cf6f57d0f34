package com.garrilix.common.event;

/**
 * A reward was granted ({@code isReward}) or is asked for, from {@code source} at {@code position}.
 * Its constants name the kinds of reward that a rewarded video is watched for and the places in
 * the app that ask for one; a request's position comes back in the event that its video posts, so
 * every value is distinct.
 */
public class RewardEvent {
    /** What a video is watched for. */
    public static final int TYPE_SIGN_WITHDRAW = 1;
    public static final int TYPE_NEW_USER = 2;
    public static final int TYPE_WITHDRAW = 3;
    public static final int TYPE_PASS_RED = 4;
    public static final int TYPE_AD_PASS = 5;
    public static final int TYPE_ADD_LIFE = 6;
    public static final int REWARD_WITHDRAW = 7;
    public static final int REWARD_TYPE = 8;
    public static final int REWARD_TYPE_NEXT = 9;
    public static final int REWARD_TYPE_REVIVE = 10;
    public static final int DEFAULT_TYPE = 11;
    public static final int SOURCE_SQHB = 12;
    public static final int defaultType = 13;
    public static final int sourceType = 14;

    /** Where a video is asked for (1082: the home page's random-withdraw dialog). */
    public static final int POSITION_FLIP_CARD = 1070;
    public static final int POSITION_NEW_USER_GIFT_DOUBLE = 1071;
    public static final int POSITION_GOLD_DOUBLE_CLOSE = 1072;
    public static final int POSITION_WITHDRAW = 1073;
    public static final int POSITION_WITHDRAW_PAGE = 1074;
    public static final int POSITION_CRAZY_QUIZ_KING = 1075;
    public static final int POSITION_GUESS_IDIOM_EARN = 1076;
    public static final int POSITION_ADVANCED_SIGN = 1077;
    public static final int POSITION_HOME_FLOAT_RED_PACK = 1078;
    public static final int POSITION_DAILY_CASH = 1079;
    public static final int POSITION_RANDOM_WITHDRAW_DIALOG = 1082;
    public static final int POSITION_WITHDRAW_VIDEO_TASK_DIALOG = 1080;
    public static final int POSITION_WITHDRAW_RANDOM_BANNER = 1083;
    public static final int POSITION_WITHDRAW_RANDOM_SIGN = 1084;
    public static final int POSITION_CHALLENGE_SKIP_LEVELS = 1085;
    public static final int POSITION_ZERO_THRESHOLD_RED_PACK_DOUBLE = 1086;
    public static final int POSITION_PROP_ENERGY_DOUBLE = 1087;
    public static final int POSITION_PROP_DRAW_BUTTON = 1088;
    public static final int POSITION_CHALLENGE_SIGN = 1089;
    public static final int POSITION_CHALLENGE_PASS_RED_PACK = 1090;
    public static final int POSITION_CLASSIC_QUIZ_RED_PACK = 1091;
    public static final int POSITION_FAST_WITHDRAW_DIALOG = 1092;
    public static final int POSITION_RED_RAIN_HOME_TASK = 1093;
    public static final int POSITION_HOME_CHARGE_INCOME = 1094;
    public static final int POSITION_AD_REWARD = 1095;
    public static final int POSITION_ENTER_ACCOUNT = 1096;
    public static final int POSITION_WALLET = 1097;
    public static final int POSITION_LIMIT = 1098;
    public static final int RED_RAIN_AD = 1099;
    public static final int RED_RAIN_BIND_WX = 1100;
    public static final int RED_RAIN_CONTINUE_FIRST = 1101;
    public static final int RED_RAIN_CONTINUE_SECOND = 1102;
    public static final int RED_RAIN_CONTINUE_THIRD = 1103;

    private final boolean isReward;
    private final String source;
    private final int position;
    private final String gold;
    private String did = "";

    public RewardEvent(boolean isReward, String source, int position, String gold) {
        this.isReward = isReward;
        this.source = source;
        this.position = position;
        this.gold = gold;
    }

    public boolean isReward() {
        return isReward;
    }

    public String getSource() {
        return source;
    }

    public int getPosition() {
        return position;
    }

    public String getGold() {
        return gold;
    }

    /** The id of the reward record that the event is about. */
    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
