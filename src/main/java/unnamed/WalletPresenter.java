/*
 * Fetches the user wallet through ApiRequestHelper and forwards the answer to the given
 * DailyTaskCallback.
 */
package unnamed;

import com.garrilix.common.bean.tx.UserWalletBean;
import com.garrilix.common.network.ApiRequestHelper;

/** Loads the wallet (balance and withdraw rules) for the withdraw-task dialog. */
public class WalletPresenter {
    private final DailyTaskCallback<UserWalletBean> callback;

    public WalletPresenter(DailyTaskCallback<UserWalletBean> callback) {
        this.callback = callback;
    }

    /**
     * Each call sends a new request.
     */
    public void load() {
        ApiRequestHelper.create(this).getUserWallet(new ApiCallback<UserWalletBean>() {
            @Override
            public void onSuccess(UserWalletBean data) {
                // A success always carries code 0.
                callback.onSuccess(data, 0);
            }

            @Override
            public void onError(int code, String msg, UserWalletBean data) {
                // The callback takes the message first and the code second, the reverse of
                // ApiCallback's order.
                callback.onError(msg, code);
            }
        });
    }
}
