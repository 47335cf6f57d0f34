package com.garrilix.common.bean.walk;

/** The title above a group of the home list. */
public class HomeTaskCategoryTitle {
    private String title;

    public String getTitle() { return title; }
}
