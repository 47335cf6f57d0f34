/*
 * Shows the user's wallet: it loads wallet data through UserWalletViewModel, fills the header and
 * a list of withdraw rules, and runs a withdrawal when a rule's button is tapped. The flow starts
 * at a rule's button and goes through a balance check, WeChat or Alipay binding, optional phone
 * verification (one-click auth or an SMS screen), optional captcha, and an optional rewarded ad
 * before the request is submitted. Each step's result comes back through a LiveData observer, an
 * EventBus event or the AlipayBindCallback methods, and that result starts the next step. The
 * steps share selectedRule, selectedPosition, withdrawMode and isWithdrawing, so selectedRule and
 * selectedPosition must be set before any step that reads them.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentUserWalletBinding
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.adapter.WithdrawTaskAdapter
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog
import com.garrilix.answer.mvvm.viewmodel.UserWalletViewModel
import com.garrilix.common.app.AppContext
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.event.WalletRewardEvent
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.network.RetryableView
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DensityUtil
import com.garrilix.common.utils.RouteUtils
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdRequest
import unnamed.AdRequestListener
import unnamed.AlipayBindCallback
import unnamed.Logger2
import unnamed.ScreenUtil
import unnamed.StatusBarUtils
import unnamed.ViewPaddingHelper
import unnamed.WithdrawHelper
import unnamed.click

class UserWalletFragment : BaseVmDbFragment<UserWalletViewModel, FragmentUserWalletBinding>(),
    RetryableView, AlipayBindCallback {

    private var presenter: BestInterFullRewardAdPresenter? = null

    /**
     * Two-phase flag: a rule tap resets it to false, and the first non-null withdrawResult sets it
     * to true. It also picks the "1"/"2" step argument in submitWithdraw.
     */
    private var isWithdrawing = false // 是否提现中
    private var energyOverPopup: BasePopupView? = null //体力值用完
    /**
     * Set before leaving for another screen, so onResume reloads the wallet once on return and
     * then clears it.
     */
    private var pendingRefresh = false
    /**
     * Built on the first showCaptcha call and reused for every later captcha.
     */
    private var captchaListener: CaptchaListener? = null
    /**
     * The rule whose button was tapped last. The captcha, phone, ad and submit steps all read and
     * update it.
     */
    private var selectedRule: AnswerWithdrawBean.Result.Rule_list? = null
    private var withdrawHelper: WithdrawHelper? = null
    private var limitedActivityPopup: BasePopupView? = null
    /**
     * Last wallet payload. Its bmCgStatus, bind flags and lives are read and changed in place by
     * the flow.
     */
    private var withdrawInfo: AnswerWithdrawBean.Result? = null
    private val adapterLazy by lazy { WithdrawTaskAdapter() }
    /**
     * Adapter index of selectedRule. It is -1 until a rule with withdraw_status 2 is tapped.
     */
    private var selectedPosition = -1
    private var withdrawMode: Int = -1 //  1：微信   2：支付宝

    /**
     * Runs only when selectedRule has a non-empty captcha_id. A non-empty validate token is sent
     * to verifyCaptcha, and captchaVerifyResult carries the outcome on.
     */
    private fun showCaptcha() {
        AppContext.setCaptchaEnabled(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        Logger2.d(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        Logger2.d(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        Logger2.d(TAG, "YiDunVerify onClose loading关闭")
                    }
                }

                override fun onError(i: Int, msg: String) {
                    Logger2.d(TAG, "YiDunVerify code = $i msg = $msg")
                }

                override fun onReady() {
                    Logger2.d(TAG, "YiDunVerify onReady")
                }

                // An empty validate token counts as a failure and goes to captchaFailed instead of
                // server verification.
                override fun onValidate(result: String, validate: String, msg: String) {
                    Logger2.d(TAG, "YiDunVerify result = $result validate = $validate msg = $msg")
                    if (!TextUtils.isEmpty(validate)) {
                        Logger2.d(TAG, "YiDunVerify 验证成功 ")
                        selectedRule?.also {
                            mViewModel.verifyCaptcha(validate, selectedRule?.captcha_id ?: "")
                        }
                    } else {
                        Logger2.d(TAG, "YiDunVerify 验证失败 ")
                        mViewModel.captchaFailed()
                    }
                }
            }
        }

        selectedRule?.also {
            if (TextUtils.isEmpty(it.captcha_id)) return
            val captchaId = it.captcha_id
            // Uses the visible captcha mode only when verify_mode equals the SDK's MODE_CAPTCHA
            // name. Any other value, including null, falls back to the no-sense intelligent mode.
            val isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == selectedRule?.verify_mode
            Logger2.d(TAG, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            val configuration = CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .size("small")
                .mode(if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                .listener(captchaListener)
                .timeout(10 * 1000L)
                .debug(AppContext.isDebug())
                .build(activity)
            Captcha.getInstance().init(configuration).validate()
        }

    }

    /**
     * Sets up one-click phone auth. The block opens the SMS auth screen whenever the auth utility
     * invokes it, unless the activity is already gone.
     */
    private fun initYiDunAuth() {
        val activity = activity ?: return
        YiDunAuthUtil.getInstance().init(activity) verify@{
            if (isActivityInvalid()) {
                return@verify
            }
            openPhoneAuth()
        }
    }

    /**
     * Returns true and shows the limited-activity dialog only when bmCgStatus is 1. A null payload
     * or status counts as 0 and lets the caller continue.
     */
    private fun checkLimitedActivity(): Boolean {
        val status = withdrawInfo?.bmCgStatus ?: 0
        if (status == 1) {
            showLimitedActivityDialog()
            return true
        }
        return false
    }

    private fun requestWalletData() {
        mViewModel.loadWalletData()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawAccountDialog(mode: Int?) {
        val activity = activity ?: return
        val popupBuilder = getPopupBuilder().apply {
            maxWidth(DensityUtil.getScreenWidth(context))
        }
        val value = mViewModel.withdrawResult.value
        val obj = WithdrawAccountDialog(activity, value, mode) {
            pendingRefresh = true
            withdraw()
        }
        popupBuilder.asCustom(obj)
        obj.show()
    }

    /**
     * The presenter is created once and reused. The request is tagged with
     * RewardEvent.TYPE_WITHDRAW, the same value onUserWalletWithdrawEvent matches to resume the
     * flow after the ad.
     */
    private fun showRewardAd() {
        if (presenter == null) {
            presenter = BestInterFullRewardAdPresenter.getInstance(requireActivity())
        }
        val load = AdRequest(requireActivity(), 1014)
        load.setParams(RewardEvent.TYPE_WITHDRAW, "", "")
        load.setCallback(null)
        presenter?.showAd(requireActivity(), load.build(), AdRequestListener(load))
    }

    private fun getWithdrawTaskAdapter(): WithdrawTaskAdapter {
        return adapterLazy
    }

    /**
     * Opens the next earning screen, not the payout itself. bmCgStatus 1 shows the
     * limited-activity dialog instead. Any status other than 2 also needs lives > 0, e.g. status
     * 0, lives 0, video_day_num 3 shows the energy dialog, and video_day_num 0 only shows a toast.
     * With enough lives it opens AnswerIdiomNewFragment; status 2 skips the lives check and opens
     * AnswerQYActivity.
     */
    private fun withdraw() {
        if (checkLimitedActivity()) {
            return
        }
        if (withdrawInfo?.bmCgStatus != 2 && (withdrawInfo?.lives ?: 0) <= 0) {
            if ((withdrawInfo?.video_day_num ?: 0) > 0) {
                showEnergyOverDialog()
            } else {
                ToastUtils.show("可领取的体力值已领取完毕！")
            }
        } else {
            if (withdrawInfo?.bmCgStatus != 2) {
                BaseReplaceFragmentActivity.start(AnswerIdiomNewFragment(), activity)
            } else {
                startActivity(Intent(activity, AnswerQYActivity::class.java))
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun createObserver() {
        // The refresh spinner is stopped before the validity check, so it stops even when the view
        // is being torn down.
        mViewModel.walletInfo.observe(this) { result ->
            mDatabind.setWalletTask(result)
            mDatabind.pullRefreshLayout.setRefreshing(false)
            if (isActivityInvalid()) {
                return@observe
            }

            if (result != null) {
                // The payload is replaced on every emission, including non-success ones, so the
                // money text always reflects the latest value.
                withdrawInfo = result.data as AnswerWithdrawBean.Result?
                mDatabind.tvWithdrawAbleNum.text = withdrawInfo?.money
                when (result.status) {
                    Status.SUCCESS -> {
                        val info = withdrawInfo?.level_withdraw
                        mDatabind.tvChallengeWithdrawTitle.text = info?.title
                        mDatabind.tvDescription.text = info?.desc
                        // The list shows only when rule_list exists and has items. The "no data"
                        // label shows for a null or empty list.
                        val isValid = info != null && info.rule_list?.isEmpty() == false
                        mDatabind.nslWithdrawTask.isVisible = isValid
                        getWithdrawTaskAdapter().setNewData(info?.rule_list)
                        mDatabind.tvNoData.isVisible = info?.rule_list?.isEmpty() != false

                    }

                    else -> {
                        mDatabind.tvNoData.gone()
                    }
                }
            }
        }

        // Phase one (isWithdrawing false): a non-null value flips the flag, then either requires
        // the rewarded ad (jlsp_num 1) or submits with local verification, which may insert the
        // captcha. Phase two: a non-null value shows the account dialog for withdrawMode and
        // reloads the wallet. A null value in phase one leaves the flag false.
        mViewModel.withdrawResult.observe(this) { it ->
            if (isActivityInvalid()) {
                return@observe
            }
            if(!isWithdrawing){
                isWithdrawing = (it != null)
                if(it!=null){
                    //jlsp_num=1 激励视频是解锁条件
                    if(selectedRule?.jlsp_num==1){
                        showRewardAd()
                    }else{//jlsp_num=0 普通验证到额度提现
                        submitWithdraw(true)
                    }
                }
            }else {
                if (it != null) {
                    pendingRefresh = true
                    showWithdrawAccountDialog(withdrawMode)
                    requestWalletData()
                } else {
                    if (!TextUtils.isEmpty(null)) {
                        ToastUtils.show("")
                    }
                }
            }


        }

        // The value "1" means the limited-activity confirmation went through. bmCgStatus is set to
        // 2 locally, so the following withdraw() skips the lives check and opens AnswerQYActivity.
        mViewModel.alipayBindResult.observe(this) {
            if (isActivityInvalid()) {
                return@observe
            }
            if (TextUtils.equals(it, "1")) {
                limitedActivityPopup?.dismiss()
                withdrawInfo?.bmCgStatus = 2
                withdraw()
            }
        }

        // The energy dialog is dismissed on any result, and the toast appears only for a non-null
        // one.
        mViewModel.takeLivesResult.observe(this) {
            energyOverPopup?.dismiss()
            it?.also {
                ToastUtils.show("免费领能量成功")
            }

        }

        // After a successful WeChat bind, the local flag is updated so a later checkAndWithdraw
        // treats WeChat as bound. The flow then goes on to phone verification or straight to
        // submit.
        mViewModel.wxBindResult.observe(this) { it ->
            //授权微信收到的回调
            if (it) {
                ToastUtils.show("绑定微信成功")
                withdrawInfo?.bind_wx = true
                if (selectedRule?.is_verify_phone == 1) {
                    requestPermissionsIfNeeded()
                } else {
                    submitWithdraw()
                }
            } else {
                ToastUtils.show("绑定微信失败")
            }
        }

        // On success, the phone requirement is cleared on both the adapter item and selectedRule,
        // so a retry of this rule skips it. On failure, one-click auth is re-initialised, and its
        // block falls back to the SMS auth screen.
        mViewModel.phoneVerifyResult.observe(this) { bind ->
            if (isActivityInvalid()) {
                return@observe
            }
            if (bind) {
                //一键登录已认证
                getWithdrawTaskAdapter().getItem(selectedPosition).is_verify_phone = 0
                selectedRule?.also {
                    it.is_verify_phone = 0
                }
                ToastUtils.show("手机号认证成功")
                submitWithdraw()
            } else {
                YiDunAuthUtil.getInstance().init(activity!!) verify@{
                    if (isActivityInvalid()) {
                        return@verify
                    }
                    openPhoneAuth()
                }
            }
        }

        // Only a true result moves on. The captcha flag is cleared on the item and the rule so the
        // next submitWithdraw(true) goes straight to the request.
        mViewModel.captchaVerifyResult.observe(this) {
            if (isActivityInvalid()) {
                return@observe
            }
            if (it.result == true) {
                getWithdrawTaskAdapter().getItem(selectedPosition).is_verify_captcha = false
                selectedRule?.is_verify_captcha = false
                val phoneVerified = selectedRule?.is_verify_phone == 1

                if (phoneVerified) {
                    //本地校验验证码第二个流程，一键登录手机号
                    requestPermissionsIfNeeded()
                } else {
                    //本地校验验证码第三个流程，提交
                    submitWithdraw()
                }
            }
        }

        mViewModel.captchaErrorResult.observe(this) {
            if (isActivityInvalid()) {
                return@observe
            }
            it?.also {
                // When the server reports the captcha attempts are exhausted, the SDK instance is
                // destroyed. Any exception from that is caught and logged.
                if (it.captcha_verify_out == true) {
                    // 销毁易盾验证码实例
                    try {
                        Captcha.getInstance().destroy()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (!TextUtils.isEmpty(it.captcha_verify_out_text)) {
                    ToastUtils.show("${it.captcha_verify_out_text}")
                }
            }
        }
    }

    override fun initData() {
        mDatabind.setUserWallet(this)
        requestWalletData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroyView, so the subscription follows the
        // view's lifetime.
        EventBus.getDefault().register(this)
        mDatabind.layoutDefaultPage.root.setBackgroundColor(Color.WHITE)
        // The helper receives this fragment as its AlipayBindCallback, so Alipay binding results
        // come back to onAlipayBindSuccess or onAlipayBindFail.
        withdrawHelper = WithdrawHelper(activity, this)
        initStatusBar()
        initYiDunAuth()
        initRecyclerView()
        initEvent()
    }

    override fun layoutId(): Int = R.layout.fragment_user_wallet

    @SuppressLint("UseRequireInsteadOfGet")
    private fun checkAndWithdraw() {
        val selectTargetMoney = selectedRule?.money?.toFloat() ?: 0f
        val withdrawableNum = withdrawInfo?.money?.toFloat() ?: 0f
        if (selectTargetMoney > withdrawableNum) {
            ToastUtils.show("账户余额不足\n无法提现")
            return
        }
        val isBindWx = withdrawInfo?.bind_wx
        val isBindZfb = withdrawInfo?.bind_zfb
        if (activity == null) {
            return
        }

        // A null bind flag is not treated as false, so with unknown binding state the code takes
        // the later branches.
        if (isBindZfb == false && isBindWx == false) {
            AppContext.setCaptchaEnabled(true)
            if (selectTargetMoney < 0.3) {
                withdrawHelper?.showTip()
            } else {
                withdrawMode = 1
                mViewModel.doWithdraw(activity!!)
            }
            return
        } else if (isBindZfb == false) {
            withdrawMode = 2
            if (selectTargetMoney < 0.3) {
                //金额小于0.3元,弹支付宝绑定
                AppContext.setCaptchaEnabled(true)
                withdrawHelper?.showTip()
                return
            }
            withdrawMode = 1
            if (isBindWx == false) {
                AppContext.setCaptchaEnabled(true)
                mViewModel.doWithdraw(activity!!)
                return
            }
        } else {
            withdrawMode = 2
        }
        if (selectedRule?.is_verify_phone == 1) {
            requestPermissionsIfNeeded()
        } else {
            submitWithdraw()
        }
    }

    /**
     * Returns silently when the activity is gone or ClickUtils.canClick() refuses, so repeated
     * triggers do not start several permission requests.
     */
    private fun requestPermissionsIfNeeded() {
        if (isActivityInvalid()) {
            return
        }
        if (!ClickUtils.canClick()) return
        requestPhonePermissions()
    }

    private fun initRecyclerView() {
        val view = mDatabind.rvTask
        view.layoutManager = LinearLayoutManager(view.context)
        view.addItemDecoration(LinearSpacingItemDecoration(ScreenUtil.dp(13), 0, false))
        view.adapter = getWithdrawTaskAdapter()
        getWithdrawTaskAdapter().addChildClickViewIds(R.id.stv_status_btn)
        // Only the status button is handled. Status 1 re-enters withdraw() and marks a refresh,
        // status 2 starts a withdrawal for that rule, and any other status does nothing.
        getWithdrawTaskAdapter().setOnItemChildClickListener { adapter, view, position ->
            val target = getWithdrawTaskAdapter().getItem(position)
            if (view.id == R.id.stv_status_btn) {
                when (target.withdraw_status) {
                    1 -> {
                        pendingRefresh = true
                        withdraw()
                    }
                    2 -> {
                        // Resets the phase so this tap starts again from phase one of the
                        // withdrawResult observer.
                        isWithdrawing = false
                        selectedRule = target
                        selectedPosition = position
                        checkAndWithdraw()
                    }
                }

            }

        }

    }

    private fun initStatusBar() {
        StatusBarUtils.setTransparent(activity)
        StatusBarUtils.setLightMode(activity)
        mDatabind.flStatusBar.apply {
            ViewPaddingHelper.setTopPadding(this, StatusBarUtils.getStatusBarHeight(activity))
        }
    }

    private fun initEvent() {

        mDatabind.ivBack.click {
            activity?.finish()
        }

        mDatabind.tvWithdrawDetail.click {
            RouteUtils.navigate("/b_walk_feed/NewWithDrawDataActivity")
        }
        mDatabind.tvBtnWithdraw.click {
            RouteUtils.navigate("/b_walk_feed/AtmWithDrawActivity")
        }
        mDatabind.pullRefreshLayout.setOnRefreshListener {
            requestWalletData()
            // Stops the spinner after 4000 ms even if walletInfo never emits. The observer stops
            // it earlier when data arrives.
            mDatabind.root.postDelayed({
                if (isActivityInvalid()) {
                    return@postDelayed
                }
                mDatabind.pullRefreshLayout.setRefreshing(false)
            }, 4000)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        val activity = activity ?: return
        if (energyOverPopup == null) {
            val builder = getPopupBuilder().apply {
                maxWidth(DensityUtil.getScreenWidth(context) - ScreenUtil.dp(40))
            }
            val obj = EnergyOverDialog(activity) {
                mViewModel.takeLives()
            }
            builder.asCustom(obj)
            energyOverPopup = obj
        }
        energyOverPopup?.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLimitedActivityDialog() {
        if (limitedActivityPopup == null && activity != null) {
            val builder = getPopupBuilder().apply {
                maxWidth(DensityUtil.getScreenWidth(context))
            }
            val view = LimitedActivityDialog(requireActivity(), object :
                LimitedActivityDialog.Listener {
                override fun onRulesClick() {
                    // 活动规则点击的回调
                    val link = withdrawInfo?.ctivity_rules_link
                    if (!TextUtils.isEmpty(link)) {
                        val intent = Intent(context, WebActivity::class.java)
                        intent.putExtras(bundleOf("web_url" to link, "web_titlebar_bg_is_alpha" to true))
                        activity?.startActivity(intent)
                    } else {
                        ToastUtils.show("暂无链接")
                    }
                }

                override fun onConfirm() {
                    // 确定回调
                    mViewModel.confirmLimitedActivity()
                }

                override fun onCancel() {
                    // 取消回调
                }
            })
            builder.asCustom(view)
            limitedActivityPopup = view
        }
        limitedActivityPopup?.show()
    }

    /**
     * The SMS auth activity is looked up by class name at runtime. If the class cannot be loaded,
     * the exception is caught and nothing opens. The wallet position extra is the value
     * onUserVerityEvent matches when verification finishes.
     */
    private fun openPhoneAuth() {
        try {
            val targetActivity = Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity")
            val intent = Intent(activity, targetActivity)
            intent.putExtra("position", "${RewardEvent.POSITION_WALLET}")
            activity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun requestPhonePermissions() {
        val permissionList = mutableListOf<String>()
        if (context == null) return
        val permission =
            if (Build.VERSION.SDK_INT >= 30) Manifest.permission.READ_PHONE_NUMBERS else Manifest.permission.READ_PHONE_STATE
        try {
            if (ContextCompat.checkSelfPermission(
                    this.requireContext(),
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionList.add(permission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (permissionList.isEmpty()) {
            YiDunAuthUtil.getInstance().setCallback onPermissionResult@{ operator, token ->

                if(operator.isNotEmpty()&& token.isNotEmpty())
                {
                    if (isActivityInvalid()) {
                        return@onPermissionResult
                    }
                    mViewModel.verifyPhone(operator, token)
                }else{
                    if (isActivityInvalid()) {
                        return@onPermissionResult
                    }
                    openPhoneAuth()
                }
            }
        } else {
            try {
                // If the request itself throws, the flow still goes on through the SMS auth
                // screen.
                requestPermissions(permissionList.toTypedArray(),1000)
            }catch (e:Exception){
                e.printStackTrace()
                openPhoneAuth()
            }

        }
    }


    /**
     * With isLocalVerify true and a rule that still needs a captcha, only the captcha is shown,
     * and captchaVerifyResult later calls this again. The step argument is "1" before the first
     * non-null withdrawResult and "2" after it. The mode is sent as its number, e.g. "2" for
     * Alipay.
     */
    private fun submitWithdraw(isLocalVerify: Boolean = false) {
       if(isLocalVerify){
           if(selectedRule?.is_verify_captcha==true){
               showCaptcha()
               return
           }
       }
        mViewModel.submitWithdrawRequest(if(isWithdrawing) "2" else "1", selectedRule?.withdraw_id.toString(), "$withdrawMode")
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent?) {
        if (isActivityInvalid()) {
            return
        }
        // Only non-empty codes tagged with the wallet position are handled, so WeChat
        // authorisations started from other screens are ignored here.
        if (event != null && !TextUtils.isEmpty(event.code) && TextUtils.equals(event.position, "${RewardEvent.POSITION_WALLET}")) {
            //授权微信收到的回调
            mViewModel.bindWx(event.code)
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1000) {
            // Registered for request code 1000 whatever the grant result. The callback decides
            // between verifyPhone and the SMS screen from operator and token.
            YiDunAuthUtil.getInstance().setCallback onPermissionResult@{ operator, token ->

                if(operator.isNotEmpty()&& token.isNotEmpty())
                {
                    if (isActivityInvalid()) {
                        return@onPermissionResult
                    }
                    mViewModel.verifyPhone(operator, token)
                }else{
                    if (isActivityInvalid()) {
                        return@onPermissionResult
                    }
                    openPhoneAuth()
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Cleared after the reload, so one departure causes at most one refresh.
        if (pendingRefresh) {
            requestWalletData()
            pendingRefresh = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (isActivityInvalid()) {
            return
        }
        if (event != null) {
            // The SMS auth screen reports back with the wallet position. The wallet is reloaded
            // and the pending withdrawal is submitted without local verification.
            if (event.position == "${RewardEvent.POSITION_WALLET}") {
                requestWalletData()
                submitWithdraw()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserWalletWithdrawEvent(u: WalletRewardEvent?) {
        // Runs after the rewarded ad tagged TYPE_WITHDRAW. jlsp_num is cleared on the rule and the
        // adapter item so the ad is not required again. The submit keeps local verification on, so
        // a pending captcha is still shown.
        if (u != null&&u.position==RewardEvent.TYPE_WITHDRAW) {
            // 激励视频 逻辑结束后,提交返回提现结果
            selectedRule?.jlsp_num=0
            getWithdrawTaskAdapter().getItem(selectedPosition).apply {
                jlsp_num=0
            }
            submitWithdraw(true)
        }
    }

    override fun retry() {
        requestWalletData()
    }

    override fun onAlipayBindSuccess() {
        if (isActivityInvalid()) {
            return
        }
        ToastUtils.show("绑定支付宝成功")
        // Without a selected rule, only the toast is shown and the flow does not go on.
        if (selectedRule == null) {
            return
        }
        withdrawInfo?.bind_zfb = true
        if (selectedRule?.is_verify_phone == 1) {
            requestPermissionsIfNeeded()
        } else {
            submitWithdraw()
        }
    }

    override fun onAlipayBindFail(msg: String) {
        if (isActivityInvalid()) {
            return
        }
        ToastUtils.show("绑定支付宝失败，请稍后再试！")
    }

    companion object {
        private val TAG: String = javaClass.simpleName

        fun getTag(): String {
            return TAG
        }
    }
}
