package unnamed;

/** The transfer-failed dialog's answer: the user asks to try the withdrawal again. */
public interface TxFailCallback {
    void onRetry();
}
