/*
 * Runs an idiom-fill answering screen. It requests a question through the view model, lays each
 * idiom's cells onto an 81-cell grid, builds a keyboard with one key per answer character, and
 * checks for completion as keys are placed. Once every blank holds its right key, it submits
 * progress once per question number, then shows reward or withdraw dialogs or reloads the
 * question. A one-second CountDownTimer, started on the first load, edits the countdown fields of
 * the shared questionBean in place on each tick. Guides and dialogs are gated by guideShown,
 * partTimeActive and persisted PreferenceStore flags, and results arrive through the LiveData
 * observers and EventBus ContinueEvent.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.binioter.guideview.GuideBuilder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentAnswerQyBinding
import com.garrilix.answer.dialog.IdiomGuideDialogFragment
import com.garrilix.answer.dialog.RandomRedPackDialogFragment
import com.garrilix.answer.dialog.TxTaskDialogFragment
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomAdapter
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomKeyAdapter
import com.garrilix.answer.mvvm.ui.adapter.AnswerLevelAdapter
import com.garrilix.answer.mvvm.ui.dialog.AnswerBackDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerCashPacketDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerLotteryPdRetainDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerQYSignInDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerTxLevelDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.ccy.AnswerKeyBean
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.AnswerUserInfoBean
import com.garrilix.common.bean.ccy.IdiomCharsBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.QuestionsBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.utils.ToastUtils
import unnamed.ActivityUtils
import com.garrilix.common.utils.DateUtil
import com.garrilix.common.utils.DensityUtil
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.SwitchConfig
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ResultCallback
import unnamed.StatusBarUtils
import unnamed.ViewPaddingHelper
import unnamed.AdCacheManager
import unnamed.EventTracker
import unnamed.PreferenceStore
import unnamed.TimeFormatter
import unnamed.CountDownFormatter
import unnamed.AdRequest
import unnamed.AdRequestListener
import unnamed.ActivityChecker
import unnamed.DpUtils
import unnamed.AdPassGuideComponent
import unnamed.LotteryGuideComponent
import unnamed.SignGuideComponent
import unnamed.FastPassGuideComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

/**
 * mDatabind.click is set to this instance, so the public onClick* methods are the layout's click
 * targets; all other work starts from the observers wired in createObserver.
 */
class AnswerQYFragment : BaseVmDbFragment<AnswerQYViewModel, FragmentAnswerQyBinding>() {

    //适配器
    private val levelAdapter: AnswerLevelAdapter by lazy {
        AnswerLevelAdapter(ArrayList())
    }

    private val answerIdiomAdapter: AnswerIdiomAdapter by lazy {
        AnswerIdiomAdapter(ArrayList())
    }

    /**
     * The lambda given to the key adapter calls refreshKeyAdapter, which re-derives the enabled
     * state of the unused keys from the current lives and part-time status.
     */
    private val keyAdapter: AnswerIdiomKeyAdapter by lazy {
        AnswerIdiomKeyAdapter { refreshKeyAdapter() }
    }

    /**
     * Also used as the fragment-manager tag when the guide and red-pack dialog fragments are
     * shown.
     */
    private val TAG = "AnswerQYFragment"

    /**
     * Shared by all guide overlays. A show*Guide method sets it when it displays a guide, and the
     * guide's dismiss clears it. Every show*Guide method returns early while it is true, so a
     * second overlay cannot open over the first.
     */
    private var guideShown = false
    /**
     * Cleared by finishActivity. After that, onBackClick finishes directly instead of asking the
     * server for the back dialog, and canGoBackNow reports false.
     */
    private var canGoBack = true
    /**
     * Edge flag for the ad-pass cooldown. It stays true while the cooldown runs, so the else
     * branch in onTick re-enables the button and clears the text once, on the first tick after the
     * cooldown ends, and then stops.
     */
    private var cgLookAvailable = true
    /**
     * Despite its name, the countdown uses this as the edge flag for the lottery cooldown, in the
     * same way cgLookAvailable works for ad pass.
     */
    private var fastPassAvailable = true
    /**
     * Edge flag for the energy countdown. onTick keeps it true while next_live_time or sjjsb_time
     * is running, and the final branch that clears it also calls updateUserInfo.
     */
    private var liveAvailable = true

    // 记录上一次已提交答案的question_num，防重入
    private var lastRequestedQuestion = -1

    /**
     * Built only once by startCountDown, which returns early while it is non-null. It is cancelled
     * in onDestroy because its Long.MAX_VALUE duration would otherwise keep it ticking.
     */
    private var countDownTimer: CountDownTimer? = null
    private var scaleAnimation: ScaleAnimation? = null
    /**
     * Used to start the lottery screen. The result callback ignores the result code and always
     * reloads the question.
     */
    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    private var idiomGuideDialog: IdiomGuideDialogFragment? = null
    private var signInDialog: AnswerQYSignInDialog? = null
    private var txTaskDialog: TxTaskDialogFragment? = null
    private var randomRedPackDialog: RandomRedPackDialogFragment? = null

    /**
     * Set on every tick while the energy countdown runs. updateUserInfo consumes it so the user
     * info is fetched once when the countdown ends, not on every tick.
     */
    private var liveAccelerating = false
    /**
     * True while cgInfo.partTime is above zero. It hides the lucky progress and sign icon, lets
     * keys and quick pass work with zero lives, defers the withdraw dialog, and sends the back
     * button to the retain dialog.
     */
    private var partTimeActive = false
    /**
     * Set by onAnswerResult when the withdraw threshold is reached during part time; resetPartTime
     * shows the deferred dialog when part time ends.
     */
    private var pendingTxDialog = false
    /**
     * Set when one answer result reaches both the withdraw and the lucky threshold. The withdraw
     * dialog's callback then opens the lucky red pack instead of reloading.
     */
    private var pendingLuckyPack = false
    /**
     * The question number whose pass red packet is waiting to be claimed; -1 means there is none.
     * requestPendingQuestion consumes it, and closing the red pack clears it.
     */
    private var pendingQuestionNum = -1
    /**
     * A value of 1 makes opening the red pack play a reward ad first; any other value claims the
     * packet straight away.
     */
    private var pendingVideoSwitch = -1

    /**
     * Counts red-pack closes since the last open and drives which ad, if any, follows a close (see
     * onClose).
     */
    private var adRewardCount = 0
    /**
     * Set by the ad-pass reward before it submits with type 1, so onAnswerResultEvent shows the
     * progress toast. checkIdiomComplete clears it before a normal submission.
     */
    private var idiomCompleting = false
    /**
     * Blocks repeated quick-pass requests until onFastPassSuccess or onAddLifeFail clears it.
     */
    private var quickPassing = false
    /**
     * Lets showLuckyPackAnim run only once per completion check; checkIdiomComplete resets it at
     * the start of each check.
     */
    private var checkingAnim = false

    /**
     * Recomputed from zero on each checkIdiomComplete as the number of idioms whose blanks all
     * hold their right keys; updateLuckyProgress turns it into a fraction.
     */
    private var completedIdiomCount = 0
    /**
     * The blank that the next key tap fills. It is set on load to the first blank and moved by
     * onCloseGrid when a blank is tapped.
     */
    private var selectedGrid: IdiomCharsBean.GridsBean? = null

    private var questionBean: QuestionIdiomBean? = null
    private var questionList: List<IdiomCharsBean>? = null

    /**
     * Grid ids newly marked complete by the latest check. Because showIdiomView stores each bean
     * at gridList[bean.id], these ids double as adapter positions for the fly-in animation.
     */
    private var completedIndexes: MutableList<Int> = ArrayList()
    /**
     * Always 81 cells indexed by grid id. It is reused across questions, with cells reset rather
     * than recreated.
     */
    private var gridList: MutableList<IdiomCharsBean.GridsBean> = ArrayList()
    /**
     * Keyboard keys. An id of -1 marks an unused key; any other id is the id of the grid cell the
     * key's character was placed in.
     */
    private var answerKeys: MutableList<AnswerKeyBean> = ArrayList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so ContinueEvent reward results reach
        // onContinueEvent for the fragment's whole lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
        EventBus.getDefault().unregister(this)
        AdCacheManager.release()
    }

    override fun onPause() {
        super.onPause()
        // Page-end and page-start events bracket each visible period of the screen.
        EventTracker.getInstance().onPageEnd(null, "cganswerpage_view")
    }

    override fun onResume() {
        super.onResume()
        AdCacheManager.resume()
        EventTracker.getInstance().onPageStart(null, "cganswerpage_view")
    }

    override fun createObserver() {
        mViewModel.finishData.observe(this) {
            onResumeLoad()
        }
        mViewModel.answerBackData.observe(this) {
            onAnswerBackEvent(it)
        }
        // The fail layout is hidden and the pull-to-refresh spinner stopped before
        // onQuestionLoaded rebuilds the grid and keys.
        mViewModel.questionIdiomData.observe(this) {
            mDatabind.loadFailLayout.visibility = View.GONE
            mDatabind.refreshLayout.setRefreshing(false)
            onQuestionLoaded(it)
        }
        // A failed question request only shows the reload layout; the current grid stays as it
        // was.
        mViewModel.questionIdiomFail.observe(this) {
            mDatabind.refreshLayout.setRefreshing(false)
            showLoadFail()
        }
        mViewModel.liveData.observe(this) {
            onLiveAdded()
        }
        mViewModel.addLifeFail.observe(this) {
            sendResetAnswer(it)
        }
        mViewModel.redPackageData.observe(this) {
            showMainRedPack(it)
        }
        mViewModel.passRedFail.observe(this) {
            sendResetAnswer(it)
        }
        mViewModel.userInfoData.observe(this) {
            onUserInfo(it)
        }
        mViewModel.answerResultData.observe(this) {
            onAnswerResultEvent(it)
        }
        // Clearing lastRequestedQuestion lets a later completion of the same question submit
        // again.
        mViewModel.dailyFail.observe(this) {
            lastRequestedQuestion = -1
            ToastUtils.show(it.errMsg)
        }
        mViewModel.fastAdData.observe(this) {
            onFastPassSuccess()
        }
        // Quick-pass failure shares onAddLifeFail, which clears quickPassing so the button works
        // again.
        mViewModel.fastAdFail.observe(this) {
            onAddLifeFail(it)
        }
        mViewModel.answerSignInData.observe(this) {
            onSignResult(it)
        }
        mViewModel.signInData.observe(this) {
            onWithdrawSignIn(it)
        }
        mViewModel.dailyTaskData.observe(this) {
            onDailyTask(it)
        }
    }

    override fun initData() {
        // The first question request; every later reload also goes through refreshData.
        refreshData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        val activity = activity

        //设置状态栏高度
        activity?.let {
            StatusBarUtils.setTransparent(it)
            ViewPaddingHelper.setTopPadding(mDatabind.flTranslucent, StatusBarUtils.getStatusBarHeight(it))
        }

        //设置点击
        mDatabind.click = this
        //设置数据
        mDatabind.vm = mViewModel

        activityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            refreshData()
        }

        mDatabind.refreshLayout.setOnRefreshListener {
            refreshData()
        }

        (mDatabind.idiomRv.itemAnimator as DefaultItemAnimator?)?.supportsChangeAnimations = false

        mDatabind.levelRv.adapter = levelAdapter
        mDatabind.idiomRv.adapter = answerIdiomAdapter
        mDatabind.keyRv.adapter = keyAdapter

        initAdapterListeners()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_answer_qy
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSignDialog(list: List<AnswerSignInBean.Result.Daily_gold>?) {
        if (null == activity) {
            return
        }
        if (signInDialog == null) {
            signInDialog = AnswerQYSignInDialog(activity!!) { type, day ->
                if (type == "0") {
                    if ((questionBean?.live?.lives ?: 0) <= 0) {
                        showCgGuide()
                    }
                } else {
                    mViewModel.requestAnswerSignIn(type, day)
                    EventTracker.getInstance().track(activity, "signpopup_getting_click")
                }
            }
        }
        signInDialog?.setData(list)

        getPopupBuilder().also {
            it.maxWidth(DensityUtil.getScreenWidth(context) - DpUtils.dp2pxInt(40))
        }.asCustom(signInDialog).show()
    }

    /**
     * A response without questions toasts and leaves the screen. Otherwise questionBean must be
     * stored first, because every step below reads it. startCountDown does nothing after the first
     * load, since the running timer reads the new questionBean on its next tick.
     */
    private fun onQuestionLoaded(bean: QuestionIdiomBean?) {
        if (bean?.questions == null) {
            ToastUtils.showLong("获取题目失败！")
            goBack()
            return
        }
        questionBean = bean
        showLevelInfo()

        val question = bean.questions!!
        showIdiomView(question)
        showKeyView(question)
        updateProgressBar()
        checkWithdrawDialog()
        startCountDown()
    }

    /**
     * The bar is hidden when either rate is negative or both are zero. Example: start 3 and end 5
     * give max 500 and progress 300. When start equals end and no red record exists, the lucky
     * pack is shown once per question number, using the stored KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX.
     */
    private fun updateProgressBar() {
        val bean = questionBean ?: return
        if (bean.level_rate_start < 0 || bean.level_rate_end < 0 ||
            (bean.level_rate_start == 0 && bean.level_rate_end == 0)) {
            mViewModel.luckyProgressShow.value = false
            return
        }
        if (bean.level_rate_end > 0) {
            if (!partTimeActive) {
                mViewModel.luckyProgressShow.value = true
            }
            mDatabind.luckyProgress.max = bean.level_rate_end * 100
            mDatabind.luckyProgress.progress = bean.level_rate_start * 100

            if (bean.level_rate_start == bean.level_rate_end && !bean.isQuestion_red_record) {
                val num = bean.questions?.question_num ?: return
                val showIndex = PreferenceStore.getInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", 0)
                if (showIndex != num) {
                    PreferenceStore.putInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", num)
                    showLuckyRedPack(num, bean.level_video_switch)
                }
            }
        }
    }

    /**
     * This compares question_num - 1 against the key that onAnswerResult writes with the answered
     * question's number. After answering question 7 the key holds 7, so loading a question
     * numbered 8 gives 7 and does not show the dialog again.
     */
    private fun checkWithdrawDialog() {
        val bean = questionBean ?: return
        if (bean.withdraw_rate_start == bean.withdraw_rate_end &&
            bean.withdraw_rate_end > 0) {
            val showIndex = PreferenceStore.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0)
            val questionNum = (bean.questions?.question_num ?: 0) - 1
            if (showIndex != questionNum) {
                PreferenceStore.putInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", questionNum)
                showWithdrawDialog()
            }
        }
    }

    /**
     * The Long.MAX_VALUE duration makes this a one-second ticker that does not end on its own.
     * Each tick reads the current questionBean and decrements its countdown fields in place, so a
     * reload replaces them with the server's values.
     */
    private fun startCountDown() {
        if (countDownTimer != null) return
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (isActivityInvalid()) return
                val bean = questionBean ?: return
                val cgInfo = bean.cgInfo
                if (cgInfo != null) {
                    // The remaining time is shown first and then decremented; when it reaches 0,
                    // finishCg ends the screen.
                    if (cgInfo.remainingTime > 0) {
                        mViewModel.countDownText.value = "倒计时:" + CountDownFormatter.format(cgInfo.remainingTime)
                        cgInfo.remainingTime--
                    } else {
                        finishCg()
                    }

                    // 兼职时间
                    if (cgInfo.partTime > 0) {
                        partTimeActive = true
                        mViewModel.partTimeShow.value = true
                        mViewModel.luckyProgressShow.value = false
                        mDatabind.partTimeProgress.max = cgInfo.partTimeMax
                        mDatabind.partTimeProgress.progress = cgInfo.partTime
                        cgInfo.partTime--
                    } else {
                        resetPartTime()
                    }

                    // 观看广告可跳关卡时间
                    val adReward = cgInfo.adReward
                    if (adReward != null) {
                        // The cooldown counts down only while daily uses remain, with the button
                        // disabled. Afterwards the button is enabled only if uses are left.
                        // Because cgLookAvailable starts true, the first tick with no cooldown
                        // also applies this.
                        if (adReward.cgLookSkipDayNum > 0 && adReward.cgLookSkipCd > 0) {
                            cgLookAvailable = true
                            mDatabind.adPassLayout.isEnabled = false
                            mViewModel.adPassCdText.value = TimeFormatter.format(adReward.cgLookSkipCd)
                            adReward.cgLookSkipCd--
                        } else if (cgLookAvailable) {
                            cgLookAvailable = false
                            mDatabind.adPassLayout.isEnabled = adReward.cgLookSkipDayNum > 0
                            mViewModel.adPassCdText.value = ""
                        }
                    }

                    // 抽奖冷却时间
                    if (cgInfo.cj_surplus_count > 0 && cgInfo.cj_cd_time > 0) {
                        fastPassAvailable = true
                        mDatabind.lotteryLayout.isEnabled = false
                        mViewModel.lotteryCdText.value = TimeFormatter.format(cgInfo.cj_cd_time)
                        cgInfo.cj_cd_time--
                    } else if (fastPassAvailable) {
                        fastPassAvailable = false
                        mDatabind.lotteryLayout.isEnabled = cgInfo.cj_surplus_count > 0
                        mViewModel.lotteryCdText.value = ""
                    }

                    // 抽奖次数
                    if (cgInfo.cj_surplus_count > 0) {
                        if (cgInfo.cj_surplus_count < 20) {
                            mViewModel.lotteryCountText.value = "剩余${cgInfo.cj_surplus_count}次"
                        } else {
                            mViewModel.lotteryCountText.value = "能量拿不停"
                        }
                    } else {
                        mViewModel.lotteryCountText.value = "次数已用完"
                    }
                }

                // Both live and cgInfo are needed for the energy countdown, so that part is
                // skipped while either is missing.
                val live = bean.live ?: return
                val info = bean.cgInfo ?: return

                // While the countdown runs, the acceleration animation is hidden and the countdown
                // label is shown. During acceleration, every value of sjjsb_time divisible by 8
                // shows the accelerating label instead of the time. For example, 16 shows the
                // label and 15 shows the formatted time.
                if (live.next_live_time > 0) {
                    liveAvailable = true
                    liveAccelerating = true
                    mDatabind.energyLayout.isEnabled = true
                    if (mDatabind.lavTimeAcceleration.visibility == View.VISIBLE) {
                        mDatabind.lavTimeAcceleration.cancelAnimation()
                        mDatabind.lavTimeAcceleration.gone()
                    }
                    mViewModel.liveCountDownShow.value = true
                    // 加速期间每秒扣减2秒
                    if (info.sjjsb_time > 0) {
                        if (info.sjjsb_time % 8 == 0) {
                            mViewModel.liveCountDownText.value = "加速中"
                        } else {
                            mViewModel.liveCountDownText.value = TimeFormatter.format(live.next_live_time)
                        }
                        live.next_live_time -= 2
                        info.sjjsb_time--
                    } else {
                        mViewModel.liveCountDownText.value = TimeFormatter.format(live.next_live_time)
                        live.next_live_time--
                    }
                } else if (liveAvailable) {
                    if (info.sjjsb_time > 0) {
                        liveAvailable = true
                        if (!mDatabind.lavTimeAcceleration.isAnimating) {
                            mDatabind.lavTimeAcceleration.playAnimation()
                            mDatabind.lavTimeAcceleration.visible()
                        }
                        info.sjjsb_time--
                        mDatabind.energyLayout.isEnabled = true
                    } else {
                        if (mDatabind.lavTimeAcceleration.visibility == View.VISIBLE) {
                            mDatabind.lavTimeAcceleration.cancelAnimation()
                            mDatabind.lavTimeAcceleration.gone()
                        }
                        liveAvailable = false
                        mDatabind.energyLayout.isEnabled = live.lives > 0
                    }
                    mViewModel.liveCountDownShow.value = false
                    updateUserInfo()
                }
            }

            override fun onFinish() {}
        }.start()
    }

    /**
     * This is a one-shot fetch: only the first call after a countdown period requests user info,
     * and onUserInfo then writes the new values back into questionBean.live.
     */
    private fun updateUserInfo() {
        if (liveAccelerating) {
            liveAccelerating = false
            mViewModel.getUserInfo()
        }
    }

    /**
     * Zero or negative energy starts the guide chain at the sign guide. isSign() returning -1
     * hides the sign icon, 0 shows the unsigned icon, and any other value shows the signed icon.
     * Example: cgNum 12 and distanceGk 8 give a level bar of 12 out of 20. A distanceGk of 0 ends
     * the screen through finishCg.
     */
    private fun showLevelInfo() {
        mViewModel.livesText.value = (questionBean?.live?.lives ?: 0).toString()
        if ((questionBean?.live?.lives ?: 0) <= 0) {
            showSignGuide()
        }

        val integer = questionBean?.cgInfo?.adReward?.cgLookSkipDayNum
        mDatabind.adPassNumTv.text = (integer ?: 0).toString()

        val cgInfo = questionBean?.cgInfo
        if (cgInfo != null) {
            if (partTimeActive) {
                mDatabind.answerSignIv.gone()
            } else {
                val sign = cgInfo.isSign()
                if (sign != -1) {
                    mDatabind.answerSignIv.visible()
                    mDatabind.answerSignIv.setImageResource(
                        if (sign == 0) R.mipmap.icon_answer_sign
                        else R.mipmap.icon_answer_signed
                    )
                } else {
                    mDatabind.answerSignIv.gone()
                    mDatabind.answerSignIv.setImageResource(R.mipmap.icon_answer_sign)
                }
            }
            mViewModel.txDesText.value = getString(R.string.answer_tx_des, cgInfo.distanceGk, cgInfo.cashMoney)
            mDatabind.levelProgress.max = cgInfo.distanceGk + cgInfo.cgNum
            mDatabind.levelProgress.progress = cgInfo.cgNum
            if (cgInfo.distanceGk == 0) {
                finishCg()
            }
        }
        updateLevelList()
        updateFastPass()
    }

    /**
     * A null level list leaves the list's visibility unchanged; an empty list hides it.
     */
    private fun updateLevelList() {
        val gkList = questionBean?.cgInfo?.gkList ?: return
        if (gkList.isNotEmpty()) {
            mDatabind.levelRv.visibility = View.VISIBLE
            levelAdapter.setList(gkList)
        } else {
            mDatabind.levelRv.visibility = View.GONE
        }
    }

    /**
     * Only unused keys (id -1) change state; keys already placed in a cell stay disabled. The
     * flags are computed on Default, and setList runs back on the main thread of lifecycleScope.
     */
    private fun refreshKeyAdapter() {
        if (answerKeys.isEmpty()) return
        lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                // 仅未被使用的按键跟随能量值切换可用状态
                val enable = partTimeActive || (questionBean?.live?.lives ?: 0) > 0
                answerKeys.forEach {
                    if (it.id == -1) it.setKeyEnable(enable)
                }
            }
            keyAdapter.setList(answerKeys)
        }
    }

    /**
     * Builds the shared 81-cell grid. Idioms whose grids and chars are missing or differ in length
     * are skipped. Each bean replaces the placeholder at its id, so ids must lie in 0..80.
     * Example: chars A B C D on ids 10 to 13 with id 11 blank give cell 11 a rightKey of B and an
     * empty idiom, while the other cells show their chars.
     */
    private fun showIdiomView(questionsBean: QuestionsBean) {
        questionList = questionsBean.idiom

        lifecycleScope.launch {
            val idioms = questionList
            if (idioms.isNullOrEmpty()) return@launch

            // 9x9 网格
            if (gridList.isEmpty()) {
                for (i in 0 until 81) {
                    gridList.add(IdiomCharsBean.GridsBean(-1))
                }
            } else {
                gridList.forEach { it.resetBean() }
            }

            val cgInfo = questionBean?.cgInfo
            val disableFlag = cgInfo != null && cgInfo.is_disable() && !cgInfo.disable_msg.isNullOrEmpty()

            var indexPos = -1
            for (charsBean in idioms) {
                val chars = charsBean.chars
                val grids = charsBean.grids

                if (grids.isNullOrEmpty() || chars == null || grids.size != chars.size) continue

                for (idx in grids.indices) {
                    val bean = grids[idx]
                    if (bean.isSpace) {
                        bean.rightKey = chars[idx]
                        bean.idiom = ""

                        // 默认选中第一个空格所在位置
                        if (indexPos == -1 || indexPos == bean.id) {
                            indexPos = bean.id
                            bean.setSelect(true)
                            selectedGrid = bean
                        }
                    } else {
                        bean.idiom = chars[idx]
                    }

                    // When the level is disabled and carries a message, every placed cell is
                    // flagged and the message is toasted once the grid is shown.
                    bean.setDisIdiom(disableFlag)
                    gridList[bean.id] = bean
                }
            }

            withContext(Dispatchers.Main) {
                answerIdiomAdapter.setList(gridList)
                if (disableFlag) ToastUtils.show(cgInfo?.disable_msg)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showKeyView(questionsBean: QuestionsBean) {
        val answerStr = questionsBean.answer_str
        if (answerStr.isNullOrEmpty()) return
        if (answerKeys.any { it.isShowGuide }) guideShown = false
        answerKeys.clear()

        lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                for (str in answerStr) {
                    answerKeys.add(AnswerKeyBean().also {
                        it.setAnswer_str(str)
                        it.setId(-1)
                        it.setKeyEnable(true)
                    })
                }
            }
            keyAdapter.setList(answerKeys)
            mDatabind.keyRv.post {
                showAnswerTipsGuide()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapterListeners() {
        answerIdiomAdapter.apply {
            // Completed cells and fixed characters ignore taps. Tapping an empty blank only
            // selects it. Tapping a filled blank selects it, clears it, mirrors the change into
            // questionList, and returns the key bound to that cell id to the unused pool.
            setOnItemClickListener { adapter, _, position ->
                AdCacheManager.playClick()
                val bean = data[position]
                if (bean.isComplete || !bean.isSpace) return@setOnItemClickListener

                if (TextUtils.isEmpty(bean.idiom)) {
                    onCloseGrid(bean.id)
                    adapter.notifyDataSetChanged()
                } else {
                    onCloseGrid(bean.id)
                    bean.idiom = ""
                    adapter.notifyDataSetChanged()
                    syncGridIdiom(bean)

                    // 清空格子后恢复对应按键
                    if (answerKeys.isNotEmpty()) {
                        lifecycleScope.launch {
                            withContext(Dispatchers.Default) {
                                for (key in answerKeys) {
                                    if (key.id == bean.id) {
                                        key.setAutoClick(false)
                                        key.setHide(false)
                                        key.setKeyEnable(true)
                                        key.id = -1
                                    }
                                }
                            }
                            keyAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }

        // 键盘key点击
        keyAdapter.apply {
            // A key tap needs a selected, incomplete cell. If the cell already holds a character,
            // its bound key is released first; only one key can be bound to a cell, hence the
            // break. The tapped key is then hidden, disabled and bound to the cell's id.
            setOnItemClickListener { _, _, position ->
                AdCacheManager.playClick()
                val bean = selectedGrid ?: return@setOnItemClickListener
                if (bean.isComplete) return@setOnItemClickListener

                // 若当前格已有内容，恢复 key 可用状态
                if (!bean.idiom.isNullOrEmpty()) {
                    for (item in data) {
                        if (item.id == bean.id) {
                            item.setAutoClick(false)
                            item.setHide(false)
                            item.setKeyEnable(true)
                            item.id = -1
                            break
                        }
                    }
                }

                val item = data[position]
                // Tapping the guided key ends the key guide, so the other guides may show again.
                if (item.isShowGuide) guideShown = false
                item.setShowGuide(false)
                item.setHide(true)
                item.setKeyEnable(false)
                item.id = bean.id
                bean.idiom = item.answer_str
                syncGridIdiom(bean)

                // A wrong character stays in the cell and the cell stays selected, so the next key
                // tap replaces it. Only a correct character deselects the cell and triggers the
                // completion check.
                if (bean.idiom == bean.rightKey) {
                    bean.setSelect(false)
                    checkIdiomComplete()
                }
                answerIdiomAdapter.notifyDataSetChanged()
                mDatabind.keyRv.post {
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Copies the cell's character to every bean in questionList with the same id.
     * checkIdiomComplete reads questionList, so a cell shared by crossing idioms must read as
     * filled in each idiom.
     */
    private fun syncGridIdiom(grid: IdiomCharsBean.GridsBean) {
        if (questionList.isNullOrEmpty()) return
        for (item in questionList!!) {
            for (g in item.grids) {
                if (g.id == grid.id) {
                    g.idiom = grid.idiom
                }
            }
        }
    }

    /**
     * Makes the given id the only selected cell and updates selectedGrid. isShowAnim is set on
     * every cell, not just the tapped one.
     */
    private fun onCloseGrid(id: Int) {
        for (bean in gridList) {
            bean.isShowAnim = true
            if (bean.id == id) {
                bean.isSelect = true
                selectedGrid = bean
            } else {
                bean.isSelect = false
            }
        }
    }

    /**
     * When DateUtil.isToday(52) returns false, the level dialog path runs first and returns here.
     * The key guide is shown only while KEY_ANSWER_GUIDE_2 is unset and energy remains. It
     * highlights the first key that matches the selected cell's rightKey.
     */
    fun showAnswerTipsGuide() {
        if (!DateUtil.isToday(52)) {
            showTxLevelDialog()
            return
        }
        if (!PreferenceStore.getBoolean("KEY_ANSWER_GUIDE_2", false) && !isActivityInvalid()) {
            val liveCount = questionBean?.live?.lives ?: 0
            if (liveCount > 0) {
                lifecycleScope.launch(Dispatchers.Default) {
                    if (answerKeys.isNotEmpty()) {
                        var targetIdx = 0
                        for (key in answerKeys) {
                            if (selectedGrid?.rightKey == key.answer_str) {
                                key.setShowGuide(true)
                                guideShown = true
                                PreferenceStore.putBoolean("KEY_ANSWER_GUIDE_2", true)
                                break
                            }
                            targetIdx++
                        }
                        // 引导按键放到第三个位置
                        if ((targetIdx == 0 || targetIdx == 1) && answerKeys.size > 2) {
                            Collections.swap(answerKeys, targetIdx, 2)
                        }
                        withContext(Dispatchers.Main) {
                            keyAdapter.setList(answerKeys)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showTxLevelDialog() {
        PreferenceStore.putString("KEY_SHOW_ANSWER_LEVEL", DateUtil.getCurrentDate())
        val gkList = questionBean?.cgInfo?.gkList ?: return showAnswerTipsGuide()
        val txLevels = gkList.filter { !it.withdraMsg.isNullOrEmpty() }
        val currentLevels = gkList.filter { it.gkStatus == 2 }
        if (txLevels.isNotEmpty() && currentLevels.isNotEmpty()) {
            txLevels[0].setCurrentGk(currentLevels[0].gkNum)
            if (activity == null) return
            getPopupBuilder().also {
                it.maxWidth(DensityUtil.getScreenWidth(activity))
            }.asCustom(
                AnswerTxLevelDialog(activity!!, txLevels[0]) {
                    showAnswerTipsGuide()
                }
            ).show()
            return
        }
        showAnswerTipsGuide()
    }

    /**
     * The middle link of the guide chain (sign, then ad pass, then lottery). It shows once, keyed
     * by KEY_AL_PAGE_GUIDE_2, and only when daily ad-pass uses remain with no cooldown. Otherwise
     * it falls through to the lottery guide. The use-count label is hidden while the overlay
     * covers it.
     */
    private fun showCgGuide() {
        if (guideShown) return
        if (!isActivityInvalid() && !PreferenceStore.getBoolean("KEY_AL_PAGE_GUIDE_2", false)) {
            val skipDay = questionBean?.cgInfo?.adReward?.cgLookSkipDayNum ?: 0
            if (skipDay > 0 && (questionBean?.cgInfo?.adReward?.cgLookSkipCd ?: 0) <= 0) {
                guideShown = true
                PreferenceStore.putBoolean("KEY_AL_PAGE_GUIDE_2", true)

                val builder = GuideBuilder().also {
                    it.setTargetView(mDatabind.adPassLayout)
                    it.setAlpha(180)
                    it.setHighTargetCorner(DpUtils.dp2px(10).toInt())
                    it.setHighTargetPaddingTop(DpUtils.dp2px(9).toInt())
                    it.setHighTargetPaddingBottom(DpUtils.dp2px(9).toInt())
                    it.setHighTargetPaddingLeft(DpUtils.dp2px(3).toInt())
                    it.setHighTargetPaddingRight(DpUtils.dp2px(3).toInt())
                    it.setOutsideTouchable(true)
                    it.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                        override fun onShown() {
                            mDatabind.adPassNumTv.visibility = View.INVISIBLE
                        }

                        override fun onDismiss() {
                            guideShown = false
                            mDatabind.adPassNumTv.visibility = View.VISIBLE
                        }
                    })
                    it.addComponent(AdPassGuideComponent())
                }
                builder.createGuide().show(activity)
                return
            }
        }
        showCjGuide()
    }

    /**
     * The last link of the chain. It shows once, keyed by KEY_AL_PAGE_GUIDE_3, and only when draws
     * remain and the lottery cooldown is zero. The tips view is hidden while the overlay covers
     * it.
     */
    private fun showCjGuide() {
        if (guideShown) return
        if (isActivityInvalid()) return
        if (PreferenceStore.getBoolean("KEY_AL_PAGE_GUIDE_3", false)) return
        val cjCount = questionBean?.cgInfo?.cj_surplus_count ?: 0
        if (cjCount <= 0) return
        if ((questionBean?.cgInfo?.cj_cd_time ?: 0) > 0) return
        guideShown = true
        PreferenceStore.putBoolean("KEY_AL_PAGE_GUIDE_3", true)

        val builder = GuideBuilder().also {
            it.setTargetView(mDatabind.lotteryLayout)
            it.setAlpha(180)
            it.setHighTargetCorner(DpUtils.dp2px(10).toInt())
            it.setHighTargetPaddingTop(DpUtils.dp2px(8).toInt())
            it.setHighTargetPaddingBottom(DpUtils.dp2px(8).toInt())
            it.setHighTargetPaddingLeft(DpUtils.dp2px(3).toInt())
            it.setHighTargetPaddingRight(DpUtils.dp2px(3).toInt())
            it.setOutsideTouchable(true)
            it.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {
                    mDatabind.lotteryTipsLayout.visibility = View.INVISIBLE
                }

                override fun onDismiss() {
                    guideShown = false
                    mDatabind.lotteryTipsLayout.visibility = View.VISIBLE
                }
            })
            it.addComponent(LotteryGuideComponent())
        }
        builder.createGuide().show(activity)
    }

    /**
     * The chain's entry point, reached from showLevelInfo when energy is zero or less. It shows
     * once, and only when isSign() is 0; otherwise it hands over to showCgGuide.
     */
    private fun showSignGuide() {
        if (guideShown) return
        if (!isActivityInvalid() && !PreferenceStore.getBoolean("KEY_AL_PAGE_GUIDE_1", false)) {
            val sign = questionBean?.cgInfo?.isSign() ?: -1
            if (sign == 0) {
                guideShown = true
                PreferenceStore.putBoolean("KEY_AL_PAGE_GUIDE_1", true)

                val builder = GuideBuilder().also {
                    it.setTargetView(mDatabind.answerSignIv)
                    it.setAlpha(180)
                    it.setHighTargetCorner(DpUtils.dp2px(10).toInt())
                    it.setHighTargetPaddingTop(DpUtils.dp2px(9).toInt())
                    it.setHighTargetPaddingBottom(DpUtils.dp2px(9).toInt())
                    it.setHighTargetPaddingLeft(DpUtils.dp2px(5).toInt())
                    it.setHighTargetPaddingRight(DpUtils.dp2px(5).toInt())
                    it.setOutsideTouchable(true)
                    it.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                        override fun onShown() {}

                        override fun onDismiss() {
                            guideShown = false
                        }
                    })
                    it.addComponent(SignGuideComponent())
                }
                builder.createGuide().show(activity)
                return
            }
        }
        showCgGuide()
    }

    /**
     * Shows once, keyed by KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE, half a second after the quick-pass
     * entry appears. Dismissing it clicks the quick-pass layout, so closing the guide starts a
     * quick pass.
     */
    private fun showFastPassGuide() {
        if (guideShown) return
        if (isActivityInvalid()) return
        if (PreferenceStore.getBoolean("KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", false)) return
        guideShown = true
        PreferenceStore.putBoolean("KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", true)

        val builder = GuideBuilder().also {
            it.setTargetView(mDatabind.fastPassLayout)
            it.setAlpha(180)
            it.setHighTargetCorner(DpUtils.dp2px(15).toInt())
            it.setHighTargetPaddingTop(DpUtils.dp2px(12).toInt())
            it.setHighTargetPaddingBottom(DpUtils.dp2px(9).toInt())
            it.setHighTargetPaddingLeft(DpUtils.dp2px(8).toInt())
            it.setHighTargetPaddingRight(DpUtils.dp2px(8).toInt())
            it.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {}

                override fun onDismiss() {
                    mDatabind.fastPassLayout.performClick()
                    guideShown = false
                }
            })
            it.addComponent(FastPassGuideComponent())
        }
        builder.createGuide().show(activity)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun checkIdiomComplete() {
        lifecycleScope.launch(Dispatchers.Default) {
            completedIdiomCount = 0
            completedIndexes.clear()

            // 标记已完成的成语并播放动画
            val two = async(Dispatchers.Default) {
                checkingAnim = false
                questionList?.forEach { charsBean ->
                    val grids = charsBean.grids
                    if (!grids.isNullOrEmpty() && grids.all { !it.isSpace || it.idiom == it.rightKey }) {
                        completedIdiomCount++
                        grids.forEach { grid ->
                            if (!grid.isComplete) {
                                grid.setComplete(true)
                                completedIndexes.add(grid.id)
                            }
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    answerIdiomAdapter.notifyDataSetChanged()
                    completeAnim()
                }
                true
            }
            // 所有空格是否都已填对
            val one = async(Dispatchers.Default) {
                gridList.none { it.isSpace && it.idiom != it.rightKey }
            }

            if (!one.await()) return@launch
            if (!two.await()) return@launch

            delay(500)
            if (!isActivityInvalid()) {
                idiomCompleting = false
                submitAnswerProgress(0)
            }
        }
    }

    /**
     * Runs only while the lucky progress bar is visible. Iterating over a copy keeps a concurrent
     * clear of completedIndexes from disturbing the loop. Cells whose view holders are not on
     * screen are skipped, and the animations start 80 ms apart.
     */
    private fun completeAnim() {
        if (completedIndexes.isEmpty()) return
        if (isActivityInvalid()) return
        if (mViewModel.luckyProgressShow.value == false) return
        lifecycleScope.launch {
            for (v in CopyOnWriteArrayList(completedIndexes)) {
                try {
                    val vh = mDatabind.idiomRv.findViewHolderForAdapterPosition(v) as BaseViewHolder?
                    vh?.let {
                        ActivityUtils.playCompleteAnim(it.getView<ImageView>(R.id.animIv), mDatabind.luckyPackIv, activity, mDatabind.animLayout, 1)
                        showLuckyPackAnim()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                delay(80L)
            }
        }
    }

    /**
     * Runs once per completion check, because checkingAnim is reset only there. The level rate is
     * read before the delays, and the progress bar moves after the shake and sound.
     */
    private fun showLuckyPackAnim() {
        if (checkingAnim) return
        checkingAnim = true
        lifecycleScope.launch {
            val levelRate: Int = questionBean?.level_rate_start ?: 0
            delay(750L)
            if (!isActivityInvalid()) {
                shakeView(mDatabind.luckyPackIv)
                AdCacheManager.playSuccess()
            }
            delay(100L)

            updateLuckyProgress(levelRate)
        }
    }

    /**
     * Example: a starting rate of 3 with 2 of 4 idioms complete gives 3.5, so progress is 350.
     * updateProgressBar sets max to level_rate_end * 100, which keeps both on the same scale.
     */
    private fun updateLuckyProgress(levelRate: Int) {
        if (isActivityInvalid()) return
        val list = questionList
        if (list.isNullOrEmpty()) return
        val rate = levelRate + completedIdiomCount.toFloat() / list.size
        mDatabind.luckyProgress.progress = (rate * 100).toInt()
    }

    /**
     * The animation is created once and reused. CycleInterpolator(1f) scales the view to 110%
     * around its centre and back. A repeatCount of 3 means it plays 4 times, 200 ms each.
     */
    fun shakeView(view: View) {
        if (scaleAnimation == null) {
            scaleAnimation = ScaleAnimation(
                1.0f, 1.1f,
                1.0f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
        }
        scaleAnimation?.let {
            it.interpolator = CycleInterpolator(1f)
            it.repeatCount = 3
            it.duration = 200
            view.startAnimation(it)
        }
    }

    @SuppressLint("InflateParams")
    private fun showToastTips(text: String) {
        // Inflated without a parent because the view is handed to ToastUtils as a custom toast.
        val view = LayoutInflater.from(activity).inflate(R.layout.view_toast_tips, null)
        view.findViewById<TextView>(R.id.textView).text = text
        ToastUtils.showView(activity, view)
    }

    private fun showLoadFail() {
        mDatabind.loadFailLayout.visibility = View.VISIBLE
    }

    /**
     * Posts the app-wide cgFinishEvent before finishing, so other screens learn the challenge is
     * over.
     */
    private fun finishCg() {
        appViewModel.cgFinishEvent.value = true
        finishActivity()
    }

    private fun finishActivity() {
        canGoBack = false
        activity?.finish()
    }

    /**
     * Used when a question cannot be loaded; any exception from onBackPressed is printed rather
     * than rethrown.
     */
    fun goBack() {
        try {
            activity?.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 是否可以返回
     */
    fun canGoBackNow(): Boolean = canGoBack

    /**
     * 回答规则
     */
    fun onClickHowAnswer() {
        // Debounced to one second; the guide dialog is created on first use and reused after that.
        if (!ClickUtils.canClick("clickHowAnswer", 1000)) return
        if (idiomGuideDialog == null) {
            idiomGuideDialog = IdiomGuideDialogFragment.newInstance()
        }
        idiomGuideDialog?.show(childFragmentManager, TAG)
    }

    /**
     * 抽奖
     */
    fun onClickLottery() {
        // Checks the draw count locally before leaving. The lottery screen is started through
        // activityLauncher, so returning from it always reloads the question.
        val leftCount = questionBean?.cgInfo?.cj_surplus_count ?: 0
        if (leftCount <= 0) {
            ToastUtils.show("今日抽奖次数已用完")
            return
        }
        activityLauncher?.launch(BaseReplaceFragmentActivity.newIntent(AnswerLotteryFragment(), activity))
        EventTracker.getInstance().track(activity, "1000answer_lotterybutton_click")
    }

    /**
     * 观看广告闯关
     */
    fun onClickAdPass() {
        // The cooldown is checked before the daily count, and taps are debounced to five seconds.
        // A successful reward comes back as a ContinueEvent with TYPE_AD_PASS.
        if ((questionBean?.cgInfo?.adReward?.cgLookSkipCd ?: 0) > 0) {
            ToastUtils.show("冷却中，请稍候")
            return
        }
        val skipDay = questionBean?.cgInfo?.adReward?.cgLookSkipDayNum ?: 0
        if (skipDay <= 0) {
            ToastUtils.show("今日机会已用完")
            return
        }
        if (ClickUtils.canClick("clickAdPass", 5000)) {
            playRewardAd(RewardEvent.TYPE_AD_PASS)
            EventTracker.getInstance().track(activity, "1000answer_adbutton_click")
        }
    }

    /**
     * 签到弹窗
     */
    fun onClickSign() {
        // This only requests the sign-in list. onSignResult opens the dialog unless the response
        // reports signing as finished.
        if (!ClickUtils.canClick("showSignDialog", 1000)) return
        mViewModel.requestAnswerSignInList()
        EventTracker.getInstance().track(activity, "1000answer_signbutton_click")
    }

    /**
     * 红包提示
     */
    fun onClickLuckPacket() {
        // Toggles the tips view. When shown, it hides itself after 1.5 s unless the screen has
        // become invalid by then.
        val tipsView = mDatabind.luckTipsIv
        if (tipsView.visibility == View.VISIBLE) {
            tipsView.visibility = View.GONE
        } else {
            tipsView.visibility = View.VISIBLE
            lifecycleScope.launch {
                delay(1500L)
                if (isActivityInvalid()) return@launch
                tipsView.visibility = View.GONE
            }
        }
    }

    fun onClickLoadAgain() {
        if (ClickUtils.canClick("clickLoadAgain", 1000)) refreshData()
    }

    /**
     * 确认再来一题
     */
    fun onClickAgain() {
        if (ClickUtils.canClick("clickAgainAnswer", 1000)) refreshData()
    }

    /**
     * 返回
     */
    fun onBackClick() {
        // Three routes: after finishActivity it just finishes; during part time it asks for
        // confirmation; otherwise it asks the server, and the result goes to onAnswerBackEvent.
        if (canGoBack) {
            if (partTimeActive) {
                showPdRetainDialog()
            } else {
                mViewModel.requestAnswerBack()
            }
        } else {
            finishActivity()
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showPdRetainDialog() {
        if (ActivityChecker.isAlive(activity)) {
            XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(
                    AnswerLotteryPdRetainDialog(activity!!, 1, {
                        partTimeActive = false
                        finishActivity()
                    }, {})
                ).show()
        }
    }

    /**
     * 获取数据
     */
    private fun refreshData() {
        // Every reload goes through here; the response returns through questionIdiomData or
        // questionIdiomFail.
        mViewModel.requestQuestionIdiom()
    }

    /**
     * 快速通关
     */
    fun onQuickPassClick() {
        // Only blanks with no character count, so a grid with only wrong characters cannot be
        // quick-passed. Zero energy is refused unless part time is active. A null live requests
        // nothing but still records the click event.
        val emptyGrids = gridList.filter { it.isSpace && it.idiom.isNullOrEmpty() }
        if (!quickPassing && emptyGrids.isNotEmpty()) {
            val live = questionBean?.live
            if (live != null) {
                if (live.lives <= 0 && !partTimeActive) {
                    quickPassing = false
                    ToastUtils.show("能量值不足!")
                } else {
                    quickPassing = true
                    mViewModel.fastAdPass()
                }
            }
            EventTracker.getInstance().track(activity, "1000answer_quicklypass_click")
        }
    }

    /**
     * 快速通关入口
     */
    private fun updateFastPass() {
        // Hides the entry when no uses remain. The show event is recorded only when the flag was
        // false before, not when it was unset. The guide check runs after a 500 ms delay.
        val cgInfo = questionBean?.cgInfo ?: return
        if (cgInfo.fastNum <= 0) {
            mViewModel.fastPassShow.value = false
            return
        }
        if (mViewModel.fastPassShow.value == false) {
            EventTracker.getInstance().track(activity, "1000answer_quicklypass_show")
        }
        mViewModel.fastPassShow.value = true
        mViewModel.fastPassNumText.value = cgInfo.fastNum.toString()

        lifecycleScope.launch {
            delay(500L)
            showFastPassGuide()
        }
    }

    /**
     * 领取闯关红包
     */
    private fun requestPendingQuestion() {
        // Consumes the pending number so each packet is claimed once; a second call without a new
        // packet does nothing.
        if (pendingQuestionNum != -1) {
            mViewModel.requestPassRed(pendingQuestionNum.toString())
            pendingQuestionNum = -1
        }
    }

    private fun requestByDate(date: String) {
        mViewModel.requestTxTask(date)
    }

    /**
     * 全屏视频
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showFullScreenAd() {
        if (null == activity) {
            return
        }
        FullScreenPresenter.getInstance(activity!!).show(1015, null, activity!!)
    }

    /**
     * 签到信息响应
     */
    private fun onSignResult(result: AnswerSignInBean.Result?) {
        // Results that report signing as finished, or that arrive after the screen is invalid,
        // show nothing.
        if (isActivityInvalid()) return
        result ?: return
        if (result.signed_finish == true) return
        showSignDialog(result.daily_gold)
    }

    /**
     * Skipped during part time. The number and video switch are stored before the dialog opens, so
     * its callbacks act on this packet. The dialog is created once with its callback and shown
     * only if it is not already showing.
     */
    private fun showLuckyRedPack(num: Int, videoSwitch: Int) {
        if (isActivityInvalid()) return
        if (partTimeActive) return

        pendingQuestionNum = num
        pendingVideoSwitch = videoSwitch

        if (randomRedPackDialog == null) {
            randomRedPackDialog = RandomRedPackDialogFragment.newInstance()
            randomRedPackDialog?.setCallback(object : RandomRedPackDialogFragment.Callback {
                override fun onClose() {
                    pendingQuestionNum = -1
                    refreshData()
                    EventTracker.getInstance().track(activity, "1000answer_closeredbag_click")
                    // With SwitchConfig "cggczgbad" on, the 1st close shows no ad, the 2nd and 3rd
                    // show an interstitial, and the 4th shows a full-screen ad and resets the
                    // count to 0. Opening a packet also resets it.
                    adRewardCount++
                    if (!SwitchConfig.isEnabled("cggczgbad")) return
                    if (adRewardCount != 2 && adRewardCount != 3) {
                        if (adRewardCount > 3) {
                            showFullScreenAd()
                            adRewardCount = 0
                        }
                    } else {
                        showInterAd()
                    }
                }

                override fun onOpen() {
                    adRewardCount = 0
                    // With the video switch at 1, the claim waits for the reward ad's
                    // ContinueEvent TYPE_PASS_RED; otherwise the packet is claimed at once.
                    if (pendingVideoSwitch == 1) {
                        playRewardAd(RewardEvent.TYPE_PASS_RED)
                    } else {
                        requestPendingQuestion()
                    }
                    EventTracker.getInstance().track(activity, "1000answer_openredbag_click")
                }
            })
        }
        randomRedPackDialog?.let {
            if (!it.isShowing) {
                it.show(childFragmentManager, TAG, "闯关红包", videoSwitch == 1)
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showAnswerBackDialog(answerBackBean: AnswerBackBean.Outres) {
        if (activity == null) return
        getPopupBuilder().also {
            it.maxWidth(DensityUtil.getScreenWidth(context) - DpUtils.dp2pxInt(40))
        }.asCustom(
            AnswerBackDialog(
                activity!!, answerBackBean
            ) {
                when (it) {
                    "finish" -> finishActivity()
                    "ksp" -> onClickAdPass()
                    "qcj" -> onClickLottery()
                    "qqd" -> onClickSign()
                    "txw" -> requestByDate(answerBackBean.tip_obj.date)
                }
            }
        ).show()
    }

    /**
     * 观看激励视频
     */
    private fun playRewardAd(type: Int) {
        // The type passed here is the reward type that onContinueEvent dispatches on when the
        // reward result arrives.
        val presenter = BestInterFullRewardAdPresenter.getInstance(requireActivity())
        val adRequest = AdRequest(requireActivity(), 5000)
        adRequest.setParams(type, "", "")
        adRequest.setCallback(null)
        presenter.showAd(requireActivity(), adRequest.build(), AdRequestListener(adRequest))
    }

    /**
     * 插屏广告
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showInterAd() {
        if (null == activity) return
        InterFullSinglePresenter.getInstance(activity!!).showAd(1004, activity!!)
    }

    /**
     * 提交答题结果
     */
    private fun submitAnswerProgress(type: Int) {
        // Each question number is submitted at most once until dailyFail resets the guard.
        // checkIdiomComplete passes type 0, and the ad-pass reward passes 1.
        val questions = questionBean?.questions ?: return
        if (lastRequestedQuestion != questions.question_num) {
            lastRequestedQuestion = questions.question_num
            mViewModel.loadAnswer(questions.id.toString(), questions.question_num.toString(), type.toString())
        }
    }

    /**
     * 答题结果
     */
    private fun onAnswerResultEvent(res: AnswerResultBean) {
        // Each result also requests the daily task state. Example toast: gqNum 1, distanceGk 5 and
        // cashMoney 10 read progress +1 and 4 levels to go for 10.
        mViewModel.requestDailyTaskFinishResult()
        if (idiomCompleting) {
            val bean = questionBean
            val cgInfo = bean?.cgInfo
            if (cgInfo != null && bean.questions != null) {
                val gqNum = cgInfo.adReward?.gqNum ?: 0
                showToastTips("恭喜闯关进度+" + gqNum + "\n再过" + (cgInfo.distanceGk - gqNum) + "关即得" + cgInfo.cashMoney + '元')
            }
        }
        onAnswerResult(res)
    }

    /**
     * 处理闯关
     */
    private fun onAnswerResult(res: AnswerResultBean) {
        // A withdraw threshold (start equals end and is above 0) shows the dialog once per
        // question number, or defers it during part time. A lucky threshold outside part time
        // either shows the red pack once or, if the withdraw dialog already opened, defers the
        // pack to its callback.
        if (isActivityInvalid()) return
        if (res.isFinishCg) {
            finishCg()
            return
        }

        var handled = false

        if (res.withdraw_rate_start == res.withdraw_rate_end && res.withdraw_rate_end > 0) {
            if (!partTimeActive) {
                val shown = PreferenceStore.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0)
                val questionNum = questionBean?.questions?.question_num ?: 0
                if (shown != questionNum) {
                    PreferenceStore.putInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", questionBean?.questions?.question_num ?: 0)
                    showWithdrawDialog()
                    handled = true
                }
            } else {
                pendingTxDialog = true
            }
        }

        if (res.level_rate_start == res.level_rate_end &&
            !res.isQuestion_red_record &&
            res.level_rate_end > 0 &&
            !partTimeActive
        ) {
            if (!handled) {
                val questionNum = questionBean?.questions?.question_num
                if (questionNum != null) {
                    val shown = PreferenceStore.getInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", 0)
                    if (shown != questionNum) {
                        // Stores the next number so that checkWithdrawDialog-style reloads skip
                        // it. If the next question is numbered questionNum + 1, updateProgressBar
                        // finds the key equal and does not show the pack again.
                        PreferenceStore.putInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", questionNum + 1)
                        showLuckyRedPack(questionNum, res.level_video_switch)
                        handled = true
                    }
                }
            } else {
                pendingLuckyPack = true
            }
        }

        // When a dialog opened, the reload is left to that dialog's close path
        // (withdrawFromCallback or the red pack's onClose).
        if (!handled) {
            refreshData()
        }
    }

    /**
     * 头部红包回调
     */
    private fun showMainRedPack(bean: RedPackageBean) {
        if (isActivityInvalid()) return
        showRedPack(bean)
    }

    private fun showRedPack(bean: RedPackageBean) {
        if (isActivityInvalid()) return
        showCashPacketDialog(bean)
    }

    private fun showWithdrawDialog() {
        // Silently skipped during part time or within one second of the last call. The result
        // callback is replaced on each call so it reaches this fragment.
        if (isActivityInvalid() || partTimeActive || !ClickUtils.canClick("showWithdrawPack", 1000)) return
        if (txTaskDialog == null) {
            txTaskDialog = TxTaskDialogFragment.newInstance()
        }
        txTaskDialog?.let {
            it.setResultCallback(ResultCallback<Int> { code -> withdrawFromCallback(code) })
            if (!it.isDialogShowing) {
                it.showWithGuide(childFragmentManager, "TxTaskDialog", true)
            }
        }
    }

    private fun withdrawFromCallback(code: Int) {
        // Code 0 does nothing. Any other code shows the deferred lucky pack if one is pending, or
        // else reloads the question.
        if (code == 0) return
        if (pendingLuckyPack) {
            showLuckyRedPack(
                questionBean?.questions?.question_num ?: 0,
                questionBean?.level_video_switch ?: 0
            )
            pendingLuckyPack = false
        } else {
            refreshData()
        }
    }

    /**
     * 主红包弹窗
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showCashPacketDialog(bean: RedPackageBean) {
        if (null == activity) return
        getPopupBuilder().also {
            it.maxWidth(DensityUtil.getScreenWidth(context) - DpUtils.dp2pxInt(40))
        }.asCustom(
            AnswerCashPacketDialog(
                activity!!, bean
            ) {
                refreshData()
            }
        ).show()
    }

    /**
     * Runs its body once per part-time period. Lucky progress visibility follows the same rule as
     * updateProgressBar, and with no question loaded it stays visible. A withdraw dialog deferred
     * during part time is shown now.
     */
    private fun resetPartTime() {
        if (!partTimeActive) return
        partTimeActive = false
        mViewModel.partTimeShow.value = false
        val bean = questionBean
        mViewModel.luckyProgressShow.value = bean == null || !(bean.level_rate_start < 0 || bean.level_rate_end < 0 ||
            (bean.level_rate_start == 0 && bean.level_rate_end == 0))
        if (pendingTxDialog) {
            pendingTxDialog = false
            showWithdrawDialog()
        }
    }

    private fun sendResetAnswer(response: RequestFailModel) {
        ToastUtils.show(response.errMsg)
    }

    /**
     * 增加能量值
     */
    private fun onLiveAdded() {
        // Energy is re-read from the server. The interstitial shows only when DateUtil.isToday(7)
        // returns false, and the date is then stored under KEY_CP_AD_LIFE.
        ToastUtils.show("增加能量值成功!")
        lifecycleScope.launch { mViewModel.getUserInfo() }
        if (!DateUtil.isToday(7)) {
            showInterAd()
            PreferenceStore.putString("KEY_CP_AD_LIFE", DateUtil.getCurrentDate())
        }
    }

    private fun onAnswerBackEvent(response: AnswerBackBean?) {
        // The back dialog shows only when the server sets is_show() to 1; any other value, or a
        // null response, leaves the screen at once.
        if (response != null && response.outres.is_show() == 1) {
            showAnswerBackDialog(response.outres)
        } else {
            finishActivity()
        }
    }

    /**
     * 用户信息同步
     */
    private fun onUserInfo(userInfo: AnswerUserInfoBean?) {
        // Nothing happens until a question is loaded, because the values are written into
        // questionBean.live. The running timer then counts down from the new next_live_time, and
        // showLevelInfo refreshes the energy display.
        userInfo ?: return
        val live = questionBean?.live ?: return
        live.lives = userInfo.live.lives
        live.next_live_time = userInfo.live.next_live_time
        showLevelInfo()
        if (live.lives - userInfo.live.lives == 0) {
            refreshKeyAdapter()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        if (isActivityInvalid()) return
        if (event == null) return
        // Type 5000 carries the reward type in its position.
        if (event.type == 5000) {
            val value = event.position
            if (value == RewardEvent.TYPE_ADD_LIFE) {
                mViewModel.requestAddLife()
            } else if (value == RewardEvent.TYPE_PASS_RED) {
                requestPendingQuestion()
            } else if (value == RewardEvent.TYPE_AD_PASS) {
                idiomCompleting = true
                submitAnswerProgress(1)
            }
        }
    }

    /**
     * 快速通关成功，自动填入剩余答案
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onFastPassSuccess() {
        // The use count is decremented locally and the entry refreshed. Every blank not holding
        // its right key is filled with it and mirrored into questionList, all keys are hidden and
        // disabled, and checkIdiomComplete then submits the finished grid.
        if (isActivityInvalid()) return
        questionBean?.cgInfo?.let {
            it.fastNum = it.fastNum - 1
            updateFastPass()
        }
        if (answerKeys.isNotEmpty()) {
            lifecycleScope.launch {
                withContext(Dispatchers.Default) {
                    for (grid in gridList) {
                        if (grid.isSpace && grid.idiom != grid.rightKey) {
                            grid.idiom = grid.rightKey
                            grid.setSelect(false)
                            syncGridIdiom(grid)
                        }
                    }
                    answerKeys.forEach {
                        it.setHide(true)
                        it.setKeyEnable(false)
                    }
                }
                answerIdiomAdapter.notifyDataSetChanged()
                keyAdapter.notifyDataSetChanged()
                quickPassing = false
                checkIdiomComplete()
            }
        }
    }

    private fun onAddLifeFail(error: RequestFailModel) {
        quickPassing = false
        ToastUtils.show(error.errMsg)
    }

    /**
     * On success the question reloads to pick up new energy, the amount gained is toasted, and the
     * sign dialog closes. A null result or an invalid screen only toasts the failure.
     */
    private fun onWithdrawSignIn(result: SignInResultBean.Result?) {
        if (!isActivityInvalid() && result != null) {
            refreshData()
            showToastTips("恭喜获得能量+" + result.gold)
            signInDialog?.dismiss()
        } else {
            ToastUtils.show("签到失败！")
        }
    }

    /**
     * The toast shows only when finish_num is above 0 and equals need_num, and is_tx() is false.
     */
    private fun onDailyTask(taskResult: DailyTaskResultBean.Result?) {
        if (isActivityInvalid()) return
        taskResult ?: return
        val task = taskResult.cgrwtx
        val finishNum = task?.finish_num ?: 0
        if (finishNum > 0 && finishNum == (task?.need_num ?: 0) && task != null && !task.is_tx()) {
            ToastUtils.show("恭喜完成提现任务！\n返回首页可领取提现奖励")
        }
    }

    /**
     * The finishData observer ends the screen by this route, which also clears canGoBack.
     */
    private fun onResumeLoad() {
        finishActivity()
    }
}
