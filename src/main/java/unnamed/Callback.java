package unnamed;

/** Hears that a piece of work has finished. */
public interface Callback<T> {
    void onComplete(T result);
}
