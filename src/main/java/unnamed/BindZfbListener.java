package unnamed;

/** The outcome of BindZfbHelper's Alipay binding. */
public interface BindZfbListener {
    void onBindZfbSuccess();

    void onBindFailed(String msg);
}
