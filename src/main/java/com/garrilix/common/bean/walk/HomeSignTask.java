package com.garrilix.common.bean.walk;

/** The sign-in task that the header's sign-in button opens. */
public class HomeSignTask {
    private int day;
    private boolean signed;

    public int getDay() { return day; }
    public boolean isSigned() { return signed; }
}
