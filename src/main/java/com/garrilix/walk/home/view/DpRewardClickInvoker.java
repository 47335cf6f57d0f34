package com.garrilix.walk.home.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.ArgsInvoker;

/**
 * Unpacks the bubble, view and join point and runs DpRewardView's click body.
 */
public class DpRewardClickInvoker extends ArgsInvoker {
    public DpRewardClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        DpRewardView.handleCircleClick_aroundBody1_advice((DpRewardView) this.args[0], (View) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
