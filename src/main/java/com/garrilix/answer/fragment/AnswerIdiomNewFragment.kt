/*
 * Runs the idiom crossword page in a FrameLayout that stacks the result overlay over the grid and
 * switches between them. Both views share one AnswerListener and this fragment as navigator; their
 * requests become backend calls through ApiRequestHelper, whose success handlers check isGone and
 * then feed the data to one or both views. Solving calls submitAnswer, which shows the overlay;
 * red packs, tasks and next-question callbacks end in loadQuestion. An EventBus subscription held
 * for the view's lifetime resumes play after a reward video.
 */
package com.garrilix.answer.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.dialog.IdiomGuideDialogFragment
import com.garrilix.answer.dialog.RandomRedPackDialogFragment
import com.garrilix.answer.dialog.TxTaskDialogFragment
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.dialog.AnswerCashPacketDialog
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.view.AnswerIdiomView
import com.garrilix.answer.view.AnswerPresenter
import com.garrilix.common.bean.ccy.AnswerPageBean
import com.garrilix.common.bean.ccy.AnswerRedBean
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.network.ApiRequestHelper
import com.garrilix.common.utils.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdRequest
import unnamed.AdRequestListener
import unnamed.AnswerListener
import unnamed.AnswerNavigator
import unnamed.AnswerPageCallback
import unnamed.ApiCallback
import unnamed.AppConfig
import unnamed.DailyTaskCallback
import unnamed.Logger2
import unnamed.PreferenceStore
import unnamed.ResultCallback

/**
 * The idiom crossword page: the crossword ([AnswerIdiomView]) with the result overlay
 * ([AnswerPresenter]) over it. It loads questions and reports solved ones to the backend, and
 * opens the dialogs the two views ask for: energy, red packs, rules and the withdraw tasks.
 */
class AnswerIdiomNewFragment : Fragment(), AnswerNavigator {

    private lateinit var idiomView: AnswerIdiomView
    private lateinit var donePresenter: AnswerPresenter
    /**
     * Last submit result; showTxDialog reads its level and first-pack flag to offer the pending
     * pack.
     */
    private var lastResult: AnswerResultBean? = null
    /**
     * Current question: submitAnswer needs its question id, and the energy refresh copies two of
     * its fields.
     */
    private var questionBean: QuestionIdiomBean? = null
    /**
     * Built on the first openLive and then reused for every later one.
     */
    private var energyPopup: BasePopupView? = null
    /**
     * Created on the first showRedPack and kept for the fragment's lifetime.
     */
    private var redPackDialog: RandomRedPackDialogFragment? = null

    /**
     * Shared by both views. Several callbacks collapse onto one loader: retry, refreshQuestion
     * (its flag unused) and onNextQuestion all call loadQuestion, and both user-info requests call
     * loadAnswerPage.
     */
    private val listener = object : AnswerListener() {
        override fun retry() = loadQuestion()

        override fun refreshQuestion(reload: Boolean) = loadQuestion()

        override fun reportAnswer(questionNum: String, errorCount: String) = submitAnswer(questionNum, errorCount)

        override fun requestUserInfo() = loadAnswerPage()

        override fun onRequestUserInfo() = loadAnswerPage()

        override fun onOpenRedClick() = loadRedList()

        override fun onNextQuestion() = loadQuestion()

        // The two views always get opposite flags: true shows the overlay and hides the grid.
        override fun onNextPage(show: Boolean) {
            donePresenter.setDoneVisible(show)
            idiomView.setGridVisible(!show)
        }

        override fun onGuideFinished(action: String) {
            Logger2.d(TAG, "guide finished: $action")
        }

        override fun onPageReady() {
            // The finish guide shows while this preference is false; nothing here sets it.
            if (!PreferenceStore.getBoolean("KEY_ANSWER_GUIDE_2", false)) {
                idiomView.showFinishGuide()
            }
        }

        override fun onResultReceived() {
            Logger2.d(TAG, "answer result received")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(requireContext())
        idiomView = AnswerIdiomView(requireActivity(), listener, this)
        donePresenter = AnswerPresenter(requireActivity(), listener, this)
        donePresenter.onCreateView(savedInstanceState)
        idiomView.onCreateView(savedInstanceState)
        root.addView(idiomView.rootView)
        root.addView(donePresenter.doneView)
        // Starts hidden so the grid is what shows first.
        donePresenter.setDoneVisible(false)
        // Paired with unregister in onDestroyView, so a recreated view registers again without a
        // double registration.
        EventBus.getDefault().register(this)
        return root
    }

    override fun onResume() {
        super.onResume()
        idiomView.onResume()
        donePresenter.onResume()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        idiomView.onDestroy()
        donePresenter.onDestroy()
        super.onDestroyView()
    }

    /** The video that 下一关 asks for once two level packs were declined has ended: play goes on. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent) {
        // Acts only on type 5000, the same code showRewardAd builds its request with, at the
        // next-level reward position, and never once the page is gone.
        if (event.type != 5000 || event.position != RewardEvent.REWARD_TYPE_NEXT || isGone()) return
        listener.onNextQuestion()
        listener.onNextPage(false)
    }

    /**
     * True when detached, without an activity or while it finishes: with activity null the ?. call
     * yields null, and null != false is true.
     */
    private fun isGone() = !isAdded || activity?.isFinishing != false

    private fun loadQuestion() {
        ApiRequestHelper.create(this).getQuestionIdiom(ApiCallback<QuestionIdiomBean>({
            // Late responses are dropped once the page is gone; otherwise both views get the same
            // question.
            if (isGone()) return@ApiCallback
            questionBean = it
            idiomView.onQuestionLoaded(it)
            donePresenter.setQuestionData(it)
        }, {
            if (!isGone()) idiomView.onError(it.errCode, it.errMsg)
        }))
    }

    private fun submitAnswer(questionNum: String, errorCount: String) {
        // Without a loaded question nothing is sent: a report before the first loadQuestion
        // success is dropped silently.
        val questionId = questionBean?.questions?.id?.toString() ?: return
        ApiRequestHelper.create(this).submitAnswer(AppConfig.getInstance().userId, questionId, questionNum, errorCount,
            ApiCallback<AnswerResultBean>({
                if (isGone()) return@ApiCallback
                lastResult = it
                // The overlay gets the result before the grid and before the page switches to it.
                donePresenter.showAnswerResult(it)
                // The view takes the result before the page hides it, else it asks for the question again.
                idiomView.onResult(it)
                listener.onNextPage(true)
            }, {
                if (!isGone()) idiomView.onError(it.errCode, it.errMsg)
            }))
    }

    private fun loadAnswerPage() {
        // Page info reaches both views; an error only toasts.
        AnswerPageCallback(object : DailyTaskCallback<AnswerPageBean> {
            override fun onSuccess(data: AnswerPageBean?, code: Int) {
                if (isGone()) return
                idiomView.updatePageInfo(data)
                donePresenter.updateAnswerPage(data)
            }

            override fun onError(msg: String?, code: Int) {
                ToastUtils.show(msg)
            }
        }).requestAnswerPage(AppConfig.getInstance().token)
    }

    private fun loadRedList() {
        // The red list, like an opened pack, goes only to the overlay.
        ApiRequestHelper.create(this).getRedList(ApiCallback<List<AnswerRedBean>>({
            if (!isGone()) donePresenter.showRedList(it)
        }, {
            ToastUtils.show(it.errMsg)
        }))
    }

    override fun onRedOpened(index: String) {
        ApiRequestHelper.create(this).openRed(index, ApiCallback<RedPackageBean>({
            if (!isGone()) donePresenter.onRedPackageReward(it)
        }, {
            ToastUtils.show(it.errMsg)
        }))
    }

    override fun openUrl(url: String?) {
        // Null or empty URLs are ignored; the URL travels as the web_url extra that WebActivity
        // reads.
        if (url.isNullOrEmpty()) return
        startActivity(Intent(activity, WebActivity::class.java).putExtras(bundleOf("web_url" to url)))
    }

    override fun openLifeDialog(live: LiveBean?) = openLive(live)

    override fun openLive(live: LiveBean?) {
        // The popup's confirm action asks the backend for lives; on success it closes the popup,
        // tells the overlay and refreshes the grid's page info without a full page reload.
        if (energyPopup == null) {
            energyPopup = XPopup.Builder(activity).asCustom(EnergyOverDialog(requireActivity()) {
                ApiRequestHelper.create(this).takeLives(ApiCallback<LiveBean>({
                    if (isGone()) return@ApiCallback
                    energyPopup?.dismiss()
                    donePresenter.onLifeAdded(it)
                    // A page bean holding only the new lives, remove_red_num (0 when no question
                    // is loaded) and withdrawal_limit from the current question.
                    idiomView.updatePageInfo(AnswerPageBean().also { page ->
                        page.live = it
                        page.remove_red_num = questionBean?.remove_red_num ?: 0
                        page.withdrawalLimit = questionBean?.withdrawal_limit
                    })
                }, {
                    ToastUtils.show(it.errMsg)
                }))
            })
        }
        energyPopup?.show()
    }

    override fun refresh() = loadQuestion()

    override fun showRewardAd() {
        // No activity, no ad. The request uses code 5000, which onContinueEvent filters on, and
        // the listener wraps the same request.
        val activity = activity ?: return
        val request = AdRequest(activity, 5000)
        request.setParams(RewardEvent.REWARD_TYPE, "", "")
        BestInterFullRewardAdPresenter.getInstance(activity).showAd(activity, request.build(), AdRequestListener(request))
    }

    override fun showRedPack(level: Int, first: Boolean) {
        // One pack, one dialog: a pack asked for again while it shows is the same dialog.
        val dialog = redPackDialog ?: RandomRedPackDialogFragment.newInstance().also { redPackDialog = it }
        // The callback is replaced on every call, so onOpen uses this call's level even when the
        // dialog is reused.
        dialog.setCallback(object : RandomRedPackDialogFragment.Callback {
            override fun onClose() = loadQuestion()

            override fun onOpen() {
                ApiRequestHelper.create(this@AnswerIdiomNewFragment).getPassRed(AppConfig.getInstance().userId, level.toString(),
                    ApiCallback<RedPackageBean>({
                        // A fetched pack goes to the grid; a failed fetch toasts and moves on to
                        // the next question.
                        if (!isGone()) idiomView.onRedPack(it, true)
                    }, {
                        ToastUtils.show(it.errMsg)
                        loadQuestion()
                    }))
            }
        })
        // Title 新人红包 for the first pack, else 闯关红包; withVideo is false here, so confirm reads 开.
        // While the dialog is still added, showOnce does nothing and only the new callback takes
        // effect.
        dialog.show(childFragmentManager, "RedPack", if (first) "新人红包" else "闯关红包", false)
    }

    override fun openRedPack(red: RedPackageBean?) {
        // A null pack is ignored; closing the cash dialog loads the next question.
        red ?: return
        XPopup.Builder(activity).asCustom(AnswerCashPacketDialog(requireActivity(), red) { loadQuestion() }).show()
    }

    override fun openHowAnswer() {
        IdiomGuideDialogFragment.newInstance().show(childFragmentManager, "IdiomGuide")
    }

    override fun showTxDialog() {
        val dialog = TxTaskDialogFragment.newInstance()
        // Code 0 or a gone page ends here. Otherwise a pending first pack wins: code 1,
        // firstRedPending true and a stored result with level_rate_start 3 clear the flag and show
        // the pack for level 3; else the next question loads.
        dialog.setResultCallback(ResultCallback<Int> { code ->
            if (code == 0 || isGone()) return@ResultCallback
            val result = lastResult
            if (listener.firstRedPending && result != null) {
                listener.firstRedPending = false
                showRedPack(result.level_rate_start, result.isIs_first_get_question_red)
            } else {
                loadQuestion()
            }
        })
        dialog.showWithGuide(childFragmentManager, "TxTaskDialog", true)
    }

    companion object {
        private const val TAG = "AnswerIdiomNewFragment"
    }
}
