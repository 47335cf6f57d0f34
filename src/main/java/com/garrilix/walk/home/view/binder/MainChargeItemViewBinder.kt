/*
 * Binds the home screen's header item in a multi-type RecyclerView list. It shows the charging
 * reward text and coin animations, the battery view, a flipping strip of promoted apps that can be
 * launched or downloaded, up to four task slots placed by server position, and a lucky-packet
 * countdown. The binder fills views in onBindViewHolder and ties battery changes to each holder on
 * attach. The ViewHolder owns the click handling, EventBus registration, guide LiveData observers
 * and the countdown's save and restore across detach. Companion fields are shared by every
 * instance: onBindViewHolder resets cashRedPosition, and the holder's observer, guide handler and
 * clicks then read it.
 */
package com.garrilix.walk.home.view.binder

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.garrilix.common.app.AppContext
import com.garrilix.common.app.AppKT
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.EventTaskClick
import com.garrilix.common.bean.walk.GetTaskListEvent
import com.garrilix.common.bean.walk.GuideTouchEvent
import com.garrilix.common.bean.walk.HomeListCornersEvent
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.JumpAppDataBean
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.event.RedPacketClickEvent
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.event.SignEvent
import com.garrilix.common.event.TabBarEvent
import com.garrilix.common.receiver.BatteryChangingReceiver
import com.garrilix.common.utils.AppInstallUtils
import com.garrilix.common.utils.ChannelHelper
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.DownloadUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.common.widget.TuiAAdTaskWrapper
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ItemAppFlowBinding
import com.garrilix.walk.databinding.MainChargeItemLayoutBinding
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.InnerSplashActivityNew
import com.garrilix.walk.home.presenter.HomeStepPresenter
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.utils.BatteryUtil
import com.garrilix.walk.utils.GoldFormatter
import com.garrilix.walk.utils.NetworkUtils2
import com.garrilix.walk.utils.TimeFormatUtils

import kotlin.math.max

import me.drakeet.multitype.ItemViewBinder
import me.hgj.jetpackmvvm.ext.util.layoutInflater
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ApkDownloader
import unnamed.AppConfig
import unnamed.DelayHelper
import unnamed.DelayTask
import unnamed.EventTracker
import unnamed.ImageLoader
import unnamed.Logger2
import unnamed.PreferenceStore
import unnamed.RewardCallback
import unnamed.SizeUtils
import unnamed.TaskClickListener
import unnamed.ViewClickHelper

/**
 * 主页数据加载
 */
class MainChargeItemViewBinder(
    mContext: Context,
    mPresenter: HomeStepPresenter,
    mFlowTopListener: TaskClickListener
) : ItemViewBinder<NewHomeMainUserInfo, MainChargeItemViewBinder.ViewHolder>() {
    private val context: Context = mContext
    private val presenter: HomeStepPresenter = mPresenter
    /**
     * Replaced with a fresh downloader on each downloadApp call; clickJumpApp reads the last one
     * to refuse a new download while it reports one in progress.
     */
    private var apkDownloader: ApkDownloader? = null
    private val flowTopListener: TaskClickListener = mFlowTopListener
    private var chargeObserver: Observer<Boolean>? = null
    /**
     * Makes the "cashicon-show" tracking event fire at most once per binder instance, however
     * often the item is rebound.
     */
    private var cashIconShown = false
    /**
     * Lazy, so the receiver is only created on the first attach or detach that touches it.
     */
    private val batteryReceiverLazy = lazy { BatteryChangingReceiver() }
    private val batteryChangingReceiver: BatteryChangingReceiver
        get() = batteryReceiverLazy.value

    /**
     * Lets the data-init guide event be posted only on this binder's first bind.
     */
    private var firstBind = true

    private fun postRefreshRect(viewHolder: ViewHolder) {
        // Called through itemView.post so the withdraw layout has been measured before its
        // rectangle is read.
        viewHolder.updateGuideRect()
    }

    /**
     * 任务图标抖动动画
     */
    private fun startShakeAnimation(holder: ViewHolder?, view: View?) {
        // One TranslateAnimation per holder is created lazily and shared by all task slots: it
        // moves 15px down and back over 500ms each way and repeats forever.
        if (view != null) {
            if (holder != null) {
                if (holder.chargeAnimation == null) {
                    holder.chargeAnimation = TranslateAnimation(
                        0F, 0F, 0F, 15F
                    )
                    holder.chargeAnimation?.run {
                        duration = 500
                        repeatMode = Animation.REVERSE
                        repeatCount = Animation.INFINITE
                    }
                }
                // Restarts only when the view isn't already running the shared animation, so
                // rebinding doesn't jerk a shake that is in progress.
                if (view.animation != holder.chargeAnimation
                    || !view.animation.hasStarted() || view.animation.hasEnded()
                ) {
                    clearViewAnimation(view)
                    view.startAnimation(holder.chargeAnimation)
                }
            }
        }
    }

    private fun bindChargeButtons(
        holder: ViewHolder,
        flowListBean: NewHomeMainUserInfo.NewHomeMainUserInfoDataBean
    ) {
        // When the presenter reports a reward, the clickGetGoldTv2 lottie plays and
        // clickGoldLottie is hidden; otherwise the former is stopped and hidden, and the latter
        // shows only if remain_reward_gold is above 0, with missing live data counting as 0.
        if (HomeStepPresenter.hasReward()) {
            holder.clickGoldLayout.post {
                showClickGoldAnimation(holder)
            }
            holder.clickGoldLottie.invisible()
        } else {
            holder.clickGoldLayout.post {
                resetClickGoldAnimation(holder)
            }
            val flowLiveData = HomeStepPresenter.chargeRewardLiveData.value
            val remainRewardGold = flowLiveData?.remain_reward_gold ?: 0
            holder.clickGoldLottie.visibility =
                if (remainRewardGold <= 0) View.INVISIBLE else View.VISIBLE
        }
        // In onBindViewHolder this runs before the guide block sets cashRedLottie, so it sees the
        // visibility left by the previous bind or by a posted showGuideOverlay.
        if (holder.cashRedLottie.visibility != View.VISIBLE) {//神手指动画和红包动画不同时显示
            //有时间金币可以赚取时才播放手势动画，否则不播放
            if (HomeStepPresenter.hasReward()) {
                holder.shouZhiLottie.visible()
                holder.clickGoldLayout.post {
                    playChargeAnimation(holder)
                }
            } else {
                holder.shouZhiLottie.invisible()
                holder.shouZhiLottie.cancelAnimation()
            }
        }
    }

    private fun playChargeAnimation(holder: ViewHolder) {
        holder.shouZhiLottie.playAnimation()
    }

    private fun bindChargeText(holder: ViewHolder, isCharging: Boolean) {
        val flowLiveData = HomeStepPresenter.chargeRewardLiveData.value
        if (flowLiveData != null) {
            // Example: reward_gold 10 and remain_reward_gold 50 give hasReward. While charging the
            // text shows "+10". When not charging with reward_gold 0 the no-coin text shows.
            // remain_reward_gold 0 always gives the limit text and the disabled image.
            val hasReward =
                flowLiveData.reward_gold <= flowLiveData.remain_reward_gold
                        && flowLiveData.remain_reward_gold > 0
            holder.viewBinder.chargeGoldHintTextView.run {
                text = if (hasReward) {
                    holder.disableGoldImage.gone()
                    if (isCharging) {
                        Html.fromHtml(this@MainChargeItemViewBinder.context.getString(R.string.charge_coin_text,
                            "+" + flowLiveData.reward_gold))
                    } else if (flowLiveData.reward_gold <= 0) {
                        this@MainChargeItemViewBinder.context.getString(R.string.charge_no_coin_not_withdraw_text)
                    } else {
                        Html.fromHtml(this@MainChargeItemViewBinder.context.getString(R.string.charge_no_coin_text,
                            "+" + flowLiveData.reward_gold))
                    }
                } else {
                    holder.disableGoldImage.visible()
                    this@MainChargeItemViewBinder.context.getString(R.string.charge_coin_reach_limit_text)
                }
            }
            //是否充电中
            val isCharging2 = (BatteryUtil.isCharging(context)
                    && flowLiveData.reward_gold < flowLiveData.remain_reward_gold)
            if (isCharging2) {
                // Keeps at most one pending tick. The handler does not resend the message itself,
                // so the next tick is only scheduled when this method runs again, from a bind or a
                // battery change.
                if (!holder.weakHandler.hasMessages(holder.handlerWhat)) {//动画和定时器都未启动
                    holder.viewBinder.chargeGoldAnimationTv.invisible()
                    // Delay is one second less than every_reward_time, floored at 0:
                    // every_reward_time 5 gives 4000ms, and 0 gives 0ms.
                    holder.weakHandler.sendMessageDelayed(
                        holder.weakHandler.obtainMessage(holder.handlerWhat),
                        max(flowLiveData.every_reward_time - 1, 0) * 1000L
                    )
                }
            } else {
                // Not charging or at the cap: drop any pending tick so no coin animation fires
                // afterwards.
                holder.weakHandler.removeMessages(holder.handlerWhat)
                holder.viewBinder.chargeGoldAnimationTv.invisible()
            }
        } else {
            // No reward data yet: the hint is blanked and the animated gain label hidden, with no
            // timer scheduled.
            holder.viewBinder.chargeGoldHintTextView.text = ""
            holder.viewBinder.chargeGoldAnimationTv.invisible()
        }
    }

    /**
     * 电池
     */
    private fun onChargeObserved(holder: ViewHolder, isCharging: Boolean) {
        // Runs on every battery change forwarded by the receiver for this holder: it redraws the
        // battery level, rebuilds the hint and its timer, then asks the presenter to update the
        // walk status.
        holder.batteryView.refreshBattery()
        bindChargeText(holder, isCharging)
        presenter.updateWalkStatus()
    }

    /**
     * APK下载
     */
    private fun downloadApp(data: JumpAppDataBean?) {
        // Needs a non-empty down_link. A null bean or null link shows the empty-link toast.
        if (!TextUtils.isEmpty(data?.down_link)) {
            // The new instance overwrites the previous field, and the isDownloading check applies
            // to the one just created.
            apkDownloader = ApkDownloader.create(context)
            if (apkDownloader?.isDownloading == true) return
            // The saved file is named after this app's own app_name string plus ".apk", whichever
            // app is being fetched.
            apkDownloader
                ?.setFileName(AppContext.instance.getString(R.string.app_name) + ".apk")
                ?.setDownloadUrl(data?.down_link)
                ?.setShowNotification(false)
                ?.setDescription(data?.desc)
                ?.setIcon(R.mipmap.ic_launcher)
                ?.start()
        } else {
            ToastUtils.show("下载链接为空！")
        }
    }

    private fun clearViewAnimation(view: View?) {
        if (view == null) return
        view.clearAnimation()
    }

    /**
     * APP跳转安装
     */
    private fun clickJumpApp(holder: ViewHolder, view: View?, jumpApp: JumpAppDataBean?) {
        // Null fields become an empty link and package and a null id, which is passed as 0 when
        // launching.
        val downLink = jumpApp?.down_link ?: ""
        val pkgName = jumpApp?.pkg_name ?: ""
        val appId = jumpApp?.yd_app_id
        val isInstalled = AppInstallUtils.isInstalled(pkgName)
        // An installed app's card is removed from the flipper before launch, so it stops rotating
        // through the strip until the next bind rebuilds it.
        if (isInstalled) {
            holder.appFlipper.removeView(view)
            AppInstallUtils.launchApp(pkgName, appId ?: 0)
        } else {
            // && binds tighter than ||, so each line pairs a store channel with that store's
            // online flag. Any match hands the package to DownloadUtils instead of the in-app
            // downloader.
            if (ChannelHelper.isXiaomi() && jumpApp?.online_xiaomi == true
                || ChannelHelper.isHuawei() && jumpApp?.online_huawei == true
                || ChannelHelper.isOppo() && jumpApp?.online_oppo == true
                || ChannelHelper.isVivo() && jumpApp?.online_vivo == true
            ) {
                DownloadUtils.download(context, pkgName, downLink)
                return
            }

            // Checks, in order, a destroyed Activity, a download in progress and no network. Each
            // aborts before the confirm dialog, and the download only starts from the dialog's
            // confirm action.
            if ((context is Activity) && (context as Activity).isDestroyed) {
                return
            }
            if (apkDownloader?.isDownloading == true) {
                ToastUtils.show("请等待上个下载完成")
                return
            }
            if (!NetworkUtils2.isAvailable(context)) {
                ToastUtils.show("当前网络不可用")
                return
            }
            DialogUtils.showConfirm(context, "确定下载该app?") {
                downloadApp(jumpApp)
            }
        }
    }

    private fun postDataInitEvent() {
        EventBus.getDefault().post(MainGuideEvent(0, "首页数据初始化"))
    }

    private fun bindTaskItem(holder: ViewHolder, item: TaskItem, bean: MainHeaderTaskBean) {
        // Uses reference inequality, so rebinding the slot with a new bean object of the same
        // content still detaches the ad before it is attached again below.
        if (item.taskBean?.type == "zfbhd" && item.taskBean !== bean) {
            holder.adTaskWrapper.detachAd()
        }
        item.taskBean = bean
        // times above 1 means a cooldown. The title shows the duration of times seconds (times 90
        // gives 90000ms), and visible=false makes onClick show the cooldown toast. times 0 or 1
        // shows the bean's name.
        if (bean.times > 1) {
            item.visible = false
            item.titleView.text = TimeFormatUtils.formatDuration(bean.times * 1000)
        } else {
            item.visible = true
            item.titleView.text = bean.name
        }
        item.contentView.run {
            // Resets the width on every bind because "zfbhd" sets 100dp. Without this, a slot that
            // later holds another type would keep the ad width.
            layoutParams = layoutParams.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        item.rootView.visible()
        item.titleView.visible()
        // The tag is hidden by default and only "random", "signed" and "lmkhb" show it again.
        // Types without a branch, such as "gold" or "sqjl", get the default coin image.
        item.tagView.invisible()
        when (bean.type) {
            "random" -> {//任务
                item.tagView.visible()
                item.tagView.setBackgroundResource(R.mipmap.home_pic_xjttl_tag)
                item.contentView.setImageResource(R.mipmap.home_pic_xjttl)
            }
            "signed" -> {//签到
                item.tagView.visible()
                item.tagView.setBackgroundResource(R.mipmap.home_pic_qdlxj_tag)
                item.contentView.setImageResource(R.mipmap.home_pic_qdlxj)
            }
            "zfblxj" -> {//现金
                item.contentView.setImageResource(R.mipmap.home_pic_zfb_hb)
            }
            "baiyuan" -> {//红包
                item.contentView.setImageResource(R.mipmap.home_pic_byhb)
            }
            "lmkhb" -> {//悬浮
                item.tagView.visible()
                item.tagView.setBackgroundResource(R.mipmap.ic_xuanfuhongbao_tag)
                item.contentView.setImageResource(R.mipmap.ic_xuanfuhongbao_bg)
            }
            "zfbhd" -> { //Ad
                item.contentView.layoutParams = item.contentView.layoutParams.apply {
                    width = SizeUtils.dp(100)
                }
                // The ad slot's title is hidden after attaching, so only the ad content shows.
                holder.adTaskWrapper.attachAd(item.contentView, bean, 1)
                item.titleView.gone()
            }
            else -> {
                item.contentView.setImageResource(R.mipmap.ic_xuanfujinbi_bg)
            }
        }
        // Every bound slot shakes, the ad slot included. onBindViewHolder may stop the lmkhb slot
        // again afterwards.
        startShakeAnimation(holder, item.rootView)
    }

    private fun showClickGoldAnimation(holder: ViewHolder) {
        holder.viewBinder.clickGetGoldTv2.visible()
        holder.viewBinder.clickGetGoldTv2.playAnimation()
    }

    private fun resetClickGoldAnimation(holder: ViewHolder) {
        holder.viewBinder.clickGetGoldTv2.cancelAnimation()
        holder.viewBinder.clickGetGoldTv2.invisible()
    }

    private fun showGuideOverlay(holder:ViewHolder){
        // Posted from onBindViewHolder after the first slot is laid out. While this lottie is
        // visible, bindChargeButtons leaves the finger animation alone.
        holder.cashRedLottie.visibility = View.VISIBLE
        holder.cashRedTipsView.visibility = View.VISIBLE
        holder.cashRedLottie.playAnimation()
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The receiver is registered with the binder's context on each holder attach and
        // unregistered in onViewDetachedFromWindow.
        batteryChangingReceiver.register(context)

        val observer = Observer<Boolean> {
            onChargeObserved(holder, it)
        }
        // Battery callbacks are routed through an Observer so onChargeObserved runs for the holder
        // that was just attached.
        batteryChangingReceiver.setOnBatteryChanged {
            observer.onChanged(it)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, userInfo: NewHomeMainUserInfo) {
        Logger2.d("MainFlowTopItemViewBinder", "onBindViewHolder  ")
        // Without data the bind stops here, and the views keep whatever the previous bind set.
        val data = userInfo.data ?: return
        val fromCache = userInfo.isCache
        bindChargeText(holder, BatteryUtil.isCharging(context))
        holder.batteryView.refreshBattery()
        holder.feedbackView.visibility = if (TextUtils.isEmpty(data.kf_url)) View.GONE else View.VISIBLE
        holder.uidTv.text = AppConfig.getInstance().uid
        holder.flowListener = flowTopListener
        holder.userInfo = userInfo
        // The lucky packet's countdown starts from the server's seconds left unless it is running.
        if (holder.countDownView.remainTime <= 0) holder.countDownView.start(data.sqhb_residuetime * 1000L)

        // Posted so the rectangle is read after layout; updateGuideRect keeps the first non-empty
        // one.
        holder.itemView.post {
            postRefreshRect(holder)
        }
        /**
         * 跳转APP
         */
        val jumpApps = data.jump_app_data
        val inflater = context.layoutInflater
        // Flipping stops before the children are replaced, and restarts below only when there is
        // more than one card.
        holder.appFlipper.stopFlipping()
        if (jumpApps != null && jumpApps.size > 0 && inflater != null) {
            // Every bind rebuilds all cards from the list, which also restores cards that
            // clickJumpApp removed.
            holder.appFlipper.removeAllViews()
            val size = jumpApps.size
            for (i in 0 until size) {
                val appViewBinder = ItemAppFlowBinding.inflate(inflater)
                val jumpApp = jumpApps[i]
                // logo is either a URL string or, when null or empty, a drawable resource id, and
                // ImageLoader.load receives it as Any.
                var logo: Any = jumpApp.logo ?: ""
                var desc: CharSequence? = jumpApp.desc
                var btnText: CharSequence? = jumpApp.btn_text
                if (TextUtils.isEmpty(logo as? String)) {
                    logo = R.drawable.bg_pic_default
                }

                ImageLoader.load(AppContext.instance, logo, appViewBinder.ivLogo, 5F)
                if (TextUtils.isEmpty(desc)) {
                    desc = "暂无描述"
                }
                appViewBinder.tvDesc.text = desc
                if (TextUtils.isEmpty(btnText)) {
                    btnText = "去下载"
                }
                appViewBinder.tvBtn.text = btnText
                ViewClickHelper.click(appViewBinder.tvBtn) {
                    clickJumpApp(holder, appViewBinder.root, jumpApp)
                }
                holder.appFlipper.addView(appViewBinder.root)
            }
            // Seconds per card, default 6: app_lunbo_time 6 gives a 6000ms flip interval.
            val lunbotime = userInfo.data?.app_lunbo_time ?: 6
            holder.appFlipper.flipInterval = lunbotime * 1000
            holder.mainLayout.visible()
            if (holder.appFlipper.childCount > 1) {
                holder.appFlipper.startFlipping()
            } else {
                holder.appFlipper.stopFlipping()
            }

        } else {
            holder.mainLayout.gone()
        }
        // Sends true when there are no apps to show, whether the list is null or empty.
        EventBus.getDefault().post(HomeListCornersEvent(jumpApps == null || jumpApps.size <= 0))


        /**
         * 显示用户金币数量
         */
        if (holder.rewardGold != data.gold) holder.userGoldTv.text = "" + data.gold
        // rewardGold starts at Int.MIN_VALUE, so the first bind always writes the gold text and
        // later binds only write it when the value changes.
        holder.rewardGold = data.gold
        // The shared companion field is reset on each bind and set to the first "lmkhb" slot index
        // below. While no such slot exists, guide and charge handlers that read it find no item.
        cashRedPosition = -1 //悬浮红包的位置
        val taskBeanList = userInfo.taskBeanList ?: emptyList()
        // All four slots are hidden first, so slots with no bean this time stay gone.
        holder.taskItems.forEach {
            it.rootView.gone()
        }
        taskBeanList.forEach { bean ->
            val item = holder.taskItems.getOrNull(bean.position - 1)
            if (item != null) {
                bindTaskItem(holder, item, bean)
                if (bean.type == "lmkhb" && cashRedPosition == -1) {
                    cashRedPosition = bean.position - 1
                }

            }
        }

        // Checks the beans now held by the slots, after binding, so only a "zfblxj" bean that got
        // a valid position counts.
        if (holder.taskItems.any { it.taskBean?.type == "zfblxj" } && !cashIconShown) {
            cashIconShown = true
            EventTracker.getInstance().track(AppContext.instance, "cashicon-show")
        }

        holder.setGuideShown(data.yundong_red_time <= 1)
        bindChargeButtons(holder, data)

        /**
         * 引导
         */
        val firstItem = holder.taskItems.getOrNull(0)
        // The guide overlay needs all of these: a first slot, the server flag, an "lmkhb" bean in
        // that slot, and the slot actually shown on screen.
        if (firstItem != null && data.isShowGuideLmk
            && firstItem.taskBean?.type == "lmkhb" && firstItem.rootView.isShown
        ) {
            firstItem.rootView.post {
                showGuideOverlay(holder)
            }
        } else {
            // In every other case any running overlay is stopped and both overlay views hidden.
            holder.cashRedLottie.cancelAnimation()
            holder.cashRedLottie.visibility = View.INVISIBLE
            holder.cashRedTipsView.visibility = View.INVISIBLE
        }

        //保存签到金额文案
        val singText = GoldFormatter.format(data.sign_hot)
        // Only a non-empty formatted amount is stored, so an empty format keeps the last saved
        // text.
        if (!TextUtils.isEmpty(singText)) {
            PreferenceStore.putString("KEY_SIGN_RMB_COUNT", singText)
        }

        if (firstBind) {
            firstBind = false
            // Delayed by 1000ms so the guide event arrives after the first layout has settled.
            holder.itemView.postDelayed({
                postDataInitEvent()
            }, 1000)
        }
        // The flag is set by the holder's cash-guide observer. It stops the "lmkhb" slot shake
        // that bindTaskItem has just restarted.
        if (shouldClearAnimation) {
            holder.taskItems.getOrNull(cashRedPosition)?.rootView?.clearAnimation()
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Removed only when a non-null observer is stored, and the field is then cleared.
        val observer = chargeObserver
        if (observer != null) {
            appViewModel.loginState.removeObserver(observer)
            chargeObserver = null
        }
        batteryChangingReceiver.unregister(context)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        Logger2.d("MainFlowTopItemViewBinder", "onCreateViewHolder  ")
        // Inflated with attachToRoot false, as RecyclerView adds the view itself. The holder
        // receives the binder's context, which it uses for the ad wrapper and for starting
        // CashRedEnvelopeActivity.
        val root = inflater.inflate(R.layout.main_charge_item_layout, parent, false)
        return ViewHolder(root, context)
    }

    class ViewHolder(itemView: View, private val mContext: Context) : RecyclerView.ViewHolder(
        itemView), View.OnClickListener, RewardCallback, View.OnAttachStateChangeListener {
        val viewBinder = MainChargeItemLayoutBinding.bind(itemView)
        /**
         * The order is left-top, right-top, left-bottom, right-bottom, so server positions 1 to 4
         * map to these indexes 0 to 3.
         */
        val taskItems = listOf(
            TaskItem(
                viewBinder.taskLayLeftTop,
                viewBinder.taskGoldLeftTop,
                viewBinder.taskNameLeftTop,
                viewBinder.taskGoldLeftTopTag
            ),
            TaskItem(
                viewBinder.taskLayRightTop,
                viewBinder.taskGoldRightTop,
                viewBinder.taskNameRightTop,
                viewBinder.taskGoldRightTopTag
            ),
            TaskItem(
                viewBinder.taskLayLeftBottom,
                viewBinder.taskGoldLeftBottom,
                viewBinder.taskNameLeftBottom,
                viewBinder.taskGoldLeftBottomTag
            ),
            TaskItem(
                viewBinder.taskLayRightBottom,
                viewBinder.taskGoldRightBottom,
                viewBinder.taskNameRightBottom,
                viewBinder.taskGoldRightBottomTag
            )
        )
        val batteryView = viewBinder.batteryView
        val uidTv = viewBinder.uidTv
        val cashRedTipsView: TextView = viewBinder.clickCashRedTipsTv
        val cashRedLottie = viewBinder.clickCashRedLav
        private val countDownLay = viewBinder.countDownLay1
        val countDownView = viewBinder.countDownView1
        private val countDownTips = viewBinder.countDownTips1
        private val withdrawView = viewBinder.withdrawTv
        val userGoldTv = viewBinder.userGoldTv
        val clickGoldLayout: View = viewBinder.clickGetGoldLay
        val shouZhiLottie = viewBinder.clickGetGoldShouZhiTv
        val clickGoldLottie = viewBinder.clickGetGoldTv
        private val checkInImage = viewBinder.chbImg
        private val signImage = viewBinder.qdImg
        private val chargeImage = viewBinder.chargeImg
        private val helpView = viewBinder.helpTv
        private val stepClickGoldBtn = viewBinder.stepClickGetGoldBtn
        val feedbackView = viewBinder.feedbackTv
        val appFlipper = viewBinder.vfAppFlow
        val mainLayout = viewBinder.clMain
        private val withdrawLayout = viewBinder.withdrawLay
        val disableGoldImage: ImageView = viewBinder.ivDisableChargeGetGold
        /**
         * Created by startShakeAnimation and reused on reattach to restart the shake on visible
         * slots.
         */
        var chargeAnimation: Animation? = null
        /**
         * Countdown milliseconds left and the elapsedRealtime at detach. Together they resume the
         * countdown on attach.
         */
        private var remainTime = 0L
        private var detachTime = 0L
        /**
         * Set when the countdown ends. It switches the count_down_lay_1 click from the cooldown
         * toast to posting RewardEvent.
         */
        private var countdownFinished = false
        private var cashRedFinished = false
        var userInfo: NewHomeMainUserInfo? = null
        private var signTask: HomeSignTask? = null
        var flowListener: TaskClickListener? = null
        /**
         * Last gold value written to userGoldTv; the start value forces the first write.
         */
        var rewardGold: Int = Int.MIN_VALUE
        /**
         * Makes sure the gold-fly lottie gets the hide listener only once, as the same view is
         * replayed on every wave cycle.
         */
        private var goldFlyListenerAdded = false
        /**
         * Kept as fields so the same instances can be removed in onViewDetachedFromWindow; new
         * lambdas there would not match.
         */
        private val chargeObserver = Observer<Boolean> {
            onChargeStateChanged(it)
        }
        private val guideObserver = Observer<Boolean> {
            onGuideToggle(it)
        }
        val handlerWhat = 100012
        /**
         * Returns true only for handlerWhat. The refresh is posted onto the animation label's
         * queue so it runs after pending layout of that view.
         */
        val weakHandler =
            Handler(Looper.getMainLooper()) {
                if (it.what == handlerWhat) {
                    viewBinder.chargeGoldAnimationTv.post {
                        refreshRewardGold()
                    }
                    return@Handler true
                }
                return@Handler false
            }
        val adTaskWrapper = TuiAAdTaskWrapper(mContext)


        /**
         * One shared listener serves every clickable view, and onClick tells them apart by id.
         */
        init {
            taskItems.forEach {
                it.rootView.setOnClickListener(this)
            }
            stepClickGoldBtn.setOnClickListener(this)
            checkInImage.setOnClickListener(this)
            signImage.setOnClickListener(this)
            chargeImage.setOnClickListener(this)
            withdrawView.setOnClickListener(this)
            countDownLay.setOnClickListener(this)
            helpView.setOnClickListener(this)
            feedbackView.setOnClickListener(this)
            // The attach listener is on the countdown view, so the holder's attach and detach
            // callbacks follow that view rather than the item root.
            countDownView.addOnAttachStateChangeListener(this)
            // Every 1000ms the seconds left are written back into the bound data bean (45000ms
            // gives 45), so a rebind of the same bean restarts from the current value. The first
            // tick after a finish restores the countdown view.
            countDownView.setOnCountdownIntervalListener(1000) { _, it ->
                if (countdownFinished) {
                    countdownFinished = false
                    countDownView.visibility = View.VISIBLE
                    countDownTips.visibility = View.GONE
                }
                val info = userInfo?.data
                info?.sqhb_residuetime = it.toInt() / 1000
                Logger2.d("MainFlowTopItemViewBinder",
                    "mLuckCountDownView onInterval  SqhbResiduetime = $it")
            }
            countDownView.setOnCountdownEndListener {
                // A null end callback is ignored, so the finished state is set only for a real
                // countdown.
                it ?: return@setOnCountdownEndListener
                Logger2.d("MainFlowTopItemViewBinder",
                    "mLuckCountDownView end RemainTime = ${it.remainTime}")
                countDownView.visibility = View.GONE
                countDownTips.visibility = View.VISIBLE
                countDownTips.text = "立即领取"
                countdownFinished = true
                cashRedFinished = false
            }
            //更新金币动画
            batteryView.setWaveAnimatorReplaceListener {
                val flowLiveData = HomeStepPresenter.chargeRewardLiveData.value
                if (flowLiveData != null && flowLiveData.reward_gold < flowLiveData.remain_reward_gold) {
                    playGoldFlyAnimation()
                } else {
                    viewBinder.coinFlowEffectView.pauseAnimation()
                }
            }
        }

        private fun playLottie(lottie: LottieAnimationView) {
            lottie.resumeAnimation()
        }

        /**
         * Driven by the cash-guide LiveData. true stops the "lmkhb" slot shake and sets the shared
         * flag so later binds keep it still. false shows the slot and restarts the shared shake. A
         * null value or a missing slot (cashRedPosition -1) changes nothing.
         */
        private fun onChargeStateChanged(it: Boolean?) {
            if (it != null) {
                val holder = this
                val item: TaskItem? = taskItems.getOrNull(cashRedPosition)
                if (item != null) {
                    if (it) {
                        shouldClearAnimation = true
                        item.rootView.clearAnimation()
                    } else {
                        shouldClearAnimation = false
                        item.rootView.visible()
                        item.rootView.clearAnimation()
                        item.rootView.startAnimation(holder.chargeAnimation)
                    }
                }
            }
        }

        /**
         * Only an explicit false posts TabBarEvent(true); null and true do nothing.
         */
        private fun onGuideToggle(it: Boolean?) {
            if (it == false) {
                EventBus.getDefault().post(TabBarEvent(true))
            }
        }

        private fun playGoldFlyAnimation() {
            val view = viewBinder.coinFlowEffectView

            val listener = object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                    viewBinder.coinFlowEffectView.post {
                        hideOnCancel(view)
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    viewBinder.coinFlowEffectView.post {
                        hideOnEnd(view)
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            }
            // The listener is added once per holder. Later calls only make the view visible and
            // resume it.
            if (!goldFlyListenerAdded) {
                view.addAnimatorListener(listener)
                goldFlyListenerAdded = true
            }
            view.visible()
            // resumeAnimation continues from the current frame rather than restarting, after the
            // view becomes visible.
            view.post {
                playLottie(view)
            }
        }

        private fun hideOnEnd(lottie: LottieAnimationView) {
            // Called after the end callback: cancels and hides the lottie so it stays hidden until
            // the next wave cycle.
            lottie.cancelAnimation()
            lottie.invisible()
        }

        private fun hideOnCancel(lottie: LottieAnimationView) {
            // Already cancelled: cancelling again would tell the listener again, without end.
            lottie.invisible()
        }

        private fun refreshRewardGold() {
            val data = HomeStepPresenter.chargeRewardLiveData
            if ((data.value == null)) return
            val setAnim = viewBinder.chargeGoldAnimationTv.animation
            // Skips the whole step while a fly-in is still running on the label, so a tick that
            // arrives early adds no gold.
            if (setAnim == null
                || !setAnim.hasStarted()
                || setAnim.hasEnded()
            ) {
                val view = viewBinder.chargeGoldAnimationTv
                view.visible()

                // The LiveData's value object is changed in place. Example: reward_gold 40,
                // every_reward_gold 5, remain 42 gives 45, clamped to 42, and the tip "+2".
                val cacheRewardGold = data.value?.reward_gold ?: 0
                data.value?.reward_gold = (data.value?.reward_gold ?: 0) +
                        (data.value?.every_reward_gold ?: 0)
                if ((data.value?.reward_gold ?: 0) > (data.value?.remain_reward_gold ?: 0)) {
                    data.value?.reward_gold = data.value?.remain_reward_gold ?: 0
                }

                // The shown gain is at least 1, so with every_reward_gold 0 the tip reads "+1"
                // though the total is unchanged.
                val tip = "+" + max((data.value?.reward_gold ?: 0) - cacheRewardGold, 1)
                view.text = tip

                playFlyInAnimation(view) {
                    view.invisible()
                    // Setting the same object again makes LiveData notify its observers of the
                    // changed fields.
                    data.value = data.value
                }
            }
        }

        fun setGuideShown(show: Boolean) {
        }

        /**
         * Combines a scale from 0 pivoted at the bottom-center, a fade-in over 500ms and a rise by
         * the view's own height over 1000ms with deceleration. AnimationSet(false) lets each child
         * keep its own interpolator. overAction is posted after the set ends, so it runs outside
         * the animation callback.
         */
        fun playFlyInAnimation(targetView: View, overAction: () -> Unit) {
            targetView.clearAnimation()
            val animationSet = AnimationSet(false)
            // The pivots are absolute pixels taken from the current size, so a view not yet laid
            // out scales around 0,0.
            val a = ScaleAnimation(0f, 1f, 0f, 1f, Animation.ABSOLUTE,
                targetView.width / 2f, Animation.ABSOLUTE, targetView.height.toFloat())
            a.duration = 500

            //出现 存在效果
            val a0 = AlphaAnimation(0f, 1f)
            a0.duration = 500
            //飞入效果
            val a1 = TranslateAnimation(0f,
                0f,
                0f,
                -targetView.height.toFloat())
            a1.duration = 1000
            a1.interpolator = DecelerateInterpolator()
            animationSet.addAnimation(a0)
            animationSet.addAnimation(a)
            animationSet.addAnimation(a1)
            animationSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    targetView.post {
                        overAction.invoke()
                    }
                }

                override fun onAnimationStart(animation: Animation) {
                }

            })
            targetView.startAnimation(animationSet)
        }

        /**
         * Received only while the countdown view is attached, as EventBus registration follows it.
         * Positions 1, 2 and 3 simulate clicks on the gold button, the withdraw view and the
         * "lmkhb" slot. Other positions, or no such slot, do nothing.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onGuideTouchEvent(event: GuideTouchEvent) {
            when (event.position) {
                1 -> {
                    stepClickGoldBtn.performClick()
                }
                2 -> {
                    withdrawView.performClick()
                }
                3 -> {
                    taskItems.getOrNull(cashRedPosition)?.rootView?.performClick()
                }
            }
        }

        override fun onViewAttachedToWindow(v: View) {
            val eventBus = EventBus.getDefault()
            // Guarded because attach can happen more than once, and registering an already
            // registered subscriber is an error in EventBus.
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this)
            }
            if (remainTime > 0) {
                // Subtracts the time spent detached, floored at 1ms. With 30000ms saved and
                // 12000ms away it restarts at 18000; after 40000ms away it starts at 1 and ends
                // almost at once.
                countDownView.start(maxOf(remainTime - (SystemClock.elapsedRealtime() - detachTime), 1L))
            }
            // Restarts the shared shake on slots that are still visible, as it does not resume by
            // itself on reattach.
            if (chargeAnimation != null) {
                taskItems.forEach {
                    if (it.rootView.visibility == View.VISIBLE) {
                        it.rootView.clearAnimation()
                        it.rootView.startAnimation(chargeAnimation)
                    }
                }
            }
            // observeForever has no lifecycle, so these observers stay until the matching
            // removeObserver calls in onViewDetachedFromWindow.
            GuideMainUtils.cashGuide().liveData.observeForever(chargeObserver)
            GuideMainUtils.luckyGuide().liveData.observeForever(guideObserver)

            Logger2.d("MainFlowTopItemViewBinder",
                "CountDown onViewAttachedToWindow  CountDownTime = $remainTime")
        }

        override fun onViewDetachedFromWindow(v: View) {
            val eventBus = EventBus.getDefault()
            if (eventBus.isRegistered(this)) {
                eventBus.unregister(this)
            }
            // Saved so the countdown restarts from this value, less the time spent detached, on attach.
            remainTime = countDownView.remainTime
            detachTime = SystemClock.elapsedRealtime()
            Logger2.d("MainFlowTopItemViewBinder",
                "CountDown onViewDetachedFromWindow  CountDownTime = $remainTime")

            GuideMainUtils.cashGuide().liveData.removeObserver(chargeObserver)
            GuideMainUtils.luckyGuide().liveData.removeObserver(guideObserver)
            // Drops any pending reward tick. A new one is only scheduled when bindChargeText runs
            // again.
            weakHandler.removeCallbacksAndMessages(null)
        }

        override fun onClick(v: View) {
            // Uses the item view's own context for the activity starts. The "baiyuan" branch uses
            // the context passed at construction.
            val c = itemView.context ?: return
            val viewId = v.id
            if (viewId == R.id.withdrawTv) {
                val intent = Intent(c, InnerSplashActivityNew::class.java)
                intent.putExtra(InnerSplashActivityNew.EXTRA_KEY, 10)
                c.startActivity(intent)
                EventTracker.getInstance().track(AppContext.instance, "23_cdyb_mdsj")
            } else if (viewId == R.id.task_lay_right_top ||
                viewId == R.id.task_lay_right_bottom
                ||
                viewId == R.id.task_lay_left_bottom
                ||
                viewId == R.id.task_lay_left_top
            ) {
                // ClickUtils throttles repeated taps across the four slots.
                if (!ClickUtils.canClick()) return
                //悬浮红包实现逻辑:根据位置点击
                val item = taskItems.find { it.rootView.id == viewId } ?: return
                val bean = item.taskBean ?: return
                // visible is false for beans in cooldown (times above 1 in bindTaskItem).
                if (!item.visible) {
                    ToastUtils.show("红包冷却中，请稍后再来!")
                    return
                }
                when (bean.type) {
                    "zfbhd" -> {
                    }
                    "random" -> {
                        // A "random" click is tracked whether or not the daily limit blocks it.
                        if (bean.remain_num <= 0) {
                            ToastUtils.show("今日领取已达上限，明日再来吧！")
                        } else {
                            EventBus.getDefault().post(RedPacketClickEvent(bean))
                        }
                        EventTracker.getInstance().track(AppContext.instance, "28_cdyb_mdsj")
                    }
                    "signed" -> {
                        EventBus.getDefault().post(SignEvent(true, false))
                        EventTracker.getInstance().track(AppContext.instance, "27_cdyb_mdsj")
                    }
                    "zfblxj" -> {
                        EventTracker.getInstance().track(AppContext.instance,
                            "cashicon-click",
                            "cashicon-click-count(点击次数)")
                        if (bean.remain_num > 0) {
                            flowListener?.onTaskClick(bean)
                        } else {
                            ToastUtils.show("今日领取已达上限，请明日再来~")
                        }
                    }
                    "baiyuan" -> {
                        val intent = Intent(mContext, CashRedEnvelopeActivity::class.java)
                        mContext.startActivity(intent)
                        EventTracker.getInstance().track(AppContext.instance, "30_cdyb_mdsj")
                    }
                    "gold" -> {
                        val e = YunDongEvent("${bean.task_id}", false, YunDongEvent.POSITION_RED)
                        EventBus.getDefault().post(e)
                        EventTracker.getInstance().track(AppContext.instance, "25_cdyb_mdsj")
                    }
                    "sqjl" -> {
                        val e = YunDongEvent("${bean.task_id}", true,
                            YunDongEvent.POSITION_SHOU_QI)
                        e.bean = bean
                        EventBus.getDefault().post(e)
                        EventTracker.getInstance().track(AppContext.instance, "29_cdyb_mdsj")

                    }
                    "lmkhb" -> {
                        val e = YunDongEvent("${bean.task_id}", false, YunDongEvent.POSITION_MONEY_RED)
                        EventBus.getDefault().post(e)
                        EventTracker.getInstance().track(AppContext.instance, "homepg_flowhbicon_click")
                    }
                }
            } else if (viewId == R.id.count_down_lay_1) {//手气红包
                // Checked in order: finished for the day, then countdown ended, otherwise still
                // cooling down.
                if (cashRedFinished) {
                    ToastUtils.show("今日手气红包领取完毕，请明天再来")
                } else if (countdownFinished) {
                    val e = RewardEvent(true, "limitSqhb", RewardEvent.SOURCE_SQHB, "")
                    EventBus.getDefault().post(e)
                } else {
                    ToastUtils.show("手气红包冷却中，请稍后再来")
                }
            } else if (viewId == R.id.chb_img) {
                val intent = Intent(c, InnerSplashActivityNew::class.java)
                intent.putExtra(InnerSplashActivityNew.EXTRA_KEY, 3)
                c.startActivity(intent)
            } else if (viewId == R.id.qd_img) {//签到
                flowListener?.onSignClick(signTask)
            } else if (viewId == R.id.charge_img) {
                val intent = Intent(c, InnerSplashActivityNew::class.java)
                intent.putExtra(InnerSplashActivityNew.EXTRA_KEY, 4)
                c.startActivity(intent)
            } else if (viewId == R.id.stepClickGetGoldBtn) {
                // The event is posted only while remain_reward_gold is above 0, with missing data
                // counting as 0. The tracking branch below runs either way, split by hasReward.
                val flowLiveData = HomeStepPresenter.chargeRewardLiveData.value
                val remainRewardGold = flowLiveData?.remain_reward_gold ?: 0
                if (remainRewardGold <= 0) {
                    ToastUtils.show("太厉害了，您充电赚金币已达到上限，今日后续" +
                            "充电不再下发奖励，次日恢复，请明日继续！")
                } else {
                    EventBus.getDefault().post(EventTaskClick("power_reward_btn"))
                }
                if (HomeStepPresenter.hasReward()) {
                    EventTracker.getInstance().track(AppContext.instance, "33_cdyb_mdsj")
                } else {
                    EventTracker.getInstance().track(AppContext.instance, "31_cdyb_mdsj")
                }
            } else if (viewId == R.id.helpTv) {//如何赚钱
                // The page only opens with a non-empty help URL, but the click is tracked in all
                // cases.
                val helpUrl = userInfo?.data?.rhzq_url ?: ""
                if (!TextUtils.isEmpty(helpUrl)) {
                    val intent = Intent(c, WebViewActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("Url", helpUrl)
                    bundle.putString("Task", "H5")
                    bundle.putString("Title", "如何赚钱")
                    bundle.putBoolean("isShowClose", false)
                    bundle.putBoolean("isShow", false)
                    intent.putExtras(bundle)
                    c.startActivity(intent)
                }
                EventTracker.getInstance().track(AppContext.instance, "24_cdyb_mdsj")
            } else if (viewId == R.id.feedback_tv) {//意见反馈
                val intent = Intent(c, WebViewActivity::class.java)
                val bundle = Bundle()
                // The feedback view is only visible when kf_url is non-empty, as set in
                // onBindViewHolder.
                bundle.putString("Url", userInfo!!.data.kf_url)
                bundle.putString("Task", "H5")
                bundle.putString("Title", "意见反馈")
                bundle.putBoolean("isShowClose", true)
                intent.putExtras(bundle)
                c.startActivity(intent)
            }
        }

        override fun onGoldReceived(goldBean: GoldBean, msg: String) {
            // Waits 1200ms and then asks for the task list to be reloaded, so the slots pick up
            // the new reward state.
            DelayHelper.postDelayed(object : DelayTask() {
                override fun run() {
                    EventBus.getDefault().post(GetTaskListEvent())
                }

            }, 1200L)
        }

        override fun onError(errMsg: String) {
            // Errors are only logged; the task list is not refreshed.
            Logger2.d("MainFlowTopItemViewBinder", "errMsg = $errMsg")
        }

        fun updateGuideRect() {
            val loc = IntArray(2)
            // Fills the shared rectangle once, from the withdraw layout's window position,
            // extended 22dp to the left. While the layout has no size it stays empty and the next
            // bind tries again. Once set, later layout changes do not update it.
            if (targetRect.isEmpty) {
                val lay = withdrawLayout
                lay.getLocationInWindow(loc)
                if (lay.width > 0 && lay.height > 0) {
                    targetRect.set(
                        loc[0].toFloat() - SizeUtils.dp(22),
                        loc[1].toFloat(),
                        loc[0].toFloat() + lay.width,
                        loc[1].toFloat() + lay.height
                    )
                }
            }
        }
    }

    /**
     * One of the four task slots: its views, the bean last bound to it, and whether it can be
     * clicked.
     */
    class TaskItem(// 最外层的view
        val rootView: ViewGroup,
        val contentView: ImageView,
        val titleView: TextView,
        val tagView: ImageView,

        ) {
        /**
         * Read by onClick and by the "zfbhd" check in bindTaskItem, which uses it to detach an
         * earlier ad.
         */
        var taskBean: MainHeaderTaskBean? = null
        /**
         * false while the bound bean is in cooldown; onClick then shows a toast instead of acting.
         */
        var visible: Boolean = true
    }

    /**
     * These fields are shared by every binder and holder instance, so two bound items would
     * overwrite each other's values.
     */
    companion object {
        /**
         * Index into taskItems of the first "lmkhb" slot, or -1 when there is none. It is reset on
         * each bind.
         */
        var cashRedPosition: Int = -1
        /**
         * Set by the cash-guide observer. It tells onBindViewHolder to keep the "lmkhb" slot from
         * shaking.
         */
        private var shouldClearAnimation = false

        /**
         * Window coordinates of the withdraw area, filled once by updateGuideRect for code that
         * uses it as a guide target.
         */
        val targetRect: RectF = RectF()
    }
}
