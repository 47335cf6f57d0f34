package com.garrilix.common.bean;

/**
 * A rewarded video asked for: its business {@code type} (which decides what the reward does) and
 * the {@code position} and {@code taskId} that the reward is for.
 */
public class RewardVideoParam {
    private int type;
    private String taskId;
    private int position;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
