/*
 * Runs the sign-gold dialog's click body with the constructor's arguments.
 */
package com.garrilix.walk.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.ArgsInvoker

class ShowSignGoldClickClosure(args:Array<Any>) : ArgsInvoker(args) {
    override operator fun invoke(args:Array<Any>):Any? {
        // Reads the stored array; the parameter of the same name is ignored.
        var args=this.args
        ShowSignGoldDialogFragment.onClickBody(args[0] as ShowSignGoldDialogFragment, args[1] as View, args[2] as JoinPoint)
        return null
    }
}
