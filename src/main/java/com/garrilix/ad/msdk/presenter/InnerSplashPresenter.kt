/*
 * Loads one splash ad at a time through the mediation SDK and shows it in an inflated container
 * added to the top activity's content view, starting the next load after each show. Building the
 * instance starts the first load at once, either directly or from the SDK config callback when
 * config is not yet available. showRewardVideo either shows an ad that is already ready, or puts
 * up a loading dialog and marks a pending wait that onSplashAdLoadSuccess later completes by
 * showing the new ad. Flags such as loadSuccess, isLoadingAd, keepLoadState, forceShow and
 * retryTimes are shared by the show path, the SDK callbacks and two countdown timers, so changing
 * one of them affects all three. Clicks and shows are reported with eCPM data through
 * AdReportHelper, and load, reload, show and fail events go to EventTracker.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.iterator
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash
import com.garrilix.ad.msdk.AdManager
import com.garrilix.ad.msdk.R
import com.garrilix.common.app.AppActivityManager
import com.garrilix.common.app.AppContext
import com.garrilix.common.dialog.LoadingDialog
import com.garrilix.common.utils.DensityUtil
import com.garrilix.common.utils.SingletonHolder
import unnamed.ActivityUtils
import unnamed.AdCacheManager
import unnamed.AdConfig
import unnamed.AdReportHelper
import unnamed.AdSwitchConfig
import unnamed.EventTracker
import unnamed.Logger2
import unnamed.PreferenceStore

/**
 * The constructor is private, so instances come only through the companion object, and the init
 * block starts a load as soon as an instance exists.
 */
class InnerSplashPresenter private constructor(activity: Activity) {
    private val TAG: String = "InnerSplashPresenter"
    /**
     * Replaced on every showRewardVideo call, so later GMSplashAd instances, tracking calls and
     * destroyAd's finishing check use the latest caller's activity.
     */
    private var activity: Activity
    /**
     * Reload budget shared by onAdLoadTimeout and onSplashAdLoadFail; it is only decremented in
     * this class. At zero, showSplashAd starts a load itself instead of waiting for one already in
     * flight.
     */
    private var retryTimes = 2
    /**
     * Last request id reported for a "pangle" show, compared in onAdShow so one request is not
     * reported twice.
     */
    private var requestId: String? = ""
    /**
     * Slot label passed as the last-but-one argument of every AdReportHelper.report call.
     */
    private var adSlotName: String? = "内部开屏" // 用于广告链上报

    /**
     * 广告容器
     */
    private var splashView: View? = null

    /**
     * 视频/关键类广告加载超时
     */
    private var videoTimeoutTimer: CountDownTimer? = null

    /**
     * 广告已展示
     */
    private var isAdShowing = false

    /**
     * 广告关闭监听
     */
    private var closeListener: CloseListener? = null

    /**
     * 广告是否加载成功
     */
    private var loadSuccess = false

    /**
     * 是否加载广告中
     */
    private var isLoadingAd = false

    /**
     * 加载失败次数
     */
    private var loadFailCount = 0

    /**
     * 广告对象
     */
    private var ttSplashAd: GMSplashAd? = null

    /**
     * 广告加载超时
     */
    private var loadingTimer: CountDownTimer? = null

    /**
     * 是否是百度广告
     */
    private var isBaiduAd = false

    /**
     * 加载请求次数
     */
    private var loadAttempts = 0

    /**
     * 是否为老用户
     */
    private var isOldUser = false

    private var isAdDismissed = false

    private var userType = 0

    /**
     * 上报类
     */
    private var eventTracker: AdReportHelper? = null

    /**
     * 是否点击广告
     */
    private var isAdClicked = false

    /**
     * 为 true 时重新加载广告不重置 loadSuccess
     */
    private var keepLoadState = false

    /**
     * 是否强制显示关键类广告，默认不强制
     */
    private var forceShow = false

    private var isAdEnded = false

    /**
     * 展示的广告
     */
    private var showingAd: GMSplashAd? = null
    /**
     * At most one dialog is held: showInitDialog closes the previous one before creating another,
     * and dismissDialog clears the field.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Written in onAdShow: true only after a show whose platform name is "baidu", false after any
     * other matched platform. onAdDismiss reads it together with isAdClicked to decide whether to
     * skip destroyAd.
     */
    internal var isLoadSuccess = false
    /**
     * Kept as a single field, so every registration in checkConfigAndLoad passes the same callback
     * object.
     */
    private val configCallback = GMSettingConfigCallback { onConfigLoaded() }

    init {
        // Must be assigned before checkConfigAndLoad, because loadSplashAd builds the GMSplashAd
        // and measures the screen from this activity.
        this.activity = activity
        checkConfigAndLoad()
    }

    private fun onConfigLoaded() {
        Logger2.d(TAG, "load ad 在config 回调中加载")
        // Goes straight to loadSplashAd, so loads started from the config callback do not add to
        // loadAttempts.
        loadSplashAd()
    }


    /**
     * 初始化进度条
     */
    private fun showInitDialog() {
        Logger2.d(TAG, "initDialog show 0")
        // A dialog is only created for an activity that ActivityUtils reports as alive; otherwise
        // no dialog is created and any previous one is left as it is.
        if (!ActivityUtils.isAlive(activity)) {
            return
        }
        // Closing the old dialog first keeps repeated waits from stacking dialogs.
        dismissDialog()

        loadingDialog = LoadingDialog(activity, "加载中,请稍候...", false, true)
        loadingDialog?.show()
        Logger2.d(TAG, "initDialog show 1")
    }


    /**
     * 展示开屏广告，未就绪时显示加载弹窗并重新加载
     */
    private fun showSplashAd() {
        // The top activity, not the activity field, supplies the inflater and the content root, so
        // the container lands on whatever screen is in front.
        val activity = AppActivityManager.getInstance().topActivity

        // 加载开屏广告容器布局
        (splashView?.parent as? ViewGroup)?.removeView(splashView)
        // A fresh container is inflated on every call; the old one was detached just above, so no
        // container from an earlier call stays attached from here.
        splashView = LayoutInflater.from(activity).inflate(R.layout.inner_splash_layout, null)
        // Splash state flags in AppContext are set before either branch, so they are set even when
        // no ad can be shown yet.
        AdCacheManager.clear()
        AppContext.setSplashLoading(true)
        AppContext.setSplashShown(true)
        isOldUser = AdConfig.isOldUser()
        AppContext.setSplashState(0)
        Logger2.i(TAG, "showSplashAd loadSuccess = $loadSuccess")
        Logger2.i(TAG, "TTSplashAd = $ttSplashAd")
        Log.d(TAG, "showSplashAd TTSplashAd isReady = " + ttSplashAd?.isReady())
        // All three must hold: a reported load success, an ad object, and the SDK saying it is
        // ready. Example: after onAdShow starts the next load with keepLoadState false,
        // loadSuccess stays false until that load succeeds, so a call in between takes the dialog
        // path.
        if (loadSuccess && ttSplashAd != null && ttSplashAd!!.isReady()) {
            Logger2.d(TAG, "showRewardAd 展示")
            val mTTFullVideoObjMy =
                ttSplashAd ?: return
            val rootView = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
            Log.d(TAG, "showSplashAd rootView = " + rootView)
            // The ad is rendered into the detached container first; adding the container to the
            // content root afterwards puts it over the whole screen.
            mTTFullVideoObjMy.showAd(splashView as ViewGroup) //展示广告，并传入广告展示的容器
            showingAd = mTTFullVideoObjMy

            rootView.addView(splashView) // 开屏全屏样式

            // Only ads whose adNetworkPlatformId is 7 get the 30-second timer.
            if (mTTFullVideoObjMy.adNetworkPlatformId == 7) {
                startVideoTimeout()
            }
            forceShow = false
            Logger2.d(
                TAG,
                "showRewardAd adNetworkPlatformId: " + mTTFullVideoObjMy.adNetworkPlatformId
                        + "   adNetworkRitId：" + mTTFullVideoObjMy.adNetworkRitId + "   preEcpm: " + mTTFullVideoObjMy.preEcpm
            )
        } else {
            showInitDialog()
            Logger2.d(TAG, "showRewardAd Loading 加载并展示 forceShow = $forceShow")
            // After more than three counted waits since showRewardVideo last zeroed the count, the
            // dialog has been shown but no timer or load is started.
            if (loadFailCount > 3) {
                Logger2.i(TAG, "---广告加载失败重试次数大于3次---")
                return
            }
            loadFailCount++
            //Dialog 加载中倒计时
            startLoadingTimeout()
            // Marks the wait as pending; onSplashAdLoadSuccess shows the next loaded ad only while
            // this flag is set and a container exists.
            isLoadingAd = true

            // Reloads here when an earlier load succeeded but the ad is no longer ready, or when
            // retries are used up. Otherwise the load already in flight is awaited.
            if (loadSuccess || retryTimes <= 0) {
                loadSplashAd()
            }
        }
    }

    private fun cancelVideoTimeout() {
        Logger2.d(TAG, "Video cancelTimerOut")
        videoTimeoutTimer?.cancel()
        // Clearing the field matters because startVideoTimeout refuses to start while a timer
        // object is held.
        videoTimeoutTimer = null
    }

    private fun startVideoTimeout() {
        // Only one video timer runs; a second show of a matching ad while one is pending does not
        // restart the 30 seconds.
        if (videoTimeoutTimer != null) {
            return
        }
        Logger2.d(TAG, "Video startTimeOut")
        videoTimeoutTimer = object : CountDownTimer(30 * 1000L, 1000) {

            override fun onTick(l: Long) {
            }

            // Example: an ad with platform id 7 is shown at 0 s; at 30 s loadSuccess and
            // isLoadingAd are cleared, a new load is started, any dialog is closed and the timer
            // field is released for the next show.
            override fun onFinish() {
                loadSuccess = false
                isLoadingAd = false

                // Goes through checkConfigAndLoad, so this reload counts in loadAttempts and waits
                // for SDK config if it is missing.
                checkConfigAndLoad()
                if (isBaiduAd) {
                } else {
                }
                dismissDialog()
                cancelVideoTimeout()
            }
        }.start()
    }

    private fun startLoadingTimeout() {
        // Single-timer guard like startVideoTimeout; the 20-second span is longer than the 15000
        // ms load timeout set on the ad slot.
        if (loadingTimer != null) {
            return
        }
        Logger2.d(TAG, "Video startLoadingTimeOut")
        //Dialog 加载中倒计时
        loadingTimer = object : CountDownTimer(20 * 1000L, 1000) {
            override fun onTick(l: Long) {
            }

            override fun onFinish() {
                // Without forceShow the pending wait is dropped, so a load that succeeds after 20
                // s is kept but not shown automatically. With forceShow the wait survives the
                // timer, and forceShow itself is then cleared.
                if (!forceShow) {
                    isLoadingAd = false
                }
                Logger2.d(TAG, "Video startLoadingTimeOut onFinish forceShow = $forceShow")
                forceShow = false
                // Releasing the field lets the next wait in showSplashAd start a fresh timer.
                cancelLoadingTimer()
                dismissDialog()
            }
        }.start()
    }

    private fun cancelLoadingTimer() {
        Logger2.d(TAG, "Video cancelLoadingTimer")
        loadingTimer?.cancel()
        loadingTimer = null
    }

    /**
     * Called at the end of destroyAd, which runs on dismiss, skip, final load timeout or failure,
     * and when a loaded ad is suppressed by the switches.
     */
    interface CloseListener {
        fun onClose()
    }

    /**
     * Holds a single listener, so a later call replaces the earlier one; returning this allows
     * chaining after the instance is obtained.
     */
    fun setCloseListener(listener: CloseListener): InnerSplashPresenter {
        closeListener = listener
        return this
    }

    /**
     * 检查配置并加载广告
     */
    private fun checkConfigAndLoad() {
        // Counts every entry here, including the init load and the video timeout reload, but not
        // loads started from load callbacks, onAdShow or the config callback.
        loadAttempts++
        if (GMMediationAdSdk.configLoadSuccess()){
            Logger2.d(TAG, "load ad 当前config配置存在，直接加载")
            loadSplashAd()
        } else {
            Logger2.d(TAG, "load ad 当前config配置不存在，正在请求config配置....")
            // No load starts now; configCallback runs onConfigLoaded, which loads once the SDK
            // reports its config.
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }


    /**
     * 广告结束关闭界面
     */
    private fun destroyAd() {
        // The check uses the activity field, while the content root below comes from the current
        // top activity.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val activity = AppActivityManager.getInstance().topActivity
        val rootView = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
        // The container is only hidden here. It stays in the hierarchy until a later show removes
        // it.
        splashView?.visibility = View.GONE // 先隐藏广告页
        Logger2.d(TAG, "ad-destroy-childCount-:" + rootView.childCount)

        // Destroying the shown ad and clearing the field lets onSplashAdLoadSuccess adopt the next
        // loaded ad as showingAd.
        if (showingAd != null) {
            showingAd!!.destroy()
            showingAd = null
        }
        // Runs even when nothing was shown, for example after the last retry fails.
        closeListener?.onClose()
    }

    /**
     * 关闭加载弹窗
     */
    private fun dismissDialog() {
        loadingDialog?.closeDialog()
        loadingDialog = null
        Logger2.d(TAG, "shutDialog onDismiss")
    }

    /**
     * 上报广告 ecpm 信息
     */
    private fun sendEcpmReport(
        adAffiliate: String?,
        adOrigin: String?,
        topOn: String,
        adType: String,
        ecpm: String,
        bidId: String?
    ) {
        // One AdReportHelper is created on first use and reused for every later report.
        if (eventTracker == null) {
            eventTracker = AdReportHelper()
        }
        // Argument order as used in this class: ad unit id, platform label, slot type label, "1"
        // for a show or "2" for a click, eCPM, slot name, request id.
        eventTracker!!.report(
            adAffiliate, adOrigin,
            topOn,
            adType,
            ecpm,
            adSlotName,
            bidId
        )
    }

    /**
     * 展示开屏广告
     */
    fun showRewardVideo(activity: Activity, keepState: Boolean) {
        // Decides whether loads started after this call keep an earlier loadSuccess; with true,
        // showSplashAd can still try an ad whose new load has not reported back yet.
        keepLoadState = keepState
        Logger2.d(TAG, "showRewardVideo loadSuccess = $loadSuccess")
        isOldUser = AdConfig.isOldUser()
        this.activity = activity
        // Resetting the count gives each showRewardVideo call a fresh start on the wait cap
        // checked in showSplashAd.
        loadFailCount = 0
        userType = userType

        isBaiduAd = false
        showSplashAd()
    }

    /**
     * Null until showSplashAd has run once; onSplashAdLoadSuccess only shows a newly loaded ad
     * when this returns a container.
     */
    fun getSplashView(): View? {
        return splashView
    }

    /**
     * 加载开屏广告
     */
    fun loadSplashAd() {
        // With keepLoadState false, a new load hides any earlier success until
        // onSplashAdLoadSuccess sets the flag again.
        if (!keepLoadState) {
            loadSuccess = false
        }

        //创建广告实例，其中adId为获得的广告代码位id
        ttSplashAd = GMSplashAd(
            activity,
            AdConfig.getSplashPosId()
        )


        // A stored value of 1 gives download type 1 and splash button type 2; any other value,
        // including a missing key, gives download type 0 and button type 1.
        val isSetHeGui = if (PreferenceStore.getInt(
                "KEY_AD_HE_GUI", 0
            ) == 1
        ) 1 else 0
        val mExpressWidth = DensityUtil.getScreenWidth(
            activity
        )
        // Example: on a 1080 by 2340 screen the requested image size is 1080 by 2430, which is 90
        // taller than the screen.
        val mExpressHeight = DensityUtil.getScreenHeight(activity) + 90


        val adSlot = GMAdSlotSplash.Builder()
            .setImageAdSize(mExpressWidth, mExpressHeight)
            .setSplashPreLoad(true)
            .setMuted(false)
            .setVolume(1f)
            .setBidNotify(true)
            .setTimeOut(15000)
            .setDownloadType(isSetHeGui)
            .setSplashButtonType(if (isSetHeGui == 0) 1 else 2)
            .build()

        // Request info from the app id and the default ad id, passed to loadAd together with the
        // slot.
        val info = PangleNetworkRequestInfo(AdConfig.getAppId(), AdConfig.getDefaultAdId())
        //设置广告监听
        ttSplashAd!!.setAdSplashListener(object : GMSplashAdListener {
            override fun onAdClicked() {
                Logger2.i(TAG, "开屏 onAdClick")
                // Set on every click; onAdDismiss reads it together with isLoadSuccess.
                isAdClicked = true
                if (ttSplashAd == null) {
                    return
                }
                // The unit id comes from the ad object, with the configured default id used when
                // it is empty; the eCPM info falls back to showingAd.
                var showEcpm = ttSplashAd!!.showEcpm
                var adId = ttSplashAd!!.adNetworkRitId
                if (TextUtils.isEmpty(adId)) {
                    adId = AdConfig.getDefaultAdId()
                    Logger2.i(TAG, "aid == null 使用兜底  = $adId")
                }
                if (showEcpm == null) {
                    showEcpm = showingAd?.showEcpm
                }
                // The platform name or custom platform name picks an origin label; any name
                // outside these lists sends no report. The branches differ only in that label, and
                // "2" marks a click.
                if (showEcpm != null) {
                    if ("gdt" == showEcpm.adNetworkPlatformName || "778" == showEcpm.adNetworkPlatformName || "ADylh" == showEcpm.customAdNetworkPlatformName) {
                        sendEcpmReport(
                            adId!!,
                            "广点通",
                            "开屏",
                            "2",
                            showEcpm.preEcpm,
                            showEcpm.requestId ?: ""
                        )
                    } else if ("pangle" == showEcpm.adNetworkPlatformName) {
                        sendEcpmReport(
                            adId!!,
                            "穿山甲",
                            "开屏",
                            "2",
                            showEcpm.preEcpm,
                            showEcpm.requestId ?: ""
                        )
                    } else if ("ks" == showEcpm.adNetworkPlatformName || "809" == showEcpm.adNetworkPlatformName || "ADks" == showEcpm.customAdNetworkPlatformName) {
                        sendEcpmReport(
                            adId!!,
                            "快手",
                            "开屏",
                            "2",
                            showEcpm.preEcpm,
                            showEcpm.requestId ?: ""
                        )
                    } else if ("baidu" == showEcpm.adNetworkPlatformName) {
                        sendEcpmReport(
                            adId!!,
                            "百度",
                            "开屏",
                            "2",
                            showEcpm.preEcpm,
                            showEcpm.requestId ?: ""
                        )
                    } else if ("779" == showEcpm.adNetworkPlatformName || "ADpdd" == showEcpm.customAdNetworkPlatformName) {
                        sendEcpmReport(
                            adId!!,
                            "拼多多",
                            "开屏",
                            "2",
                            showEcpm.preEcpm,
                            showEcpm.requestId ?: ""
                        )
                    }
                }
            }

            override fun onAdDismiss() {
                isAdEnded = true
                Logger2.i(TAG, "开屏 onAdDismiss")
                // Dismissal skips destroyAd only when the last show came through the "baidu"
                // branch and a click was seen; the container then stays in place and the close
                // listener is not called.
                if (isLoadSuccess && isAdClicked) {
                    return
                }
                destroyAd()
            }

            override fun onAdShow() {
                Logger2.i(TAG, "开屏展示 onAdShow ")
                isAdEnded = true
                if (ttSplashAd != null) {
                    isAdShowing = true
                    // eCPM info from the current ad object, falling back to showingAd when the
                    // current one has none.
                    var showEcpm: GMAdEcpmInfo? = ttSplashAd?.showEcpm
                    if (showEcpm == null) {
                        showEcpm = showingAd?.showEcpm
                    }
                    Logger2.i(TAG, "showAdEcpmInfo = $showEcpm")
                    if (showEcpm != null) {
                        var aid = showEcpm.adNetworkRitId
                        // An empty unit id is replaced by the configured default id before
                        // reporting.
                        if (TextUtils.isEmpty(aid)) {
                            aid = AdConfig.getDefaultAdId()
                            Logger2.i(TAG, "aid == null 使用兜底 = $aid")
                        }
                        if ("gdt" == showEcpm.adNetworkPlatformName || "778" == showEcpm.adNetworkPlatformName || "ADylh" == showEcpm.customAdNetworkPlatformName) { // 广点通
                            isLoadSuccess = false
                            sendEcpmReport(
                                aid ?: "",
                                "广点通",
                                "开屏",
                                "1",
                                showEcpm.preEcpm ?: "",
                                showEcpm.requestId ?: ""
                            )
                        } else if ("pangle" == showEcpm.adNetworkPlatformName) { // 穿山甲
                            isLoadSuccess = false
                            Logger2.d(TAG, "onRewardedAdShow old RequestId = $requestId")
                            // Example: the first show with request id A is reported and A is
                            // stored; another show with A is not reported; a show with B is
                            // reported and B replaces A.
                            if (TextUtils.isEmpty(requestId) || !TextUtils.isEmpty(requestId) && requestId != showEcpm.requestId) {
                                Logger2.d(
                                    TAG,
                                    "onRewardedAdShow new RequestId = " + showEcpm.requestId
                                )

                                requestId = showEcpm.requestId ?: ""
                                sendEcpmReport(
                                    aid ?: "",
                                    "穿山甲",
                                    "开屏",
                                    "1",
                                    showEcpm.preEcpm ?: "",
                                    showEcpm.requestId ?: ""
                                )
                            }
                        } else if ("ks" == showEcpm.adNetworkPlatformName || "809" == showEcpm.adNetworkPlatformName || "ADks" == showEcpm.customAdNetworkPlatformName) { // 快手
                            isLoadSuccess = false
                            sendEcpmReport(
                                aid ?: "",
                                "快手",
                                "开屏",
                                "1",
                                showEcpm.preEcpm ?: "",
                                showEcpm.requestId ?: ""
                            )
                        } else if ("baidu" == showEcpm.adNetworkPlatformName) { // 百度
                            // The only branch that sets isLoadSuccess to true, which changes what
                            // onAdDismiss does after a click.
                            isLoadSuccess = true
                            isAdDismissed = true
                            sendEcpmReport(
                                aid ?: "",
                                "百度",
                                "开屏",
                                "1",
                                showEcpm.preEcpm ?: "",
                                showEcpm.requestId ?: ""
                            )
                        } else if ("779" == showEcpm.adNetworkPlatformName || "ADpdd" == showEcpm.customAdNetworkPlatformName) { // 拼多多
                            isLoadSuccess = false
                            sendEcpmReport(
                                aid ?: "",
                                "拼多多",
                                "开屏",
                                "1",
                                showEcpm.preEcpm ?: "",
                                showEcpm.requestId ?: ""
                            )
                        }
                    }
                }
                // Runs after every show callback, whether or not any report was made; with
                // keepLoadState false it also clears loadSuccess until the new load succeeds.
                loadSplashAd()
                if (isOldUser) {
                    EventTracker.getInstance()
                        .track(activity, "count_splash_show", "老")
                } else {
                    EventTracker.getInstance()
                        .track(activity, "count_splash_show", "新")
                }
            }

            override fun onAdShowFail(adError: AdError) {
                // A replacement load starts, but destroyAd is not called, so the container stays
                // and the close listener does not fire.
                loadSplashAd()
                Logger2.d(
                    TAG,
                    "onAdShowFail message = " + adError.message + " code " + adError.code
                )
            }

            override fun onAdSkip() {
                Logger2.i(TAG, "开屏 onAdSkip")
                isAdEnded = true
                // Unlike dismiss, skipping always tears down, whatever was clicked.
                destroyAd()
            }
        })

        ttSplashAd?.loadAd(adSlot, info, object : GMSplashAdLoadCallback{
            override fun onAdLoadTimeout() {
                Log.i(
                    TAG,
                    "开屏加载超时....... reTry = $retryTimes"
                )

                // Shares the budget with load failures. Example: starting from 2, a timeout
                // reloads and leaves 1, a failure reloads and leaves 0, and the next timeout or
                // failure ends in destroyAd and a load-fail event.
                if (retryTimes > 0) {
                    retryTimes--
                    Log.e(
                        TAG,
                        "开屏 onAdLoadTimeout reload ... reTry = $retryTimes"
                    )
                    loadSplashAd()
                    EventTracker.getInstance().track(
                        activity,
                        "count_splash_re_load",
                        if (isOldUser) "old" else "new",
                        "" + retryTimes
                    )
                } else {
                    // The timeout path leaves loadSuccess unchanged, while the failure path below
                    // clears it first.
                    isAdEnded = true
                    destroyAd()
                    if (isOldUser) {
                        EventTracker.getInstance()
                            .track(activity, "count_splash_load_fail", "老")
                    } else {
                        EventTracker.getInstance()
                            .track(activity, "count_splash_load_fail", "新")
                    }
                }
            }

            override fun onSplashAdLoadFail(adError: AdError) {
                loadSuccess = false
                Log.e(
                    TAG, "开屏 load splash ad error : " + adError.code + ", "
                            + adError.message + " reTry = " + retryTimes
                )

                if (retryTimes > 0) {
                    retryTimes--
                    Log.e(
                        TAG,
                        "开屏 onSplashAdLoadFail reload ... reTry = $retryTimes"
                    )
                    loadSplashAd()
                    EventTracker.getInstance().track(
                        activity,
                        "count_splash_re_load",
                        if (isOldUser) "old" else "new",
                        "" + retryTimes
                    )
                } else {
                    // Out of retries: the close listener is notified through destroyAd, and a fail
                    // event is tracked by user type.
                    destroyAd()
                    if (isOldUser) {
                        EventTracker.getInstance()
                            .track(activity, "count_splash_load_fail", "老")
                    } else {
                        EventTracker.getInstance()
                            .track(activity, "count_splash_load_fail", "新")
                    }
                }
            }

            override fun onSplashAdLoadSuccess() {
                loadSuccess = true
                isAdEnded = true
                // A loaded ad is adopted as showingAd only when nothing is shown, so an ad on
                // screen stays the one destroyAd will destroy.
                if (showingAd == null) {
                    showingAd = ttSplashAd
                }

                // 首页配置不展示时，不展示广告
                val startMain: Int = PreferenceStore.getInt("KEY_TO_MAIN_ACTIVITY", 1)
                // With the preference at its default of 1 and the switch off, the ad is torn down
                // right away; because showingAd may have just been set to this new ad, destroyAd
                // can destroy the ad that was just loaded.
                if (startMain == 1 && !AdSwitchConfig.config.isStoreKpSwitch) {
                    destroyAd()
                    return
                }

                // 广告全部关闭时
                if (startMain == 0 && AdManager.getInstance().isCloseAllAd) {
                    destroyAd()
                    Log.e(TAG, "onSplashAdLoadSuccess startHomeActivity isCloseAllAd true")
                    return
                }


                // Other ad presenters are only triggered while AdManager does not report all ads
                // closed.
                if (!AdManager.getInstance().isCloseAllAd) {
                    ExpressAdPresenter.getInstance(activity).show(activity, null)
                    if (AdSwitchConfig.config.isSsp_is_view) {
                        SspViewHelper.show(activity)
                    }
                }
                // Bidding details for every non-null entry are logged only; nothing here changes
                // state.
                val ecpmInfoList = ttSplashAd!!.multiBiddingEcpm
                for (ecpm in ecpmInfoList) {
                    if (ecpm != null) {
                        Log.e(
                            TAG, "多阶+client相关信息 AdNetworkPlatformId"
                                    + ecpm.adNetworkPlatformId + "  AdNetworkRitId:" + ecpm.adNetworkRitId + "  ReqBiddingType:" + ecpm.reqBiddingType
                                    + "  PreEcpm:" + ecpm.preEcpm + "  LevelTag:" + ecpm.levelTag + "  ErrorMsg:" + ecpm.errorMsg
                        )
                    }
                }
                // Completes a wait started in showSplashAd; without a pending wait the loaded ad
                // stays ready for the next showRewardVideo call.
                if (isLoadingAd && getSplashView() != null) {
                    if (ttSplashAd != null && ttSplashAd!!.isReady) {
                        // The 20-second loading timer is not cancelled here; when it fires later
                        // it only clears flags and finds no dialog left to close.
                        isLoadingAd = false
                        dismissDialog()
                        Log.e(
                            TAG,
                            "加载新的广告成功：" + ttSplashAd?.isReady()
                        )
                        Log.e(
                            TAG,
                            "加载新的广告成功：$ttSplashAd"
                        )
                        val rootView =
                            AppActivityManager.getInstance().topActivity
                                .window.decorView.findViewById<ViewGroup>(android.R.id.content)
                        Log.d(TAG, "showSplashAd rootView = " + rootView)
                        Log.e(TAG, "before-show ------isReady: " + ttSplashAd?.isReady())
                        // As in showSplashAd, the ad is rendered into the container before the
                        // container is attached again.
                        ttSplashAd?.showAd(getSplashView() as ViewGroup)
                        showingAd = ttSplashAd
                        Log.e(TAG, "after-show ------isReady: " + ttSplashAd?.isReady())
                        // 移除之前添加的开屏容器
                        val iterator: MutableIterator<View> = rootView.iterator()
                        while (iterator.hasNext()) {
                            val child: View = iterator.next()
                            if (child is ConstraintLayout && child === getSplashView()) {
                                iterator.remove()
                            }
                        }
                        rootView.addView(getSplashView()) // 开屏全屏样式
                        Log.e(TAG, "开始加载下一个：")

                        // The next ad is loaded from onAdShow once this one is shown, so the
                        // following show call can find one ready.
                    }
                }
                Log.e(
                    TAG, "开屏 load splash ad success ------isReady: " + ttSplashAd?.isReady()
                )
                Log.e(
                    TAG, "开屏 load splash ad success ------mTTSplashAd: $ttSplashAd"
                )
                // Success is tracked by user type whether the ad was shown, left ready or only
                // logged.
                if (isOldUser) {
                    EventTracker.getInstance().track(
                        activity,
                        "count_splash_load_success", "老"
                    )
                } else {
                    EventTracker.getInstance().track(
                        activity,
                        "count_splash_load_success", "新"
                    )
                }
            }

        })

    }

    /**
     * Hands the private constructor to SingletonHolder, which takes an Activity; this is the only
     * way code outside the class can obtain an instance.
     */
    companion object :
        SingletonHolder<InnerSplashPresenter, Activity>(::InnerSplashPresenter)
}
