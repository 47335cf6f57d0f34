/*
 * Click closure for the home header holder: invoke casts stored slots 0, 1 and 2 to holder, View
 * and JoinPoint, then calls the static handleClick.
 */
package com.garrilix.walk.home.view.binder

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.ArgsInvoker

class ViewHolderClickInvocation(args0: Array<Any?>) : ArgsInvoker(args0)
{
    override fun invoke(args: Array<Any?>): Any? {
        val closureArgs = state
        NewMainStepItemViewBinder.ViewHolder.handleClick(
            closureArgs[0] as NewMainStepItemViewBinder.ViewHolder,
            closureArgs[1] as View,
            closureArgs[2] as JoinPoint
        )
        return null
    }
}
