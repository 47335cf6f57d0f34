/*
 * Reports a tap on the reward view by posting an EventTaskClick tagged "power_reward_btn" to the
 * default EventBus. The static join-point part is built once when the class loads; each click
 * makes a join point and wraps listener, view and join point in a BatteryViewClickInvoker handed
 * to AspectExecutor.
 */
package com.garrilix.walk.home.view;

import android.view.View;

import com.garrilix.common.bean.walk.EventTaskClick;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

import unnamed.AspectExecutor;
import unnamed.JoinPointFactory;

class PowerRewardClickListener implements View.OnClickListener {
    /**
     * Describes onClick's execution; shared by all instances and filled in by the static
     * initializer before any click.
     */
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        initJoinPoint();
    }

    /**
     * Keeps no reference to the view passed in.
     */
    PowerRewardClickListener(BatteryView view) {}

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("BatteryView.java", PowerRewardClickListener.class);
        ajc$tjp_1 = factory.makeStaticPart("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.walk.home.view.PowerRewardClickListener", "android.view.View", "v", "", "void"), 102);
    }

    /**
     * Ignores its arguments; each call posts one new event.
     */
    static final void postTaskClickEvent(PowerRewardClickListener this$0, View v, JoinPoint ajc$this$0) {
        EventBus.getDefault().post(new EventTaskClick("power_reward_btn"));
    }

    @Override
    public void onClick(View v) {
        // The body runs only through AspectExecutor.execute. The array is packed as listener,
        // view, join point, matching postTaskClickEvent's parameters.
        JoinPoint makeJP = JoinPointFactory.makeJoinPoint(ajc$tjp_1, this, this, v);
        AspectExecutor.getInstance().execute(new BatteryViewClickInvoker(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
    }
}
