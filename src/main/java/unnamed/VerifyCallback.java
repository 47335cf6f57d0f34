package unnamed;

/** The outcome of PayHelper's Alipay binding, and of the phone check a page runs after it. */
public interface VerifyCallback {
    void onBindSuccess();

    void onBindFailure(String msg);

    void onVerifySuccess(String token, String accessCode);

    void onVerifyFailure(String token, String accessCode);
}
