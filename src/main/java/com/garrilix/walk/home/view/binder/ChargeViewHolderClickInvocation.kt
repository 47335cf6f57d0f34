/*
 * Click closure for a charge item: invoke casts stored slot 0 to
 * MainChargeItemViewBinder.ViewHolder and slot 1 to View, then calls onClick.
 */
package com.garrilix.walk.home.view.binder

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.ArgsInvoker

class ChargeViewHolderClickInvocation(args0: Array<Any?>) : ArgsInvoker(args0)
{
    override fun invoke(args: Array<Any?>): Any? {
        val closureArgs = state
        (closureArgs[0] as MainChargeItemViewBinder.ViewHolder).onClick(closureArgs[1] as View)
        return null
    }
}
