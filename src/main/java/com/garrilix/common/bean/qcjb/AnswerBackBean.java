/*
 * Wraps the response for leaving the challenge in one Outres object. Outres holds a show value,
 * dialog texts, an action string and a tip_obj carrying a date string. All fields are plain values
 * with no logic, null or 0 until set.
 */
package com.garrilix.common.bean.qcjb;

/** Whether leaving the challenge shows a dialog, and what it offers. */
public class AnswerBackBean {
    private Outres outres;

    public Outres getOutres() {
        return outres;
    }

    public void setOutres(Outres outres) {
        this.outres = outres;
    }

    public static class Outres {
        private int show;
        private String title;
        private String content;
        private String btn_text;
        /**
         * action is kept as free text. Nothing here limits it to known values, so the code that
         * reads it decides what each value does.
         */
        private String action;
        private Tip_obj tip_obj;

        /**
         * Returns the int show field rather than a boolean, so callers compare it with a value. It
         * reads 0 when never set.
         */
        public int is_show() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBtn_text() {
            return btn_text;
        }

        public void setBtn_text(String btn_text) {
            this.btn_text = btn_text;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public Tip_obj getTip_obj() {
            return tip_obj;
        }

        public void setTip_obj(Tip_obj tip_obj) {
            this.tip_obj = tip_obj;
        }

        public static class Tip_obj {
            private String date;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

        }
    }
}
