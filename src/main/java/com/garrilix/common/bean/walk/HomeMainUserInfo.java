package com.garrilix.common.bean.walk;

import java.util.List;

/** The old home page's header row: steps, the user's values, the task slots and the sign-in task. */
public class HomeMainUserInfo {
    private HomeMainUserDataBean data;
    private List<MainHeaderTaskBean> taskBeanList;
    private int stepSum;
    private HomeSignTask homeSignTask;

    public HomeMainUserDataBean getData() { return data; }
    public List<MainHeaderTaskBean> getTaskBeanList() { return taskBeanList; }
    public void setTaskBeanList(List<MainHeaderTaskBean> taskBeanList) { this.taskBeanList = taskBeanList; }
    public int getStepSum() { return stepSum; }
    public HomeSignTask getHomeSignTask() { return homeSignTask; }
}
