/*
 * Runs the withdraw-select dialog's click body with the constructor's arguments.
 */
package com.garrilix.walk.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.ArgsInvoker

class WithdrawSelectClickClosure(args:Array<Any>) : ArgsInvoker(args) {
    override operator fun invoke(args:Array<Any>):Any? {
        var args=this.args
        // Slots 0 to 2 hold the dialog, the clicked view and the join point.
        WithdrawSelectDialogFragment.onClickBody(args[0] as WithdrawSelectDialogFragment, args[1] as View, args[2] as JoinPoint)
        return null
    }
}
