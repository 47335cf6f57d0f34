/*
 * Wraps a sign-in answer in a Result with one int, gold, which reads 0 until set, so a missing
 * value cannot be told apart from zero.
 */
package com.garrilix.common.bean.qcjb;

/** The answer to a challenge sign-in. */
public class SignInResultBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private int gold;

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

    }
}
