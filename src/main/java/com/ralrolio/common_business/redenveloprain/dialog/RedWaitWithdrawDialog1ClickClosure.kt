/*
 * Invoking this object calls RedWaitWithdrawDialog1.click with the three arguments stored at
 * construction and returns null.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.ArgsInvoker

class RedWaitWithdrawDialog1ClickClosure(args:Array<Any>) : ArgsInvoker(args) {
    override operator fun invoke(args:Array<Any>):Any? {
        // Reads the constructor's array, because this local shadows the invoke parameter and that
        // parameter goes unused.
        var args=this.args
        RedWaitWithdrawDialog1.click(args[0] as RedWaitWithdrawDialog1, args[1] as View, args[2] as JoinPoint)
        return null
    }
}
