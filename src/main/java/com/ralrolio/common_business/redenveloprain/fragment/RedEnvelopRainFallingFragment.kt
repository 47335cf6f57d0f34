/*
 * Runs one red-envelope rain session. A three-step scale animation counts down, the view model
 * then supplies the rain info, and falling packets are tapped against a timer. The result drives a
 * chain of reward, bind and withdraw dialogs. Control passes mostly through LiveData observers
 * registered in createObserver and observeViewModel: each step asks the view model for a request
 * and reacts when the matching LiveData emits. Shared fields carry state between those callbacks:
 * signInStep records whether a cash packet ended the rain, payType holds the payout channel, and
 * the view model's successPageState picks which withdraw info every withdraw step reads.
 */
package com.ralrolio.common_business.redenveloprain.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.common.withdraw.dialog.PayBindDialog
import com.common.withdraw.dialog.WithdrawSelectPayTypeDialog
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.FragmentRedEnvelopRainFallingBinding
import com.ralrolio.common_business.redenveloprain.dialog.MakePaymentDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedFallResultCoinDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedFallResultCoinDiffDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedFallResultCoinDiffFirstDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedFallResultCoinFinishDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedFallResultContinueDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedFallResultMoneyDiffDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedWaitFirstWithdrawDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedWaitWithdrawDialog
import com.ralrolio.common_business.redenveloprain.dialog.RedWithdrawDialog
import com.ralrolio.common_business.redenveloprain.view.RedPacketFallingView
import com.ralrolio.common_business.redenveloprain.viewmodel.RedEnvelopRainFallingViewModel
import com.garrilix.common.bean.RedFallInfoBean
import com.garrilix.common.bean.RedWithdrawInfoBean
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.ActionType
import com.garrilix.common.event.RedRainCloseEvent
import com.garrilix.common.event.WithdrawSuccessEvent
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.utils.DensityUtil
import com.garrilix.common.utils.TimeUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import unnamed.DelayHelper
import unnamed.DelayTask
import unnamed.JsonUtils
import unnamed.PhoneStateHelper
import unnamed.PreferenceStore
import unnamed.RedRainExitEvent
import unnamed.StatusBarUtils
import unnamed.ViewPaddingHelper

/**
 * 红包雨下落界面
 */
class RedEnvelopRainFallingFragment : BaseVmDbFragment<RedEnvelopRainFallingViewModel, FragmentRedEnvelopRainFallingBinding>(){

    /**
     * Scale animation replayed once per countdown digit. Its listener is detached when the count
     * reaches zero and again in onActivityClose.
     */
    var countDownAnimation: Animation? = null
        private set
    /**
     * Digits left in the opening countdown. Each animation end decrements it, and after the third
     * end it reaches 0 and the rain info is requested.
     */
    var countDown = 3
    /**
     * Payout channel passed to withdraw and to the bind dialog. checkWithdraw forces it to 2 on
     * its direct paths, while the pay-type dialog may set 1.
     */
    var payType = 2 // 支付类型，1-微信，2-支付宝
    //开始绑定支付宝的时间
    private var startTime = 0L
    //1-点击现金红包结束红包雨
    var signInStep = 0

    //退出时通知首页刷新
    private var refreshOnExit : Boolean = false

    /**
     * Continue dialog kept so onDialogAction can dismiss it before restarting the rain. It is set
     * only in showContinueDialog.
     */
    private var currentPopup : BasePopupView?=null

    /**
     * Reacts to the view model's continue state. 0 asks for a coin update with step 0, and 1
     * starts the withdraw check. 2 dismisses the continue dialog, finishes the host and opens a
     * fresh instance of this fragment, which restarts the rain from its countdown. Any other value
     * does nothing.
     */
    private fun onDialogAction(it: Int?) {
        when (it) {
            0 -> {
                mViewModel.requestRedFallCoinUpdate(0)
            }

            1 -> {
                checkWithdraw()
            }

            2 -> {
                currentPopup?.dismiss()
                activity?.finish()
                BaseReplaceFragmentActivity.start(RedEnvelopRainFallingFragment(), activity)
            }
        }
    }


    /**
     * Shows the task-complete toast only when the finish count is positive, equals the need count
     * and is_tx() is false. For example 3 of 3 not yet withdrawn qualifies, while 2 of 3 or 0 of 0
     * do not. Returns early on a null result, a null task or an invalid activity.
     */
    private fun onDailyTaskResult(result: DailyTaskResultBean.Result?) {
        if (isActivityInvalid() || result == null) return
        val task = result.hbyrwtx ?: return
        val finishNum = task.finish_num
        Log.e("ralrolio", "task-finishNum:${finishNum}")
        Log.e("ralrolio", "task-need_num:${task.need_num}")
        if (finishNum > 0 && finishNum == task.need_num &&  (!task.is_tx() )) {
            //显示任务完成提示
            mDatabind.root.postDelayed({
                showTaskCompleteToast()
            },500)
        }
    }


    //处理更新信息
    fun handleUpdateInfo() {
        // Picks the result dialog from the latest coin update, checked in this order. u_gold
        // parsing to exactly 100 shows the finish dialog. Otherwise chaYuan at or below 0.01 shows
        // the small-difference dialog. Otherwise is_type() 2 with gold_yu_shu 0 shows the arrival
        // dialog, and anything else shows the first-difference dialog. Unparseable numbers count
        // as 0, so u_gold "99.5" with chaYuan "x" lands in the small-difference branch. A null
        // update, u_gold or chaYuan throws at the !!.
        val updateInfo = mViewModel.getRedUpdateInfo().value
        DelayTask.execute(DelayTask.resultTask())
        val float = updateInfo?.u_gold!!.toFloatOrNull() ?: 0f
        if (float == 100f) {
            //如果等于100
            showCoinFinishResultDialog()
            return
        }

        val difference = updateInfo?.chaYuan!!.toFloatOrNull() ?: 0f
        if (difference <= 0.01f) {
            showCoinDiffResultDialog()
            return
        } else if (updateInfo?.is_type() == 2 && updateInfo?.gold_yu_shu == 0) {
            showCoinResultDialog()
        } else {
            showCoinResultDiffFirstDialog()
        }
    }


    //金币已满100
    private fun showCoinFinishResultDialog() {
        val activity = this.activity ?: return
        val dialogPopup = XPopup.Builder(activity)
        // Back press and outside taps cannot close these result dialogs, so every exit goes
        // through a dialog callback.
        dialogPopup.dismissOnBackPressed(false)
        dialogPopup.dismissOnTouchOutside(false)
        // The callback requests withdraw info. The getRedWithdrawInfo observer then sets
        // successPageState to true and runs checkWithdraw, so the payout uses that info instead of
        // the rain's txInfo.
        val dialog = RedFallResultCoinFinishDialog(activity,  mViewModel.getTotalCoin()) {
            mViewModel.requestRedWithdrawInfo()
        }
        dialogPopup.asCustom(dialog)
        dialog.show()
    }

    //到账弹窗
    fun showCoinResultDialog() {
        // The update is read once when the dialog is built, and the callback below uses this
        // captured value.
        val updateInfo = mViewModel.getRedUpdateInfo().value
        val activity = this.activity ?: return
        val dialogPopup = XPopup.Builder(activity)
        dialogPopup.dismissOnBackPressed(false)
        dialogPopup.dismissOnTouchOutside(false)
        // On confirm with the sign-in guide flag set, the continue dialog gets chaYuan when it is
        // at least 0.01 and chaGold otherwise, with the boolean telling which was passed. Without
        // the guide, the is_red_99.9_first flag allows a single money-difference dialog: chaYuan
        // exactly 0.1 passes chaYuan as yuan, and below 0.1 passes chaGold. Both of those paths
        // clear the flag. A later call, or a difference above 0.1, finishes the activity.
        val dialog = RedFallResultCoinDialog(activity,  mViewModel.getTotalCoin(),updateInfo?.goldYuan!!) {
            if (PreferenceStore.getBoolean("is_red_sign_in_guide", false)) {
               val difference =updateInfo!!.chaYuan?.toFloatOrNull() ?: 0f
                showContinueDialog(if (difference >= 0.01) difference.toString() else updateInfo!!.chaGold.toString(), difference >= 0.01) //弹窗
            } else {
               val difference =updateInfo!!.chaYuan?.toFloatOrNull() ?: 0f
                val isFirst = PreferenceStore.getBoolean("is_red_99.9_first", true)
                // Float equality holds for chaYuan "0.1" or "0.10" because both parse to the same
                // Float as 0.1f. A value such as "0.099" falls to the next branch.
                if (isFirst && difference == 0.1f) {
                    showMoneyDifferDialog(updateInfo!!.u_gold!!, updateInfo!!.allMoney!!, updateInfo!!.chaYuan!!, true)
                    //设置已经提示过了
                    PreferenceStore.putBoolean("is_red_99.9_first", false)
                } else if(isFirst && difference < 0.1f) {

                    showMoneyDifferDialog(updateInfo!!.u_gold!!, updateInfo!!.allMoney!!, updateInfo!!.chaGold!!, false)
                    //设置已经提示过了
                    PreferenceStore.putBoolean("is_red_99.9_first", false)
                }else{
                    getActivity()?.finish()
                }
            }

        }
        dialogPopup.asCustom(dialog)
        dialog.show()

    }

    //到账弹窗（差额为0.01元）
    fun showCoinDiffResultDialog() {
        val updateInfo = mViewModel.getRedUpdateInfo().value
        val activity = this.activity ?: return
        val dialogPopup = XPopup.Builder(activity)
        dialogPopup.dismissOnBackPressed(false)
        dialogPopup.dismissOnTouchOutside(false)
        // Same shape as showCoinResultDialog, except that its one-time flag is is_red_99.99_first.
        // Here the difference dialog always gets chaGold with the yuan flag false, whatever
        // chaYuan is.
        val dialog = RedFallResultCoinDiffDialog(activity,   mViewModel.getTotalCoin(),updateInfo?.chaGold!!) {
            if (PreferenceStore.getBoolean("is_red_sign_in_guide", false)) {
                val difference =updateInfo!!.chaYuan?.toFloatOrNull() ?: 0f
                showContinueDialog(if (difference >= 0.01) difference.toString() else updateInfo!!.chaGold.toString(), difference >= 0.01) //弹窗
            } else if (PreferenceStore.getBoolean("is_red_99.99_first", true)){
                showMoneyDifferDialog(updateInfo!!.u_gold!!, updateInfo!!.allMoney!!, updateInfo!!.chaGold!!, false)
                PreferenceStore.putBoolean("is_red_99.99_first", false)
            }else{
                getActivity()?.finish()
            }
        }
        dialogPopup.asCustom(dialog)
        dialog.show()

    }

    //到账弹窗（首次差额）
    fun showCoinResultDiffFirstDialog() {
        val updateInfo = mViewModel.getRedUpdateInfo().value
        val activity = this.activity ?: return
        val dialogPopup = XPopup.Builder(activity)
        dialogPopup.dismissOnBackPressed(false)
        dialogPopup.dismissOnTouchOutside(false)
        // The boolean argument is true when is_type() is 2. The confirm path repeats
        // showCoinResultDialog's checks: the guide flag first, then is_red_99.9_first against
        // chaYuan. That flag is shared by both dialogs, so only the first one to reach it shows
        // the difference dialog.
        val dialog = RedFallResultCoinDiffFirstDialog(
            activity,
            mViewModel.getTotalCoin(),
            updateInfo?.result_gold!!,
            updateInfo?.goldYuan!!,
            updateInfo?.is_type() == 2
        ) {
            if (PreferenceStore.getBoolean("is_red_sign_in_guide", false)) {
                val difference = updateInfo!!.chaYuan?.toFloatOrNull() ?: 0f
                showContinueDialog(if (difference >= 0.01) difference.toString() else updateInfo!!.chaGold.toString(), difference >= 0.01)
            } else {
                val difference = updateInfo?.chaYuan?.toFloatOrNull() ?: 0f
                val isFirst = PreferenceStore.getBoolean("is_red_99.9_first", true)
                if (isFirst && difference == 0.1f) {
                    showMoneyDifferDialog(updateInfo?.u_gold!!, updateInfo?.allMoney!!, updateInfo!!.chaYuan!!, true)
                    PreferenceStore.putBoolean("is_red_99.9_first", false)
                } else if (isFirst && difference < 0.1f) {
                    showMoneyDifferDialog(updateInfo?.u_gold!!, updateInfo!!.allMoney!!, updateInfo!!.chaGold!!, false)
                    PreferenceStore.putBoolean("is_red_99.9_first", false)
                } else {
                    getActivity()?.finish()
                }
            }
        }
        dialogPopup.asCustom(dialog)
        dialog.show()
    }

    /**
     * 到账弹窗--差额提示
     */
    fun showMoneyDifferDialog(topMoney: String, totalMoney: String, diffMoney: String,z:Boolean) {
        // The last parameter is passed straight to the dialog. Callers give true when diffMoney is
        // chaYuan and false when it is chaGold.
        val updateInfo = mViewModel.getRedUpdateInfo().value
        val activity = this.activity ?: return
        val dialogPopup = XPopup.Builder(activity)
        dialogPopup.dismissOnBackPressed(false)
        dialogPopup.dismissOnTouchOutside(false)

        val dialog = RedFallResultMoneyDiffDialog(activity, topMoney, totalMoney, diffMoney,z) {
            // The container and its background are cleared before any follow-up dialog appears.
            mDatabind.flContainer.removeAllViews()
            mDatabind.flContainer.background = null

            // A missing chaGold counts as 0. At 10 or below, the user either leaves when is_last()
            // is 1 or sees the wait dialog with that count. Above 10, the first-withdraw wait
            // dialog shows. For example, chaGold 8 with is_last() 0 gives the wait dialog with 8,
            // and chaGold 25 gives the first-withdraw one.
            val differ = updateInfo?.chaGold?.toInt() ?: 0

            if(differ <= 10){
                // is_last() is read from the view model at tap time, not from the update captured
                // when the dialog opened.
                if(mViewModel.getRedUpdateInfo().value?.is_last() == 1){
                    getActivity()?.finish()
                }else{
                    showWaitWithdrawResultDialog(differ)
                }
            }else{
                showWaitFirstWithdrawDialog()
            }
        }
        dialogPopup.asCustom(dialog)
        dialog.show()
    }


    //显示等待提现弹框，首次提现
    private fun showWaitFirstWithdrawDialog() {
        val activity = this.activity ?: return
        val dialogPopup = XPopup.Builder(activity)
        dialogPopup.dismissOnBackPressed(false)
        dialogPopup.dismissOnTouchOutside(false)
        // Closing either wait dialog only finishes the host activity.
        val dialog = RedWaitFirstWithdrawDialog(activity) {
            getActivity()?.finish()
        }
        dialogPopup.asCustom(dialog)
        dialog.show()
    }

    //等待提现弹框
    private fun showWaitWithdrawResultDialog(differ: Int) {
        val activity = this.activity ?: return
        val dialogPopup = XPopup.Builder(activity)
        dialogPopup.dismissOnBackPressed(false)
        dialogPopup.dismissOnTouchOutside(false)
        val dialog = RedWaitWithdrawDialog(activity , differ) {
            getActivity()?.finish()
        }
        dialogPopup.asCustom(dialog)
        dialog.show()
    }


    //显示支付类型选择弹框
    private fun showPayTypeDialog(withdrawMoney: Double?) {
        // Reached from checkWithdraw only when the money is 0.3 or more and isZf is not true, so
        // withdrawMoney must be non-null for the !! here. A choice of 0 is ignored, and otherwise
        // payType takes the choice.
        val activity = getActivity() ?: return
        val dialogPopup = XPopup.Builder(activity)
        val dialog: WithdrawSelectPayTypeDialog =
            WithdrawSelectPayTypeDialog(activity, withdrawMoney!!, { i ->
                if (i == 0) return@WithdrawSelectPayTypeDialog
                payType = i

                // Withdraw steps use the success-page info while successPageState is true, and
                // otherwise the txInfo from the rain info.
                val withdrawInfo = if (mViewModel.successPageState().value == true) {
                    mViewModel.getRedWithdrawInfo().value
                } else {
                    mViewModel.getCountDownTimer().value?.txInfo
                }

                // The bind dialog opens only when the chosen channel's flag is explicitly false. A
                // null flag counts as bound, so requestWithdraw runs.
                if (payType == 2) {
                    // 2 支付宝
                    if (withdrawInfo?.isZf == false) {
                        //未绑定
                        showPayBindDialog()
                        return@WithdrawSelectPayTypeDialog
                    }
                } else if (payType == 1) {
                    // 1 微信
                    if (withdrawInfo?.isWx == false) {
                        //未绑定
                        showPayBindDialog()
                        return@WithdrawSelectPayTypeDialog
                    }
                }
                requestWithdraw()
            })
        dialogPopup.asCustom(dialog)
        dialog.show()
    }
    //显示绑定支付方式弹框
    fun showPayBindDialog() {
        // Bind dialog for the current payType. Choosing type 2 records startTime before
        // bindAlipay, so onAlipayBindResult can turn it into an elapsed time, and any other type
        // binds WeChat. Closing finishes the host activity. Results return through alipayBindData
        // and wechatBindData.
        val activity = getActivity() ?: return
        val dialogPopup = XPopup.Builder(activity)
        val dialog = PayBindDialog(
            activity,
            payType,
            { type ->
                logEvent("打款失败-立即绑定")
                if (type == 2) {
                    //支付宝
                    startTime = TimeUtils.currentTime()
                    mViewModel.bindAlipay()
                } else {
                    //微信
                    mViewModel.bindWechat(ActionType.BIND_WECHAT)
                }
            },
            {
                //退出界面
                getActivity()?.finish()
                logEvent("打款失败-关闭")
            }
        )
        dialogPopup.asCustom(dialog)
        dialog.show()
    }

    fun logEvent(desc: String) {
        mViewModel.successPageState().value == false
    }

    //显示大于100提现弹框
    private fun showCoinFinishWithdrawDialog() {
        val activity = getActivity() ?: return
        val dialogPopup = XPopup.Builder(activity)
        dialogPopup.dismissOnBackPressed(false)
        dialogPopup.dismissOnTouchOutside(false)
        // Shown after a success-page withdraw. Choice 0 finishes the host, and any other choice
        // opens the URL stored under ke_fu_url in a WebView.
        val dialog: RedWithdrawDialog =
            RedWithdrawDialog(activity, payType) {
                if(it == 0){
                    getActivity()?.finish()
                }else{
                    val kefuUrl: String? = PreferenceStore.getString("ke_fu_url", "")
                    WebViewActivity.start(context, kefuUrl, "客服", false)
                }
            }
        dialogPopup.asCustom(dialog)
        dialog.show()
    }

    //显示提现成功弹框
    private fun showWithdrawSuccessDialog(withdrawAmount: Double?) {
        val logEventName = if (payType==2) "到账弹窗-支付宝" else "到账弹窗-微信"

        logEvent(logEventName)
        val activity = getActivity() ?: return
        val dialogPopup = XPopup.Builder(activity)
        dialogPopup.shadowBgColor(Color.parseColor("#cc000000"))
        val build = MakePaymentDialog.Build()
        build.setTip(true, "")
        // Maps payType to the dialog's channel index: 2 becomes 0 and every other value becomes 1.
        build.setPayType(if (payType==2) 0 else 1)
        build.setContent("")
        build.setTitle("提现成功")
        build.setTopImage(R.mipmap.icon_red_fall_withdraw_success_top)
        //关闭弹框
        build.setOnDismissListener { type ->
            Log.e("ralrolio", "dismiss--type:${type}")
            // However the dialog is dismissed, the host finishes and WithdrawSuccessEvent is
            // posted on the default EventBus.
            getActivity()?.finish()
            EventBus.getDefault().post(WithdrawSuccessEvent())
        }
        val dialog: BasePopupView = build.create(activity, withdrawAmount.toString())
        dialogPopup.asCustom(dialog)
        dialog.show()
    }

    //需要验证时发起验证并返回true
    private fun checkVerification(): Boolean {
        // Starts at most one verification per call, captcha before phone, and returns true so the
        // caller stops. The flow resumes when withdrawResultData emits a YiDunVerifyBean or
        // verifyPhoneData emits. Those handlers clear the matching flag, so the next check passes
        // it.
        val withdrawInfo =   if (mViewModel.successPageState().value == true) {
            mViewModel.getRedWithdrawInfo().value
        } else {
            mViewModel.getCountDownTimer().value?.txInfo
        }
        if (withdrawInfo?.isVerifyCaptcha == true) {
            mViewModel.verifyCaptcha(requireActivity(), withdrawInfo.captchaId, withdrawInfo.verifyMode)
            return true
        }
        if (withdrawInfo?.isVerifyPhone == true) {
            mViewModel.verifyPhone(requireActivity())
            return true
        }
        return false
    }

    /**
     * Clears isVerifyPhone on the current withdraw info, so the retry does not ask again. payType
     * 1 retries requestWithdraw, and anything else goes back through checkWithdraw.
     */
    private fun onVerifyPhoneDone(verifyPhone: Any?) {
        val withdrawInfo =    if (mViewModel.successPageState().value == true) {
            mViewModel.getRedWithdrawInfo().value
        } else {
            mViewModel.getCountDownTimer().value?.txInfo
        }
        withdrawInfo?.isVerifyPhone = false
        if (payType == 1) {
            requestWithdraw()
        } else {
            checkWithdraw()
        }
    }

    /**
     * Sends money, tid, type, a fixed "2" and payType as strings. It stops first if
     * checkVerification started a verification, which re-enters here or in checkWithdraw once it
     * completes.
     */
    private fun requestWithdraw() {
        // 1 微信 2支付宝
        if (checkVerification()) {
            return
        }
        val withdrawInfo = if (mViewModel.successPageState().value == true) {
             mViewModel.getRedWithdrawInfo().value
        } else {
            mViewModel.getCountDownTimer().value?.txInfo
        }
         mViewModel.withdraw(
            withdrawInfo?.money.toString(),
            withdrawInfo?.tid.toString(),
            withdrawInfo?.type.toString(),
            "2",
            payType.toString()
        )
    }
    /**
     * Decides the payout by the withdraw money and the Alipay bind flag. Money below 0.3, or
     * unparseable money counted as 0, forces payType 2: if isZf is false the bind dialog opens,
     * otherwise verification runs and then the withdraw. From 0.3 up, isZf true withdraws through
     * payType 2 after verification, while false or null opens the pay-type dialog. For example,
     * "0.25" unbound opens binding, "0.25" with isZf null withdraws, and "1.5" unbound offers the
     * pay-type choice.
     */
    private fun checkWithdraw() {
        val type = "2"
        val withdrawInfo =  if (mViewModel.successPageState().value == true) {
             mViewModel.getRedWithdrawInfo().value
        } else {
            mViewModel.getCountDownTimer().value?.txInfo
        }
        val withdrawMoney = withdrawInfo?.money?.toFloatOrNull() ?: 0f
        //最低提现0.3
        if (withdrawMoney < 0.3 && withdrawInfo?.isZf == false) {
            payType = 2
            showPayBindDialog()
            return
        } else if (withdrawMoney < 0.3) {
            if (checkVerification()) {
                return
            }
            payType = 2
            mViewModel.withdraw(
                withdrawInfo?.money.toString(),
                withdrawInfo?.tid.toString(),
                withdrawInfo?.type.toString(),
                "2",
                payType.toString()
            )
            return
        }
        val isZf = withdrawInfo?.isZf
        if (isZf == true) {
            if (checkVerification()) {
                return
            }
            payType = 2
            mViewModel.withdraw(
                withdrawInfo.money.toString(),
                withdrawInfo.tid.toString(),
                withdrawInfo.type.toString(),
                type,
                payType.toString()
            )
        } else {
            showPayTypeDialog(withdrawInfo?.money!!.toDouble())
        }
    }

    /**
     * Any emission of the close-dialog data finishes the host, whatever its value.
     */
    private fun onFinishRequest(activityList: Boolean?) {
        activity?.finish()
    }

    /**
     * A WechatBean result counts as success: isWx is set on the current withdraw info and
     * requestWithdraw runs with the payType already chosen. Anything else reopens the bind dialog
     * and shows a failure toast.
     */
    private fun onWechatBindResult(wxBind: Any?) {
        if (wxBind is WechatBean) {
            val withdrawInfo =   if (mViewModel.successPageState().value == true) {
                 mViewModel.getRedWithdrawInfo().value
            } else {
                mViewModel.getCountDownTimer().value?.txInfo
            }
            withdrawInfo?.isWx = true
            ToastUtils.show("微信绑定成功")
            requestWithdraw()
        } else {
            showPayBindDialog()
            ToastUtils.show("绑定失败，请稍后再试！")
        }
    }

    /**
     * Only the value 200 counts as success. startTime becomes the time spent binding, isZf is set,
     * and checkWithdraw runs again, which now takes the small-amount or bound-Alipay path. Any
     * other value reopens the bind dialog.
     */
    private fun onAlipayBindResult(withdrawResult: Any?) {
        if (withdrawResult == 200) {
            startTime = TimeUtils.currentTime() - startTime
            val withdrawInfo = if (mViewModel.successPageState().value == true) {
                mViewModel.getRedWithdrawInfo().value
            } else {
                mViewModel.getCountDownTimer().value?.txInfo
            }
            withdrawInfo?.isZf = true
            ToastUtils.show("支付宝绑定成功")
            checkWithdraw()
        } else {
            showPayBindDialog()
            ToastUtils.show("支付宝绑定失败")
        }
    }

    /**
     * The withdraw info is chosen before successPageState changes, so the success dialog below
     * shows the rain's txInfo money.
     */
    private fun onWithdrawResult(withdrawResult: Any?) {
        val withdrawInfo = if (mViewModel.successPageState().value == true) {
             mViewModel.getRedWithdrawInfo().value
        } else {
            mViewModel.getCountDownTimer().value?.txInfo
        }
        // WithdrawResult means paid. On the success page it clears successPageState, marks
        // refreshOnExit and shows the finish-withdraw dialog, and otherwise it shows the success
        // dialog. YiDunVerifyBean means the captcha passed, so its flag is cleared and the
        // withdraw is retried by payType. RequestFailModel finishes the host and toasts its
        // message. Other values are ignored.
        if (withdrawResult is WithdrawResult) {
            if (mViewModel.successPageState().value == true) {
                mViewModel.successPageState().value = false
                refreshOnExit = true
                showCoinFinishWithdrawDialog()
            } else {
                showWithdrawSuccessDialog(withdrawInfo?.money?.toDouble())
            }
        } else if (withdrawResult is YiDunVerifyBean) {
            withdrawInfo?.isVerifyCaptcha = false
            if (payType == 1) {
                requestWithdraw()
            } else {
                checkWithdraw()
            }
        } else if (withdrawResult is RequestFailModel) {
            activity?.finish()
            ToastUtils.show(withdrawResult.errMsg)
        }
    }

    /**
     * The list built in onRequestPermissionsResult holds either two entries or none. Two entries
     * are submitted as the phone info, and an empty list asks the view model to request the info
     * again.
     */
    private fun onPermissionsGranted(permissions: MutableList<String>) {
        if (permissions.isNotEmpty()) {
            mViewModel.submitPhoneInfo(permissions.get(0), permissions.get(1))
        } else {
            mViewModel.requestPhoneInfo(requireActivity())
        }
    }

    /**
     * -1 marks the end of the rain timer. signInStep resets to 0 so the consume result goes to a
     * coin update rather than a withdraw, the packet view's timer stops and the play is consumed.
     * Any other value is shown as the remaining count.
     */
    private fun onCountDownTick(remainingTime: Long?) {
        if (remainingTime == -1L) {
            //倒计时结束
            signInStep = 0
            mDatabind.redPacketView.stopTimer()
            Log.e("ralrolio","倒计时结束-消耗次数")
            mViewModel.requestRedFallConsume()

        } else {
            mDatabind.tvCountDown.setText("${remainingTime}")
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_red_envelop_rain_falling
    }

    /**
     * Sets up the translucent window and the status-bar spacer, wires the close button and starts
     * the opening countdown. The rain itself starts only after the countdown requests the rain
     * info.
     */
    override fun initView(savedInstanceState: Bundle?) {

        mViewModel.initBase(requireActivity())
        mViewModel.makeActivityTranslucent(requireActivity())

        // The spacer takes the status bar's height so the content sits below the transparent bar.
        activity?.let {
            StatusBarUtils.setTransparent(it)
            StatusBarUtils.setLightMode(it)
            //状态栏占位高度
            ViewPaddingHelper.setHeight(
                mDatabind.flStatusBar,
                StatusBarUtils.getStatusBarHeight(activity)
            )
        }
        mDatabind.ivClose.setOnClickListener { onCloseClick(it) }
        DelayTask.execute(DelayTask.startTask())
        //开始倒计时动画
        startCountDownAnimation()
    }

    private fun showTaskCompleteToast() = ToastUtils.show(
        "恭喜完成提现任务！\n返回每日任务列表可领取提现奖励"
    )

    private fun onCloseClick(view: View) {
        EventBus.getDefault().post(RedRainExitEvent())
        activity?.finish()
    }

    private fun observeViewModel() {
        //监听退出界面
        mViewModel.exitData().observe(this) {
            activity?.finish()
        }

        //处理微信绑定结果
        mViewModel.wechatBindData().observe(this) { wxBind: Any? ->
            onWechatBindResult(wxBind)
        }
        //支付宝绑定结果
        mViewModel.alipayBindData().observe(this) { withdrawResult: Any? ->
            onAlipayBindResult(withdrawResult)
        }

        //处理提现结果
        mViewModel.withdrawResultData().observe(this) { withdrawResult: Any? ->
           onWithdrawResult(withdrawResult)
        }
        mViewModel.phoneInfoData().observe(this) { permissions ->
            onPermissionsGranted(permissions)
        }

        //验证短信通过，处理后续流程
        mViewModel.verifyPhoneData().observe(this) { verifyPhone: Any? ->
            onVerifyPhoneDone(verifyPhone)
        }
    }

    /**
     * Registers the main chain. Rain info starts the falling view and timer, and a timer end or a
     * cash tap leads to consume. Consume leads to a coin update or a withdraw, and the update
     * picks the result dialog.
     */
    override fun createObserver() {
        //显示红包雨信息
        mViewModel.getCountDownTimer().observe(this) { it ->
            val vertical = it?.isType() == 1
            Log.e("ralrolio", "红包雨信息:${JsonUtils.toJson(it)}")
            // Each rain info emission hides the countdown image and shows the content and packet
            // view. It resets the total coin to 0, then starts the falling and the timer, with
            // isType() 1 selecting the vertical mode.
            mDatabind.ivCountDown.visibility = View.GONE
            mDatabind.groupContent.visibility = View.VISIBLE
            mDatabind.tvCountDownTip.visibility = View.GONE

            mDatabind.redPacketView.visibility = View.VISIBLE
            mViewModel.setTotalCoin(0)
            setupFallingView(vertical)
            mViewModel.startCountDown()
        }
        //处理消耗次数结果
        mViewModel.getRedFallConsume().observe(this) { result: RedFallInfoBean? ->
            val redSignInGuide = PreferenceStore.getBoolean("is_red_sign_in_guide", false)
            Log.e("ralrolio", "获取--is-guide:${redSignInGuide}")
            // With the sign-in guide flag, signInStep goes to the coin update. Without it, a
            // cash-tap ending (signInStep 1) goes straight to checkWithdraw and a timer ending to
            // a coin update with 0. The daily task result is requested in every case.
            if (redSignInGuide) {
                mViewModel.requestRedFallCoinUpdate(signInStep)
            } else if (signInStep == 1) {
                checkWithdraw()
            } else {
                mViewModel.requestRedFallCoinUpdate(0)
            }
            mViewModel.requestFinishDailyTaskResult()
        }
        //处理每日任务结果
        mViewModel.getDailyTaskResult().observe(this) { result ->
            onDailyTaskResult(result)
        }
        //处理更新信息
        mViewModel.getRedUpdateInfo().observe(this) { info ->
            handleUpdateInfo()
        }
        //处理提现数据获取
        mViewModel.getRedWithdrawInfo().observe(this) { withdrawInfo ->
            onWithdrawInfoChanged(withdrawInfo)
        }
        //处理红包雨倒计时
        mViewModel.getCountDownTime().observe(this) { remainingTime ->
            onCountDownTick(remainingTime)
        }
        mViewModel.getContinueState().observe(this) {
            onDialogAction(it)
        }
        mViewModel.getCloseDialog().observe(this) {
           onFinishRequest(it)
        }

        (activity as BaseReplaceFragmentActivity).closeData()
            .observe(this) {
                // The host must be a BaseReplaceFragmentActivity, or the cast before this observer
                // throws.
                onActivityClose(it)
            }

        // Exit, bind, withdraw, phone info and phone verification observers are registered last,
        // after the main chain.
        observeViewModel()

    }

    /**
     * Posts RedRainCloseEvent carrying refreshOnExit, which becomes true only after a success-page
     * withdraw. It then clears the view model's timers and detaches the countdown animation
     * listener, so its end callback no longer runs.
     */
    private fun onActivityClose(activityList: Boolean?) {
        //通知首页更新信息
        EventBus.getDefault().post(RedRainCloseEvent(refreshOnExit))
        //释放计时器资源
        mViewModel.clear()
        // 释放动画资源
        countDownAnimation?.let {
            it.setAnimationListener(null)
            countDownAnimation = null
        }

    }


    /**
     * Any withdraw info emission switches the flow to the success page. From then on the withdraw
     * steps read this info, until a paid result clears the state.
     */
    private fun onWithdrawInfoChanged(withdrawInfo: RedWithdrawInfoBean?) {
        mViewModel.successPageState().value = true
        checkWithdraw()
    }

    private fun setupFallingView(vertical : Boolean) {
        mDatabind.redPacketView.startFalling(vertical)
        mDatabind.redPacketView.setOnRedPacketClickListener(object :
            RedPacketFallingView.RedPacketClickListener {

            // The work is posted to the UI thread. signInStep 1 tells the consume observer to
            // withdraw instead of updating coins, and the timer from getAdPresenter is cancelled
            // before the play is consumed.
            override fun onRedPacketClick(x: Int, y: Int, flag: Boolean) {
                DelayTask.execute(DelayTask.packetTask())
                activity?.runOnUiThread{
                    signInStep = 1
                    mDatabind.tvCountDown.text = "0"
                    val countDownTimer = mViewModel.getAdPresenter()
                    countDownTimer?.cancel()
                    Log.e("ralrolio","点击现金请求-消耗次数")
                    mViewModel.requestRedFallConsume()

                }
            }

            // Each touch draws a number below 10: 0 to 6 add oneGolds capped at maximumAvailable
            // and show a gain, and anything else shows an empty result. At the cap the total is
            // pinned and 7 is forced. For example, total 95, oneGolds 10 and maximum 100 give
            // min(105, 100) = 100, and the next touch shows empty. maximumAvailable, and below the
            // cap the random source and oneGolds, must be non-null because of the !!.
            override fun onCashItemTouched(fallingItem: RedPacketFallingView.MoveModel, endX: Int, endY: Int) {
                DelayTask.execute(DelayTask.packetTask())
                val updateInfo = mViewModel.getCountDownTimer().value
                var screenNumber: Int? = mViewModel.getRandom()?.nextInt(10)
                //达到上限后不再加金币
                if(mViewModel.getTotalCoin() >= updateInfo?.maximumAvailable!!){
                    mViewModel.setTotalCoin(updateInfo.maximumAvailable!!)
                    screenNumber = 7
                }
                when (screenNumber!!) {
                    in 0..6 -> {
                        //增加金币
                        mViewModel.setTotalCoin(minOf(mViewModel.getTotalCoin() + updateInfo?.oneGolds!!, updateInfo.maximumAvailable!!))
                        // The shown text is oneGolds even when the cap trimmed the real gain.
                        mDatabind.clickResultView.show(
                            fallingItem.x,
                            fallingItem.y,
                            endX,
                            endY,
                            mViewModel.getCountDownTimer().value?.oneGolds.toString(),
                            true
                        )
                    }
                    else -> {
                        mDatabind.clickResultView.show(
                            fallingItem.x,
                            fallingItem.y,
                            endX,
                            endY,
                            "空",
                            false
                        )
                    }
                }


            }

        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1003 triggers reading the phone info. Two non-empty strings are posted as a
        // two-item list and anything else as an empty list, which onPermissionsGranted treats as a
        // reason to request again.
        if (requestCode == 1003) {
            val phoneStatePermission = PhoneStateHelper.getInstance()
            phoneStatePermission.fetchInfo { s, s2 ->
                val list = arrayListOf<String>()
                if (s.isNotEmpty() && s2.isNotEmpty()) {
                    list.add(s)
                    list.add(s2)
                    mViewModel.phoneInfoData().value = list
                } else {
                    mViewModel.phoneInfoData().value = list
                }
            }
        }
    }

    /**
     * Each animation end decrements countDown. At 0 it stops the animation and, 300 ms later,
     * requests the rain info if the activity is still valid. Otherwise it swaps the digit image
     * after 500 ms and replays. Starting at 3, the ends take it to 2 (tip shown, image two), to 1
     * (tip hidden, image one) and to 0 (rain info requested).
     */
    private fun startCountDownAnimation() {
        countDownAnimation = AnimationUtils.loadAnimation(
            activity,
            R.anim.red_fall_number_scale_anim
        )
        mDatabind.ivCountDown.startAnimation(countDownAnimation)
        countDownAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                countDown--
                //结束缩放动画
                if (countDown == 0) {
                    countDownAnimation?.cancel()
                    countDownAnimation?.setAnimationListener(null)
                    mDatabind.ivCountDown.clearAnimation()
                    DelayHelper.postDelayed(object : DelayTask() {
                        override fun run() {
                            if (!isActivityInvalid() && mViewModel != null) {
                                mViewModel.requestRedFallInfo()
                            }
                        }
                    }, 300L)
                } else {
                    mDatabind.tvCountDownTip.visibility = if (countDown != 1 && countDown != 0) View.VISIBLE else View.GONE
                    DelayHelper.postDelayed(object : DelayTask() {
                        override fun run() {
                            // The delayed task skips the swap when the activity is no longer valid
                            // after the wait.
                            if (isActivityInvalid()) return
                            // 更新显示内容
                            mDatabind.ivCountDown.setImageResource(
                                if(countDown == 3) R.mipmap.red_count_down_three
                                else if(countDown == 2) R.mipmap.red_count_down_two
                                else R.mipmap.red_count_down_one
                            )
                            if (countDown<1) {
                                val params = mDatabind.ivCountDown.layoutParams
                                params.width = DensityUtil.dp2px(context, 266f)
                                mDatabind.ivCountDown.layoutParams = params
                            }

                            countDownAnimation?.let {
                                mDatabind.ivCountDown.startAnimation(it)
                            }
                        }
                    }, 500L)
                }
            }
        })
    }

    /**
     * Clears the sign-in guide flag first, so later results skip the guide branches until the flag
     * is set again. Choice 0 finishes the host, and any other choice requests an interstitial ad
     * tagged CONTINUE_RED_RAIN. The dialog is kept in currentPopup for onDialogAction.
     */
    fun showContinueDialog(money: String, z: Boolean) {
        PreferenceStore.putBoolean("is_red_sign_in_guide", false)
        Log.e("ralrolio", "是否在导航--设置为false")
        DelayTask.execute(DelayTask.resultTask())
        val activity = this.activity ?: return
        val dialogPopup = XPopup.Builder(activity)
        dialogPopup.dismissOnBackPressed(false)
        dialogPopup.dismissOnTouchOutside(false)
        val dialog = RedFallResultContinueDialog(activity, money, z) {
            if (it == 0) {
                getActivity()?.finish()
            } else {
                mViewModel.showInterstitialAd(requireActivity(), ActionType.CONTINUE_RED_RAIN)
            }
        }
        dialogPopup.asCustom(dialog)
        dialog.show()
        currentPopup = dialog
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

}
