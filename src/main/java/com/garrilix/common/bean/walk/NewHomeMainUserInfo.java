/*
 * Groups the new header's answer: the user values in the nested bean, the header's task slots kept
 * beside them, and a cache flag. Every top-level field has a setter, so the parts can be assembled
 * or replaced in code; cache reads false until something sets it.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/** The new home page's header row: the user's values and the header's task slots. */
public class NewHomeMainUserInfo {
    private NewHomeMainUserInfoDataBean data;
    private List<MainHeaderTaskBean> taskBeanList;
    private boolean cache;

    public NewHomeMainUserInfoDataBean getData() { return data; }
    public void setData(NewHomeMainUserInfoDataBean data) { this.data = data; }
    public List<MainHeaderTaskBean> getTaskBeanList() { return taskBeanList; }
    public void setTaskBeanList(List<MainHeaderTaskBean> taskBeanList) { this.taskBeanList = taskBeanList; }
    public boolean isCache() { return cache; }
    public void setCache(boolean cache) { this.cache = cache; }

    /**
     * Static, so it can be created on its own without an outer NewHomeMainUserInfo; setData
     * attaches it afterwards.
     */
    public static class NewHomeMainUserInfoDataBean {
        /** Set while the header may show the floating red-packet guide. */
        public boolean showGuideLmk;
        private int gold;
        private int step_sum;
        private String pfhb_icon;
        private String cgpfrk_icon;
        private boolean baiyuan_guide;
        private int yundong_red_time;
        private String kf_url;
        private String rhzq_url;
        /**
         * May be null when no apps are sent, so callers check it before iterating.
         */
        private List<JumpAppDataBean> jump_app_data;
        /**
         * Boxed, so it is null when absent; unboxing it into an int then throws
         * NullPointerException.
         */
        private Integer app_lunbo_time;
        private String sign_hot;
        private int sqhb_residuetime;
        private boolean sign_tips;
        private String sign_day_text;
        private String sign_reward_text;
        private String task_reward_text;
        private String sign_max_reward;

        /**
         * Both accessors touch the public showGuideLmk field, which callers may also set directly,
         * so either path changes the same value.
         */
        public boolean isShowGuideLmk() { return showGuideLmk; }
        public void setShowGuideLmk(boolean showGuideLmk) { this.showGuideLmk = showGuideLmk; }
        /**
         * Only the gold, showGuideLmk, sign_tips and the two countdowns have setters; the URLs,
         * icons, texts and app list keep the values they were filled with.
         */
        public int getGold() { return gold; }
        public void setGold(int gold) { this.gold = gold; }
        public int getStep_sum() { return step_sum; }
        public String getPfhb_icon() { return pfhb_icon; }
        public String getCgpfrk_icon() { return cgpfrk_icon; }
        public boolean isBaiyuan_guide() { return baiyuan_guide; }
        public int getYundong_red_time() { return yundong_red_time; }
        public void setYundong_red_time(int yundong_red_time) { this.yundong_red_time = yundong_red_time; }
        public String getKf_url() { return kf_url; }
        public String getRhzq_url() { return rhzq_url; }
        public List<JumpAppDataBean> getJump_app_data() { return jump_app_data; }
        public Integer getApp_lunbo_time() { return app_lunbo_time; }
        public String getSign_hot() { return sign_hot; }
        public int getSqhb_residuetime() { return sqhb_residuetime; }
        public void setSqhb_residuetime(int sqhb_residuetime) { this.sqhb_residuetime = sqhb_residuetime; }
        /**
         * Read as getSign_tips rather than isSign_tips, unlike the other boolean getters in this
         * bean.
         */
        public boolean getSign_tips() { return sign_tips; }
        public void setSign_tips(boolean sign_tips) { this.sign_tips = sign_tips; }
        public String getSign_day_text() { return sign_day_text; }
        public String getSign_reward_text() { return sign_reward_text; }
        public String getTask_reward_text() { return task_reward_text; }
        public String getSign_max_reward() { return sign_max_reward; }
    }
}
