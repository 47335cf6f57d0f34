/*
 * Callback interface receiving a CircleLotteryResultData on success, an error message on failure,
 * and a completion signal.
 */
package unnamed;

import com.garrilix.common.bean.walk.CircleLotteryResultData;

public interface CircleLotteryCallback {
    void onSuccess(CircleLotteryResultData resultData);

    void onFailure(String errorMessage);

    void onComplete();
}
