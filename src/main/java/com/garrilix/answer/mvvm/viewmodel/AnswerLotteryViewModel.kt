/*
 * Runs one lottery request at a time. requesting is raised before the call and lowered in both
 * callbacks, so the fragment can refuse taps while a draw is pending.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.ccy.AnswerLotteryBean
import com.garrilix.common.network.ApiRequestHelper
import com.garrilix.common.utils.ToastUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiCallback

/** The challenge's lottery: one draw at a time; a refused draw (none left) is toasted. */
class AnswerLotteryViewModel : BaseViewModel() {

    val drawResult = MutableLiveData<AnswerLotteryBean>()

    private var requesting = false

    fun isDrawing(): Boolean = requesting

    fun draw() {
        requesting = true
        ApiRequestHelper.create(this).answerLottery(ApiCallback<AnswerLotteryBean>({
            requesting = false
            // Posting the result starts the wheel's spin in the fragment.
            drawResult.value = it
        }, {
            requesting = false
            ToastUtils.show(it.errMsg)
        }))
    }
}
