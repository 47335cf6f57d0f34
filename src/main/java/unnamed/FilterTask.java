package unnamed;

/** Work that TaskExecutor runs off the main thread. */
public abstract class FilterTask implements Runnable {
}
