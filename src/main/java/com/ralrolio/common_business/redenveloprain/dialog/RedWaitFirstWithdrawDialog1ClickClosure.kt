/*
 * Invoking this object calls RedWaitFirstWithdrawDialog1.click with the three arguments stored at
 * construction and returns null.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.ArgsInvoker

class RedWaitFirstWithdrawDialog1ClickClosure(args:Array<Any>) : ArgsInvoker(args) {
    override operator fun invoke(args:Array<Any>):Any? {
        var args=this.args
        // The array must hold the dialog, a View and a JoinPoint in that order; otherwise a cast
        // or index throws.
        RedWaitFirstWithdrawDialog1.click(args[0] as RedWaitFirstWithdrawDialog1, args[1] as View, args[2] as JoinPoint)
        return null
    }
}
