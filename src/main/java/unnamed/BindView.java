package unnamed;

import com.garrilix.common.bean.tx.WechatBean;

/** What WechatBindPresenter tells the page about a WeChat binding. */
public interface BindView {
    void onBindSuccess(WechatBean wechatBean);

    void showError(String msg);
}
