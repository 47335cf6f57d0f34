/*
 * Backs a quiz screen. Every request method builds an ApiRequestHelper with this view model and
 * passes it a callback. On success the callback writes the result into one LiveData; on failure it
 * writes either into a paired fail LiveData or null into the same one. The text and flag fields
 * only hold UI state for observers to bind to. The request methods read no state of their own,
 * apart from the uid that two of them take from AppConfig, so they can be called in any order.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.AnswerUserInfoBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.network.ApiRequestHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiCallback
import unnamed.AppConfig
import unnamed.SuccessCallback

class AnswerQYViewModel : BaseViewModel() {

    /**
     * Each text field starts as an empty string and most flags start as false, while visibleFlag
     * starts as true, so a new observer gets a defined value before anything is set.
     */
    val inputText = MutableLiveData<String>("")
    val answerText = MutableLiveData<String>("")
    val loadingFlag = MutableLiveData<Boolean>(false)
    val titleText = MutableLiveData<String>("")
    val subtitleText = MutableLiveData<String>("")
    val hintText = MutableLiveData<String>("")
    val visibleFlag = MutableLiveData<Boolean>(true)
    val finishedFlag = MutableLiveData<Boolean>(false)
    val resultText = MutableLiveData<String>("")
    val enabledFlag = MutableLiveData<Boolean>(false)
    val scoreText = MutableLiveData<String>("")
    val rankText = MutableLiveData<String>("")
    val checkedFlag = MutableLiveData<Boolean>(false)
    val tipText = MutableLiveData<String>("")

    /**
     * Success and failure go to separate LiveData here, so observers can tell them apart without
     * checking for null.
     */
    val questionIdiomData = MutableLiveData<QuestionIdiomBean>()
    val questionIdiomFail = MutableLiveData<RequestFailModel>()

    val liveData = MutableLiveData<LiveBean>()
    val addLifeFail = MutableLiveData<RequestFailModel>()

    val redPackageData = MutableLiveData<RedPackageBean>()
    val passRedFail = MutableLiveData<RequestFailModel>()

    /**
     * getUserInfo registers only a SuccessCallback, so nothing is posted here when that request
     * fails.
     */
    val userInfoData = MutableLiveData<AnswerUserInfoBean>()

    /**
     * loadAnswer reports its failures through dailyFail, not through a fail field named after
     * answers.
     */
    val answerResultData = MutableLiveData<AnswerResultBean>()
    val dailyFail = MutableLiveData<RequestFailModel>()

    val fastAdData = MutableLiveData<BaseRequestModel>()
    val fastAdFail = MutableLiveData<RequestFailModel>()

    /**
     * answerSignInData and signInData are only ever set on success, because the failure lambdas of
     * their request methods are empty.
     */
    val answerSignInData = MutableLiveData<AnswerSignInBean.Result>()

    val signInData = MutableLiveData<SignInResultBean.Result>()

    /**
     * dailyTaskData, answerBackData and notifyData receive null on failure, so their observers
     * must treat null as the failure case.
     */
    val dailyTaskData = MutableLiveData<DailyTaskResultBean.Result>()

    val answerBackData = MutableLiveData<AnswerBackBean>()

    val notifyData = MutableLiveData<BaseRequestModel>()

    val finishData = MutableLiveData<Boolean>()
    val txTaskData = MutableLiveData<BaseRequestModel>()

    /** What the challenge page's layout shows, set by the fragment as its timers and data change. */
    val luckyProgressShow = MutableLiveData<Boolean>(false)
    val countDownText = MutableLiveData<String>("")
    val partTimeShow = MutableLiveData<Boolean>(false)
    val adPassCdText = MutableLiveData<String>("")
    val lotteryCdText = MutableLiveData<String>("")
    val lotteryCountText = MutableLiveData<String>("")
    val liveCountDownShow = MutableLiveData<Boolean>(false)
    val liveCountDownText = MutableLiveData<String>("")
    val livesText = MutableLiveData<String>("")
    val txDesText = MutableLiveData<String>("")
    val fastPassShow = MutableLiveData<Boolean>(false)
    val fastPassNumText = MutableLiveData<String>("")

    //获取题目
    fun requestQuestionIdiom() {
        ApiRequestHelper.create(this).getQuestionIdiom(ApiCallback({
            questionIdiomData.value = it
        }, {
            questionIdiomFail.value = it
        })
        )
    }


    fun requestOpenNotify(isOpen: String?) {
        // isOpen is forwarded as given, null included. Both outcomes show a toast, and the failure
        // path then posts null to notifyData instead of a fail model.
        ApiRequestHelper.create(this).openNotify(isOpen,ApiCallback({
            ToastUtils.show("设置成功！")
            notifyData.value = it
        }, {
            ToastUtils.show(it.errMsg)
            notifyData.value = null
        })
        )
    }

    fun loadAnswer(
        questions_id: String,
        questions_num: String,
        video: String
    ) {
        // The uid is read from AppConfig on each call, so every submission uses whichever user is
        // current at that moment.
        ApiRequestHelper.create(this)
            .submitAnswer(
                AppConfig.getInstance().getUid(),
                questions_id,
                questions_num,
                video,
                ApiCallback({
                    answerResultData.value = it
                }, {
                    dailyFail.value = it
                })
            )
    }

    fun requestDailyTaskFinishResult() {
        ApiRequestHelper.create(this).getDailyTaskFinishResult(ApiCallback({
            dailyTaskData.value = it
        }, {
            dailyTaskData.value = null
        })
        )
    }

    fun requestAnswerBack() {
        ApiRequestHelper.create(this).getAnswerBack(ApiCallback({
            answerBackData.value = it
        }, {
            answerBackData.value = null
        })
        )
    }

    //获取复活卡
    fun requestAddLife() {
        ApiRequestHelper.create(this).addLife(ApiCallback({
            liveData.value = it
        }, {
            addLifeFail.value = it
        })
        )
    }


    //升级奖励领取
    fun requestPassRed(passLevel: String) {
        ApiRequestHelper.create(this)
            .getPassRed(AppConfig.getInstance().getUid(), passLevel, ApiCallback({
                redPackageData.value = it
            }, {
                passRedFail.value = it
            })
        )
    }

    fun fastAdPass() {
        ApiRequestHelper.create(this).fastAdPass(ApiCallback({
            fastAdData.value = it
        }, {
            fastAdFail.value = it
        })
        )
    }

    //获取用户的信息
    fun getUserInfo() {
        // Unlike the other requests, this one has no failure branch.
        ApiRequestHelper.create(this).getUserInfo(SuccessCallback({
            userInfoData.value = it
        })
        )
    }

    fun requestAnswerSignIn(
        type: String,
        day: String
    ) {
        // type and day are passed on unchanged. Because the failure lambda is empty, a failed
        // sign-in leaves signInData without a new value.
        ApiRequestHelper.create(this).answerSignIn(type, day, ApiCallback({
            signInData.value = it
        }, {

        })
        )
    }

    //获取签到数据
    fun requestAnswerSignInList() {
        // A failure here is silent as well, so answerSignInData keeps any earlier list.
        ApiRequestHelper.create(this).getAnswerSignInList(ApiCallback({
            answerSignInData.value = it
        }, {

        })
        )
    }

    //提现任务
    fun requestTxTask(date: String) {
        ApiRequestHelper.create(this).getTxTask(date, ApiCallback({
            // On success the server's msg is shown as a toast before txTaskData is posted. On
            // failure only errMsg is shown and txTaskData is not touched.
            ToastUtils.show(it.msg)
            txTaskData.value = it
        }, {
            ToastUtils.show(it.errMsg)
        })
        )
    }
}
