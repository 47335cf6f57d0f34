/*
 * Preloads a rewarded video through the com.bytedance.msdk mediation SDK when the instance is
 * created, shows it when showRewardVideo is called, and calls a RewardCallback once the reward is
 * earned. showRewardAd either shows a cached, ready ad at once or starts a load with waitingToShow
 * set, and then onRewardVideoCached calls showRewardAd again. Three CountDownTimers guard the
 * flow: a 20-second loading timeout, a 20-second wait for the ad to appear, and a 30-second
 * timeout after showing a platform-7 ad. Flags such as loadSuccess, waitingToShow, rewardVerify
 * and playComplete are shared between SDK callbacks and timers. notifyRewardComplete pays out only
 * while rewardVerify is true, and it clears both that flag and the callback.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.garrilix.common.app.AppContext
import com.garrilix.common.dialog.LoadingDialog
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.SingletonHolder
import com.garrilix.common.utils.ToastUtils
import unnamed.ActivityUtils
import unnamed.AdCacheManager
import unnamed.AdConfig
import unnamed.AdReportHelper
import unnamed.AdSwitchConfig
import unnamed.EventTracker
import unnamed.Logger2
import unnamed.PreferenceStore

/**
 *  说明：奖励视频类，
 *  当点击立即领取时，判断当前缓存是否准备好，直接调起，没有准备好就开启加载
 *
 **/
class RewardXrhlSinglePresenter private constructor(private var activity: Activity) {

    private val tag = "RewardXrhlVideoSinglePresenter"

    /**
     * Label set by setModuleType from callBackType and passed into every reportAdEvent call; it
     * stays empty for callback types other than the two handled there.
     */
    private var moduleType: String = ""
    /**
     * Request id of the last impression reported for a "pangle" ad; onRewardedAdShow compares
     * against it so the same request is not reported twice.
     */
    private var requestId: String = ""

    /**
     * Started only after showing a platform-7 ad; kept null when not running so startTimeOut can
     * tell whether one already exists.
     */
    private var timeOutTimer: CountDownTimer? = null  // 展示广告后的超时计时
    /**
     * Reset in showRewardVideo and set by the first onRewardedAdShow, so impression events ("1")
     * go out at most once per showRewardVideo call.
     */
    private var showReported = false         // 广告展示事件上报
    /**
     * Set by onRewardVideoAdLoad and onRewardVideoCached; cleared on show, on load failure, by
     * both timeouts and when the activity is dead. showRewardAd also requires isReady before it
     * uses a loaded ad.
     */
    private var loadSuccess = false          // 是否加载成功
    /**
     * When true, onRewardVideoCached calls showRewardAd as soon as the new ad is ready.
     */
    private var waitingToShow = false        // 准备加载成功立即展示
    /**
     * Counts fallback loads started by showRewardAd and is reset per showRewardVideo; values 0
     * through 3 still load, so the fifth fallback in one request stops at the limit check.
     */
    private var retryCount = 0               // 广告加载错误重试次数
    private var showAd: GMRewardAd? = null   // 当前展示广告
    private var loadingTimer: CountDownTimer? = null
    /**
     * Started after showing an ad from any platform other than 7, and cancelled by
     * onRewardedAdShow.
     */
    private var showTimer: CountDownTimer? = null
    /**
     * Incremented by every loadAd and reset on load or cache success. Example: failures at counts
     * 1 and 2 retry, and the failure at count 3 stops the retries, so a run has at most three
     * attempts in a row.
     */
    private var loadTryCount = 0
    /**
     * Set only by notifyRewardComplete and reset per showRewardVideo; the close, verify and
     * timeout handlers check it so the payout path does not run twice for one show.
     */
    private var playComplete = false               // 视频是否播放完成

    private var oldUser = false               // 新版本用户还是老用户
    /**
     * Gate for notifyRewardComplete: opened by onRewardVerify or by the immediate-reward branch in
     * showRewardVideo, and closed when a show starts and after each payout.
     */
    private var rewardVerify = false               // 是否校验完成
    private var callBackType: Int = 0  // 回调类型：签到提现弹窗、新人好礼等
    private var loadingDialog: LoadingDialog? = null
    /**
     * Set only through withForceShow; read by the loading timeout and cleared after every show and
     * every loading timeout.
     */
    private var forceShow = false        //加载超时后是否提示继续等待展示

    private var adReporter: AdReportHelper? = null

    /**
     * Most recently loaded ad; each loadRewardVideo replaces it. showAd keeps the ad being
     * displayed while background reloads replace this field.
     */
    private var rewardAd: GMRewardAd? = null
    /**
     * Set per showRewardVideo call and cleared after success() runs.
     */
    private var callback: RewardCallback? = null


    /**
     * Public entry point. It resets per-show state and replaces the stored activity, so later
     * loads and dialogs use the activity passed here.
     */
    fun showRewardVideo(
        activity: Activity,
        callBackType: Int,
        callBackListener: RewardCallback
    ) {

        Logger2.d(tag, "showRewardVideo callBackType = $callBackType")
        if (!ClickUtils.isFastClick() && !AppContext.isLogin) {
            Logger2.d(tag, "2 点击太快 showType = ")
            return
        }
        // State is reset before either exit below, so the immediate-reward path and the ad path
        // both start from fresh flags.
        rewardVerify = false
        oldUser = AdConfig.isOldUser()
        this.activity = activity
        showReported = false
        retryCount = 0
        playComplete = false
        this.callBackType = callBackType
        this.callback = callBackListener
        // When logged in or when rewardGoldAdSwitch is 1, no ad is shown and the callback fires at
        // once; rewardVerify is forced true first because notifyRewardComplete otherwise returns
        // without paying.
        if (AppContext.isLogin || AdSwitchConfig.config.rewardGoldAdSwitch == 1) {
            rewardVerify = true
            notifyRewardComplete()
            return
        }
        showRewardAd()
    }

    /**
     * 开始加载
     */
    private fun loadAd() {
        // Counted before the config check, so a load that waits for config also uses up one of the
        // attempts that onRewardVideoLoadFail allows.
        loadTryCount++
        if (GMMediationAdSdk.configLoadSuccess()) {
            /**
             * 当前config配置存在，直接加载广告
             */
            Logger2.d(tag, "load ad 当前config配置存在，直接加载")
            loadRewardVideo()
        } else {
            Logger2.d(tag, "load ad 当前config配置不存在，正在请求config配置....")
            //注册配置加载回调，等待config配置加载完成后再加载广告
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }

    }

    /**
     * 停止展示广告后的超时计时
     */
    private fun cancelTimerOut() {
        Logger2.d(tag, "Video cancelTimerOut")
        // Nulling the field lets a later startTimeOut create a new timer, because startTimeOut
        // returns early while one exists.
        timeOutTimer?.cancel()
        timeOutTimer = null
    }

    /**
     * 开始加载广告超时计时
     */
    private fun startLoadingTimeOut() {
        // Only one loading timer runs at a time, so repeated fallback calls in showRewardAd do not
        // restart the 20-second window.
        if (loadingTimer != null) {
            return
        }
        Logger2.d(tag, "Video startLoadingTimeOut")
        //默认加载广告超时时长（20秒）
        loadingTimer = object : CountDownTimer(20000L, 1000L) {
            override fun onTick(p0: Long) {}
            override fun onFinish() {
                // With forceShow, waitingToShow stays true and a later cache still shows the ad
                // after the toast; without it the pending show is dropped, and a later cache only
                // leaves the ad ready for the next request.
                if (forceShow) {
                    ToastUtils.show("正在加载视频，请稍等")
                } else {
                    waitingToShow = false
                }
                Logger2.d(tag, "Video startLoadingTimeOut onFinish forceShow = $forceShow")
                forceShow = false
                // Cancelling here nulls the field, so the next fallback in showRewardAd can start
                // a fresh timeout.
                cancelLoadingTimer()
                dismissDialog()
            }
        }.start()
    }

    /**
     * 开始计时 展示广告后超时（30秒）
     */
    private fun startTimeOut() {
        if (timeOutTimer != null) {
            return
        }
        Logger2.d(tag, "Video startTimeOut")
        timeOutTimer = object : CountDownTimer(30000L, 1000L) {
            override fun onTick(p0: Long) {}
            // If nothing was paid within 30 seconds, this still tries to pay out.
            // notifyRewardComplete keeps its rewardVerify guard, so the callback fires only if
            // onRewardVerify has already run. A new load starts either way.
            override fun onFinish() {
                // The shown ad is treated as used up, and a replacement load starts before any
                // payout attempt.
                loadSuccess = false
                waitingToShow = false
                loadAd()
                if (!playComplete) {
                    // reportAdRitId sends an impression-type event for the shown ad only when
                    // nothing has been paid for this show.
                    reportAdRitId()
                    notifyRewardComplete()
                }
                dismissDialog()
                // Nulls the field so the next platform-7 show can start its own 30-second timer.
                cancelTimerOut()

            }
        }.start()
    }


    /**
     * config配置加载完成后开始加载广告
     */
    private fun onConfigLoaded() {
        Logger2.d(tag, "load ad 在config 回调中加载")
        loadRewardVideo()
    }

    /**
     * config配置加载监听回调
     */
    private val configCallback = GMSettingConfigCallback {
        onConfigLoaded()
    }

    /**
     * Kotlin runs initializers in declaration order, so configCallback and the fields above are
     * already set when this preload starts; moving this block above configCallback would register
     * a callback that is not yet initialized.
     */
    init {
        loadAd()
    }

    private fun cancelLoadingTimer() {
        Logger2.d(tag, "Video cancelLoadingTimer")
        loadingTimer?.cancel()
        loadingTimer = null
    }

    private fun dismissDialog() {
        // Safe to call when no dialog is open; the field is nulled so showLoadingDialog builds a
        // new dialog next time.
        loadingDialog?.closeDialog()
        loadingDialog = null
        Logger2.d(tag, "shutDialog onDismiss")
    }

    /**
     * 展示奖励视频广告
     *    已缓存成功且isReady()返回true时直接展示，否则开始加载并在加载成功后展示
     */
    private fun showRewardAd() {

        // With a dead activity nothing is shown; loadSuccess is cleared so the next call goes
        // through the load branch.
        if (!ActivityUtils.isAlive(activity)) {
            Logger2.w(tag, "showRewardAd 设置缓存失效 loadSuccess = false")
            loadSuccess = false
            return
        }

        AdCacheManager.clear()
        // Marked playing here and cleared only in notifyRewardComplete.
        AppContext.setRewardPlaying(true)
        AppContext.setRewardShowing(true)
        oldUser = AdConfig.isOldUser()
        moduleType = ""
        AppContext.setRewardType(0)
        setModuleType()
        Logger2.w(tag, "showRewardAd loadSuccess = $loadSuccess")
        // Snapshot of the current ad; the listener and close handling use it even after reloads
        // replace rewardAd.
        showAd = rewardAd
        if (loadSuccess && showAd != null && showAd!!.isReady) {
            Logger2.d(tag, "showRewardAd 展示")
            val ad = showAd
            // The listener is attached before showRewardAd(activity) below, so callbacks raised
            // during the show reach it.
            ad!!.setRewardAdListener(object : GMRewardedAdListener {

                override fun onRewardClick() {
                    Logger2.d(tag, "onRewardClick ")
                    Logger2.w(tag,"onRewardClick adReport click id = ${ad.adNetworkPlatformId}")
                    // showEcpm describes the network that won this impression. Each name check
                    // below is separate, and a platform name that matches none of them reports no
                    // click event.
                    val bestEcpm = ad.showEcpm
                    if (bestEcpm != null) {
                        if ("pangle" == bestEcpm.adNetworkPlatformName) {
                            //穿山甲
                            reportAdEvent(
                                bestEcpm.adNetworkRitId,
                                "穿山甲",
                                "2",
                                bestEcpm.preEcpm,
                                bestEcpm.requestId
                            )
                        }
                        if ("gdt" == bestEcpm.adNetworkPlatformName || "778" == bestEcpm.adNetworkPlatformName || "ADylh" == bestEcpm.customAdNetworkPlatformName) {
                            //广点通
                            reportAdEvent(
                                bestEcpm.adNetworkRitId,
                                "广点通",
                                "2",
                                bestEcpm.preEcpm,
                                bestEcpm.requestId
                            )
                        }
                        if ("ks" == bestEcpm.adNetworkPlatformName || "809" == bestEcpm.adNetworkPlatformName || "ADks" == bestEcpm.customAdNetworkPlatformName) {
                            //快手
                            reportAdEvent(
                                bestEcpm.adNetworkRitId,
                                "快手",
                                "2",
                                bestEcpm.preEcpm,
                                bestEcpm.requestId
                            )
                        }

                        if ("baidu" == bestEcpm.adNetworkPlatformName) {
                            //百度
                            reportAdEvent(
                                bestEcpm.adNetworkRitId,
                                "百度",
                                "2",
                                bestEcpm.preEcpm,
                                bestEcpm.requestId
                            )
                        }
                    }
                    // Running total of reward-ad clicks, kept in preferences across sessions.
                    PreferenceStore.putInt(
                        "KEY_REWARD_CLICK_TIMES",
                        PreferenceStore.getInt("KEY_REWARD_CLICK_TIMES", 0) + 1
                    )

                }

                // Platform id 7 pays out in onRewardVerify instead. Every other platform pays out
                // here on close, and only when nothing was paid yet.
                override fun onRewardedAdClosed() {
                    Logger2.d(tag, "onRewardedAdClosed")
                    if (showAd != null) {
                        if (showAd!!.adNetworkPlatformId != 7) {
                            if (!playComplete) {
                                notifyRewardComplete()
                                // playComplete is true here only if notifyRewardComplete passed
                                // its rewardVerify gate, so a finish event is reported only for a
                                // paid view.
                                if (playComplete) reportVideoWatchFinish()
                            }
                        }
                    }
                }

                override fun onRewardedAdShow() {
                    // Closing the gate at show start means only onRewardVerify for this show can
                    // open it again.
                    rewardVerify = false
                    // The ad appeared in time, so the 20-second wait timer and the reload it would
                    // trigger are no longer needed.
                    cancelShowTimer()
                    dismissDialog()
                    if (oldUser) {
                        EventTracker.getInstance()
                            .track(AppContext, "count_reward_video_load_show", "old")
                    } else {
                        EventTracker.getInstance()
                            .track(AppContext, "count_reward_video_load_show", "new")
                    }
                    // A displayed ad cannot be shown again, so the next request must load or use a
                    // new cache.
                    loadSuccess = false
                    var showTimes =
                        PreferenceStore.getInt("KEY_SHOW_VIDEO_TIMES", 0)
                    showTimes += 1
                    PreferenceStore.putInt("KEY_SHOW_VIDEO_TIMES", showTimes)
                    Logger2.d(tag, "onRewardedAdShow showTimes = $showTimes")
                    val bestEcpm = ad.showEcpm
                    bestEcpm?.let {
                        Logger2.d(
                            tag,
                            "onRewardedAdShow ad RequestId = $requestId getReqBiddingType() = ${it.reqBiddingType}"
                        )
                        if (!showReported) {
                            showReported = true
                            if ("gdt" == it.adNetworkPlatformName || "778" == it.adNetworkPlatformName || "ADylh" == it.customAdNetworkPlatformName) {
                                //广点通
                                reportAdEvent(
                                    it.adNetworkRitId,
                                    "广点通",
                                    "1",
                                    it.preEcpm,
                                    it.requestId
                                )
                            }

                            if ("pangle" == it.adNetworkPlatformName) {
                                //穿山甲第三方聚合上报 根据requestId区分
                                if (TextUtils.isEmpty(requestId) || (!TextUtils.isEmpty(requestId) && requestId != it.requestId)) {
                                    Logger2.d(tag, "onRewardedAdShow new RequestId = ${it.requestId}")
                                    requestId = it.requestId
                                    reportAdEvent(
                                        it.adNetworkRitId,
                                        "穿山甲",
                                        "1",
                                        it.preEcpm,
                                        it.requestId
                                    )
                                }
                            }

                            if ("ks" == bestEcpm.adNetworkPlatformName || "809" == bestEcpm.adNetworkPlatformName || "ADks" == bestEcpm.customAdNetworkPlatformName) {
                                //快手
                                cancelTimerOut()
                                reportAdEvent(
                                    bestEcpm.adNetworkRitId,
                                    "快手",
                                    "1",
                                    bestEcpm.preEcpm,
                                    bestEcpm.requestId
                                )
                            }

                            if ("baidu" == bestEcpm.adNetworkPlatformName) {
                                //百度
                                reportAdEvent(
                                    bestEcpm.adNetworkRitId,
                                    "百度",
                                    "1",
                                    bestEcpm.preEcpm,
                                    bestEcpm.requestId
                                )
                            }
                        }
                    }
                    AdCacheManager.clear()
                    waitingToShow = false
                    // After a show, a replacement ad loads in the background unless the SDK-cache
                    // switch is on.
                    if (!AdSwitchConfig.config.isUseRewardSdkCache) {
                        loadAd()
                    }
                }

                override fun onRewardedAdShowFail(adError: AdError) {
                    // After a failed show a new load starts with waitingToShow set, so
                    // onRewardVideoCached shows the replacement. The old dialog is dismissed first
                    // so that a fresh dialog is shown.
                    waitingToShow = true
                    loadAd()
                    dismissDialog()
                    showLoadingDialog()
                    Logger2.d(
                        tag,
                        "onRewardedAdShowFail message = ${adError.message} code ${adError.code}"
                    )

                }

                override fun onVideoError() {
                    Logger2.d(tag, "onVideoError")
                }

                override fun onRewardVerify(rewardItem: RewardItem) {
                    // Set for every platform, which lets the close handler of other platforms pass
                    // the notifyRewardComplete gate.
                    rewardVerify = true
                    Logger2.d(tag, "onRewardVerify")
                    if (ad.adNetworkPlatformId == 7) {
                        if (!playComplete) {
                            notifyRewardComplete()
                            reportVideoWatchFinish()
                        }
                    }
                }

                override fun onSkippedVideo() {
                    Logger2.d(tag, "onSkippedVideo")

                }

                override fun onVideoComplete() {
                    Logger2.d(tag, "onVideoComplete")
                }

            })
            showAd!!.showRewardAd(activity)

            // Platform 7 gets the 30-second timeout, which may pay out and reload; every other
            // platform gets the 20-second wait for the show callback.
            if (ad.adNetworkPlatformId == 7) {
                startTimeOut()
            } else {
                startShowTimeOut()
            }
            // forceShow applies to a single show request and is dropped once the ad is displayed.
            forceShow = false
            Logger2.d(
                tag,
                "showRewardAd adNetworkPlatformId: ${ad.adNetworkPlatformId}" +
                        "   adNetworkRitId：${ad.adNetworkRitId}" +
                        "   preEcpm: ${ad.preEcpm}"
            )
        } else {
            // The dialog opens before the retry check, so it is shown even when the limit below
            // stops the load.
            showLoadingDialog()
            Logger2.d(tag, "showRewardAd Loading 加载并展示 forceShow = $forceShow")
            // No ad is being shown on this path, so showAd must not keep pointing at an unready or
            // old ad.
            showAd = null
            //重试次数大于3时不再加载
            if (retryCount > 3) {
                Logger2.w(tag, "---广告加载失败重试次数大于3次---")
                return
            }
            retryCount++
            startLoadingTimeOut()

            // With this flag set, onRewardVideoCached calls showRewardAd again once the ad loaded
            // below is ready.
            waitingToShow = true
            loadAd()
        }
    }


    /**
     * 开始计时等待广告展示
     */
    private fun startShowTimeOut() {
        // Only one show timer at a time; cancelShowTimer nulls the field so the next show can
        // start a new one.
        if (showTimer != null) {
            return
        }
        Logger2.d(tag, "Video startShowTimeOut")
        showTimer = object : CountDownTimer(20000L, 1000L) {
            override fun onTick(p0: Long) {
            }

            // Reached only if onRewardedAdShow did not arrive within 20 seconds; the pending ad is
            // dropped and a fresh load starts without showing it.
            override fun onFinish() {
                cancelShowTimer()
                if (oldUser) {
                    EventTracker.getInstance()
                        .track(AppContext, "count_reward_video_time_out", "old")
                } else {
                    EventTracker.getInstance()
                        .track(AppContext, "count_reward_video_time_out", "new")
                }
                loadSuccess = false
                waitingToShow = false
                dismissDialog()
                loadAd()
            }

        }.start()
    }

    /**
     * 奖励视频播放完成上报
     */
    private fun reportVideoWatchFinish() {
        // Sends finish events (type "3") for the displayed ad's network; if showAd or its showEcpm
        // is null, nothing is sent.
        val bestEcpm = showAd?.showEcpm
        if (bestEcpm != null) {
            Logger2.w(tag,"adReportVideoWatchFinish adReport click id = ${showAd?.adNetworkPlatformId}")
            if ("pangle" == bestEcpm.adNetworkPlatformName) {
                //穿山甲
                reportAdEvent(
                    bestEcpm.adNetworkRitId,
                    "穿山甲",
                    "3",
                    bestEcpm.preEcpm,
                    bestEcpm.requestId
                )
            }
            if ("gdt" == bestEcpm.adNetworkPlatformName || "778" == bestEcpm.adNetworkPlatformName || "ADylh" == bestEcpm.customAdNetworkPlatformName) {
                //广点通
                reportAdEvent(
                    bestEcpm.adNetworkRitId,
                    "广点通",
                    "3",
                    bestEcpm.preEcpm,
                    bestEcpm.requestId
                )
            }
            if ("ks" == bestEcpm.adNetworkPlatformName || "809" == bestEcpm.adNetworkPlatformName || "ADks" == bestEcpm.customAdNetworkPlatformName) {
                //快手
                reportAdEvent(
                    bestEcpm.adNetworkRitId,
                    "快手",
                    "3",
                    bestEcpm.preEcpm,
                    bestEcpm.requestId
                )
            }

            if ("baidu" == bestEcpm.adNetworkPlatformName) {
                //百度
                reportAdEvent(
                    bestEcpm.adNetworkRitId,
                    "百度",
                    "3",
                    bestEcpm.preEcpm,
                    bestEcpm.requestId
                )
            }
        }
    }

    private fun setModuleType() {
        // Cleared first so a callback type matching neither case leaves the label empty, not the
        // previous request's label.
        moduleType = ""
        if (callBackType == RewardEvent.TYPE_SIGN_WITHDRAW) {
            moduleType = "签到提现弹窗"
        } else if (callBackType == RewardEvent.TYPE_NEW_USER) {
            moduleType = "新人好礼"
        }
        Log.d(
            tag,
            "setModuleType  module_type = $moduleType callBackType = $callBackType"
        )
    }

    /**
     * 加载Gromore 广点通穿山甲 奖励视频广告
     */
    private fun loadRewardVideo() {
        // Each call builds a new ad object for the configured slot id and replaces rewardAd; the
        // handlers below read the field, so they act on the newest ad.
        rewardAd = GMRewardAd(activity, AdConfig.getMSDKRewardVideoId())

        val mExtraData = HashMap<String, String>()
        mExtraData["pangle"] = "pangle media_extra"
        mExtraData["gdt"] = "gdt custom data"
        mExtraData["ks"] = "ks custom data"
        val gromoreExtra: String = AdConfig.getMSDKRewardVideoId()
        // The custom data passed to the SDK includes the slot id under the "gromoreExtra" key.
        mExtraData["gromoreExtra"] = gromoreExtra
        // A stored value of 1 selects download type 1 for the slot; any other value, or none,
        // selects 0.
        val isAdHeGuiType =
            PreferenceStore.getInt("KEY_AD_HE_GUI", 0) == 1
        val gmAdSlotRewardVideo = GMAdSlotRewardVideo.Builder().setMuted(false)
            .setVolume(0.0f)
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
            .setGMAdSlotBaiduOption(
                GMAdOptionUtil.getGMAdSlotBaiduOption().build()
            ) //设置交互类型
            .setDownloadType(if (isAdHeGuiType) 1 else 0)
            .setCustomData(mExtraData) //广告位的奖励名字
            .setRewardName("金币")
            .setRewardAmount(3)
            .setBidNotify(true)
            .setUserID(AppContext.getUserId())
            .setUseSurfaceView(false) //设置视频方向 1：竖版
            .setOrientation(1)
            .build()
        if (oldUser) {
            EventTracker.getInstance()
                .track(AppContext, "count_reward_video_load", "old")
        } else {
            EventTracker.getInstance()
                .track(AppContext, "count_reward_video_load", "new")
        }
        rewardAd?.loadAd(gmAdSlotRewardVideo, object : GMRewardedAdLoadCallback {

            // loadSuccess is set here before caching completes, so showRewardAd also checks
            // isReady before it uses the ad; the rest only logs bidding details.
            override fun onRewardVideoAdLoad() {
                loadSuccess = true
                loadTryCount = 0
                Log.e(tag, "load RewardVideo ad success !")

                rewardAd?.let {
                    val multiBiddingEcpm = it.multiBiddingEcpm
                    if (multiBiddingEcpm != null && multiBiddingEcpm.isNotEmpty()) {
                        for (gmAdEcpmInfo in it.multiBiddingEcpm) {
                            if (gmAdEcpmInfo != null) {
                                Logger2.d(
                                    tag,
                                    "多阶+client相关信息 AdNetworkPlatformId" + gmAdEcpmInfo.adNetworkPlatformId + "  AdNetworkRitId:" +
                                            gmAdEcpmInfo.adNetworkRitId + "  ReqBiddingType:" + gmAdEcpmInfo.reqBiddingType + "  PreEcpm:" +
                                            gmAdEcpmInfo.preEcpm + "  LevelTag:" + gmAdEcpmInfo.levelTag + "  ErrorMsg:" + gmAdEcpmInfo.errorMsg
                                )
                            }
                        }
                    }
                    Logger2.w(tag, "reward ad loadinfos: " + it.adLoadInfoList)
                }
            }

            override fun onRewardVideoCached() {
                // A cached ad ends the 20-second loading timeout, so its onFinish cannot drop the
                // pending show.
                cancelLoadingTimer()
                loadTryCount = 0

                if (oldUser) {
                    EventTracker.getInstance()
                        .track(AppContext, "count_reward_video_load_success", "old")
                } else {
                    EventTracker.getInstance()
                        .track(AppContext, "count_reward_video_load_success", "new")
                }
                Log.d(tag, "onRewardVideoCached....缓存成功")
                ClickUtils.reset()
                loadSuccess = true
                if (waitingToShow && rewardAd?.isReady == true) { // not the cache of an ad since replaced
                    waitingToShow = false
                    showRewardAd()
                }
            }

            override fun onRewardVideoLoadFail(adError: AdError) {
                loadSuccess = false
                // Once three attempts in a row have failed, the counter is reset and retrying
                // stops; before that each failure calls loadAd again.
                if (loadTryCount > 2) {
                    loadTryCount = 0
                    // The dialog is closed only when a show was waiting on this load.
                    if (waitingToShow) {
                        dismissDialog()
                    }
                    EventTracker.getInstance().track(
                        AppContext,
                        "count_reward_video_load_fail",
                        adError.code.toString() + adError.message
                    )
                } else {
                    loadAd()
                }
                Log.e(
                    tag,
                    "load RewardVideo ad error : " + adError.code + ", " + adError.message + " loadTryCount = " + loadTryCount
                )
            }
        })
    }

    /**
     * Mirrors loadSuccess, which can be true before the ad reports isReady.
     */
    fun isLoadSuccess(): Boolean {
       return loadSuccess
    }


    /**
     * success() is called at most once per callback registered through showRewardVideo, from
     * notifyRewardComplete.
     */
    interface RewardCallback {
        fun success()
    }

    private fun showLoadingDialog() {
        Logger2.d(tag, "initDialog show 0")

        // No dialog is attached to a finished activity; the existing dialog is reused and, if
        // open, dismissed and shown again.
        if (!ActivityUtils.isAlive(activity)) return
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity, "加载中,请稍候...", isShowRemark = false, isShade = true)
        }
        if (loadingDialog != null) {
            loadingDialog!!.let {
                if (it.isShowing) {
                    it.dismiss()
                }
                it.show()
                Logger2.d(tag, "initDialog show 1")
            }
        }
    }

    /**
     * 当广告请求超时时，上报广告ritId
     */
    private fun reportAdRitId() {
        // Sends an impression-type event using showAd's adNetworkRitId with a fixed network label;
        // nothing is sent when there is no showEcpm or the rit id is empty.
        val bestEcpm = showAd?.showEcpm
        if (bestEcpm != null && !TextUtils.isEmpty(showAd?.adNetworkRitId)) {
            val adNetworkRitId = showAd?.adNetworkRitId ?: ""
            reportAdEvent(adNetworkRitId, "快手", "1", bestEcpm.preEcpm, bestEcpm.requestId)
        }
    }

    private fun reportAdEvent(
        adNetWorkRitId: String,
        adNetworkPlatformName: String,
        eventType: String,
        ecpm: String,
        requestId: String
    ) {
        // Created on first report and then reused for the presenter's lifetime.
        if (adReporter == null) {
            adReporter = AdReportHelper()
        }
        // Every report carries the same fixed ad-type label and the current moduleType.
        adReporter?.report(
            adNetWorkRitId,
            adNetworkPlatformName,
            "激励视频",
            eventType,
            ecpm,
            moduleType,
            requestId
        )
    }

    /**
     * The constructor is private, so instances come only through this companion, built from an
     * Activity.
     */
    companion object : SingletonHolder<RewardXrhlSinglePresenter, Activity>(::RewardXrhlSinglePresenter)

    private fun notifyRewardComplete() {
        /**
         * Gate: a second call for the same show returns here. Example: a close handler pays out,
         * then the 30-second timeout calls again and stops because rewardVerify was cleared.
         */
        if (!rewardVerify) {
            Logger2.w(tag, "setCallback isRewardVerify = false")
            return
        }
        rewardVerify = false
        AppContext.setRewardPlaying(false)
        playComplete = true
        Logger2.w(tag, "setCallback moduleType = $moduleType")
        EventTracker.getInstance().track(
            AppContext,
            "count_reward_video_play_complete",
            if (oldUser) "old" else "new"
        )
        Logger2.w(tag, "rewardVideoAd Callback")
        if (callback != null) {
            callback!!.success()
        }
        /**
         * Clearing the callback means a later onRewardVerify that reopens the gate cannot call
         * success() a second time for the same request.
         */
        callback = null
    }


    private fun cancelShowTimer() {
        Logger2.d(tag, "Video cancelShowTimer")
        showTimer?.cancel()
        showTimer = null
    }

    //加载超时后是否提示继续等待展示
    fun withForceShow(isForce: Boolean): RewardXrhlSinglePresenter {
        // Returns this for chaining, as in withForceShow(true).showRewardVideo(...); the flag
        // lasts until the next show or loading timeout.
        forceShow = isForce
        return this
    }
}
