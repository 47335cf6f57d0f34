package com.common.withdraw.tixian

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.garrilix.mvvm.base.BaseVmDbFragment

/**
 * A page that withdraws through a [WithdrawBaseViewModel]: it readies the view model with its
 * activity, and runs the steps the view model asks of the page (the captcha, the phone check, the
 * account binding that the pay-type choice left open). Subclasses call super in [initView] and
 * [createObserver].
 */
abstract class WithdrawBaseFragment<VM : WithdrawBaseViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.init2(mActivity)
    }

    override fun createObserver() {
        mViewModel.getCaptchaRequired().observe(this) {
            if (it == true) mViewModel.showYiDunCaptcha()
        }
        mViewModel.getPhoneVerifyRequired().observe(this) {
            if (it == true) mViewModel.startYiDunPhoneVerify()
        }
        mViewModel.getBindTypeLiveData().observe(this) { type ->
            when (type) {
                1 -> mViewModel.bindWechatAccount()
                2 -> mViewModel.bindZfbAccount()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.clear()
    }
}
