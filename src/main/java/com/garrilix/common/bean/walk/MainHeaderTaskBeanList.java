package com.garrilix.common.bean.walk;

import java.util.List;

/** The header's task slots, as they come inside the home page's answer. */
public class MainHeaderTaskBeanList {
    private List<MainHeaderTaskBean> data;

    public List<MainHeaderTaskBean> getData() { return data; }
    public void setData(List<MainHeaderTaskBean> data) { this.data = data; }
}
