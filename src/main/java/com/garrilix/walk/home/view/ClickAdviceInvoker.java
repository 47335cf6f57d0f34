/*
 * Adapts a packed argument array to a static click body: invoke ignores its own arguments and
 * unpacks the stored array as listener, view and join point for FloatingClickListener.onClickBody.
 */
package com.garrilix.walk.home.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import unnamed.ArgsInvoker;

public class ClickAdviceInvoker extends ArgsInvoker
{

    public ClickAdviceInvoker(Object[] params)
    {
        super(params);
    }

    @Override
    public Object invoke(Object[] args1)
    {
        Object[] args = state;
        FloatingClickListener.onClickBody((FloatingClickListener) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }

}
