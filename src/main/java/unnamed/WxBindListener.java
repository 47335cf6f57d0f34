package unnamed;

import com.garrilix.common.bean.tx.WechatBean;

/** The outcome of binding a WeChat account (see VerifyHelper). */
public interface WxBindListener {
    void onBindWechatSuccess(WechatBean wechatBean);

    void onBindWxFail(String errMsg);
}
