/*
 * Handles clicks on the floating widget that HomeStepView.initViews sets up. onClick does not call
 * onClickBody itself. It builds a JoinPoint from the static part created once in the static
 * initializer, then hands the listener, the view and that join point to AspectExecutor inside a
 * ClickAdviceInvoker. onClickBody forwards the click to the owner's HomeCallback when one is set.
 */
package com.garrilix.walk.home.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.AspectExecutor;
import unnamed.JoinPointFactory;

class FloatingClickListener implements View.OnClickListener {
    final HomeStepView owner;

    FloatingClickListener(HomeStepView owner) {
        this.owner = owner;
    }

    private static JoinPoint.StaticPart staticPart;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        JoinPointFactory factory = new JoinPointFactory("HomeStepView.java", FloatingClickListener.class);
        staticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.walk.home.view.HomeStepView$3", "android.view.View", "v", "", "void"), 388);
    }

    static final void onClickBody(FloatingClickListener outerInstance, View view, JoinPoint joinPoint) {
        // With a null callback the click is dropped, because homeCallback is read straight from
        // the owner at click time.
        if (outerInstance.owner.homeCallback != null) {
            outerInstance.owner.homeCallback.onFloatingClick();
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, view);
        AspectExecutor.getInstance().execute(new ClickAdviceInvoker(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(0x11010));
    }
}
