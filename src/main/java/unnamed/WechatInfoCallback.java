package unnamed;

import com.garrilix.common.bean.tx.WechatBean;

/** The WeChat user that WechatInfoPresenter found for a sign-in code, or why not. */
public interface WechatInfoCallback {
    void onSuccess(WechatBean bean);

    void onFail(String msg);
}
