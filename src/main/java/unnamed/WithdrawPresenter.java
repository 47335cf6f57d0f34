/*
 * Sends one wallet withdrawal request for the given rule, prepay step and pay type, and forwards
 * the server's answer to a DailyTaskCallback. The dialog calls it with "1" and then "2" for the
 * same rule.
 */
package unnamed;

import com.garrilix.common.bean.tx.UserWithdrawResultBean;
import com.garrilix.common.network.ApiRequestHelper;

/**
 * The withdraw-task dialog's withdrawal of a wallet rule: prepay "1" checks it, "2" pays it out
 * to payType's account (1 WeChat, 2 Alipay).
 */
public class WithdrawPresenter {
    private final DailyTaskCallback<UserWithdrawResultBean> callback;

    public WithdrawPresenter(DailyTaskCallback<UserWithdrawResultBean> callback) {
        this.callback = callback;
    }

    public void submit(String userId, String ruleId, String prepay, String payType) {
        // The request takes prepay first, then ruleId and payType.
        ApiRequestHelper.create(this).submitWalletWithdraw(prepay, ruleId, payType, new ApiCallback<UserWithdrawResultBean>() {
            @Override
            public void onSuccess(UserWithdrawResultBean data) {
                // A success always reports code 0, as WalletPresenter does.
                callback.onSuccess(data, 0);
            }

            @Override
            public void onError(int code, String msg, UserWithdrawResultBean data) {
                // Errors pass the message first and then the code.
                callback.onError(msg, code);
            }
        });
    }
}
