package com.garrilix.walk.home.view.binder;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.ArgsInvoker;

public class ViewClickInvoker extends ArgsInvoker {
    public ViewClickInvoker(Object[] args) {
        super(args);
    }

    /**
     * Calls MainFlowTopItemViewBinder.ViewHolder.handleClick. state must hold the holder, view and
     * join point in that order.
     */
    @Override
    public Object invoke(Object[] args) {
        Object[] closureArgs = state;
        MainFlowTopItemViewBinder.ViewHolder.handleClick((MainFlowTopItemViewBinder.ViewHolder) closureArgs[0], (View) closureArgs[1], (JoinPoint) closureArgs[2]);
        return null;
    }
}
