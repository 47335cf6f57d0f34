/*
 * Retry handler on HomeStepView's empty view. onClick builds a JoinPoint from the static part
 * prepared once in the static initializer, then passes the listener, the view and the join point
 * to AspectExecutor inside a RewardClickInvoker. onClickBody reloads the owner's page data only
 * when ClickUtils.canClick returns true; otherwise the tap is dropped.
 */
package com.garrilix.walk.home.view;

import android.view.View;

import com.garrilix.common.utils.ClickUtils;

import org.aspectj.lang.JoinPoint;

import unnamed.AspectExecutor;
import unnamed.JoinPointFactory;

class RetryClickListener implements View.OnClickListener {
    final HomeStepView owner;

    RetryClickListener(HomeStepView owner) {
        this.owner = owner;
    }

    private static JoinPoint.StaticPart staticPart;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        JoinPointFactory factory = new JoinPointFactory("HomeStepView.java", RetryClickListener.class);
        staticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.walk.home.view.HomeStepView$2", "android.view.View", "v", "", "void"), 377);
    }

    static final void onClickBody(RetryClickListener outerInstance, View view, JoinPoint joinPoint) {
        if (ClickUtils.canClick()) {
            // reloadData hides the loading and empty views before asking the presenter for data
            // again.
            outerInstance.owner.reloadData();
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, view);
        AspectExecutor.getInstance().execute(new RewardClickInvoker(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(0x11010));
    }
}
