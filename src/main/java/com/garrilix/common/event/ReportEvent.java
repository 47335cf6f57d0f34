package com.garrilix.common.event;

/**
 * Posted on the default EventBus when a home-page icon is shown or clicked: position names the icon
 * (1 to 12), type 1 a click and any other a show. ActionReportModel sends it to the server.
 */
public class ReportEvent {
    private final int position;
    private final int type;

    public ReportEvent(int position, int type) {
        this.position = position;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}
