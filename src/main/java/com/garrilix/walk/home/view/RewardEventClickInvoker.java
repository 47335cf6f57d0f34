package com.garrilix.walk.home.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.ArgsInvoker;

/**
 * Unpacks the listener, view and join point and runs EventClickListener's click advice.
 */
public class RewardEventClickInvoker extends ArgsInvoker {
    public RewardEventClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        EventClickListener.handleClick_aroundBody1_advice((EventClickListener) this.args[0], (View) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
