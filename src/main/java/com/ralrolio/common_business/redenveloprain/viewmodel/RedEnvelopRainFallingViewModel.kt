/*
 * Drives a falling red envelope screen and feeds its results to observers through LiveData fields.
 * The red envelope fall info, the consume result, the coin update, the withdraw info and the daily
 * task result each come from one ApiRequestHelper call, and the screen reads them through their
 * getters. EventBus events for ad skips, continue choices, WeChat binding, message closing and
 * user verification are turned into LiveData changes. A CountDownTimer whose length comes from
 * preferences publishes the seconds left, and init registers with EventBus, so clear() must be
 * called to cancel the timer and unregister.
 */
package com.ralrolio.common_business.redenveloprain.viewmodel

import android.app.Activity
import android.app.ActivityOptions
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.RedFallInfoBean
import com.garrilix.common.bean.RedUpdateInfoBean
import com.garrilix.common.bean.RedWithdrawInfoBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.event.AdSkipEvent
import com.garrilix.common.event.CloseMessageEvent
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.network.ApiRequestHelper

import unnamed.AdRequest
import unnamed.AdRequestListener
import unnamed.DelayHelper
import unnamed.DelayTask
import unnamed.JsonUtils
import unnamed.PreferenceStore
import unnamed.RequestCallback
import unnamed.SuccessCallback

import java.lang.reflect.Method
import java.util.Random

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RedEnvelopRainFallingViewModel : RedWithdrawBaseViewModel() {

    /**
     * The timer built by startCountDown; it is also returned by getAdPresenter, which onFinish
     * uses to cancel it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Coins gathered this round, set by the screen through setTotalCoin and sent as a string by
     * requestRedFallCoinUpdate.
     */
    private var totalCoin: Int = 0

    //红包雨掉落信息
    private val redFallInfo = MutableLiveData<RedFallInfoBean>()
    //红包雨消耗结果
    private val redFallConsumeInfo = MutableLiveData<RedFallInfoBean>()
    //金币更新结果
    private val redUpdateInfo = MutableLiveData<RedUpdateInfoBean>()
    //提现信息
    private val redWithdrawInfo = MutableLiveData<RedWithdrawInfoBean>()
    //每日任务结果
    private val dailyTaskResult = MutableLiveData<DailyTaskResultBean.Result>()
    //继续事件对应的状态
    private val continueState = MutableLiveData<Int>()
    //倒计时剩余秒数，结束时为-1
    private val countDownTime = MutableLiveData<Long>()
    /**
     * Exposed through getShowAd; nothing in this class writes it.
     */
    private val showAd = MutableLiveData<Boolean>()
    //关闭对话框
    private val closeDialog = MutableLiveData<Boolean>()
    //提现信息取自满100后的提现信息时为true
    private val successPage = MutableLiveData<Boolean>()
    //红包雨倒计时时长（秒）
    private var redFallTime = 0
    /**
     * Created on the first showInterstitialAd call and reused for all later calls.
     */
    private var privateAdPresenter: BestInterFullRewardAdPresenter? = null

    override fun getWithdrawType(): Int {
        return 1003
    }

    /**
     * Registration only happens if it isn't registered yet. The fall length is read once here with
     * a default of 0, so a later preference change has no effect on this instance.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        redFallTime = PreferenceStore.getInt("red_fall_time", 0)
    }

    /**
     * Cancels the countdown before unregistering, so neither timer ticks nor events reach this
     * instance afterwards.
     */
    fun clear(){
        countDownTimer?.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any AdSkipEvent closes the dialog, whatever its position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkip(event: AdSkipEvent?){
        closeDialog.setValue(true)
    }

    private var random = Random()

    /**
     * This second subscriber to the same event reacts only to the red rain ad position and marks
     * the continue state as -1, next to the 0 to 2 values set by onContinueEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSkipEvent(event: AdSkipEvent?) {
        if (event?.position == RewardEvent.RED_RAIN_AD) {
            continueState.value = -1
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onBindWxEvent(event: BindWXEvent?){//绑定微信
        // Binding runs only with a logged-in user, a non-empty code and a position string equal to
        // the red rain bind WX position.
        if (mUserLogin != null){
            if (!TextUtils.isEmpty(event?.code) && TextUtils.equals(event?.position, RewardEvent.RED_RAIN_BIND_WX.toString())){
                mUserLogin?.bindWx(event?.code)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseMessageAuth(event: CloseMessageEvent?){
            closeDialog.value = true
            getMessageAuthState().value
    }

    /**
     * 根据继续事件的位置设置继续状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        // Maps the first, second and third continue positions to 0, 1 and 2. A null event or any
        // other position leaves the state as it was.
        when (event?.position) {
            RewardEvent.RED_RAIN_CONTINUE_FIRST ->  continueState.value = 0
            RewardEvent.RED_RAIN_CONTINUE_SECOND ->  continueState.value = 1
            RewardEvent.RED_RAIN_CONTINUE_THIRD -> continueState.value = 2
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?){
        // After a 300 ms delay it writes to the base class's user verification LiveData so its
        // observers are triggered.
        DelayHelper.postDelayed(object :DelayTask(){
            override fun run() {
                getUserVerityData().setValue("")
            }
        },300)
    }


    /**
     * On success the bean goes into redFallInfo (exposed as getCountDownTimer). A failure is only
     * logged, so observers get no value.
     */
    fun requestRedFallInfo(){
        ApiRequestHelper.create(this).fetchRedFallInfo(RequestCallback({
            getCountDownTimer().setValue(it)
        },{ e->
            Log.e("RedRainLog", "获取红包雨掉落信息失败:" + JsonUtils.toJson(e));
        }))
    }

    fun getCountDownTimer(): MutableLiveData<RedFallInfoBean> {
        return redFallInfo
    }



    /**
     * 上报本轮获得的金币总数
     */
    fun requestRedFallCoinUpdate(isTixian : Int){
        // The logs show the server's maximumAvailable next to the local total before the total is
        // sent.
        Log.e("RedRainLog","maximumAvailable:"+(redFallInfo.value?.maximumAvailable));
        Log.e("RedRainLog","total-coin:"+totalCoin);
        // Only a success handler is given. The isTixian flag is copied into the result, so
        // observers can tell which kind of update the result belongs to.
        ApiRequestHelper.create(this).updateRedFallCoin(totalCoin.toString(), isTixian ,SuccessCallback({
            it?.set_tixian(isTixian)
            getRedUpdateInfo().setValue(it)
        }))
    }

    fun getDailyTaskResult():MutableLiveData<DailyTaskResultBean.Result>{
        return dailyTaskResult
    }

    fun getRedWithdrawInfo():MutableLiveData<RedWithdrawInfoBean>{
        return redWithdrawInfo
    }

    /**
     * 完成每日任务请求
     */
    fun requestFinishDailyTaskResult(){
        // The error handler is empty, so a failed request leaves dailyTaskResult unchanged.
        ApiRequestHelper.create(this).finishDailyTask(RequestCallback({
            getDailyTaskResult().setValue(it)
        },{}))
    }


    fun requestRedFallConsume(){
        // On success the result goes into redFallConsumeInfo. A failure is only logged.
        ApiRequestHelper.create(this).consumeRedFall(RequestCallback({
            getRedFallConsume().setValue(it)
        },{ e->
            Log.e("RedRainLog", "获取红包雨掉落信息失败:" + JsonUtils.toJson(e));
        }))
    }

    fun getRedFallConsume():MutableLiveData<RedFallInfoBean>{
        return redFallConsumeInfo
    }

    fun getTotalCoin() = totalCoin ?: 0

    fun setTotalCoin(total: Int) {
        totalCoin = total
    }
    fun requestRedWithdrawInfo(){
        ApiRequestHelper.create(this).fetchRedWithdrawInfo(SuccessCallback({
            getRedWithdrawInfo().setValue(it)
        }))
    }

    fun getRedUpdateInfo():MutableLiveData<RedUpdateInfoBean>{
        return redUpdateInfo
    }

    /**
     * Clears the window background and decor background, then uses reflection to call Activity's
     * private getActivityOptions and convertToTranslucent with a null listener. Any Throwable
     * thrown along the way is caught and printed, so the call never fails outward.
     */
    fun makeActivityTranslucent(activity: Activity) {
        try {
            activity.window.setBackgroundDrawable(ColorDrawable(0))
            activity.window.decorView.setBackground(null)
            val getActivityOptions =
                Activity::class.java.getDeclaredMethod("getActivityOptions");
            //解除getActivityOptions的访问限制
            getActivityOptions.isAccessible = true;
            val options = getActivityOptions.invoke(activity);

            val convertToTranslucent: Method
            val classes =
                Activity::class.java.declaredClasses;
            var translucentConversionListenerClazz :Class<*>? = null
            // If more than one nested class matches the name, the last one found is used as the
            // parameter type.
            for (clazz in classes) {
                if (clazz.simpleName.contains("TranslucentConversionListener")){
                    translucentConversionListenerClazz = clazz;
                }
            }
            convertToTranslucent = Activity::class.java.getDeclaredMethod(
                "convertToTranslucent",
                translucentConversionListenerClazz, ActivityOptions::class.java
            );
            convertToTranslucent.isAccessible = true;
            convertToTranslucent.invoke(activity, null, options);
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun startCountDown() {
        Log.e("RedRainLog", "开启倒计时----");
        // The length is redFallTime seconds and the timer ticks once a second. With 10 it runs
        // 10000 ms, and a tick with 9999 ms left publishes 9999 / 1000 = 9. Because the callbacks
        // use LiveData.setValue, startCountDown has to be called on the main thread.
        countDownTimer = object : CountDownTimer(redFallTime.toLong() * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countDownTime.value = millisUntilFinished / 1000
            }
            // Publishes -1 as the end marker after cancelling the timer held in countDownTimer.
            override fun onFinish() {
                getAdPresenter()?.cancel()
                Log.e("RedRainLog", "倒计时--onFinish----");
                countDownTime.value = -1
            }
        }.apply { start() }
    }

    fun getCountDownTime():MutableLiveData<Long>{
        return countDownTime
    }

    fun getShowAd():MutableLiveData<Boolean>{
        return showAd
    }

    fun getAdPresenter():CountDownTimer?{
        return countDownTimer
    }

    fun getContinueState(): MutableLiveData<Int> {
        return continueState
    }

    /**
     * Each call builds a new AdRequest for the given position with a null callback and hands it to
     * the shared presenter along with an AdRequestListener wrapping that request.
     */
    fun showInterstitialAd(activity: Activity, position :Int) {
        if (privateAdPresenter == null) privateAdPresenter = BestInterFullRewardAdPresenter.getInstance(activity)
        val adRequest = AdRequest(activity, 5000)
        adRequest.setParams(position,"","")
        adRequest.setCallback(null)
        privateAdPresenter?.showAd(activity, adRequest.build(), AdRequestListener(adRequest))
    }

    fun getCloseDialog(): MutableLiveData<Boolean> {
        return closeDialog
    }

    fun getRandom() = random

    fun successPageState(): MutableLiveData<Boolean> = successPage

}
