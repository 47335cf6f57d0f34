// Stand-in for JetpackMvvm's (me.hgj.jetpackmvvm, not served) view extensions: show or hide a view.
package me.hgj.jetpackmvvm.ext.view

import android.view.View

fun View?.visible() {
    this?.visibility = View.VISIBLE
}

fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

fun View?.gone() {
    this?.visibility = View.GONE
}
