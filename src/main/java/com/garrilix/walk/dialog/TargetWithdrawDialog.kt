package com.garrilix.walk.dialog

import android.app.Activity
import androidx.lifecycle.Observer
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.home.model.HomeRtaWithdrawViewModel
import com.lxj.xpopup.XPopup
import unnamed.AdSwitchConfig

/**
 * The RTA user's withdrawal offer (the config's rta_money): withdrawing asks the server for the
 * target withdrawal and passes the amount paid to [onWithdraw]; closing, or a refused withdrawal,
 * runs [onClose].
 */
object TargetWithdrawDialog {
    @JvmStatic
    fun show(activity: Activity, onWithdraw: (String) -> Unit, onClose: () -> Unit) {
        val money = AdSwitchConfig.config.rta_money?.toString() ?: "0"
        XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(
            WithdrawPopupView(activity, "专属提现机会", "${money}元", "可立即提现到账", null, "立即提现", onClose) {
                val viewModel = HomeRtaWithdrawViewModel()
                viewModel.targetWithdrawResult.observeForever(object : Observer<TargetWithdrawResultBean?> {
                    override fun onChanged(value: TargetWithdrawResultBean?) {
                        viewModel.targetWithdrawResult.removeObserver(this)
                        if (value == null) {
                            ToastUtils.show("提现失败，请稍后再试")
                            onClose()
                        } else {
                            onWithdraw(value.money ?: money)
                        }
                    }
                })
                viewModel.requestTargetWithdrawResult()
            }).show()
    }
}
