package unnamed;

/** The answer of a request made for a screen: its data, or why it failed; code tells the requests apart. */
public interface DailyTaskCallback<T> {
    void onSuccess(T data, int code);

    void onError(String msg, int code);
}
