package com.garrilix.common.bean.walk;

/** The floating bubble's reward on offer: its gold and the task that claims it. */
public class DpRewardGoldData {
    private String gold;
    private String task_id;

    public String getGold() { return gold; }
    public String getTaskId() { return task_id; }
}
