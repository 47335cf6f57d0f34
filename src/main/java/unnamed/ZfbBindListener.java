package unnamed;

/** The outcome of binding an Alipay account (see ZfbBindHelper). */
public interface ZfbBindListener {
    void onBindZfbSuccess();

    void onBindZfbFail(String errMsg);
}
