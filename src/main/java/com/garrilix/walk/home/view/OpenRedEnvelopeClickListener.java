/*
 * Opens CashRedEnvelopeActivity when the animation layout in HomeStepView is tapped. onClick does
 * not call onClickBody directly. It builds a JoinPoint from the static part prepared once in the
 * static initializer, then hands the listener, the view and that join point to AspectExecutor
 * inside a TaskClickInvoker. onClickBody reads the owner's package-private activity field, returns
 * if it is null, and otherwise starts the new activity from it.
 */
package com.garrilix.walk.home.view;

import android.content.Intent;
import android.view.View;

import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity;

import org.aspectj.lang.JoinPoint;

import unnamed.AspectExecutor;
import unnamed.JoinPointFactory;

class OpenRedEnvelopeClickListener implements View.OnClickListener {
    final HomeStepView owner;

    OpenRedEnvelopeClickListener(HomeStepView owner) {
        this.owner = owner;
    }

    private static JoinPoint.StaticPart staticPart;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        JoinPointFactory factory = new JoinPointFactory("HomeStepView.java", OpenRedEnvelopeClickListener.class);
        staticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.walk.home.view.HomeStepView$4", "android.view.View", "v", "", "void"), 396);
    }

    static final void onClickBody(OpenRedEnvelopeClickListener outerInstance, View view, JoinPoint joinPoint) {
        if (outerInstance.owner.activity == null) {
            return;
        }
        // The intent is built with the owner's activity as its context, so the new screen starts
        // from that activity.
        Intent intent = new Intent(outerInstance.owner.activity, CashRedEnvelopeActivity.class);
        outerInstance.owner.activity.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, view);
        AspectExecutor.getInstance().execute(new TaskClickInvoker(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(0x11010));
    }
}
