package com.ralrolio.common_business.redenveloprain.dialog

import android.view.View
import unnamed.ArgsInvoker
import unnamed.AspectExecutor
import unnamed.JoinPointFactory

/**
 * A dialog's click listener as the click aspect weaves it. onClick hands the listener, the view
 * and the click's join point to the listener's outer closure (XClickClosureRethrow), which the
 * aspect runs; its body (X.clickRethrow) hands them to the inner closure (XClickClosure), which the
 * aspect runs in turn, and that one runs the click's own body (X.click).
 */
abstract class WovenClick : View.OnClickListener {

    /** The outer closure of this listener's click, holding [args]. */
    protected abstract fun closure(args: Array<Any>): ArgsInvoker

    override fun onClick(v: View) {
        val factory = JoinPointFactory(javaClass.simpleName + ".kt", javaClass)
        val staticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("1", "onClick",
            javaClass.name, "android.view.View", "v", "", "void"), 0)
        proceed(closure(arrayOf(this, v, JoinPointFactory.makeJoinPoint(staticPart, this, this, v))))
    }

    companion object {
        /** Runs [closure] through the click aspect. */
        fun proceed(closure: ArgsInvoker) {
            AspectExecutor.getInstance().execute(closure.linkClosureAndJoinPoint(69648))
        }
    }
}
