package com.garrilix.walk.home.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.ArgsInvoker;

/**
 * Unpacks the listener, view and join point and runs TaskClickListener's click advice.
 */
public class TaskClickInvoker extends ArgsInvoker {
    public TaskClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        TaskClickListener.handleClick_aroundBody1_advice((TaskClickListener) this.args[0], (View) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
