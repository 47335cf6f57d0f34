/*
 * Shows a rewarded video through the mediation SDK, keeping one preloaded GMRewardAd in a
 * process-wide instance and calling back the caller once a reward is settled. Loading starts at
 * construction: requestAd either loads right away or waits for the SDK config callback, and the
 * cache callback sets loadSuccess. showRewardVideo resets the per-show state, then either reports
 * success at once or calls showRewardAd. showRewardAd plays a ready ad, or shows a dialog, sets
 * waitingToShow and reloads so the cache callback can re-enter it. The SDK listener and three
 * CountDownTimers all share the same mutable flags, and notifyRewardSuccess delivers the reward at
 * most once per listener.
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
 * The constructor is private, so instances come only through the companion holder; creating one
 * immediately starts the first ad request.
 */
class RewardSingleNewPresenter private constructor(activity: Activity) {

    private val tag = "RewardSingleNewPresenter"

    /**
     * Replaced on every showRewardVideo call; both new GMRewardAd instances and the loading dialog
     * are built on whichever activity was stored last.
     */
    private var activity: Activity = activity
    /**
     * Set true by both load callbacks and false after a show, a load failure, a timeout or a dead
     * activity; showRewardAd plays only when this and isReady are both true.
     */
    private var loadSuccess: Boolean = false // 广告加载成功状态
    private var moduleType: String = ""
    private var requestId = "" // 穿山甲展示上报的请求id，相同则不重复上报
    private var oldUser = false // 新老用户判断
    /**
     * setModuleType maps this value to moduleType; values other than the two RewardEvent constants
     * it checks give an empty moduleType.
     */
    private var callBackType = 0 // 回调类型，决定上报的模块名
    private var callBackListener: RewardSuccessCallback? = null
    /**
     * notifyRewardSuccess does nothing unless this is true, and it clears the flag, so each
     * verification can pay out only once.
     */
    private var rewardVerified = false // 获得激励回调
    /**
     * Reset to false by showRewardVideo; once true, the close, verify and timeout paths no longer
     * try to deliver the reward for this show.
     */
    private var rewardCompleted = false // 奖励已回调标志
    /**
     * Each timer's start method returns early while its field is non-null, so the cancel methods
     * must null the field or the timer could never be started again.
     */
    private var timeOutTimer: CountDownTimer? = null// 视频展示和到账倒计时计时器
    private var showTimer: CountDownTimer? = null // 视频展示倒计时计时器
    private var loadingTimer: CountDownTimer? = null// 视频加载倒计时计时器
    private var loadingDialog: LoadingDialog? = null //加载进度条弹窗
    /**
     * When true, the next onRewardVideoCached with a ready ad clears it and calls showRewardAd,
     * which turns a background load into an automatic show.
     */
    private var waitingToShow = false //广告缓存成功后是否立即展示
    /**
     * Set through withForceShow; when the loading timer expires, a true value keeps waitingToShow
     * so a later cache still plays the ad. It is cleared after a show or when that timer fires.
     */
    private var forceShow = false // 加载超时后是否继续等待展示
    private var currentShowAd: GMRewardAd? = null // 当前激励视频
    private var adShowReported = false // 广告展示只上报一次
    /**
     * Reset to 0 by showRewardVideo. Each not-ready pass raises it before reloading, so values 0
     * through 3 allow four reloads, and the fifth pass (value 4) returns after only showing the
     * dialog.
     */
    private var retryCount = 0 // 展示时加载重试次数
    /**
     * Raised by every requestAd and reset by load success or cache. Trace of three failed loads in
     * a row: 1 is not above 2, so it retries and reaches 2; it retries again and reaches 3; 3 is
     * above 2, so it stops.
     */
    private var loadTryCount = 0 // 加载尝试次数
    /**
     * Kept in a field so the same callback object is registered each time the config is still
     * missing.
     */
    private val configCallback = GMSettingConfigCallback {
        onConfigLoaded()
    }

    private var adReporter: AdReportHelper? = null
    /**
     * Replaced by every loadRewardAd call; the ad that is actually playing is kept separately in
     * currentShowAd.
     */
    private var rewardAd: GMRewardAd? = null

    init {
        requestAd()
    }

    /**
     * SingletonHolder is given the private constructor reference, so the Activity argument is used
     * only when the first instance is created.
     */
    companion object : SingletonHolder<RewardSingleNewPresenter, Activity>(::RewardSingleNewPresenter)

    /**
     * 广告回调成功
     */
    private fun notifyRewardSuccess() {
        if (!rewardVerified) {
            Logger2.e(tag, "setCallback isRewardVerify = false")
            return
        }
        /**
         * Clearing the flag before the callback and dropping the listener afterwards means
         * repeated triggers from close, verify or the timeout timer reach the caller at most once,
         * until showRewardVideo installs a new listener.
         */
        rewardVerified = false
        AppContext.instance.setRewardVideoPlaying(false)
        rewardCompleted = true
        Logger2.e(tag, "setCallback moduleType = $moduleType")
        EventTracker.getInstance().track(AppContext.instance, "count_reward_video_play_complete", if (oldUser) "old" else "new")
        Logger2.e(tag, "rewardVideoAd Callback")
        callBackListener?.success()
        callBackListener = null
    }

    /**
     * 展示广告
     *
     * 如果广告已被缓存，则展示出来，执行激励流程
     * 否则，显示加载框并加载广告，缓存成功后再展示
     */
    private fun showRewardAd() {
        // A finished activity cannot host the ad, so readiness is dropped and nothing is shown or
        // reloaded.
        if (!ActivityUtils.isAlive(activity)) {
            Logger2.e(tag, "showRewardAd 设置缓存失效 loadSuccess = false")
            loadSuccess = false
            return
        }
        AdCacheManager.clear()
        AppContext.instance.setRewardVideoPlaying(true)
        AppContext.instance.setRewardVideoStarted(true)
        // The user type is fixed here, so every tracking event in this show uses the same
        // "old"/"new" label.
        oldUser = AdConfig.isOldUser() //在开始展示广告时确认用户类型
        moduleType = ""
        AppContext.instance.setRewardGold(0)
        setModuleType()
        Logger2.e(tag, "showRewardAd loadSuccess = $loadSuccess")
        // The snapshot keeps pointing at the ad being shown even after onRewardedAdShow starts a
        // new load that replaces rewardAd; the close handler and both reporting helpers read this
        // snapshot.
        currentShowAd = rewardAd
        val ad = currentShowAd
        if (loadSuccess && ad != null && ad.isReady) {
            Logger2.d(tag, "showRewardAd 展示")
            ad.setRewardAdListener(object : GMRewardedAdListener {
                // 广告展示失败
                override fun onRewardedAdShowFail(adError: AdError) {
                    // waitingToShow is set before the reload so that the cache callback of the new
                    // ad shows it without another user action.
                    waitingToShow = true
                    //重新请求
                    requestAd()
                    //重新显示加载框，加载成功后展示
                    dismissLoadingDialog()
                    showLoadingDialog()
                    Logger2.d(tag, "onRewardedAdShowFail message = ${adError.message} code ${adError.code}")
                }

                // 广告展示,RewardAd show
                override fun onRewardedAdShow() {
                    // Clearing the flag at show time means only an onRewardVerify from this
                    // playback can make notifyRewardSuccess pay out.
                    rewardVerified = false
                    //取消showTimer
                    cancelShowTimer()
                    //关闭loadingDialog
                    dismissLoadingDialog()//关闭加载转圈弹窗
                    //埋点上报 加载完成，展示广告
                    EventTracker.getInstance().track(AppContext.instance, "count_reward_video_load_show", if (oldUser) "old" else "new")
                    // The shown ad is used up, so the next showRewardAd must wait for a new cache
                    // instead of replaying it.
                    loadSuccess = false
                    //记录当前展示次数
                    val showTimes = PreferenceStore.getInt("KEY_SHOW_VIDEO_TIMES", 0) + 1
                    PreferenceStore.putInt("KEY_SHOW_VIDEO_TIMES", showTimes)
                    Logger2.d(tag, "onRewardedAdShow showTimes = $showTimes")

                    val showEcpm = ad.showEcpm //当前播放广告的上报信息
                    if (showEcpm != null) {
                        Logger2.d(
                            tag,
                            "onRewardedAdShow ad RequestId = " + requestId + " getReqBiddingType() = " + showEcpm.reqBiddingType
                        )
                        // adShowReported is reset in showRewardVideo, so at most one show report
                        // is sent per call even if the SDK fires onRewardedAdShow more than once.
                        if (!adShowReported) {//只上报一次广告展示
                            adShowReported = true
                            // A network is matched by either its platform name or its custom
                            // platform name; the same matching is repeated for click ("2") and
                            // watch-finish ("3") reports, while this callback sends "1".
                            if ("gdt" == showEcpm.adNetworkPlatformName || "778" == showEcpm.adNetworkPlatformName || "ADylh" == showEcpm.customAdNetworkPlatformName) {
                                reportAdEvent(showEcpm.adNetworkRitId, "广点通", "1", showEcpm.preEcpm, showEcpm.requestId)
                            }
                            // The pangle show is reported only when no request id is stored yet or
                            // the stored one differs. For example, if two shows both carry request
                            // id "abc", only the first is reported, because requestId keeps "abc"
                            // across showRewardVideo calls.
                            if ("pangle" == showEcpm.adNetworkPlatformName &&
                                (TextUtils.isEmpty(requestId)
                                        || !TextUtils.isEmpty(requestId)
                                        && requestId != showEcpm.requestId)
                            ) {
                                Logger2.d(tag, "onRewardedAdShow new RequestId = ${showEcpm.requestId}")
                                requestId = showEcpm.requestId
                                reportAdEvent(showEcpm.adNetworkRitId, "穿山甲", "1", showEcpm.preEcpm, showEcpm.requestId)
                            }

                            if ("ks" == showEcpm.adNetworkPlatformName || "809" == showEcpm.adNetworkPlatformName || "ADks" == showEcpm.customAdNetworkPlatformName) {
                                // For these networks the 30-second timeout timer is stopped as
                                // soon as the show begins.
                                cancelTimeOutTimer()
                                reportAdEvent(showEcpm.adNetworkRitId, "快手", "1", showEcpm.preEcpm, showEcpm.requestId)
                            }
                            if ("baidu" == showEcpm.adNetworkPlatformName) { //激励视频广告展示
                                reportAdEvent(showEcpm.adNetworkRitId, "百度", "1", showEcpm.preEcpm, showEcpm.requestId)
                            }
                        }
                    }
                    AdCacheManager.clear()
                    waitingToShow = false
                    // 刷新下一次广告
                    if (!AdSwitchConfig.config.isUseRewardSdkCache()) {
                        requestAd()
                    }
                }

                //广告条被点击,RewardAd click
                override fun onRewardClick() {
                    Logger2.d(tag, "onRewardClick ")
                    Logger2.e(tag, "onRewardClick adReport click id = " + ad.adNetworkPlatformId)
                    val showEcpm = ad.showEcpm //当前播放广告的上报信息
                    if (showEcpm != null) {
                        // Clicks have no once-only guard, so each click sends a "2" report and
                        // raises the stored click counter.
                        if ("pangle" == showEcpm.adNetworkPlatformName) { //激励视频广告点击
                            reportAdEvent(showEcpm.adNetworkRitId, "穿山甲", "2", showEcpm.preEcpm, showEcpm.requestId)
                        }
                        if ("gdt" == showEcpm.adNetworkPlatformName || "778" == showEcpm.adNetworkPlatformName || "ADylh" == showEcpm.customAdNetworkPlatformName) {
                            reportAdEvent(showEcpm.adNetworkRitId, "广点通", "2", showEcpm.preEcpm, showEcpm.requestId)
                        }
                        if ("ks" == showEcpm.adNetworkPlatformName || "809" == showEcpm.adNetworkPlatformName || "ADks" == showEcpm.customAdNetworkPlatformName) {
                            reportAdEvent(showEcpm.adNetworkRitId, "快手", "2", showEcpm.preEcpm, showEcpm.requestId)
                        }
                        if ("baidu" == showEcpm.adNetworkPlatformName) { //激励视频广告点击
                            reportAdEvent(showEcpm.adNetworkRitId, "百度", "2", showEcpm.preEcpm, showEcpm.requestId)
                        }
                    }
                    //记录点击次数
                    PreferenceStore.putInt(
                        "KEY_REWARD_CLICK_TIMES",
                        PreferenceStore.getInt("KEY_REWARD_CLICK_TIMES", 0) + 1
                    )
                }

                //关闭广告的回调 RewardedAdClosed
                override fun onRewardedAdClosed() {
                    Logger2.d(tag, "onRewardedAdClosed")
                    val closedAd = currentShowAd
                    // For ads whose platform id is not 7, the reward is settled on close.
                    // notifyRewardSuccess acts only if onRewardVerify already set rewardVerified,
                    // so closing before verification delivers nothing and sends no watch-finish
                    // report.
                    if (closedAd != null && closedAd.adNetworkPlatformId != 7 && !rewardCompleted) {
                        notifyRewardSuccess()
                        if (rewardCompleted) reportWatchFinish()
                    }
                }

                //激励视频播放完毕的回调 OnVideoComplete
                override fun onVideoComplete() {
                    Logger2.d(tag, "onVideoComplete")
                }

                //激励视频播放失败的回调 VideoError
                override fun onVideoError() {
                    Logger2.d(tag, "onVideoError")
                }

                //激励验证回调 HasRewardVideoVerify
                override fun onRewardVerify(rewardItem: RewardItem) {
                    rewardVerified = true
                    Logger2.d(tag, "onRewardVerify")
                    // Ads with platform id 7 are settled here at verification, not on close; the
                    // close handler skips them.
                    if (ad.adNetworkPlatformId == 7 && !rewardCompleted) {
                        notifyRewardSuccess()
                        reportWatchFinish()
                    }
                }

                //跳过视频的回调 SkippedVideo
                override fun onSkippedVideo() {
                    Logger2.d(tag, "onSkippedVideo")
                }
            })
            // After the show call, platform id 7 gets the 30-second timeout timer, which can
            // settle the reward itself; every other platform gets the 20-second show timer, which
            // onRewardedAdShow cancels.
            ad.showRewardAd(activity)
            //增加广告播放倒计时
            if (ad.adNetworkPlatformId == 7) {
                startTimeOutTimer()
            } else {
                startShowTimer()
            }
            forceShow = false
            Logger2.d(
                tag,
                "showRewardAd adNetworkPlatformId: ${ad.adNetworkPlatformId}   adNetworkRitId：${ad.adNetworkRitId}   preEcpm: ${ad.preEcpm}"
            )
        } else {
            //广告未就绪，显示加载框
            showLoadingDialog()
            Logger2.d(tag, "showRewardAd Loading 加载并展示 forceShow = $forceShow")
            currentShowAd = null
            if (retryCount > 3) {
                Logger2.e(tag, "---广告加载失败重试次数大于3次---")
                return
            }
            retryCount++
            //增加广告加载倒计时
            startLoadingTimer()
            //缓存成功后立即展示
            waitingToShow = true
            requestAd() //重新请求广告
        }
    }

    //激励视频到账倒计时
    private fun startTimeOutTimer() {
        if (timeOutTimer != null) {
            return
        }
        Logger2.d(tag, "Video startTimeOut")
        // After 30 seconds the ad is treated as stale: a reload starts, and if no reward was
        // delivered a fallback report is sent and notifyRewardSuccess is tried, which still pays
        // out only if rewardVerified is true.
        timeOutTimer = object : CountDownTimer((30 * 1000).toLong(), 1000) {
            override fun onTick(l: Long) {}
            override fun onFinish() {
                loadSuccess = false
                waitingToShow = false
                //重新加载
                requestAd()
                if (!rewardCompleted) {
                    reportAdRitId()
                    notifyRewardSuccess()
                }
                dismissLoadingDialog()
                cancelTimeOutTimer()
            }
        }
        timeOutTimer?.start()
    }

    private fun reportWatchFinish() {
        // Returns silently when there is no shown ad or it has no ecpm info, so no watch-finish
        // report is sent in that case.
        val showEcpm = (currentShowAd?.showEcpm ?: return) //当前播放广告的上报信息
        Logger2.e(tag, "adReportVideoWatchFinish adReport click id = " + currentShowAd?.adNetworkPlatformId)

        if ("pangle" == showEcpm.adNetworkPlatformName) { //激励视频广告播放完成
            reportAdEvent(showEcpm.adNetworkRitId, "穿山甲", "3", showEcpm.preEcpm, showEcpm.requestId)
        }
        if ("gdt" == showEcpm.adNetworkPlatformName || "778" == showEcpm.adNetworkPlatformName || "ADylh" == showEcpm.customAdNetworkPlatformName) {
            reportAdEvent(showEcpm.adNetworkRitId, "广点通", "3", showEcpm.preEcpm, showEcpm.requestId)
        }
        if ("ks" == showEcpm.adNetworkPlatformName || "809" == showEcpm.adNetworkPlatformName || "ADks" == showEcpm.customAdNetworkPlatformName) {
            reportAdEvent(showEcpm.adNetworkRitId, "快手", "3", showEcpm.preEcpm, showEcpm.requestId)
        }
        if ("baidu" == showEcpm.adNetworkPlatformName) { //激励视频广告播放完成
            reportAdEvent(showEcpm.adNetworkRitId, "百度", "3", showEcpm.preEcpm, showEcpm.requestId)
        }
    }

    //取消到账倒计时
    private fun cancelTimeOutTimer() {
        Logger2.d(tag, "Video cancelTimerOut")
        timeOutTimer?.cancel()
        timeOutTimer = null
    }

    /**
     * 设置播放倒计时
     */
    private fun startShowTimer() {
        if (showTimer != null) {
            return
        }
        Logger2.d(tag, "Video startShowTimeOut")
        // If onRewardedAdShow does not arrive within 20 seconds, the show is treated as a
        // time-out: readiness and pending show are dropped, the dialog closes and a new ad is
        // requested.
        showTimer = object : CountDownTimer((20 * 1000).toLong(), 1000) {
            override fun onTick(l: Long) {}
            override fun onFinish() {
                //超过等待时间
                cancelShowTimer()
                //埋点上报 展示超时
                EventTracker.getInstance().track(AppContext.instance, "count_reward_video_time_out", if (oldUser) "old" else "new")
                loadSuccess = false
                waitingToShow = false
                dismissLoadingDialog()
                requestAd()
            }
        }
        showTimer?.start()
    }

    /**
     * 取消播放倒计时
     */
    private fun cancelShowTimer() {
        Logger2.d(tag, "Video cancelShowTimer")
        showTimer?.cancel()
        showTimer = null
    }

    // config 回调中加载广告
    private fun onConfigLoaded() {
        Logger2.d(tag, "load ad 在config 回调中加载")
        // Runs when the SDK config becomes available after requestAd had to register for it.
        loadRewardAd()
    }

    /**
     * 请求广告
     */
    private fun requestAd() {
        // The counter is raised even when loading is postponed until the config arrives, so those
        // postponed attempts also count toward the failure limit in onRewardVideoLoadFail.
        loadTryCount++
        if (GMMediationAdSdk.configLoadSuccess()) {
            Logger2.d(tag, "load ad 当前config配置存在，直接加载")
            loadRewardAd()
        } else {
            Logger2.d(tag, "load ad 当前config配置不存在，正在请求config配置....")
            //config 请求成功后回调加载广告
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }

    /**
     * 加载激励广告
     * GMRewardAd实例：rewardAd
     * - rewardAd加载及回调：onRewardVideoAdLoad(rewardAd加载成功) onRewardVideoCached(rewardAd缓存成功)
     */
    private fun loadRewardAd() {
        // step3:创建激励广告类
        rewardAd = GMRewardAd(activity, AdConfig.getMSDKRewardVideoId())
        //构造服务器回调扩展透传参数
        val extraMap: MutableMap<String, String> = HashMap()
        extraMap["pangle"] = "pangle media_extra"
        extraMap["gdt"] = "gdt custom data"
        extraMap["ks"] = "ks custom data"
        extraMap["gromoreExtra"] = AdConfig.getMSDKRewardVideoId()
        // Download type is 1 only when the stored preference equals 1; a missing key defaults to 0
        // and gives 0.
        val downloadType = if (PreferenceStore.getInt("KEY_AD_HE_GUI", 0) == 1) 1 else 0

        //创建普通激励广告请求参数
        val rewardVideoAdSlot = GMAdSlotRewardVideo.Builder()
            .setMuted(false)
            .setVolume(0.0f)
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) //广点通广告额外配置
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) //百度广告额外配置
            .setDownloadType(downloadType)
            .setCustomData(extraMap) //透传字段
            // 激励视频相关参数
            .setRewardName("金币") //奖励的名称
            .setRewardAmount(3) //奖励的数量
            .setBidNotify(true)
            .setUserID(AppContext.getUserId()) //用户id
            .setUseSurfaceView(false)
            .setOrientation(1) //期望视频的播放方向
            .build()
        //埋点上报 开始请求广告
        EventTracker.getInstance()
            .track(AppContext.instance, "count_reward_video_load", if (oldUser) "old" else "new")
        // The slot fixes the reward name and amount (3), the user id, the custom pass-through map
        // and portrait orientation (1) for this request.
        rewardAd?.loadAd(rewardVideoAdSlot,
            object : GMRewardedAdLoadCallback {
                // 广告加载成功
                override fun onRewardVideoAdLoad() {
                    loadSuccess = true
                    // A successful load ends the failure streak, so a later failure starts
                    // counting again from this point.
                    loadTryCount = 0
                    Log.e(tag, "load RewardVideo ad success !")
                    val ad = rewardAd
                    if (ad != null) {
                        val multiBiddingEcpm = ad.multiBiddingEcpm
                        if (multiBiddingEcpm != null && !multiBiddingEcpm.isEmpty()) {
                            for (ecpmInfo in ad.multiBiddingEcpm) {
                                if (ecpmInfo != null) {
                                    Logger2.d(
                                        tag,
                                        "多阶+client相关信息 AdNetworkPlatformId" + ecpmInfo.adNetworkPlatformId + "  AdNetworkRitId:" + ecpmInfo.adNetworkRitId + "  ReqBiddingType:" + ecpmInfo.reqBiddingType + "  PreEcpm:" + ecpmInfo.preEcpm + "  LevelTag:" + ecpmInfo.levelTag + "  ErrorMsg:" + ecpmInfo.errorMsg
                                    )
                                }
                            }
                        }
                        Logger2.e(tag, "reward ad loadinfos: " + ad.adLoadInfoList)
                    }
                }

                // 广告缓存成功
                override fun onRewardVideoCached() {
                    // Caching is the point at which the ad can be played, so the loading timeout
                    // is stopped and the click throttle is reset here.
                    cancelLoadingTimer()
                    loadTryCount = 0
                    EventTracker.getInstance().track(AppContext.instance, "count_reward_video_load_success", if (oldUser) "old" else "new")
                    Log.d(tag, "onRewardVideoCached....缓存成功")
                    ClickUtils.reset()
                    loadSuccess = true
                    if (waitingToShow && rewardAd?.isReady == true) { // not the cache of an ad since replaced
                        waitingToShow = false
                        showRewardAd()
                    }
                }

                override fun onRewardVideoLoadFail(adError: AdError) {
                    //广告加载失败
                    loadSuccess = false
                    // After three consecutive failures the retry chain stops; the dialog is closed
                    // only if a user is waiting for a show, and the failure code and message are
                    // tracked.
                    if (loadTryCount > 2) { //多次重试仍失败
                        loadTryCount = 0
                        if (waitingToShow) {
                            dismissLoadingDialog()
                        }
                        EventTracker.getInstance().track(
                            AppContext.instance,
                            "count_reward_video_load_fail",
                            "${adError.code}${adError.message}"
                        )
                    } else {
                        requestAd()
                    }
                    Log.e(tag, "load RewardVideo ad error : " + adError.code + ", " + adError.message + " loadTryCount = " + loadTryCount)
                }
            })
    }

    /**
     * 显示加载转圈弹窗
     */
    private fun showLoadingDialog() {
        // A live activity is required; the dialog is created once and reused, and if it is already
        // showing it is dismissed and shown again.
        Logger2.d(tag, "initDialog show 0")
        if (!ActivityUtils.isAlive(activity)) {
            return
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity, "加载中,请稍候...", false, true)
        }
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            it.show()
            Logger2.d(tag, "initDialog show 1")
        }
    }

    /**
     * 奖励视频加载倒计时
     */
    private fun startLoadingTimer() {
        if (loadingTimer != null) {
            return
        }
        Logger2.d(tag, "Video startLoadingTimeOut")
        // If the ad has not cached within 20 seconds the dialog closes either way. With forceShow
        // a toast tells the user to wait and waitingToShow stays set; without it the pending show
        // is cancelled.
        loadingTimer = object : CountDownTimer((20 * 1000).toLong(), 1000) {
            override fun onTick(l: Long) {}
            override fun onFinish() {
                if (forceShow) {
                    ToastUtils.show("正在加载视频，请稍等")
                } else {
                    waitingToShow = false
                }
                Logger2.d(tag, "Video startLoadingTimeOut onFinish forceShow = $forceShow")
                forceShow = false
                cancelLoadingTimer()
                dismissLoadingDialog()
            }
        }
        loadingTimer?.start()
    }

    /**
     * 取消奖励视频加载倒计时
     */
    private fun cancelLoadingTimer() {
        Logger2.d(tag, "Video cancelLoadingTimer")
        loadingTimer?.cancel()
        loadingTimer = null
    }

    /**
     * 取消loadingDialog的转圈等待
     */
    private fun dismissLoadingDialog() {
        // Nulling the field makes the next showLoadingDialog build a new dialog on the current
        // activity.
        loadingDialog?.closeDialog()
        loadingDialog = null
        Logger2.d(tag, "shutDialog onDismiss")
    }

    /**
     * 广告上报
     */
    private fun reportAdEvent(ritId: String, adFormNetName: String, adType: String, preCpm: String, requestId: String) {
        // The reporter is created on first use; every report carries the moduleType set at the
        // start of the current show.
        if (adReporter == null) {
            adReporter = AdReportHelper()
        }
        adReporter?.report(ritId, adFormNetName, "激励视频", adType, preCpm, moduleType, requestId)
    }

    private fun setModuleType() {
        // Starts from an empty value, so an unrecognised callBackType never keeps the module name
        // from an earlier show.
        moduleType = ""
        if (callBackType == RewardEvent.TYPE_SIGN_WITHDRAW) {
            moduleType = "签到提现弹窗"
        } else if (callBackType == RewardEvent.TYPE_NEW_USER) {
            moduleType = "新人好礼"
        }
        Log.d(
            tag, "setModuleType  module_type = " + moduleType + " callBackType = " + callBackType
        )
    }

    /**
     * 最后一波上报兜底
     */
    private fun reportAdRitId() {
        // Needs both ecpm info and a non-empty rit id on the shown ad; otherwise nothing is
        // reported.
        val showEcpm = (currentShowAd?.showEcpm ?: return) //当前播放广告的上报信息

        if (!TextUtils.isEmpty(currentShowAd?.adNetworkRitId)) {
            // The rit id comes from currentShowAd rather than showEcpm. It is reported as a 快手 show
            // (type 1).
            val ritId: String = currentShowAd?.adNetworkRitId ?: ""
            reportAdEvent(ritId, "快手", "1", showEcpm.preEcpm, showEcpm.requestId)
        }
    }

    /*------------------------------------------- 对外方法 --------------------------------------------------*/
    /**
     * 激励视频观看结果
     */
    interface RewardSuccessCallback {
        /**
         * Called with no arguments, at most once per showRewardVideo, when a reward is delivered.
         */
        fun success()
    }

    /**
     * Returns this for chaining before showRewardVideo; the value is read only by the loading
     * timer and is cleared after a show or a loading timeout.
     */
    fun withForceShow(forceShow: Boolean): RewardSingleNewPresenter {
        this.forceShow = forceShow
        return this
    }

    fun showRewardVideo(activity: Activity, callBackType: Int, callBackListener: RewardSuccessCallback) {
        Logger2.d(tag, "showRewardVideo callBackType = $callBackType")
        // Ad-free users bypass the click throttle; other callers must pass ClickUtils.canClick.
        if (ClickUtils.canClick() || AppContext.instance.isAdFree()) {
            // All per-show state is reset before anything else, so flags left over from an earlier
            // show cannot block or duplicate this reward.
            rewardVerified = false
            oldUser = AdConfig.isOldUser()
            var willReport = false
            this.activity = activity
            adShowReported = false
            retryCount = 0
            rewardCompleted = false
            this.callBackType = callBackType
            this.callBackListener = callBackListener
            // When the user is ad-free or the reward switch equals 1, no ad is shown:
            // rewardVerified is set so notifyRewardSuccess pays the listener at once.
            if (AppContext.instance.isAdFree() || AdSwitchConfig.config.getRewardGoldAdSwitch() == 1) {
                rewardVerified = true
                willReport = true
            }

            if (willReport) {
                notifyRewardSuccess()
            } else {
                showRewardAd()
            }
        } else {
            // Throttled calls only log; the listener passed in is neither stored nor called.
            Logger2.d(tag, "2 点击太快 showType = ")
        }
    }

}
