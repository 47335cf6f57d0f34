package com.garrilix.common.bean.ccy;

/** The user's lives as the user-info call returns them. */
public class AnswerUserInfoBean {
    private LiveBean live;

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

}
