package com.garrilix.common.bean.walk;

/** One task slot of the home header: its cooldown in seconds (times), name, type and claims left. */
public class MainHeaderTaskBean {
    private String task_id;
    private String name;
    private String type;
    private int times;
    private int remain_num;
    private int position;
    private int gold;

    public String getTask_id() { return task_id; }
    public void setTask_id(String task_id) { this.task_id = task_id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getTimes() { return times; }
    public void setTimes(int times) { this.times = times; }
    public int getRemain_num() { return remain_num; }
    public void setRemain_num(int remain_num) { this.remain_num = remain_num; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public int getGold() { return gold; }
    public void setGold(int gold) { this.gold = gold; }
}
