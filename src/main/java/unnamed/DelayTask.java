package unnamed;

/**
 * A piece of work that DelayHelper runs on the main thread.
 */
public abstract class DelayTask implements Runnable {
    @Override
    public abstract void run();
}
