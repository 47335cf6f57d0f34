/*
 * Sequences the one-time popups of the home screen for one Activity. onHomeShown runs once per
 * instance and either starts the new-user red packet flow or hands over to showNextPopup. The red
 * packet flow can show a forced reward video first, then sends a server request whose result is
 * kept in redPacketBean and announced through EventBus. showNextPopup posts an RtaTargetEvent only
 * while rtaShown is false and the config switches allow it, and a SignEvent otherwise. The
 * companion flags carry that state across instances, instance flags keep each dialog to one
 * showing, and persisted preferences stop the new-user packet and the guide from coming back.
 */
package com.garrilix.walk.guide

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.garrilix.ad.msdk.helper.ADHelper
import com.garrilix.ad.msdk.presenter.RewardSingleNewPresenter
import com.garrilix.ad.msdk.presenter.RewardXrhlSinglePresenter
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.walk.RedPacketBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.event.GoldEvent
import com.garrilix.common.event.GoldSource
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.event.RtaTargetEvent
import com.garrilix.common.event.SignEvent
import com.garrilix.common.event.TabBarEvent
import com.garrilix.common.event.WalkEvent
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.utils.DensityUtil
import com.garrilix.common.utils.SingletonHolder
import com.garrilix.walk.dialog.RandomTxDialog
import com.garrilix.walk.dialog.RedPacketDialogFragment
import com.garrilix.walk.home.model.RedPacketRequest
import com.garrilix.walk.home.model.SignupRequest
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityUtils
import unnamed.AdConfig
import unnamed.AdSwitchConfig.config as mAppConfigBean
import unnamed.DailyTaskCallback
import unnamed.AppConfig
import unnamed.EventTracker
import unnamed.Logger2
import unnamed.PreferenceStore
import unnamed.SizeUtils

/**
 * The constructor is private, so instances come only through the companion, which hands
 * ::GuideHomeHelper to SingletonHolder.
 */
class GuideHomeHelper private constructor(activity: Activity?) {

    /**
     * May be null; showRandomTx, showLimitedActivityDialog and showNewUserRedPacketDialog check
     * ActivityUtils.isAlive before they dereference it with !!.
     */
    var activity: Activity? = activity
        private set

    private val tag = "GuideHomeHelper"

    init {
        Handler(Looper.getMainLooper())
    }

    /**
     * Per-instance guards: the first call of each dialog method sets its flag, so later calls on
     * the same instance return at once.
     */
    private var randomTxShown = false
    private var limitedDialogShown = false
    private var guideShown = false
    /**
     * Filled only by a successful requestNewUserRedPacket and read by showNewUserRedPacketDialog;
     * while it is null, the gold amount posted there falls back to "0".
     */
    private var redPacketBean: RedPacketBean? = null

    companion object : SingletonHolder<GuideHomeHelper, Activity>(::GuideHomeHelper) {

        /**
         * Companion state outlives any instance. rtaShown blocks a second RtaTargetEvent until
         * setRtaShown clears it. rtaPending makes the very next showNextPopup post a SignEvent.
         */
        private var rtaShown = false
        private var rtaPending = false
        private var newUserRedShown = false

        fun setRtaShown(shown: Boolean) {
            rtaShown = shown
        }

        fun isNewUserRedShown() = newUserRedShown

        /**
         * Stays true until the limited activity dialog's confirm or signup action stores true
         * under KEY_WALK_HOME_SHOW_GUIDE.
         */
        fun shouldShowGuide(): Boolean {
            return !PreferenceStore.getBoolean("KEY_WALK_HOME_SHOW_GUIDE", false)
        }
    }

    fun release() {

    }

    /**
     * Shared popup settings: no shadow, and back press, outside touch and drag cannot dismiss it.
     * The view is destroyed on dismiss, so each caller builds a fresh one.
     */
    private fun buildPopup(activity: Activity): XPopup.Builder {
        return XPopup.Builder(activity).apply {
            popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            hasShadowBg(false)
            dismissOnBackPressed(false)
            isDestroyOnDismiss(true)
            moveUpToKeyboard(false)
            enableDrag(false)
            dismissOnTouchOutside(false)
        }
    }

    fun showRandomTx(callback: (score: Int) -> Unit) {
        if (!ActivityUtils.isAlive(activity)) return
        if (randomTxShown) return
        randomTxShown = true
        // The persisted counter is bumped before the dialog is shown, so it counts showing
        // attempts across launches rather than completed dialogs.
        var showRandomTxDialogCount = PreferenceStore.getInt("SHOW_RANDOM_TX_DIALOG_COUNT", 0)
        PreferenceStore.putInt("SHOW_RANDOM_TX_DIALOG_COUNT", ++showRandomTxDialogCount)
        val builder = buildPopup(activity!!)
        // Leaves 56dp of screen width unused; for example, at density 3 on a 1080px screen, dp(56)
        // is 168, so the width is capped at 912px.
        builder.maxWidth(DensityUtil.getScreenWidth(activity!!) - SizeUtils.dp(56))
        val dialog: BasePopupView = RandomTxDialog(activity!!, callback)
        builder.asCustom(dialog)
        dialog.show()
    }

    /**
     * 首页第一次显示完器之后应该做的事
     */
    fun onHomeShown() {
        if (guideShown) {
            return
        }
        // Set before any work, so a repeated home-shown signal on this instance neither reruns the
        // new-user check nor posts another popup event.
        guideShown = true
        GuideMainUtils.markHomeShown()
        val userData = mAppConfigBean.userData
        // The new-user path needs a server user marked new and the persisted KEY_NEW_USER_RED
        // still false. That flag is written only when the red packet request succeeds with a bean.
        if (userData != null && userData.isNew != 0 && !PreferenceStore.getBoolean("KEY_NEW_USER_RED", false)) {
            newUserRedShown = true
            EventTracker.getInstance().track(AppContext.pageSource, "count_show_new_user_red")

            showNewUserRedPacket(userData)

            // Clearing newConfig and isNew in the in-memory config stops this process from
            // treating the user as new again, even if the request later fails.
            mAppConfigBean.newConfig = false
            mAppConfigBean.userData?.apply {
                isNew = 0
            }
        } else {
            newUserRedShown = false
            showNextPopup()
        }
    }

    /**
     * Example with isZfb_rta_switch true and isRta_is_tx false: the first call posts
     * RtaTargetEvent and sets both flags. The second call clears rtaPending and posts SignEvent.
     * Any later call falls through to SignEvent because rtaShown stays true.
     */
    fun showNextPopup() {
        val bean = mAppConfigBean
        if (rtaPending) {
            rtaPending = false
            EventBus.getDefault().post(SignEvent(true, true))
        } else if (!rtaShown && !bean.isRta_is_tx && bean.isZfb_rta_switch) {
            rtaShown = true
            rtaPending = true
            EventBus.getDefault().post(RtaTargetEvent())
        } else {
            EventBus.getDefault().post(SignEvent(true, true))
        }
    }


    /**
     * With isVideo_close set, the packet is requested at once. Otherwise a force-shown reward
     * video comes first from the presenter chosen by AdConfig.isNewReward(), and the request is
     * sent only from its success callback.
     */
    private fun showNewUserRedPacket(bean: AppConfigBean.UserDataBean) {
        if (bean.isVideo_close) {
            requestNewUserRedPacket()
        } else {
            run {
                Logger2.d("NewUserToAds ", "---\u663e\u793a\u65b0\u4eba\u7ea2\u5305\u5f39\u7a97\uff0c\u6fc0\u52b1\u89c6\u9891---")
                if (!AdConfig.isNewReward()) {
                    RewardXrhlSinglePresenter.getInstance(activity!!).apply {
                        withForceShow(true)
                        showRewardVideo(activity!!, RewardEvent.TYPE_NEW_USER, object : RewardXrhlSinglePresenter.RewardCallback {
                            override fun success() {
                                requestNewUserRedPacket()
                            }
                        })
                    }
                } else {
                    RewardSingleNewPresenter.getInstance(activity!!).apply {
                        withForceShow(true)
                        showRewardVideo(activity!!, RewardEvent.TYPE_NEW_USER, object : RewardSingleNewPresenter.RewardSuccessCallback {
                            override fun success() {
                                requestNewUserRedPacket()
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * On success with a bean, the flag is persisted, the bean is kept for the later dialog,
     * user_gold is stored, and GoldUpdateEvent and GoldEvent are posted in that order. A null bean
     * returns without any of this.
     */
    private fun requestNewUserRedPacket() {
        RedPacketRequest(object : DailyTaskCallback<RedPacketBean> {
            override fun onSuccess(bean: RedPacketBean?, code: Int) {
                if (bean == null) return
                PreferenceStore.putBoolean("KEY_NEW_USER_RED", true)
                Logger2.i(tag, "did = ${bean.did} gold = ${bean.hongbao_gold}")
                redPacketBean = bean
                PreferenceStore.putString("KEY_USER_GOLD", bean.user_gold)
                EventBus.getDefault().post(GoldUpdateEvent())
                        Log.e("666666", "rewardGold-展示金币动画-111")
                EventBus.getDefault().post(GoldEvent(showNewUserRedEvent = true, rewardMoney = bean.hongbao_gold ?:"0",GoldSource.NEWER_RED))
            }

            override fun onError(errMsg: String, code: Int) {
                Logger2.i(tag, "errMsg = $errMsg")
                // Keeps the popup chain going when the request fails, since no red packet dialog
                // will follow.
                showNextPopup()
            }
        }).request(AppConfig.getInstance().userId)
    }

    /**
     * Shown once per instance, with no animation and at the full screen width.
     */
    fun showLimitedActivityDialog(launcher: ActivityResultLauncher<Intent>?) {
        if (!ActivityUtils.isAlive(activity)) return
        if (limitedDialogShown) return
        limitedDialogShown = true
        val builder = buildPopup(activity!!)
        builder.animationDuration(0)
        builder.maxWidth(DensityUtil.getScreenWidth(activity!!))
        val dialog: BasePopupView = LimitedActivityDialog(activity!!, object : LimitedActivityDialog.OnActionListener {
            override fun onConfirm() {
                // Writing this flag makes shouldShowGuide return false from now on. The follow-up
                // event depends on whether walk mode is active.
                PreferenceStore.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
                if (GuideMainUtils.isWalkMode()) {
                    EventBus.getDefault().post(WalkEvent(refreshEarnView = true))
                } else {
                    EventBus.getDefault().post(TabBarEvent(showGuideTask = true))
                }
            }

            override fun onRules() {
                // An empty or null link shows a toast instead of opening WebActivity.
                val link = mAppConfigBean?.ctivity_rules_link
                if (!TextUtils.isEmpty(link)) {
                    val intent = Intent(activity!!, WebActivity::class.java)
                    intent.putExtras(bundleOf(
                        "web_url" to link,
                        "web_titlebar_bg_is_alpha" to true
                    ))
                    activity!!.startActivity(intent)
                } else {
                    ToastUtils.show("暂无链接")
                }
            }

            override fun onSignup() {
                // The guide flag is stored before the request, so the guide stays off even if
                // signup then fails.
                PreferenceStore.putBoolean("KEY_WALK_HOME_SHOW_GUIDE", true)
                SignupRequest(object : DailyTaskCallback<SignupActivityBean.Result> {
                    override fun onSuccess(result: SignupActivityBean.Result?, code: Int) {
                        // Only a non-null result whose bm_is_success is not "0" counts as a
                        // signup. It sets bmCgStatus to 2, launches AnswerQYActivity through the
                        // launcher if one was given, and records the signup as done.
                        if (result == null || result.bm_is_success == "0") {
                            ToastUtils.show("报名失败!")
                        } else {
                            mAppConfigBean?.userData?.bmCgStatus = 2
                            launcher?.launch(Intent(activity, AnswerQYActivity::class.java))
                            GuideMainUtils.setSignupDone(true)
                        }
                    }

                    override fun onError(errMsg: String?, code: Int) {
                        ToastUtils.show("报名失败!")
                    }
                }).execute()
            }
        })
        builder.asCustom(dialog)
        dialog.show()
    }

    /**
     * Expects the activity to be a FragmentActivity, because of the cast below. It passes
     * redPacketBean, which is filled by a successful requestNewUserRedPacket, to the dialog.
     */
    fun showNewUserRedPacketDialog() {
        if (!ActivityUtils.isAlive(activity)) return
        Logger2.d("NewUserToAds ", "---新用户获得奖励，红包弹窗---")
        val dialog = RedPacketDialogFragment.newInstance()
        dialog.showDialog((activity!! as FragmentActivity).supportFragmentManager, "RedPacketDialog", redPacketBean)
        dialog.setOnResult {
            // Result 1 posts the doubled-packet gold event and does not continue the popup chain
            // here. Any other result continues it after an optional ad.
            if (it == 1) {
                Log.e("666666", "领过新人翻倍-展示金币动画-111")
                EventBus.getDefault().post(GoldEvent(showNewUserRedEvent = true, rewardMoney = redPacketBean?.hongbao_gold ?: "0",GoldSource.NEWER_DOUBLE_RED))
            } else {
                // Elvis binds tighter than ==, so a missing config or switch counts as 1 and the
                // ad is shown. showNextPopup then runs on either ad failure or ad close.
                if (mAppConfigBean?.ad_cddn_list?.gbfbhb_cqp_switch ?: 1 == 1) {
                    // the third parameter keeps its default value
                    ADHelper.showAd(activity, 24004, onFail = { showNextPopup() }, onClose = {
                        showNextPopup()
                    })
                } else {
                    showNextPopup()
                }
            }
        }
    }
}
