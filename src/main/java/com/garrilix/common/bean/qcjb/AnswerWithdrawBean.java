/*
 * Wraps the wallet page in a Result: the money text, a Level_withdraw with its title, desc and
 * rule_list, and the fields bmCgStatus, lives, video_day_num, two bind flags and
 * ctivity_rules_link. Many of these are boxed Integer or Boolean. Unlike the int and boolean
 * fields of similar beans they can be null, so reading them needs a null check before unboxing.
 * Each Rule_list row carries one withdraw option's id, money, status and the verify fields
 * captcha_id, verify_mode, is_verify_phone and is_verify_captcha.
 */
package com.garrilix.common.bean.qcjb;

import java.util.List;

/** The wallet page's data: balance, withdraw rules and what the answer path needs. */
public class AnswerWithdrawBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        /**
         * money is text here, while UserWalletBean keeps money as a double, so code that moves a
         * balance between the two must convert it.
         */
        private String money;
        private Level_withdraw level_withdraw;
        /**
         * bmCgStatus, lives and video_day_num are Integer, so each is null rather than 0 when
         * unset. Comparing getLives() > 0 on a null throws a NullPointerException.
         */
        private Integer bmCgStatus;
        private Integer lives;
        private Integer video_day_num;
        /**
         * Boolean, not boolean, so it is null when unset. Test it with
         * Boolean.TRUE.equals(getBind_wx()) or a null check, not a plain if.
         */
        private Boolean bind_wx;
        private Boolean bind_zfb;
        /**
         * A plain String returned unchanged, null when unset.
         */
        private String ctivity_rules_link;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public Level_withdraw getLevel_withdraw() {
            return level_withdraw;
        }

        public void setLevel_withdraw(Level_withdraw level_withdraw) {
            this.level_withdraw = level_withdraw;
        }

        public Integer getBmCgStatus() {
            return bmCgStatus;
        }

        public void setBmCgStatus(Integer bmCgStatus) {
            this.bmCgStatus = bmCgStatus;
        }

        public Integer getLives() {
            return lives;
        }

        public void setLives(Integer lives) {
            this.lives = lives;
        }

        public Integer getVideo_day_num() {
            return video_day_num;
        }

        public void setVideo_day_num(Integer video_day_num) {
            this.video_day_num = video_day_num;
        }

        public Boolean getBind_wx() {
            return bind_wx;
        }

        public void setBind_wx(Boolean bind_wx) {
            this.bind_wx = bind_wx;
        }

        public Boolean getBind_zfb() {
            return bind_zfb;
        }

        public void setBind_zfb(Boolean bind_zfb) {
            this.bind_zfb = bind_zfb;
        }

        public String getCtivity_rules_link() {
            return ctivity_rules_link;
        }

        public void setCtivity_rules_link(String ctivity_rules_link) {
            this.ctivity_rules_link = ctivity_rules_link;
        }

        public static class Level_withdraw {
            private String title;
            private String desc;
            /**
             * Kept as the reference given. An unset rule_list is null, not empty, so loops over it
             * need a null check.
             */
            private List<Rule_list> rule_list;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public List<Rule_list> getRule_list() {
                return rule_list;
            }

            public void setRule_list(List<Rule_list> rule_list) {
                this.rule_list = rule_list;
            }

        }
        public static class Rule_list {
            /**
             * withdraw_id and withdraw_status are primitive ints and read 0 when unset. jlsp_num
             * and is_verify_phone below are Integer and read null.
             */
            private int withdraw_id;
            /**
             * money and money_text are both strings, returned exactly as stored. Nothing here
             * keeps them in step.
             */
            private String money;
            private String money_text;
            private String describe;
            private int withdraw_status;
            private Integer jlsp_num;
            private String captcha_id;
            private String verify_mode;
            private Integer is_verify_phone;
            /**
             * is_verify_captcha is a Boolean here but a plain boolean in UserWalletRuleListBean,
             * so the same flag can be null in one bean and is false by default in the other.
             */
            private Boolean is_verify_captcha;

            public int getWithdraw_id() {
                return withdraw_id;
            }

            public void setWithdraw_id(int withdraw_id) {
                this.withdraw_id = withdraw_id;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getMoney_text() {
                return money_text;
            }

            public void setMoney_text(String money_text) {
                this.money_text = money_text;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public int getWithdraw_status() {
                return withdraw_status;
            }

            public void setWithdraw_status(int withdraw_status) {
                this.withdraw_status = withdraw_status;
            }

            public Integer getJlsp_num() {
                return jlsp_num;
            }

            public void setJlsp_num(Integer jlsp_num) {
                this.jlsp_num = jlsp_num;
            }

            public String getCaptcha_id() {
                return captcha_id;
            }

            public void setCaptcha_id(String captcha_id) {
                this.captcha_id = captcha_id;
            }

            public String getVerify_mode() {
                return verify_mode;
            }

            public void setVerify_mode(String verify_mode) {
                this.verify_mode = verify_mode;
            }

            public Integer getIs_verify_phone() {
                return is_verify_phone;
            }

            public void setIs_verify_phone(Integer is_verify_phone) {
                this.is_verify_phone = is_verify_phone;
            }

            public Boolean getIs_verify_captcha() {
                return is_verify_captcha;
            }

            public void setIs_verify_captcha(Boolean is_verify_captcha) {
                this.is_verify_captcha = is_verify_captcha;
            }

        }
    }
}
