package unnamed;

/** Starts the step page's speed countdown. */
public interface SpeedCallback {
    void start(long millis, int speed);
}
