package unnamed;

/** The server's answer to a binding: requestType is the answer's status (200 when bound). */
public interface BindCallback {
    void onSuccess(int requestType, String result);

    void onFail(int requestType, String error);
}
