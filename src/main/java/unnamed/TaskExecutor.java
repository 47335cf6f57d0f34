/*
 * Runs each submitted FilterTask in order on one shared background thread, held by a process-wide
 * singleton.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the feed's background work, one task at a time. */
public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    /**
     * Daemon, so it never keeps the process alive on its own; the name identifies it in thread
     * dumps.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "feed-task");
        thread.setDaemon(true);
        return thread;
    });

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(FilterTask task) {
        executor.execute(task);
    }
}
