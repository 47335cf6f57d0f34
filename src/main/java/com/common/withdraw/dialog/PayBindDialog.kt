package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.common.withdraw.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * The payout needs an account: asks to bind Alipay ([payType] 2) or WeChat (else). Its button
 * closes it and calls [onBind] with the pay type; its close button closes it and calls [onClose].
 */
@SuppressLint("ViewConstructor")
class PayBindDialog(
    activity: Activity,
    private val payType: Int,
    private val onBind: (Int) -> Unit,
    private val onClose: () -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_pay_bind

    override fun onCreate() {
        super.onCreate()
        val account = if (payType == 2) "支付宝" else "微信"
        contentView.findViewById<TextView>(R.id.desc_tv).text = "打款失败：请先绑定${account}，绑定后立即到账"
        contentView.findViewById<TextView>(R.id.ensure_tv).text = "立即绑定$account"
        contentView.findViewById<View>(R.id.ensure_tv).setOnClickListener {
            dismiss()
            onBind(payType)
        }
        contentView.findViewById<View>(R.id.close_iv).setOnClickListener {
            dismiss()
            onClose()
        }
    }
}
