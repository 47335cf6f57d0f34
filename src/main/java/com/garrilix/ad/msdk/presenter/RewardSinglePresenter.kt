/*
 * Runs rewarded-video ads through the GMMediationAdSdk mediation SDK and turns a verified view
 * into a reward event posted on EventBus. Building the singleton calls loadConfig, which calls
 * loadAd at once or after the SDK config arrives, so an ad can already be cached. showRewardVideo
 * resets the per-show flags and calls showRewardAd. That method either shows the cached ad with a
 * listener, or opens a dialog and loads; onRewardVideoCached then calls showRewardAd again. The
 * listener sets isRewardVerify, and sendCallback posts the event chosen by mType, guarded by
 * rewardCallbackSent. Call setPositionAndTask and setCallback before showRewardVideo.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.HomeRewardVideoTaskEvent
import com.garrilix.common.bean.walk.RedPackRewardEvent
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.dialog.LoadingDialog
import com.garrilix.common.event.AnswerRewardEvent
import com.garrilix.common.event.CoinRewardEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.DoubleGoldEvent
import com.garrilix.common.event.ExitRedPackEvent
import com.garrilix.common.event.FlowRewardEvent
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.event.RewardResultEvent
import com.garrilix.common.event.SignEvent
import com.garrilix.common.event.TaskRewardEvent
import com.garrilix.common.event.ToggleEvent
import com.garrilix.common.event.WalletRewardEvent
import com.garrilix.common.event.WithdrawRewardEvent
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.SingletonHolder
import com.garrilix.common.utils.ToastUtils

import org.greenrobot.eventbus.EventBus

import unnamed.ActivityUtils
import unnamed.AdCacheManager
import unnamed.AdConfig
import unnamed.AdReportHelper
import unnamed.AdSwitchConfig
import unnamed.AppConfig
import unnamed.DailyTaskCallback
import unnamed.DailyTaskRequest
import unnamed.EventTracker
import unnamed.Logger2
import unnamed.PreferenceStore
import unnamed.RewardCallback

/**
 * Each showRewardVideo call reassigns activity. So loadAd, initDialog and ad.showRewardAd all use
 * the activity passed most recently; before the first call, it is the one handed to the singleton
 * holder.
 */
class RewardSinglePresenter private constructor(private var activity : Activity) {

    /**
     * Instances come from the SingletonHolder base, which gets the private constructor as its
     * factory and an Activity as its argument.
     */
    companion object : SingletonHolder<RewardSinglePresenter, Activity>(::RewardSinglePresenter)

    private val TAG = "RewardSinglePresenter"


    /**
     * Refreshed from AdConfig in showRewardVideo and showRewardAd. It only picks the "old" or
     * "new" label on tracker events.
     */
    private var isOldUser = false

    /**
     * position and taskId are set by setPositionAndTask. position helps choose the moduleType
     * label, and both are copied into the events that sendCallback posts.
     */
    private var position: Int = 0
    private var taskId: String = ""

    /**
     * Sent to DailyTaskRequest and set on the 23001 RewardEvent. It is an empty string when the
     * caller passed null.
     */
    private var did: String = ""
    /**
     * Receives the double-gold result and video errors. Every call goes through a safe call, so
     * null simply drops them.
     */
    private var callback: RewardCallback? = null

    //GM激励视频广告封装
    private var rewardAd :GMRewardAd ?=null

    /**
     * Counts the loads started by showRewardAd since the last showRewardVideo. From 0, four
     * attempts raise it to 4; a fifth entry sees 4 > 3 and returns without loading.
     */
    private var retryCount: Int = 0

    /**
     * The type given to showRewardVideo. It picks both the moduleType label in setModuleType and
     * the event that sendCallback posts.
     */
    private var mType: Int = 0

    /**
     * One-shot guard so impression reports (eventType "1") run at most once per showRewardVideo,
     * which resets it.
     */
    private var rewardShown: Boolean = false

    /**
     * Read only by the loading timer, to choose between a toast and clearing isLoadingVideo.
     * showRewardAd and that timer both set it back to false.
     */
    private var forceShow: Boolean = false
    /**
     * True while a show is waiting on a load. onRewardVideoCached shows the ad right away when it
     * is set; a show, the timeouts and the show callbacks clear or set it.
     */
    private var isLoadingVideo = false
    /**
     * There are three watchdogs: loadingTimer (20 s while a show waits to load), timeOutTimer (30
     * s after showing platform id 7) and showTimer (20 s after showing any other platform). Each
     * start method returns if its field is non-null, and each cancel method nulls it again.
     */
    private var loadingTimer: CountDownTimer? = null
    private var timeOutTimer: CountDownTimer? = null
    private var showTimer: CountDownTimer? = null
    /**
     * Set true by onRewardVerify and reset by showRewardVideo, onRewardedAdShow and sendCallback.
     * It decides whether sendCallback posts the reward event or only RewardResultEvent.
     */
    private var isRewardVerify = false

    /**
     * Set only in sendCallback's verified branch and reset by showRewardVideo. The close handler,
     * the verify handler and the 30 s watchdog all check it before calling sendCallback.
     */
    private var rewardCallbackSent = false//标记激励回调是否已发送，避免重复回调

    /**
     * Created on the first reportEcpm call and reused after that.
     */
    private var adReporter: AdReportHelper? = null
    /**
     * Set true in both load callbacks. It is set false when an ad shows, when a load fails, on
     * both show-side timeouts and when the activity is dead. showRewardAd checks it together with
     * isReady.
     */
    private var loadSuccess: Boolean = false
    /**
     * The request id of the last reported impression for the "pangle" group. showRewardVideo does
     * not reset it, so it carries over from one show to the next.
     */
    private var lastRequestId: String = ""

    /**
     * Holds at most one dialog, because initDialog closes the old one before it makes a new one.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Raised on every loadConfig call and set to 0 on load, on cache and after giving up. On
     * failures: count 1 fails → retry, count 2 fails → retry, count 3 fails → 3 > 2, give up. That
     * allows three attempts in a row if nothing else called loadConfig meanwhile.
     */
    private var loadTryCount: Int = 0

    /**
     * The label from setModuleType, sent with every reportEcpm call. It is cleared at the start of
     * each showRewardAd.
     */
    private var moduleType = ""
    /**
     * Loads now if the SDK config is present. Otherwise it registers mSettingConfigCallback, which
     * calls loadAd once the config arrives.
     */
    private fun loadConfig() {
        loadTryCount++
        if (GMMediationAdSdk.configLoadSuccess()) {
            Logger2.i(TAG,"load ad 当前config配置存在，直接加载")
            loadAd()
        } else {
            Logger2.i(TAG,"load ad 当前config配置不存在，正在请求config配置....")
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback)
        }
    }
    /**
     * Must stay above the init block. Kotlin runs property initializers and init blocks in text
     * order, so moving this below init would let loadConfig register a value that is not yet set.
     */
    private val mSettingConfigCallback: GMSettingConfigCallback = GMSettingConfigCallback {
        Logger2.i(TAG, "load ad 在config 回调中加载")
        loadAd()
    }

    /**
     * Preloads at construction so the first showRewardAd may find a ready ad.
     */
    init {
        loadConfig()
    }

    /**
     * Started only after showing platform id 7; onRewardedAdShow cancels it for the ks group. On
     * finish, if no reward event was sent yet, it reports an impression through reportKuaishuEcpm
     * and calls sendCallback. That call posts the reward only if onRewardVerify has already fired;
     * otherwise it posts RewardResultEvent(position). It then reloads and closes the dialog.
     */
    private fun startTimeOut() {
        if (null != timeOutTimer) {
            return
        }
        Logger2.i(TAG,"Video startTimeOut")
        // 30 000 ms with one-second ticks; onTick is empty, so only onFinish matters.
        timeOutTimer = object : CountDownTimer(30 * 1000, 1000) {
            override fun onFinish() {
                loadSuccess = false
                isLoadingVideo = false

                // Skipped when the close or verify handler has already posted the reward event.
                if (!rewardCallbackSent){
                    reportKuaishuEcpm()
                    sendCallback()
                }
                // Preload the next ad after reporting, so a later showRewardAd can find it
                // cached.
                loadConfig()

                dismissDialog()
                // Nulling the field lets startTimeOut's null check start a new watchdog on the
                // next show.
                cancelTimeOut()
            }

            override fun onTick(millisUntilFinished: Long) {}
        }.start()
    }

    private fun cancelShowTimer() {
        Logger2.i(TAG,"Video cancelShowTimer")
        if (showTimer != null) showTimer!!.cancel()
        showTimer = null
    }

    /**
     * Logs only when no dialog is open; otherwise it closes the dialog and forgets it.
     */
    private fun dismissDialog() {
        if (loadingDialog!=null){
            loadingDialog!!.closeDialog()
        }
        loadingDialog = null
        Logger2.i(TAG, "shutDialog onDismiss")
    }


    /**
     * Runs 20 s after ad.showRewardAd for platforms other than id 7, and onRewardedAdShow cancels
     * it. If no show callback arrives by then, it tracks a timeout, marks the cache invalid,
     * closes the dialog and reloads. It posts no reward or result event.
     */
    private fun startShowTimeOut() {
        if (null != showTimer) {
            return
        }
        Logger2.i(TAG,"Video startShowTimeOut")
        showTimer = object : CountDownTimer((20 * 1000).toLong(), 1000) {
            override fun onFinish() {
                cancelShowTimer()
                EventTracker.getInstance().track(
                    AppContext,
                    "count_reward_video_time_out",
                    if (isOldUser) "old" else "new"
                )
                loadSuccess = false
                isLoadingVideo = false
                dismissDialog()
                loadConfig()
            }
            override fun onTick(millisUntilFinished: Long) {}
        }.start()
    }

    /**
     * If the activity is dead, it marks the cache invalid and returns. Otherwise it sets the
     * global showing flags and the module label, then shows a loaded and ready ad. Failing that,
     * it opens the dialog, drops the ad and starts a load limited by retryCount; isLoadingVideo
     * makes onRewardVideoCached call back here. The two fallback branches run the same steps.
     */
    private fun showRewardAd() {
        if (!ActivityUtils.isAlive(activity)) {
            Logger2.e(TAG, "showRewardAd 设置缓存失效 loadSuccess = false")
            loadSuccess = false
            return
        }
        AdCacheManager.clear()
        AppContext.setRewardShowing(true)
        AppContext.setVideoPlaying(true)
        isOldUser = AdConfig.isOldUser()
        moduleType = ""
        AppContext.setRewardType(0)
        // Computed before any report, so impression and click reports from the listener carry this
        // show's label.
        setModuleType()

        Logger2.e(TAG,"showRewardAd loadSuccess = $loadSuccess")
        if (loadSuccess) {
            // loadSuccess can be true while the ad is not ready yet, because onRewardVideoAdLoad
            // sets it before onRewardVideoCached fires.
            if (rewardAd != null && rewardAd!!.isReady) {
                Logger2.i(TAG,"showRewardAd 展示")

                // The listener works on this captured instance. onRewardedAdClosed and
                // reportVideoWatchFinish read the rewardAd field instead, which loadAd replaces on
                // any reload.
                val ad = rewardAd
                if (ad != null) {
                    ad.setRewardAdListener(object : GMRewardedAdListener {
                        override fun onRewardedAdShow() {
                            isRewardVerify = false//触发展示后立即重置，等待onRewardVerify重新置true
                            // The ad is on screen, so the show watchdog would only trigger a
                            // needless reload.
                            cancelShowTimer()
                            dismissDialog()
                            EventTracker.getInstance().track(
                                AppContext, "count_reward_video_load_show", if (isOldUser) "old" else "new"
                            )

                            // This ad is used up, so the next showRewardAd has to load again.
                            loadSuccess = false
                            // A persisted show counter, raised once for each onRewardedAdShow.
                            var showTimes =
                                PreferenceStore.getInt("KEY_SHOW_VIDEO_TIMES", 0)
                            showTimes += 1
                            PreferenceStore.putInt("KEY_SHOW_VIDEO_TIMES", showTimes)
                            Logger2.i(TAG, "onRewardedAdShow showTimes = $showTimes")
                            // With no ecpm info there are no impression reports, but the counter
                            // and flags below are still updated.
                            val gmAdEcpmInfo: GMAdEcpmInfo? = ad.showEcpm

                            if (gmAdEcpmInfo !=null){
                                Logger2.i(
                                    TAG,
                                    "onRewardedAdShow ad RequestId = " + lastRequestId + " getReqBiddingType() = " + gmAdEcpmInfo.reqBiddingType
                                )

                                // 避免重复上报
                                if (!rewardShown) {
                                    rewardShown = true

                                    // Networks are grouped by adNetworkPlatformName, and for two
                                    // groups also by customAdNetworkPlatformName. An info that
                                    // matches no group gets no impression report.
                                    if ("gdt" == gmAdEcpmInfo.adNetworkPlatformName || "778" == gmAdEcpmInfo.adNetworkPlatformName || "ADylh" == gmAdEcpmInfo.customAdNetworkPlatformName){
                                        reportEcpm(gmAdEcpmInfo.adNetworkRitId,"广点通","1",gmAdEcpmInfo.preEcpm,gmAdEcpmInfo.requestId)
                                    }
                                    //如果这次播放的广告requestID和上次播放的一样，就不算一次次数
                                    if ("pangle" == gmAdEcpmInfo.adNetworkPlatformName &&
                                        (TextUtils.isEmpty(lastRequestId) || (!TextUtils.isEmpty(lastRequestId) && lastRequestId != gmAdEcpmInfo.requestId))
                                    ) {
                                        // The condition comes down to lastRequestId differing from
                                        // this requestId, or being empty. With A reported, a later
                                        // show of A is skipped and a show of B is reported and
                                        // stored.
                                        Logger2.i(
                                            TAG,
                                            "onRewardedAdShow new RequestId = " + gmAdEcpmInfo.requestId
                                        )
                                        lastRequestId = gmAdEcpmInfo.requestId
                                        reportEcpm(gmAdEcpmInfo.adNetworkRitId,"穿山甲","1",gmAdEcpmInfo.preEcpm,gmAdEcpmInfo.requestId)
                                    }
                                    if ("ks" == gmAdEcpmInfo.adNetworkPlatformName ||  "809" == gmAdEcpmInfo.adNetworkPlatformName || "ADks" == gmAdEcpmInfo.customAdNetworkPlatformName) {
                                        // Stops the 30 s platform-7 watchdog for this group; if
                                        // none is running, cancelTimeOut only clears the field.
                                        cancelTimeOut()
                                        reportEcpm(gmAdEcpmInfo.adNetworkRitId,"快手","1",gmAdEcpmInfo.preEcpm,gmAdEcpmInfo.requestId)
                                    }

                                    if ("baidu" == gmAdEcpmInfo.adNetworkPlatformName) {
                                        reportEcpm(gmAdEcpmInfo.adNetworkRitId,"百度","1",gmAdEcpmInfo.preEcpm,gmAdEcpmInfo.requestId)
                                    }
                                }
                            }
                            AdCacheManager.clear()
                            // Cleared so a later onRewardVideoCached from a preload does not show
                            // another ad on its own.
                            isLoadingVideo = false
                        }

                        // Marks a show as waiting and reloads, so onRewardVideoCached shows the
                        // next cached ad, and reopens the dialog. It neither starts loadingTimer
                        // nor counts retryCount. An active showTimer keeps running; if nothing
                        // caches first, it clears isLoadingVideo and reloads once more.
                        override fun onRewardedAdShowFail(adError: AdError) {
                            isLoadingVideo = true
                            loadConfig()
                            dismissDialog()
                            initDialog()
                            // 广告展示失败回调
                            Logger2.i(
                                TAG,
                                "onRewardedAdShowFail message = " + adError.message + " code " + adError.code
                            )
                        }

                        // Reports each click with eventType "2" and has no once-only guard, so
                        // repeated clicks report again. The persisted click counter rises on every
                        // click, whether or not the ecpm info is present.
                        override fun onRewardClick() {
                            Logger2.i(TAG,"onRewardClick ")
                            //激励视频广告被点击
                            Logger2.e(TAG,"onRewardClick adReport click id = ${ad.adNetworkPlatformId}")
                            val gmAdEcpmInfo = ad.showEcpm
                            if (gmAdEcpmInfo!=null){
                                // 穿山甲点击上报
                                if ("pangle" == gmAdEcpmInfo.adNetworkPlatformName){
                                    reportEcpm(gmAdEcpmInfo.adNetworkRitId,"穿山甲","2",gmAdEcpmInfo.preEcpm,gmAdEcpmInfo.requestId)
                                }
                                //广点通点击上报
                                if ("gdt" == gmAdEcpmInfo.adNetworkPlatformName || "778" == gmAdEcpmInfo.adNetworkPlatformName || "ADylh" == gmAdEcpmInfo.customAdNetworkPlatformName){
                                    reportEcpm(gmAdEcpmInfo.adNetworkRitId,"广点通","2",gmAdEcpmInfo.preEcpm,gmAdEcpmInfo.requestId)
                                }

                                if ("ks" == gmAdEcpmInfo.adNetworkPlatformName || "809" == gmAdEcpmInfo.adNetworkPlatformName || "ADks" == gmAdEcpmInfo.customAdNetworkPlatformName){
                                    reportEcpm(gmAdEcpmInfo.adNetworkRitId,"快手","2",gmAdEcpmInfo.preEcpm,gmAdEcpmInfo.requestId)
                                }
                                //百度点击上报
                                if ("baidu" == gmAdEcpmInfo.adNetworkPlatformName) {
                                    reportEcpm(gmAdEcpmInfo.adNetworkRitId,"百度","2",gmAdEcpmInfo.preEcpm,gmAdEcpmInfo.requestId)
                                }
                            }

                            val clickTimes = PreferenceStore.getInt("KEY_REWARD_CLICK_TIMES", 0)
                            PreferenceStore.putInt("KEY_REWARD_CLICK_TIMES", clickTimes+1)
                        }

                        // For every platform except id 7, the reward is settled on close.
                        // sendCallback posts the reward if it was verified, and otherwise
                        // RewardResultEvent(position). The valid-play report follows only when the
                        // reward event actually went out. For id 7 the close does nothing;
                        // onRewardVerify or the 30 s watchdog settle it.
                        override fun onRewardedAdClosed() {
                            Logger2.i(TAG,"onRewardedAdClosed")
                            if (rewardAd!=null) {
                                if (rewardAd?.adNetworkPlatformId!=7){
                                    if (!rewardCallbackSent){
                                        sendCallback()
                                        if (rewardCallbackSent) reportVideoWatchFinish()
                                    }
                                }

                            }
                        }

                        override fun onVideoComplete() {
                            // 广告视频播放完成回调
                            Logger2.i(TAG,"onVideoComplete")
                        }

                        // Passes a fixed error string to the callback, then destroys the captured
                        // ad.
                        override fun onVideoError() {
                            // 广告视频播放出错回调
                            Logger2.i(TAG,"onVideoError")
                            callback?.onError("RewardVideoErrorFull")
                            ad.destroy()
                        }

                        override fun onSkippedVideo() {
                            // 广告视频跳过，用户点击了跳过按钮
                            Logger2.i(TAG,"onSkippedVideo")
                        }

                        // Platform id 7 settles the reward here instead of on close.
                        // rewardCallbackSent keeps a repeat verify or the watchdog from posting
                        // twice.
                        override fun onRewardVerify(rewardItem: RewardItem) {
                            //激励视频广告播放完毕，验证该次激励行为的有效性
                            isRewardVerify = true
                            Logger2.i(TAG,"onRewardVerify")

                            if (ad.adNetworkPlatformId == 7 && !rewardCallbackSent){
                                sendCallback()
                                reportVideoWatchFinish()
                            }
                        }

                    })

                    // The watchdog is chosen by platform: 30 s for id 7, which ends in
                    // sendCallback, and 20 s for the rest, which reloads.
                    ad.showRewardAd(activity)
                    if (ad.adNetworkPlatformId == 7) {
                        startTimeOut()
                    } else {
                        startShowTimeOut()
                    }

                    forceShow = false
                    Logger2.i(
                        TAG,"showRewardAd adNetworkPlatformId: " +
                                ad.adNetworkPlatformId + "   adNetworkRitId：" + ad.adNetworkRitId
                                + "   preEcpm: " + ad.preEcpm
                    )
                }

            } else {
                initDialog()
                Logger2.i(TAG,"showRewardAd Loading 加载并展示 forceShow = $forceShow")
                //没有缓存的广告，主动加载广告
                rewardAd = null //设置缓存失效，进入加载状态
                // After four loads started since showRewardVideo, the method returns and starts no
                // further load.
                if (retryCount > 3) {
                    Logger2.e(TAG,"---广告加载失败重试次数大于3次---")
                    return
                }
                retryCount++
                startLoadingTimeOut()
                // Set before loadConfig so the cache callback of this load knows a show is waiting
                // and calls showRewardAd again.
                isLoadingVideo = true
                loadConfig()
            }
        } else {
            // Same wait-and-load path as the not-ready branch above, taken when nothing is loaded.
            initDialog()
            Logger2.i(TAG,"showRewardAd Loading 加载并展示 forceShow = $forceShow")
            //没有缓存的广告，主动加载广告
            rewardAd = null //设置缓存失效，进入加载状态
            if (retryCount > 3) {
                Logger2.e(TAG,"---广告加载失败重试次数大于3次---")
                return
            }
            retryCount++
            startLoadingTimeOut()
            isLoadingVideo = true
            loadConfig()
        }
    }

    /**
     * If no ad caches within 20 s, the dialog is closed. When forceShow is false, isLoadingVideo
     * is also cleared, so a late cache only stores the ad. When it is true, a toast appears and a
     * late cache still shows the ad. onRewardVideoCached cancels this timer.
     */
    private fun startLoadingTimeOut() {
        if (null != loadingTimer) {
            return
        }
        Logger2.i(TAG,"Video startLoadingTimeOut")
        loadingTimer = object : CountDownTimer(20 * 1000, 1000) {
            override fun onFinish() {
                if (forceShow) {
                    ToastUtils.show("正在加载视频，请稍等")
                } else {
                    isLoadingVideo = false
                }
                Logger2.i(TAG,"Video startLoadingTimeOut onFinish forceShow = $forceShow")
                forceShow = false
                cancelLoadingTimer()
                dismissDialog()
            }

            override fun onTick(millisUntilFinished: Long) {

            }
        }.start()
    }


    /**
     * Reports a valid play (eventType "3") for the ad in the rewardAd field. It is called only
     * right after sendCallback has posted the reward event.
     */
    private fun reportVideoWatchFinish(){
        if (rewardAd !=null){
            val gmAdEcpmInfo = rewardAd!!.showEcpm
            if (gmAdEcpmInfo !=null){
                Logger2.e(TAG,"adReportVideoWatchFinish adReport click id = ${rewardAd?.adNetworkPlatformId}")
                // 穿山甲视频有效播放上报
                if ("pangle" == gmAdEcpmInfo.adNetworkPlatformName){
                    reportEcpm(gmAdEcpmInfo.adNetworkRitId,"穿山甲","3",gmAdEcpmInfo.preEcpm,gmAdEcpmInfo.requestId)
                }
                //广点通点视频有效上报
                if ("gdt" == gmAdEcpmInfo.adNetworkPlatformName || "778" == gmAdEcpmInfo.adNetworkPlatformName || "ADylh" == gmAdEcpmInfo.customAdNetworkPlatformName){
                    reportEcpm(gmAdEcpmInfo.adNetworkRitId,"广点通","3",gmAdEcpmInfo.preEcpm,gmAdEcpmInfo.requestId)
                }
                if ("ks" == gmAdEcpmInfo.adNetworkPlatformName || "809" == gmAdEcpmInfo.adNetworkPlatformName || "ADks" == gmAdEcpmInfo.customAdNetworkPlatformName){
                    reportEcpm(gmAdEcpmInfo.adNetworkRitId,"快手","3",gmAdEcpmInfo.preEcpm,gmAdEcpmInfo.requestId)
                }
                //百度有效播放上报
                if ("baidu" == gmAdEcpmInfo.adNetworkPlatformName) {
                    reportEcpm(gmAdEcpmInfo.adNetworkRitId,"百度","3",gmAdEcpmInfo.preEcpm,gmAdEcpmInfo.requestId)
                }
            }
        }
    }

    /**
     * No dialog is shown over a dead activity. Any earlier dialog is closed first, so only one is
     * tracked.
     */
    private fun initDialog() {
        Logger2.i(TAG, "initDialog show 0")
        if (!ActivityUtils.isAlive(activity)) {
            return
        }

        dismissDialog()
        loadingDialog = LoadingDialog(activity, "加载中,请稍候...", false, true)
        loadingDialog?.show()
        Logger2.i(TAG, "initDialog show 1")
    }

    /**
     * Maps mType, and for some types position, to a label. Any combination not listed leaves an
     * empty string. Type 2000 starts from a default label that three positions override. Types
     * 1000, 5000 and 21000 set a label only for listed positions. Types that sendCallback handles,
     * such as 8000, 9000 and 12000, get no label here.
     */
    private fun setModuleType() {
        moduleType = ""

        when (mType) {
            1000 -> {
                if (position == RewardEvent.POSITION_FLIP_CARD) {
                    moduleType = "翻牌"
                }
            }
            1005 -> {
                moduleType = "答题首页签到"
            }

            1006 -> {
                moduleType = "答题首页免费能量"
            }

            1007 -> {
                moduleType = "答题申请提现"
            }

            1014 -> {
                moduleType = "我的钱包申请提现"
            }

            1015 -> {
                moduleType = "每日提现任务视频"
            }

            2000 -> {
                moduleType = "通用金币翻倍"
                when (position) {
                    RewardEvent.POSITION_NEW_USER_GIFT_DOUBLE -> {
                        moduleType = "新人好礼翻倍"
                    }

                    1081 -> {
                        moduleType = "红包雨结果翻倍"
                    }

                    RewardEvent.POSITION_GOLD_DOUBLE_CLOSE -> {
                        moduleType = "通用金币未翻倍关闭"
                    }
                }
            }

            ContinueEvent.TYPE_GUESS_IDIOM -> {
                moduleType = "猜成语"
            }

            5000 -> {
                when (position) {
                    RewardEvent.POSITION_WITHDRAW -> {
                        moduleType = "提现界面"
                    }
                    RewardEvent.POSITION_WITHDRAW_PAGE -> {
                        moduleType = "提现界面"
                    }
                    RewardEvent.POSITION_CRAZY_QUIZ_KING -> {
                        moduleType = "疯狂答题王"
                    }
                    RewardEvent.POSITION_GUESS_IDIOM_EARN -> {
                        moduleType = "猜成语赚钱快"
                    }
                    RewardEvent.POSITION_ADVANCED_SIGN -> {
                        moduleType = "高级签到"
                    }
                    RewardEvent.POSITION_HOME_FLOAT_RED_PACK -> {
                        moduleType = "首页漂浮红包"
                    }
                    RewardEvent.POSITION_DAILY_CASH -> {
                        moduleType = "百元现金天天领"
                    }
                    RewardEvent.POSITION_RANDOM_WITHDRAW_DIALOG -> {
                        moduleType = "随机提现弹窗"
                    }
                    RewardEvent.POSITION_WITHDRAW_VIDEO_TASK_DIALOG -> {
                        moduleType = "提现激励视频任务弹窗"
                    }
                    RewardEvent.POSITION_WITHDRAW_RANDOM_BANNER -> {
                        moduleType = "提现界面随机提现banner"
                    }
                    RewardEvent.POSITION_WITHDRAW_RANDOM_SIGN -> {
                        moduleType = "提现界面随机提现签到"
                    }
                    RewardEvent.POSITION_CHALLENGE_SKIP_LEVELS -> {
                        moduleType = "千元闯关看广告免3关"
                    }
                    RewardEvent.POSITION_ZERO_THRESHOLD_RED_PACK_DOUBLE -> {
                        moduleType = "零门槛红包翻倍"
                    }
                    RewardEvent.POSITION_PROP_ENERGY_DOUBLE -> {
                        moduleType = "抽道具能量翻倍"
                    }
                    RewardEvent.POSITION_PROP_DRAW_BUTTON -> {
                        moduleType = "抽道具抽奖按钮"
                    }
                    RewardEvent.POSITION_CHALLENGE_SIGN -> {
                        moduleType = "千元闯关签到"
                    }
                    RewardEvent.POSITION_CHALLENGE_PASS_RED_PACK -> {
                        moduleType = "千元闯关答题过关红包"
                    }
                    RewardEvent.POSITION_CLASSIC_QUIZ_RED_PACK -> {
                        moduleType = "经典答题过关红包"
                    }
                    RewardEvent.POSITION_FAST_WITHDRAW_DIALOG -> {
                        moduleType = "极速提现弹窗"
                    }
                    RewardEvent.POSITION_RED_RAIN_HOME_TASK -> {
                        moduleType = "红包雨首页任务"
                    }
                    RewardEvent.POSITION_HOME_CHARGE_INCOME -> {
                        moduleType = "首页充电收益"
                    }
                }
            }

            7000 -> {
                moduleType = "流量兑换"
            }

            11000 -> {
                moduleType = "新人好礼"
            }

            14000 -> {
                moduleType = "红包雨界面"
            }

            15000, 19000 -> {
                moduleType = "随机红包任务"
            }

            16000 -> {
                moduleType = "刷视频翻倍领取"
            }

            17000 -> {
                moduleType = "退出App红包"
            }

            20010 -> {
                moduleType = "7天签到提现"
            }
            20080 -> {
                moduleType = "抽现金大奖幸运礼包"
            }
            20081 -> {
                moduleType = "抽现金大奖添加次数"
            }
            21000 -> {
                when (position) {
                    YunDongEvent.POSITION_RED -> {
                        moduleType = "手气红包"
                    }
                    YunDongEvent.POSITION_STEP -> {
                        moduleType = "步数兑换红包"
                    }
                    YunDongEvent.POSITION_MONEY_RED -> {
                        moduleType = "零门槛红包"
                    }
                }
            }
            22000 -> {
                moduleType = "红包群界面"
            }
            23000 -> {
                moduleType = "零门槛红包"
            }
            23001 -> {
                moduleType = "零门槛红包翻倍"
            }
            else ->{

            }
        }
        Log.d(TAG, "setModuleType  module_type = $moduleType callBackType = $mType")
    }

    /**
     * Builds a new GMRewardAd on each call with the current activity and the slot id from
     * AdConfig, and replaces the field. The callbacks below update loadSuccess and loadTryCount
     * and may trigger an automatic show.
     */
    private fun loadAd() {
        rewardAd = GMRewardAd(activity, AdConfig.getMSDKRewardVideoId())

        // Custom data keyed by network name; the "gromoreExtra" entry carries the slot id.
        val extraInfo = mutableMapOf<String, String>()
        extraInfo["pangle"] = "pangle media_extra"
        extraInfo["gdt"] = "gdt custom data"
        extraInfo["ks"] = "ks custom data"
        extraInfo["gromoreExtra"] = AdConfig.getMSDKRewardVideoId()

        //是否下载弹窗
        val downType = if ((PreferenceStore.getInt("KEY_AD_HE_GUI", 0) == 1))
            1 else 0

        //使用builder类型方式设置，一次性创建完毕
        //配置rewardAd
        val rewardAdSlot = GMAdSlotRewardVideo.Builder() //是否静音
            .setMuted(false)
            .setVolume(0f)
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            //激励视频下载弹窗
            .setDownloadType(downType)
            .setCustomData(extraInfo)
            .setRewardName("金币") //奖励的名称
            .setRewardAmount(3)  //奖励的数量
            .setBidNotify(true)
            .setUserID(AppContext.getUserId())
            .setUseSurfaceView(false)
            .setOrientation(1) //期望视频的播放方向：1为垂直；2为水平
            .build()

        // Tracked for every load attempt, retries included.
        EventTracker.getInstance().track(
            AppContext, "count_reward_video_load", if (isOldUser) "old" else "new"
        )

        rewardAd?.loadAd(rewardAdSlot,object : GMRewardedAdLoadCallback{
            // Marks the ad as loaded and logs its bidding info, but does not start a show. Only
            // onRewardVideoCached does that, once isReady can be true.
            override fun onRewardVideoAdLoad() {
                loadSuccess = true
                loadTryCount = 0
                Log.e(TAG,"load RewardVideo ad success !")
                //获取多阶ecpm 头部竞价+多阶+client 相关信息

                val ad = rewardAd
                if (ad != null) {
                    val multiBiddingEcpm = ad.multiBiddingEcpm
                    if (multiBiddingEcpm != null && multiBiddingEcpm.isNotEmpty()) {
                        for (info in ad.multiBiddingEcpm) {
                            if (info != null) {
                                Logger2.i(TAG,("多阶+client相关信息 AdNetworkPlatformId" + info.adNetworkPlatformId
                                        + "  AdNetworkRitId:" + info.adNetworkRitId +
                                        "  ReqBiddingType:" + info.reqBiddingType + "  PreEcpm:" +
                                        info.preEcpm + "  LevelTag:" + info.levelTag +
                                        "  ErrorMsg:" + info.errorMsg))
                            }
                        }
                    }
                    Logger2.e(TAG,"reward ad loadinfos: ${ad.adLoadInfoList}")
                }
            }

            // Stops the loading watchdog, marks the ad usable and, if a show is waiting, shows it.
            override fun onRewardVideoCached() {
                cancelLoadingTimer()

                loadTryCount = 0
                EventTracker.getInstance().track(
                    AppContext,
                    "count_reward_video_load_success",
                    if (isOldUser) "old" else "new"
                )
                Log.d(TAG, "onRewardVideoCached....缓存成功")
                ClickUtils.reset()
                loadSuccess = true
                // A plain preload with no show waiting leaves the ad cached for the next
                // showRewardVideo.
                if (isLoadingVideo && rewardAd?.isReady == true) { // not the cache of an ad since replaced
                    isLoadingVideo = false
                    showRewardAd()
                }
            }

            // Retries through loadConfig while loadTryCount is 2 or less. Beyond that it resets
            // the count, closes the dialog if a show was waiting and tracks the failure.
            // RewardResultEvent(-1) goes out on every failure, retries included. isLoadingVideo
            // and the loading timer are left as they are.
            override fun onRewardVideoLoadFail(error: AdError) {
                loadSuccess = false
                if (loadTryCount > 2) {
                    loadTryCount = 0
                    if (isLoadingVideo) {
                        dismissDialog()
                    }
                    EventTracker.getInstance().track(
                        AppContext,
                        "count_reward_video_load_fail",
                        error.code.toString() + error.message
                    )
                } else {
                    loadConfig()
                }
                EventBus.getDefault().post(RewardResultEvent(-1))
                Log.e(
                    TAG, ("load RewardVideo ad error : " + error.code + ", "
                            + error.message + " loadTryCount = " + loadTryCount)
                )
            }

        })

    }

    /**
     * 广告上报
     * @param ecpm  广告位id
     * @param platform  平台名称
     * @param eventType 1 展示，2 点击，3 有效播放
     * @param preEcpm
     * @param requestId
     */
    private fun reportEcpm(
        ecpm: String,
        platform: String,
        eventType: String,
        preEcpm: String?,
        requestId: String?,
    ) {

        // One reporter is reused for every report made by this instance.
        if (adReporter == null) {
            adReporter = AdReportHelper()
        }
        // In every call here the first argument is adNetworkRitId, even though the parameter is
        // named ecpm. The fixed string names the ad format, and moduleType is the label for the
        // current show.
        adReporter?.report(
            ecpm,
            platform,
            "激励视频",
            eventType,
            preEcpm,
            moduleType,
            requestId
        )

    }

    /**
     * Unverified: it posts RewardResultEvent(position) and returns, leaving rewardCallbackSent
     * false so a later path can still settle. Verified: it uses up the flag, clears
     * reward-showing, marks the reward as sent, posts the event chosen by mType and tracks
     * completion. For example, type 12000 posts TaskRewardEvent(taskId, position). A type not
     * listed posts nothing but is still marked sent and tracked.
     */
    private fun sendCallback() {
        if (!isRewardVerify) {
            Logger2.e(TAG,"setCallback isRewardVerify = false")
            EventBus.getDefault().post(RewardResultEvent(position))
            return
        }
        // Once used up, any further call without a new onRewardVerify takes the unverified branch.
        isRewardVerify = false
        AppContext.setRewardShowing(false)
        rewardCallbackSent = true
        Logger2.e(TAG,"setCallback type = $mType mPosition = $position")
        when (mType) {
            1005 -> {
                EventBus.getDefault().post(
                    AnswerRewardEvent(taskId, position)
                )
            }

            1006 -> {
                EventBus.getDefault().post(
                    CoinRewardEvent(
                        taskId, position
                    )
                )
            }

            1007 -> {
                EventBus.getDefault().post(
                    WithdrawRewardEvent(
                        taskId, position
                    )
                )
            }

            1014 -> {
                EventBus.getDefault().post(WalletRewardEvent(taskId, position))
            }

            1015 -> {
                EventBus.getDefault().post(ContinueEvent(1015, position))
            }

            // Double gold goes out as a server request; its result reaches the callback, not
            // EventBus.
            2000 -> {
                requestDoubleGold()
            }

            ContinueEvent.TYPE_GUESS_IDIOM -> {
                EventBus.getDefault().post(
                    ContinueEvent(
                        ContinueEvent.TYPE_GUESS_IDIOM, position
                    )
                )
            }

            5000 -> {
                EventBus.getDefault().post(ContinueEvent(5000, position))
            }

            7000 -> {
                EventBus.getDefault().post(
                    ContinueEvent(7000, position)
                )
            }

            8000 -> {
                EventBus.getDefault().post(SignEvent(true, false))
            }

            9000 -> {
                EventBus.getDefault().post(
                    RewardEvent(
                        true,
                        "ad",
                        RewardEvent.POSITION_AD_REWARD,
                        ""
                    )
                )
            }

            11000 -> {
                EventBus.getDefault().post(ToggleEvent(false))
            }

            11001 -> {
                EventBus.getDefault().post(ToggleEvent(true))
            }

            // The four types share one TaskRewardEvent.
            12000,
            13000,
            14000,
            18000,
            -> {
                EventBus.getDefault().post(
                    TaskRewardEvent(taskId, position)
                )
            }

            16000 -> {
                EventBus.getDefault().post(DoubleGoldEvent(position, 1, true))
            }

            17000 -> {
                EventBus.getDefault().post(ExitRedPackEvent())
            }

            19000 -> {
                EventBus.getDefault().post(
                    RedPackRewardEvent(position, "adReward")
                )
            }

            20000 -> {
                EventBus.getDefault().post(
                    HomeRewardVideoTaskEvent(
                        taskId,
                        HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK,
                        1
                    )
                )
            }

            20010 -> {
                EventBus.getDefault().post(
                    FlowRewardEvent(taskId, position)
                )
            }
            20080 -> {
                EventBus.getDefault().post(ContinueEvent(20080, position))
            }
            20081 -> {
                EventBus.getDefault().post(ContinueEvent(20081, position))
            }
            21000,
            23000 -> {
                // Carries preEcpm from the ad now in the rewardAd field, or "0" when the ad or its
                // ecpm info is null.
                val ecpm = rewardAd?.showEcpm?.preEcpm ?: "0"
                EventBus.getDefault().post(YunDongEvent(taskId, true, position, ecpm))
            }
            // Posts two events: the task reward and the home flow-reward task.
            22000 -> {
                EventBus.getDefault().post(
                    TaskRewardEvent(taskId, position))

                EventBus.getDefault().post(
                    HomeRewardVideoTaskEvent(
                        taskId,
                        HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK,
                        1
                    )
                )
            }
            23001 -> {
                val event = RewardEvent(
                    false,
                    "",
                    RewardEvent.POSITION_ZERO_THRESHOLD_RED_PACK_DOUBLE,
                    ""
                )
                event.setDid(did)
                EventBus.getDefault().post(event)
            }
            else -> {}
        }
        // Tracked for every verified send, including the no-ad path from showRewardVideo.
        EventTracker.getInstance().track(
            AppContext, "count_reward_video_play_complete", if (isOldUser) "old" else "new"
        )
        Logger2.e(TAG,"rewardVideoAd Callback")
    }


    private fun cancelLoadingTimer() {
        Logger2.i(TAG,"Video cancelLoadingTimer")
        // Nulling the field lets startLoadingTimeOut create a new timer.
        if (null != loadingTimer) loadingTimer?.cancel()
        loadingTimer = null
    }


    private fun cancelTimeOut() {
        Logger2.i(TAG,"Video cancelTimerOut")
        if (null != timeOutTimer) timeOutTimer?.cancel()
        timeOutTimer = null
    }

    /**
     * Called only from the 30 s watchdog. It reports an impression under the ks group label for
     * the ad in the rewardAd field without checking the platform name, and skips the report when
     * the rit id is empty.
     */
    private fun reportKuaishuEcpm(){
        if (rewardAd!=null){
            val gmAdEcpmInfo = rewardAd!!.showEcpm
            if (gmAdEcpmInfo !=null){
                if (!TextUtils.isEmpty(rewardAd?.adNetworkRitId)){
                    reportEcpm(
                        rewardAd?.adNetworkRitId ?: "",
                        "快手",
                        "1",
                        gmAdEcpmInfo.preEcpm,
                        gmAdEcpmInfo.requestId
                    )
                }
            }
        }

    }

    /**
     * 请求翻倍奖励
     */
    fun requestDoubleGold() {
        Logger2.e(TAG,"----------666 did =$did mTaskId = $taskId")
        Logger2.e(TAG,"----------checkAlive =${ActivityUtils.isAlive(activity)}")
        // A dead activity returns here, and the callback is not notified.
        if (!ActivityUtils.isAlive(activity)) return
        // Sends the user id, did and taskId. Code 200 passes the gold to onGoldReceived with
        // "double". Any other code shows the server message and passes it to onError. A null
        // response is ignored, and a network failure gives a fixed message.
        DailyTaskRequest(object : DailyTaskCallback<GoldBean> {
            override fun onSuccess(response: GoldBean?, code: Int) {
                if (response == null) return
                if (code == 200) {
                    callback?.onGoldReceived(response, "double")
                } else {
                    ToastUtils.show(response.msg)
                    callback?.onError(response.msg)
                }
            }
            override fun onError(error: String, code: Int) {
                callback?.onError("网络错误、请稍后重试")
            }
        }).request(AppConfig.getInstance().getUserId(), did, taskId)
    }

    /**
     * 展示激励视频
     */
    fun showRewardVideo(type: Int,activity: Activity) {
        Logger2.i(TAG,"showRewardVideo callBackType = $type")

        // Returns early only when isFastClick() is false and the user is not logged in; a
        // logged-in user always continues.
        if (!ClickUtils.isFastClick() && !AppContext.isLogin) {
            Logger2.i(TAG,"2 点击太快 showType = ")
            return
        }
        isRewardVerify = false//重置激励验证标记，避免上次广告未消耗导致新广告误判验证成功
        isOldUser = AdConfig.isOldUser()
        // Later dialogs, loads and shows use this activity.
        this.activity = activity
        rewardShown = false
        retryCount = 0//置空重试次数
        mType = type
        rewardCallbackSent = false // 重置回调发送标记

        // When logged in, or when the switch equals 1, the reward is marked verified and sent at
        // once without showing an ad. Otherwise the ad path runs.
        if (AppContext.isLogin ||
            (AdSwitchConfig.config.rewardGoldAdSwitch == 1)
        ) {
            isRewardVerify = true
            sendCallback()
        } else {
            showRewardAd()
        }
    }

    /**
     * Must be called before showRewardVideo, since setModuleType and sendCallback read these
     * values. They persist across shows until replaced, and nulls become empty strings.
     */
    fun setPositionAndTask(position: Int, taskId: String?, did: String?) {
        this.position = position
        this.taskId = taskId?:""
        this.did = did?:""
        Logger2.i(TAG,"Position = ${this.position} taskId = ${this.taskId}")
    }

    /**
     * One listener only: each call replaces the previous one, and null removes it.
     */
    fun setCallback(callback: RewardCallback?) {
        this.callback = callback
    }

}
