package unnamed;

/** The outcome of AliBindHelper's Alipay binding. */
public interface AliBindCallback {
    void onAliBound();

    void onBindError(String errorMsg);
}
