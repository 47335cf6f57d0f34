package unnamed;

import com.garrilix.common.bean.tx.WechatBean;

/** The outcome of WxBindHelper's WeChat binding. */
public interface WechatBindCallback {
    void onWechatBound(WechatBean bean);

    void onBindFailed(String error);
}
