package unnamed;

/** Starts a countdown of {@code time} for the request {@code code}. */
public interface CountDownCallback<T> {
    void countDown(T time, int code);
}
