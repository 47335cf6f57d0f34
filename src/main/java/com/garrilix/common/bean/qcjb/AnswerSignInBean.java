/*
 * Wraps the sign-in week in a Result holding signed_finish and a daily_gold list of Daily_gold
 * rows, each with day, gold and status ints.
 */
package com.garrilix.common.bean.qcjb;

import java.util.List;

/** The challenge's sign-in week. */
public class AnswerSignInBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        /**
         * A boxed Boolean, so it is null when unset. In that case a caller that writes if
         * (getSigned_finish()) gets a NullPointerException from unboxing.
         */
        private Boolean signed_finish;
        private List<Daily_gold> daily_gold;

        public Boolean getSigned_finish() {
            return signed_finish;
        }

        public void setSigned_finish(Boolean signed_finish) {
            this.signed_finish = signed_finish;
        }

        public List<Daily_gold> getDaily_gold() {
            return daily_gold;
        }

        public void setDaily_gold(List<Daily_gold> daily_gold) {
            this.daily_gold = daily_gold;
        }

        /**
         * Each int starts at 0. Nothing here orders the rows by day or checks that days are
         * unique.
         */
        public static class Daily_gold {
            private int day;
            private int gold;
            private int status;

            public int getDay() {
                return day;
            }

            public void setDay(int day) {
                this.day = day;
            }

            public int getGold() {
                return gold;
            }

            public void setGold(int gold) {
                this.gold = gold;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

        }
    }
}
