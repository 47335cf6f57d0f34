package unnamed;

/** A message for the user from a home model. */
public interface ToastCallback {
    void onToast(String msg);
}
