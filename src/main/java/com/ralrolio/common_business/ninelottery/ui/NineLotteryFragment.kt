/*
 * Runs a nine-cell lottery screen that observes the view model's LiveData streams, shows the
 * remaining draws and a marquee, and reacts to each draw result. A result can open a gold dialog,
 * open a random withdraw dialog, or play a gift animation followed by a reward ad. Closing the
 * gold dialog or the withdraw-success dialog calls autoStartLottery again, so while the stored
 * auto flag is on and draws remain, draws run one after another. Every draw goes through
 * startLottery, which picks a free draw, a reward ad or a paid draw. totalGold and isGetGold build
 * up during the screen's life and are reported when the host activity signals that it is finished.
 */
package com.ralrolio.common_business.ninelottery.ui

import android.animation.Animator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.common.withdraw.tixian.WithdrawBaseFragment
import com.common.withdraw.tixian.WithdrawInfoBean
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.FragmentNineLotteryBinding
import com.garrilix.walk.dialog.HomeRandomTxDialog
import com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog
import com.ralrolio.common_business.ninelottery.dialog.gold.NineLotteryGoldDialogFragment
import com.ralrolio.common_business.ninelottery.viewmodel.NineLotteryViewModel
import com.garrilix.common.app.AppAdManager
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.WithdrawInfoData
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.utils.ClickUtils
import com.garrilix.ad.msdk.presenter.BottomAdPresenter
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.greenrobot.eventbus.EventBus
import unnamed.AdStateHolder
import unnamed.AdSwitchConfig
import unnamed.JsonUtils
import unnamed.LotteryAdapter
import unnamed.PreferenceStore
import unnamed.StatusBarUtils
import unnamed.ViewClickHelper
import unnamed.ViewPaddingHelper

class NineLotteryFragment : WithdrawBaseFragment<NineLotteryViewModel, FragmentNineLotteryBinding>() {
    private val TAG = "NineLotteryFragment"
    /**
     * Read again from PreferenceStore key KEY_AUTO_LOTTERY (default true) by autoStartLottery and
     * updateAutoLotteryIcon. The toggle writes the inverse of this cached value, so it must be
     * current before selectLl is tapped.
     */
    var isAutoLottery: Boolean = false // 是否自动抽奖，默认自动
        private set
    private var isGetGold: Boolean = false // 是否领取了金币奖励
    /**
     * Sum of every gold amount passed to showGoldDialog, counted even when the click throttle
     * stops the dialog from opening; it is sent in GoldCloseEvent when the activity finishes.
     */
    private var totalGold: Int = 0
    private var lotteryAdapter: LotteryAdapter? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Copied into the withdraw bean only when startWithdraw gets type 1.
     */
    private var txType: Int = 2
    override fun layoutId(): Int {
        return R.layout.fragment_nine_lottery
    }

    override fun createObserver() {
        super.createObserver()
        // The full bean rebuilds the header, the grid adapter and the marquee. list and lunbo must
        // be non-null here, and the marquee row is hidden when lunbo is empty.
        mViewModel.lotteryBeanLiveData.observe(this) { lotteryBean ->
            updateLotteryView(lotteryBean)
            setLotteryAdapter(lotteryBean.list!!)
            val list: MutableList<String> = mutableListOf()
            for (data in lotteryBean.lunbo!!) {
                list.add(data.text!!)
            }
            mDatabind.apply {
                marqueeLl.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
                if (list.isNotEmpty()) marqueeTv.setData(list)
            }
            // Auto draw is skipped while the view model reports that a popup should be shown.
            if (!mViewModel.shouldShowPopup(requireActivity())) {
                autoStartLottery()
            }
        }
        // Only a true value is handled. clearResult runs after the dispatch, so an unknown type
        // shows nothing but is still cleared.
        mViewModel.lotteryResultLiveData.observe(this) {
            if (it == true) {
                mDatabind.startIv.visibility = View.VISIBLE
                // 处理抽奖结果 判断奖励类型
                val type = mViewModel.resultBeanLiveData.value?.type
                when (type) {
                    1 -> showGoldDialog(mViewModel.resultBeanLiveData.value?.gold.toString(), "")
                    2 -> showRandomTxDialog(mViewModel.resultBeanLiveData.value?.tixian_gui_ze?.money.toString())
                    3, 4 -> {
                        // 显示视频
                        Log.e("lottery_debug", "幸运礼包-后台返回-type:"+type)
                        // Maps result type 4 to video type 1 and type 3 to video type 3; the value
                        // is read later when the gift animation ends.
                        videoType = if (type == 4) 1 else 3
                        Log.e("lottery_debug", "幸运礼包--videoType:"+videoType)
                        playGiftAnimation()
                    }
                }
                mViewModel.clearResult()
            }
        }
        mViewModel.lotteryTimesLiveData.observe(this) { lotteryBean ->
            updateLotteryView(lotteryBean)
        }
        mViewModel.adapterChangedLiveData.observe(this) { changed ->
            lotteryAdapter?.notifyDataSetChanged()
        }
        mViewModel.lotteryStateLiveData.observe(this) { shouldStart ->
            if (shouldStart == true) {
                autoStartLottery()
            }
        }

        mViewModel.withdrawSuccessLiveData.observe(this) {
            val money = mViewModel.withdrawInfo?.money.toString()
            // getTxInfoBean must be non-null when withdrawal success is posted.
            val txType = mViewModel.getTxInfoBean()?.txType!!
            showWithdrawSuccess(money, txType)
        }
        mViewModel.dailyTaskLiveData.observe(this) { data ->
            if (mActivity.isDestroyed || data == null) return@observe

            data.xjdrwtx?.let { task ->
                if (task.finish_num > 0 && task.finish_num == task.need_num && !task.is_tx) {
                    mDatabind.root.postDelayed({ showTaskDoneToast() }, 500)
                }
            }

        }
        (activity as BaseReplaceFragmentActivity).cashGoldFinishedLiveData.observe(this) {
            // Handles the host activity's finish signal: it posts GoldCloseEvent with totalGold
            // only if the last gold dialog reported true, then releases the view model and decides
            // whether an ad is flagged ready.
            Log.e("666666", "抽现金大奖-finish-isGetGold:" + isGetGold)
            if (isGetGold) {
                EventBus.getDefault()
                    .post(GoldCloseEvent("抽现金大奖金币弹窗", true, totalGold))
            }
            mViewModel.release()

            val controlType = AdSwitchConfig.config.ad_cddn_list?.cddn_ad_ccxjdjymfhcdy ?: 0 // 广告控制：0-无，1-一次，
            //2-任意次返回都显示
            if (controlType == 1 && !adShownOnce) {
                adShownOnce = true
                AdStateHolder.instance.adReadyLiveData.value = true
            } else if (controlType == 2) {
                AdStateHolder.instance.adReadyLiveData.value = true
            }
        }
    }

    companion object {
        private var adShownOnce = false
    }

    /**
     * Non-numeric text adds 0 to totalGold; "120" adds 120. The dialog is shown under TAG so
     * initView can find it again after recreation and reattach the dismiss callback.
     */
    fun showGoldDialog(str: String?, did: String) {
        totalGold += str?.toIntOrNull() ?: 0
        if (ClickUtils.canClick()) {
            val goldDialogFragment: NineLotteryGoldDialogFragment = NineLotteryGoldDialogFragment.newInstance()
            goldDialogFragment.setData(
                str,
                RefreshHomeEvent.POSITION_NINE_LOTTERY, false, "抽现金大奖金币弹窗", did
            )
            goldDialogFragment.setOnDismiss { _, it ->
                isGetGold = it
                Log.e("666666", "OnGoldDismiss:" + it)
                autoStartLottery()
            }
            goldDialogFragment.show(childFragmentManager, TAG)
        }
    }

    /**
     * Only button type 1 starts a withdrawal with the result's tixian_gui_ze. Other buttons do
     * nothing, and auto draw does not restart from here.
     */
    private fun showRandomTxDialog(moneyStr: String) {
        HomeRandomTxDialog.show(mActivity, moneyStr, onDialogClick = { type ->
            when (type) {
                1 -> {
                    startWithdraw(mViewModel.resultBeanLiveData.value?.tixian_gui_ze, 1)
                }
            }
        })
    }

    /**
     * A null draw count counts as 0. Passing true means an automatic start never triggers a reward
     * ad or a paid draw.
     */
    private fun autoStartLottery() {
        isAutoLottery = PreferenceStore.getBoolean("KEY_AUTO_LOTTERY", true)
        val remainTimes = mViewModel.lotteryBeanLiveData.value?.cxjdj_num
        if (isAutoLottery && (remainTimes ?: 0) > 0) startLottery(true)
    }

    /**
     * When draws remain, a free draw runs whatever isFree is. With zero draws, a free-only call
     * does nothing. Otherwise a positive lingqu_ad_type shows a reward ad for more draws (for
     * example, type 2 gives AD_ADD_TIMES with 2), and 0 runs a paid draw.
     */
    private fun startLottery(isFree: Boolean) {
        val lingqu_ad_type = mViewModel.lotteryBeanLiveData.value?.lingqu_ad_type
        val remainTimes = mViewModel.lotteryBeanLiveData.value?.cxjdj_num!!
        if (remainTimes > 0) {
            mViewModel.playFreeLottery()
        } else if (!isFree) {
            if (lingqu_ad_type!! > 0) {
                mViewModel.showRewardAd(requireActivity(), NineLotteryViewModel.AD_ADD_TIMES, lingqu_ad_type) {}
            } else {
                mViewModel.playPaidLottery()
            }
        }
    }

    /**
     * Each full bean builds a new adapter; adapterChangedLiveData only notifies whichever adapter
     * is current.
     */
    private fun setLotteryAdapter(lotteryList: MutableList<LotteryData>) {
        lotteryAdapter = LotteryAdapter(context, lotteryList)
        mDatabind.lotteryGridView.adapter = lotteryAdapter
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        activity?.let {
            StatusBarUtils.setDarkMode(it)
            StatusBarUtils.setTransparent(it)
            ViewPaddingHelper.setTopPadding(
                mDatabind.flStatusBar,
                StatusBarUtils.getStatusBarHeight(activity)
            )
        }
        mViewModel.loadData("0", "1")
        // A gold dialog rebuilt by the system gets its dismiss callback back.
        (childFragmentManager.findFragmentByTag(TAG) as? NineLotteryGoldDialogFragment)?.setOnDismiss { _, it ->
            isGetGold = it
            autoStartLottery()
        }
        showBottomAd()
        updateAutoLotteryIcon()
        mDatabind.apply {
            // Only position 4 starts a draw, and only as a free-only attempt; taps are ignored
            // while a draw is running.
            lotteryGridView.setOnItemClickListener { _, _, position, _ ->
                Log.e("lottery_debug","点击position:"+position)
                if (!ClickUtils.canClick()) return@setOnItemClickListener
                if (mViewModel.isLotteryRunning()) return@setOnItemClickListener
                if (position == 4) startLottery(true)
            }

            ViewClickHelper.onClick(startIv) {
                if (!ClickUtils.canClick()) return@onClick
                if (mViewModel.isLotteryRunning()) return@onClick
                if (mViewModel.lotteryBeanLiveData.value == null) return@onClick
                startLottery(false)
            }

            // updateAutoLotteryIcon reads the preference back, so isAutoLottery already holds the
            // new value when the check below runs.
            selectLl.setOnClickListener {
                PreferenceStore.putBoolean("KEY_AUTO_LOTTERY", !isAutoLottery)
                updateAutoLotteryIcon()
                Log.e("666666", "isAutoLottery:" + isAutoLottery)
                Log.e("666666", "isLotteryRunning:" + mViewModel.isLotteryRunning())
                if (isAutoLottery && !mViewModel.isLotteryRunning()) {
                    autoStartLottery()
                }
            }

            backIv.setOnClickListener {
                mViewModel.release()
                activity?.finish()
            }
            (getActivity() as BaseReplaceFragmentActivity).cashGoldFinishedLiveData.observe(this@NineLotteryFragment) {
                AppAdManager.get().show(activity)
            }

        }
    }

    /**
     * Button image: 0 draws with lingqu_ad_type 1 gives the ad button, 0 draws with type 0 gives
     * the plain circle button, and 3 draws gives the start icon. The "+N" hint appears only when
     * no draws are left.
     */
    private fun updateLotteryView(result: NineLotteryBean) {
        mDatabind.residueTimes.text = result.cxjdj_num.toString()
        mDatabind.addTimesTv.text = "限时+" + result.lingqu_ad_num
        mDatabind.addTimesTv.visibility = if (result.cxjdj_num!! <= 0) View.VISIBLE else View.GONE

        // 动态切换按钮（无次数时区分是否有广告）
        mDatabind.startIv.setImageResource(
            if (result.cxjdj_num!! <= 0 && result.lingqu_ad_type!! > 0) {
                R.mipmap.circle_lottery_btn_ad
            } else {
                if (result.cxjdj_num!! <= 0) R.mipmap.circle_lottery_btn
                else R.mipmap.icon_nine_lottery_start
            }
        )
    }

    /**
     * Set by the result observer before playGiftAnimation, and read when the animation ends.
     */
    var videoType: Int = 0
        private set
    /**
     * Any running animation is cancelled first so the gift clip restarts from the beginning. At
     * the end, the overlay is hidden and the reward ad plays, unless the click throttle refuses;
     * then the overlay stays and no ad is shown.
     */
    private fun playGiftAnimation() {
        mDatabind.apply {
            lotteryAnimationView.cancelAnimation()
            lotteryAnimationView.clearAnimation()
            lotteryAnimationLay.visibility = View.VISIBLE
            lotteryAnimationView.run {
                setImageAssetsFolder("giftlottery")
                setAnimation("gift_lottery.json")
                addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        Log.e("lottery_debug","礼包动画结束----")
                        if (!ClickUtils.canClick()) return
                        mDatabind.lotteryAnimationLay.visibility = View.GONE
                        Log.e("lottery_debug","展示视频----:"+videoType)
                        mViewModel.showRewardAd(requireActivity(), NineLotteryViewModel.AD_GIFT,videoType) {}
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}

                })

                playAnimation()
            }
        }
    }

    /**
     * The success dialog is built with withdrawType 4 and btnType 0, and its callback resumes auto
     * draw.
     */
    private fun showWithdrawSuccess(money: String, txType: Int) {
        NewTwoWithdrawSuccessDialog.show(requireActivity(), WithdrawResult().apply { this.money = money; btnType = 0; withdrawType = 4; this.txType = txType }) {
            autoStartLottery()
        }
    }

    private fun showTaskDoneToast() {
        ToastUtils.show("恭喜完成提现任务！\n返回每日任务列表可领取提现奖励")
    }

    /**
     * Stores the withdraw info, then enables the pay-type dialog for amounts of at least 0.3: 0.5
     * gives true, while 0.2 or a missing amount (0) gives false. A JSON round trip copies the data
     * into a WithdrawInfoBean, and user_money mirrors money before doWithdraw runs.
     */
    private fun startWithdraw(withdrawInfo: WithdrawInfoData?, type: Int) {
        mViewModel.setWithdrawInfo(withdrawInfo)
        val money = mViewModel.withdrawInfo?.money?.toFloat() ?: 0f
        mViewModel.setShowPayTypeDialog(money >= 0.3)
        val txInfoBean = JsonUtils.fromJson(
            JsonUtils.toJson(withdrawInfo),
            WithdrawInfoBean::class.java
        )
        if (type == 1) {
            txInfoBean?.txType = txType
        }
        txInfoBean?.user_money = txInfoBean.money
        Log.e("lottery_debug", "txInfo:" + JsonUtils.toJson(txInfoBean))
        Log.e("lottery_debug", "提现参数:" + JsonUtils.toJson(txInfoBean))
        // 执行提现
        mViewModel.doWithdraw(requireActivity(), txInfoBean!!, type)

    }

    /**
     * release is also called from the back button and the finish signal, so it can run more than
     * once for the same view model.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewModel.release()
    }

    private fun updateAutoLotteryIcon() {
        isAutoLottery = PreferenceStore.getBoolean("KEY_AUTO_LOTTERY", true)
        mDatabind.chooseAutoIv.setImageResource(
            if (isAutoLottery) R.mipmap.luck_red_icon_select
            else R.mipmap.luck_red_icon_unselect
        )
    }

    /**
     * Skipped entirely for ad-free users; otherwise a bottom ad is placed in adContainer.
     */
    private fun showBottomAd() {
        if (AppContext.instance.isAdFree()) return
        val bottomAdPresenter = BottomAdPresenter(requireActivity())
        bottomAdPresenter.init(1, "抽现金大奖底部")
        bottomAdPresenter.showIn(mDatabind.adContainer, requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
