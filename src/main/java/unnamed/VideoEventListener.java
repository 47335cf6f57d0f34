package unnamed;

/** Hears the draw feed's video events (see VideoEventDispatcher). */
public interface VideoEventListener {
    /** While blocked, play events are dropped. */
    boolean isBlocked();

    /** An event that may wait for the next send. */
    void sendEvent(String event);

    /** An event to send at once. */
    void sendEventNow(String event);
}
