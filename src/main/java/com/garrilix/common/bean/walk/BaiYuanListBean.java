package com.garrilix.common.bean.walk;

import java.util.List;

/** The cash red-envelope's payment options. */
public class BaiYuanListBean {
    private List<Object> list;

    public List<Object> getList() { return list; }
}
