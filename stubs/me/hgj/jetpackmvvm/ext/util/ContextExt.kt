// Stand-in for JetpackMvvm's (me.hgj.jetpackmvvm, not served) context extensions.
package me.hgj.jetpackmvvm.ext.util

import android.content.Context
import android.view.LayoutInflater

val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)
