package com.garrilix.common.widget

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import com.garrilix.common.bean.walk.MainHeaderTaskBean

/** Shows an ad in a header task slot of type "zfbhd" (a plain coloured stand-in) until detached. */
class TuiAAdTaskWrapper(private val context: Context) {
    private var view: ImageView? = null

    fun attachAd(view: ImageView, bean: MainHeaderTaskBean, type: Int) {
        this.view = view
        view.setImageDrawable(null)
        view.setBackgroundColor(Color.parseColor("#FFE0B2"))
    }

    fun detachAd() {
        view?.background = null
        view = null
    }
}
