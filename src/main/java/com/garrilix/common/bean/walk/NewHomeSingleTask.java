package com.garrilix.common.bean.walk;

/** A picture row of the home list: its title, image and where a tap goes. */
public class NewHomeSingleTask {
    private String title;
    private String img;
    private String url;

    public String getTitle() { return title; }
    public String getImg() { return img; }
    public String getUrl() { return url; }
}
