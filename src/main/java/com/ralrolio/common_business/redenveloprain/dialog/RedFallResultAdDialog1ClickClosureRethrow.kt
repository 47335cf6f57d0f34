/*
 * Invoking this object calls RedFallResultAdDialog1.clickRethrow with the three arguments stored
 * at construction and returns null.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import unnamed.ArgsInvoker

class RedFallResultAdDialog1ClickClosureRethrow(args:Array<Any>) : ArgsInvoker(args) {
    override operator fun invoke(args:Array<Any>):Any? {
        var args=this.args
        // The array must hold the dialog, a View and a JoinPoint in that order; otherwise a cast
        // or index throws.
        RedFallResultAdDialog1.clickRethrow(args[0] as RedFallResultAdDialog1, args[1] as View, args[2] as JoinPoint)
        return null
    }
}
