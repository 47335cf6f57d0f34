package unnamed;

/** The data that a model has loaded, with the flag that its request carried, or why it failed. */
public interface DataCallback<T> {
    void onSuccess(T data, String flag);

    void onFail(String error);
}
