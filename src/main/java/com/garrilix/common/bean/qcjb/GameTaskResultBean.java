/*
 * Wraps a claimed task's reward in a Result whose only field, red, is a String returned as stored
 * and null until set.
 */
package com.garrilix.common.bean.qcjb;

/** The reward of a claimed game task. */
public class GameTaskResultBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private String red;

        public String getRed() {
            return red;
        }

        public void setRed(String red) {
            this.red = red;
        }

    }
}
