/*
 * Invoking this object calls MakePaymentDialog1.click with the three arguments stored at
 * construction and returns null.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.ArgsInvoker

class MakePaymentDialog1ClickClosure(args:Array<Any>) : ArgsInvoker(args) {
    override operator fun invoke(args:Array<Any>):Any? {
        // Reads the constructor's array, because this local shadows the invoke parameter and that
        // parameter goes unused.
        var args=this.args
        MakePaymentDialog1.click(args[0] as MakePaymentDialog1, args[1] as View, args[2] as JoinPoint)
        return null
    }
}
