/*
 * Holds the parsed remote configuration as plain fields with getters. A field the answer lacks
 * keeps its Java default: false for booleans, 0 for ints, and null for the boxed Float, the
 * strings and the two nested beans. Only rta_is_tx, newConfig and the user's isNew and bmCgStatus
 * have setters, so these are the only values that code can change after parsing.
 */
package com.garrilix.common.bean;

/**
 * The app's remote configuration (Gson bean): ad and withdraw switches and the user's flags.
 */
public class AppConfigBean {
    private boolean storeKpSwitch;
    private boolean ssp_is_view;
    private int rewardGoldAdSwitch;
    private boolean useRewardSdkCache;
    private int xxlWrongClickSwitch;
    /**
     * An int switch, not a boolean, so callers compare it with a number; it is 0 when absent.
     */
    private int redSwitch;
    private int new_reward;
    private boolean cd_reward_ad;
    private boolean rta_is_tx;
    private boolean zfb_rta_switch;
    private boolean is_rta_target;
    private Float rta_money;
    /**
     * A string, not a boolean, so a caller must compare its text; it may be null.
     */
    private String is_guide;
    private String ctivity_rules_link;
    private boolean newConfig;
    /**
     * Null when the answer has no such object, so check it before reading its switches.
     */
    private AdCddnList ad_cddn_list;
    private UserDataBean userData;

    public boolean isStoreKpSwitch() {
        return storeKpSwitch;
    }

    public boolean isSsp_is_view() {
        return ssp_is_view;
    }

    public int getRewardGoldAdSwitch() {
        return rewardGoldAdSwitch;
    }

    public boolean isUseRewardSdkCache() {
        return useRewardSdkCache;
    }

    public int getXxlWrongClickSwitch() {
        return xxlWrongClickSwitch;
    }

    public int getRedSwitch() {
        return redSwitch;
    }

    public int getNew_reward() {
        return new_reward;
    }

    public boolean isCd_reward_ad() {
        return cd_reward_ad;
    }

    public boolean isRta_is_tx() {
        return rta_is_tx;
    }

    public void setRta_is_tx(boolean rta_is_tx) {
        this.rta_is_tx = rta_is_tx;
    }

    public boolean isZfb_rta_switch() {
        return zfb_rta_switch;
    }

    public boolean isIs_rta_target() {
        return is_rta_target;
    }

    /**
     * A boxed Float that is null when absent; unboxing it straight into a float would throw.
     */
    public Float getRta_money() {
        return rta_money;
    }

    public String getIs_guide() {
        return is_guide;
    }

    public String getCtivity_rules_link() {
        return ctivity_rules_link;
    }

    /**
     * Named with get rather than is, unlike the other boolean getters.
     */
    public boolean getNewConfig() {
        return newConfig;
    }

    public void setNewConfig(boolean newConfig) {
        this.newConfig = newConfig;
    }

    public AdCddnList getAd_cddn_list() {
        return ad_cddn_list;
    }

    public UserDataBean getUserData() {
        return userData;
    }

    /** Per-placement ad switches; null where the server sends none. */
    public static class AdCddnList {
        /**
         * Each switch is an Integer, so a missing key leaves null instead of 0.
         */
        private Integer cddn_ad_qdlxjtc;
        private Integer cddn_ad_ccxjdjymfhcdy;
        private Integer gbfbhb_cqp_switch;

        public Integer getCddn_ad_qdlxjtc() {
            return cddn_ad_qdlxjtc;
        }

        public Integer getCddn_ad_ccxjdjymfhcdy() {
            return cddn_ad_ccxjdjymfhcdy;
        }

        public Integer getGbfbhb_cqp_switch() {
            return gbfbhb_cqp_switch;
        }
    }

    public static class UserDataBean {
        /**
         * An int flag, read and written through getIsNew and setIsNew rather than as a boolean.
         */
        private int isNew;
        private int bmCgStatus;
        private boolean video_close;

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public int getBmCgStatus() {
            return bmCgStatus;
        }

        public void setBmCgStatus(int bmCgStatus) {
            this.bmCgStatus = bmCgStatus;
        }

        /** The new-user packet is given without its rewarded video. */
        public boolean isVideo_close() {
            return video_close;
        }
    }
}
