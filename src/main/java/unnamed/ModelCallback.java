package unnamed;

/** A model's answer: the data of request requestCode, or its error. */
public interface ModelCallback<T> {
    void onResult(T data, int requestCode);

    void onError(String errorMsg, int requestCode);
}
