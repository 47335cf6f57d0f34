/*
 * Binds the home header card and handles its clicks, guide replays and attach lifecycle. A view
 * click goes to onClick, which wraps the holder, the view and a join point built from the shared
 * static part and hands them to AspectExecutor; ViewHolderClickInvocation then calls the static
 * handleClick. handleClick branches on the view id to start activities, post EventBus events, show
 * toasts, call the TaskClickListener and send tracking events, using the holder's per-slot task,
 * type and ready fields. The holder registers with EventBus and the guide LiveData when its view
 * attaches and unregisters when it detaches, keeping the countdown's remaining time across the
 * gap.
 */
package com.garrilix.walk.home.view.binder

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.iwgang.countdownview.CountdownView
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.GetTaskListEvent
import com.garrilix.common.bean.walk.GuideTouchEvent
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.InnerSplashActivityNew
import me.drakeet.multitype.ItemViewBinder
import org.aspectj.lang.JoinPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdSwitchConfig
import unnamed.AspectExecutor
import unnamed.DelayHelper
import unnamed.DelayTask
import unnamed.EventTracker
import unnamed.JoinPointFactory
import unnamed.Logger2
import unnamed.RewardCallback
import unnamed.TaskClickListener

/**
 * The item type is NewHomeMainUserInfo; per-card state and click logic live in the nested
 * ViewHolder.
 */
class NewMainStepItemViewBinder : ItemViewBinder<NewHomeMainUserInfo, NewMainStepItemViewBinder.ViewHolder>() {
    companion object
    {
        // 引导第 3 步要点击的任务布局序号
        private var currentMode = -1

        // Returns the shared layout index read by guide step 3; at its initial -1 no layout
        // matches there and nothing is clicked.
        fun getMode(): Int
        {
            return currentMode
        }
    }
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        throw AbstractMethodError()
    }

    override fun onBindViewHolder(holder: ViewHolder, item: NewHomeMainUserInfo) {
        throw AbstractMethodError()
    }
    /**
     * The attach-state callbacks below run only for views this holder has been added to as an
     * OnAttachStateChangeListener.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener,
        RewardCallback, View.OnAttachStateChangeListener {
        /**
         * Read with !! in the feedback branch, so it must be set before feedback_tv is clicked or
         * that click throws a NullPointerException.
         */
        private var userInfo : NewHomeMainUserInfo? = null
        /**
         * These lateinit views are read by guide replays and attach handling; reading one before
         * it is assigned throws UninitializedPropertyAccessException.
         */
        private lateinit var firstLayout : RelativeLayout
        private lateinit var secondLayout  : RelativeLayout
        private lateinit var thirdLayout : RelativeLayout
        private lateinit var secondaryText : TextView
        private lateinit var goldClickText : TextView
        private lateinit var guideViewOne  : View
        private var blinkAnimation: Animation? = null
        /**
         * The same instance goes to observeForever on attach and removeObserver on detach;
         * replacing it while attached would leave the old observer registered.
         */
        private var guideObserver: Observer<Boolean> = Observer { }
        private var task : HomeSignTask? = null
        private var present: TaskClickListener? = null
        private var countDownView : CountdownView?= null
        /**
         * Countdown milliseconds saved on detach and resumed on the next attach; 0 or less skips
         * the restart.
         */
        private var countDownRemainTime = 0L
        /**
         * For count_down_lay_1, disableClickLuckCountDownImg wins: when it is true the enable flag
         * is not looked at.
         */
        private var enableClickLuckCountDownImg : Boolean = false
        private var disableClickLuckCountDownImg = false
        private var canClaimStepGold = false
        /**
         * Each of the three slots has a task, a type string and a ready flag. The task's own type
         * is matched against zfblxj, while the separate slot type is matched against lmkhb to
         * choose the event position.
         */
        private var leftTopTask: MainHeaderTaskBean? = null
        private var leftTopType: String? = null
        private var leftTopReady = false
        private var leftBottomTask: MainHeaderTaskBean? = null
        private var leftBottomTaskType: String? = null
        private var leftBottomReady = false
        private var rightTopType: String? = null
        private var rightTopTask: MainHeaderTaskBean? = null
        private var rightTopReady = false

        companion object
        {
            // Built once when the companion initializes and shared by every holder's onClick.
            private lateinit var onClickStaticPart: JoinPoint.StaticPart

            init {
                initJoinPoints()
            }

            // 初始化 onClick 的切点信息
            private fun initJoinPoints()
            {
                // The signature strings must describe this holder's onClick(View), since every
                // click's join point is made from this static part.
                val factory =  JoinPointFactory("NewMainStepItemViewBinder.kt",ViewHolder::class.java)
                onClickStaticPart = factory.makeStaticPart(JoinPoint.METHOD_EXECUTION,
                    factory.makeMethodSig("1","onClick","com.garrilix.walk.home.view.binder.NewMainStepItemViewBinder\$ViewHolder","android.view.View","v","","void"),0)
            }

            // onClick 经切面转发后的实际点击处理
            @JvmStatic
            fun handleClick(holder: ViewHolder,v:View,joinPoint: JoinPoint){
                // When ClickUtils.canClick() returns false, the whole click is dropped before any
                // id is checked.
                if (!ClickUtils.canClick()) {
                    return
                }
                val act = holder.itemView.context ?: return
                // A view id matched by none of the branches below does nothing.
                val id = v.id
                if (id == R.id.withdrawTv) {
                    val i2 = Intent(act, InnerSplashActivityNew::class.java)
                    // The same activity is opened with EXTRA_TYPE 10 here, 3 for chb_img and 4 for
                    // charge_img; only the number differs.
                    i2.putExtra(InnerSplashActivityNew.EXTRA_TYPE, 10)
                    act.startActivity(i2)

                    // 提现按钮点击埋点
                    EventTracker.getInstance()
                        .track(AppContext.pageSource, "homepg_jbtx_click")
                } else if (id == R.id.task_lay_left_top) {
                    // All three slots follow the same order: a missing task ends silently, a slot
                    // that is not ready shows the cooldown toast, a zfblxj task goes to the
                    // presenter while remain_num is above 0, and any other task posts a
                    // YunDongEvent followed by a tracking event.
                    val taskInfo: MainHeaderTaskBean = holder.leftTopTask ?: return
                    if (!holder.leftTopReady) {
                        // 倒计时未结束
                        ToastUtils.show("红包冷却中，请稍后再来!")
                        return
                    }
                    if ("zfblxj" == taskInfo.type) {
                        EventTracker.getInstance().track(
                            AppContext.pageSource,
                            "cashicon-click", "cashicon-click-count(点击次数)"
                        )
                        // A null remain_num counts as 0, so the daily-limit toast shows instead of
                        // the presenter call.
                        if ((holder.leftTopTask?.remain_num ?: 0) > 0) {
                            holder.present?.onTaskClick(holder.leftTopTask)
                        } else {
                            ToastUtils.show("今日领取已达上限，请明日再来~")
                        }
                        return
                    }

                    // The task id is string-interpolated, so a null task_id is sent as the text
                    // null; the third argument is POSITION_MONEY_RED when the slot type is lmkhb
                    // and POSITION_RED otherwise.
                    EventBus.getDefault()
                        .post(
                            YunDongEvent(
                                "${holder.leftTopTask?.task_id}",
                                false,
                                if ("lmkhb" == holder.leftTopType) YunDongEvent.POSITION_MONEY_RED
                                else YunDongEvent.POSITION_RED
                            )
                        )

                    if ("lmkhb" == holder.leftTopType) {
                        EventTracker.getInstance()
                            .track(AppContext.pageSource, "homepg_flowhbicon_click")
                    } else {
                        EventTracker.getInstance()
                            .track(AppContext.pageSource, "homepg_flowjbicon_click")
                    }
                } else if (id == R.id.task_lay_left_bottom) {
                    // Same steps as the left top slot, but reading the left bottom fields,
                    // including leftBottomTaskType for the position.
                    val taskInfo: MainHeaderTaskBean = holder.leftBottomTask ?: return

                    if (!holder.leftBottomReady) {
                        // 倒计时未结束
                        ToastUtils.show("红包冷却中，请稍后再来!")
                        return
                    }
                    if ("zfblxj" == taskInfo.type) {
                        EventTracker.getInstance().track(
                            AppContext.pageSource,
                            "cashicon-click",
                            "cashicon-click-count(点击次数)"
                        )
                        if ((holder.leftBottomTask?.remain_num ?: 0) > 0) {
                            holder.present?.onTaskClick(holder.leftBottomTask)
                        } else {
                            ToastUtils.show("今日领取已达上限，请明日再来~")
                        }
                        return
                    }

                    EventBus.getDefault()
                        .post(
                            YunDongEvent(
                                "${holder.leftBottomTask?.task_id}",
                                false,
                                if ("lmkhb" == holder.leftBottomTaskType) YunDongEvent.POSITION_MONEY_RED
                                else YunDongEvent.POSITION_RED
                            )
                        )

                    if ("lmkhb" == holder.leftBottomTaskType) {
                        EventTracker.getInstance()
                            .track(AppContext.pageSource, "homepg_flowhbicon_click")
                    } else {
                        EventTracker.getInstance()
                            .track(AppContext.pageSource, "homepg_flowjbicon_click")
                    }
                } else if (id == R.id.task_lay_right_top) {
                    // Same steps again for the right top slot, with its own task, type and ready
                    // fields.
                    val taskInfo: MainHeaderTaskBean = holder.rightTopTask ?: return

                    if (!holder.rightTopReady) {
                        // 倒计时未结束
                        ToastUtils.show("红包冷却中，请稍后再来!")
                        return
                    }
                    if ("zfblxj" == taskInfo.type) {
                        EventTracker.getInstance().track(
                            AppContext.pageSource,
                            "cashicon-click", "cashicon-click-count(点击次数)"
                        )
                        if ((holder.rightTopTask?.remain_num ?: 0) > 0) {
                            holder.present?.onTaskClick(holder.rightTopTask)
                        } else {
                            ToastUtils.show("今日领取已达上限，请明日再来~")
                        }
                        return
                    }

                    EventBus.getDefault()
                        .post(
                            YunDongEvent(
                                "${holder.rightTopTask?.task_id}",
                                false,
                                if ("lmkhb" == holder.rightTopType) YunDongEvent.POSITION_MONEY_RED
                                else YunDongEvent.POSITION_RED
                            )
                        )

                    if ("lmkhb" == holder.rightTopType) {
                        EventTracker.getInstance()
                            .track(AppContext.pageSource, "homepg_flowhbicon_click")
                    } else {
                        EventTracker.getInstance()
                            .track(AppContext.pageSource, "homepg_flowjbicon_click")
                    }
                } else if (id == R.id.count_down_lay_1) {
                    Log.e(
                        "MainFlowTopItemViewBinder",
                        "手气红包 mDisableClickLuckCountDownImg = ${holder.disableClickLuckCountDownImg} mEnableClickLuckCountDownImg = ${holder.enableClickLuckCountDownImg}"
                    )
                    // Outcomes: disable true gives the finished toast; disable false with enable
                    // true posts a RewardEvent with limitSqhb and POSITION_LIMIT; both false gives
                    // the cooldown toast.
                    if (holder.disableClickLuckCountDownImg) {
                        ToastUtils.show("今日手气红包领取完毕，请明天再来")
                    } else {
                        if (holder.enableClickLuckCountDownImg) {
                            EventBus.getDefault().post(
                                RewardEvent(
                                    true,  "limitSqhb",
                                    RewardEvent.POSITION_LIMIT, ""
                                )
                            )
                        } else {
                            ToastUtils.show("手气红包冷却中，请稍后再来")
                        }
                    }
                } else if (id == R.id.chb_img) {
                    val i1 = Intent(act, InnerSplashActivityNew::class.java)
                    i1.putExtra(InnerSplashActivityNew.EXTRA_TYPE, 3)
                    act.startActivity(i1)
                } else if (id == R.id.qd_img) {
                    if (holder.present != null) {
                        // The sign task is nullable and is passed on as it is.
                        holder.present?.onSignClick(holder.task)
                    }
                } else if (id == R.id.charge_img) {
                    val i2 = Intent(act, InnerSplashActivityNew::class.java)
                    i2.putExtra(InnerSplashActivityNew.EXTRA_TYPE, 4)
                    act.startActivity(i2)
                } else if (id == R.id.stepClickGetGoldBtn) {
                    // When step gold can't be claimed, nothing is posted or tracked and only the
                    // toast shows.
                    if (!holder.canClaimStepGold) {
                        ToastUtils.show("你刚兑换了金币，请再积累步数后来领取吧!")
                        return
                    }

                    // The second argument is the inverse of AdSwitchConfig's isCd_reward_ad: with
                    // the flag true, the event carries false.
                    EventBus.getDefault().post(
                        YunDongEvent(
                            "",
                            !AdSwitchConfig.config.isCd_reward_ad,
                            YunDongEvent.POSITION_STEP
                        )
                    )

                    EventTracker.getInstance()
                        .track(AppContext.pageSource, "homepg_walkingreward_click")
                }  else if (id == R.id.helpTv) {
                    if (holder.present != null) {
                        holder.present?.onHelpClick()
                    }
                } else if (id == R.id.withdrawMoneyTv) {
                    EventTracker.getInstance().track(AppContext.pageSource, "homepg_hbtx_click")
                    EventBus.getDefault().post(MoneyWithDrawEvent())
                } else if (id == R.id.feedback_tv) {
                    val intent = Intent(act, WebViewActivity::class.java)
                    val bundle = Bundle()
                    // Opens the web view with the user data's kf_url, the feedback title and the
                    // close-button flag set to true.
                    bundle.putString("Url", holder.userInfo!!.data.kf_url)
                    bundle.putString("Task", "H5")
                    bundle.putString("Title", "意见反馈")
                    bundle.putBoolean("isShowClose", true)
                    intent.putExtras(bundle)
                    act.startActivity(intent)
                }
            }
        }

        override fun onClick(v: View) {
            // Clicks are not handled here. Holder, view and join point are packed in that order,
            // and AspectExecutor then reaches handleClick through ViewHolderClickInvocation. The
            // argument order must match the casts in invoke.
            val joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, v)
            val aspectExecutor = AspectExecutor.getInstance()
            // The click reaches handleClick by way of this executor call; the argument to
            // linkClosureAndJoinPoint is kept as given.
            aspectExecutor.execute(
                ViewHolderClickInvocation(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648)
            )
        }
        /**
         * Delivered on the main thread, and only while the holder is registered, which is between
         * attach and detach.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onGuideTouchEvent(event: GuideTouchEvent) {
            val position = event.position
            // Positions 1, 2 and 4 click fixed views, and 3 clicks the layout chosen by getMode;
            // any other position does nothing. performClick runs whatever click listener those
            // views carry, as a real tap would.
            when (position) {
                1 -> guideViewOne.performClick()
                2 -> secondaryText.performClick()
                3-> {
                    val viewPos = getMode()
                    var viewGroup: ViewGroup? = null
                    // Example: a getMode() of 1 clicks secondLayout; -1 or any value outside 0..2
                    // leaves viewGroup null, and ?. skips the click.
                    when (viewPos) {
                        0 -> {
                            viewGroup = firstLayout
                        }
                        1 -> {
                            viewGroup = secondLayout
                        }
                        2 -> {
                            viewGroup = thirdLayout
                        }
                    }
                    viewGroup?.performClick()
                }
                4-> goldClickText.performClick()
            }
        }

        override fun onViewAttachedToWindow(v: View) {
            // greenrobot EventBus throws if the same subscriber registers twice, so this check
            // lets attach run more than once.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            // Resumes the countdown from the time saved at the last detach.
            if (countDownView != null && countDownRemainTime > 0) {
                countDownView?.start(countDownRemainTime)
            }
            // The one blink animation is restarted on every visible layout, with clearAnimation
            // dropping any running animation on that view first; hidden layouts are left
            // untouched.
            if (blinkAnimation != null) {
                if (thirdLayout.visibility == View.VISIBLE) {
                    thirdLayout.clearAnimation()
                    thirdLayout.startAnimation(blinkAnimation)
                }
                if (firstLayout.visibility == View.VISIBLE) {
                    firstLayout.clearAnimation()
                    firstLayout.startAnimation(blinkAnimation)
                }
                if (secondLayout.visibility == View.VISIBLE) {
                    secondLayout.clearAnimation()
                    secondLayout.startAnimation(blinkAnimation)
                }
            }
            // 监听引导状态
            GuideMainUtils.getInstance().guideLiveData.observeForever(guideObserver)
            // observeForever has no lifecycle owner, so the observer stays until the
            // removeObserver call on detach.
            Logger2.d(
                "MainFlowTopItemViewBinder",
                "CountDown onViewAttachedToWindow " + " CountDownTime = " + countDownRemainTime
            )
        }

        override fun onViewDetachedFromWindow(v: View) {
            // The check keeps a detach from unregistering a holder that is not registered.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            if (countDownView != null) {
                // The saved remainTime is what the next attach restarts from.
                countDownRemainTime = countDownView!!.remainTime
            }
            GuideMainUtils.getInstance().guideLiveData.removeObserver(guideObserver)
            Logger2.d(
                "MainFlowTopItemViewBinder",
                "CountDown onViewDetachedFromWindow " + " CountDownTime = " + countDownRemainTime
            )
        }

        /**
         * Errors are only logged, and the UI does not change.
         */
        override fun onError(errMsg: String) {
            Logger2.d("MainFlowTopItemViewBinder", "errMsg = $errMsg")
        }

        override fun onGoldReceived(goldBean: GoldBean, msg: String) {
            // After a gold reward, waits 1200 ms and then posts GetTaskListEvent.
            DelayHelper.postDelayed(object : DelayTask() {
                public override fun run() {
                    EventBus.getDefault().post(GetTaskListEvent())
                }
            }, 1200)
        }
    }
}
