package com.garrilix.common.bean.walk;

import java.util.List;

/** The daily tasks of the home list. */
public class HomeTask {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        /** One daily task: what it pays, how far along it is and its cooldown in seconds. */
        public static class ListBean {
            private String task_id;
            private String title;
            private String desc;
            private int gold;
            private int status;
            private int countdown;
            private String btn_text;

            public String getTask_id() { return task_id; }
            public String getTitle() { return title; }
            public String getDesc() { return desc; }
            public int getGold() { return gold; }
            public int getStatus() { return status; }
            public void setStatus(int status) { this.status = status; }
            public int getCountdown() { return countdown; }
            public void setCountdown(int countdown) { this.countdown = countdown; }
            public String getBtn_text() { return btn_text; }
        }
    }
}
