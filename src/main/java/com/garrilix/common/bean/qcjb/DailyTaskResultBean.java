/*
 * Wraps the daily task progress in a Result with four Task slots: cgrwtx, zqrwtx, hbyrwtx and
 * xjdrwtx. All four share the Task type and each is null until set. A Task holds finish_num,
 * need_num and a tx flag.
 */
package com.garrilix.common.bean.qcjb;

/** The daily withdraw tasks' progress. */
public class DailyTaskResultBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private Task cgrwtx;
        private Task zqrwtx;
        private Task hbyrwtx;
        private Task xjdrwtx;

        public Task getCgrwtx() {
            return cgrwtx;
        }

        public void setCgrwtx(Task cgrwtx) {
            this.cgrwtx = cgrwtx;
        }

        public Task getZqrwtx() {
            return zqrwtx;
        }

        public void setZqrwtx(Task zqrwtx) {
            this.zqrwtx = zqrwtx;
        }

        public Task getHbyrwtx() {
            return hbyrwtx;
        }

        public void setHbyrwtx(Task hbyrwtx) {
            this.hbyrwtx = hbyrwtx;
        }

        public Task getXjdrwtx() {
            return xjdrwtx;
        }

        public void setXjdrwtx(Task xjdrwtx) {
            this.xjdrwtx = xjdrwtx;
        }

        public static class Task {
            /**
             * finish_num and need_num are stored apart. Nothing here compares them or keeps
             * finish_num at or below need_num, so progress such as 3 of 5 is worked out by the
             * reader.
             */
            private int finish_num;
            private int need_num;
            private boolean tx;

            public int getFinish_num() {
                return finish_num;
            }

            public void setFinish_num(int finish_num) {
                this.finish_num = finish_num;
            }

            public int getNeed_num() {
                return need_num;
            }

            public void setNeed_num(int need_num) {
                this.need_num = need_num;
            }

            /**
             * Returns the tx flag, false if never set; setTx writes it.
             */
            public boolean is_tx() {
                return tx;
            }

            public void setTx(boolean tx) {
                this.tx = tx;
            }

        }
    }
}
