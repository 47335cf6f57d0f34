/*
 * Sends the withdrawal SMS code check to the server through ApiRequestHelper and hands the answer,
 * or a failure, to the WithdrawPresenter given at construction.
 */
package unnamed

import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.network.ApiRequestHelper
import com.garrilix.walk.home.presenter.WithdrawPresenter

/** Checks the SMS code sent for an ATM withdrawal (see VerifyCodeModel). */
class VerifyModel(private val presenter: WithdrawPresenter) {

    fun verify(userId: String?, openId: String?, verifyNo: String?) {
        ApiRequestHelper.create(this).verifyWithdrawCode(userId, openId, verifyNo, RequestCallback<YiDunVerifyBean>({
            // A null body still reaches the presenter, as an empty YiDunVerifyBean.
            presenter.onVerifyResult(it ?: YiDunVerifyBean())
        }, {
            // Any failure reports a new, empty YiDunVerifyErrorBean.
            presenter.onVerifyError(YiDunVerifyErrorBean())
        }))
    }
}
