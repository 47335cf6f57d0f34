package unnamed;

/** A web task that the floating bubble reports: its id and the ad's eCPM. */
public class TaskInfo {
    public String taskId;
    public String ecpm;
}
