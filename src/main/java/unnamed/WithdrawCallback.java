package unnamed;

import com.garrilix.common.bean.walk.WithdrawResult;

/** The answer of a home withdrawal. */
public interface WithdrawCallback {
    void onError(String errMsg);

    void onWithdrawResult(WithdrawResult result);
}
