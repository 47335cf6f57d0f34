package unnamed;

/** Told when a progress ring fills. */
public interface TaskView {
    void onTaskComplete();
}
