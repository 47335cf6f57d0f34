/*
 * Reports a tap on the save-power text by posting an EventTaskClick tagged "yjsd" to the default
 * EventBus. BatteryView disables that text while charging, so taps arrive only when not charging.
 * Each click makes a join point from the static part built at class load and wraps it with
 * listener and view in a RewardEventClickInvoker for AspectExecutor.
 */
package com.garrilix.walk.home.view;

import android.view.View;

import com.garrilix.common.bean.walk.EventTaskClick;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

import unnamed.AspectExecutor;
import unnamed.JoinPointFactory;

class PowerSaveClickListener implements View.OnClickListener {
    /**
     * Describes onClick's execution; shared by all instances and set once by the static
     * initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        initJoinPoint();
    }

    /**
     * Keeps no reference to the view passed in.
     */
    PowerSaveClickListener(BatteryView view) {}

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("BatteryView.java", PowerSaveClickListener.class);
        ajc$tjp_0 = factory.makeStaticPart("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.walk.home.view.PowerSaveClickListener", "android.view.View", "v", "", "void"), 96);
    }

    /**
     * Ignores its arguments; each call posts one new event.
     */
    static final void postTaskClickEvent(PowerSaveClickListener this$0, View v, JoinPoint ajc$this$0) {
        EventBus.getDefault().post(new EventTaskClick("yjsd"));
    }


    @Override
    public void onClick(View v) {
        // The body is not called directly. AspectExecutor.execute gets it with the join point,
        // packed as listener, view, join point, the order postTaskClickEvent takes.
        JoinPoint makeJP = JoinPointFactory.makeJoinPoint(ajc$tjp_0, this, this, v);
        AspectExecutor.getInstance().execute(new RewardEventClickInvoker(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
    }
}
