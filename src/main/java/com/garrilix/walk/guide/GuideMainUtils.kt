package com.garrilix.walk.guide

import androidx.lifecycle.MutableLiveData

/**
 * The main page's guide: whether it is showing, and the steps that other views follow (the cash
 * red-packet step stops the header's shake while it shows; the lucky step ends the guide).
 */
object GuideMainUtils {

    /** One guide step: true while it shows, false once it was passed. */
    class Guide {
        val liveData = MutableLiveData<Boolean>()
    }

    private val cashGuide = Guide()
    private val luckyGuide = Guide()
    private var homeShown = false
    private var signupDone = false

    /** True while any guide step shows. */
    val guideLiveData = MutableLiveData<Boolean>()

    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun cashGuide() = cashGuide

    @JvmStatic
    fun luckyGuide() = luckyGuide

    @JvmStatic
    fun isGuideShowing(): Boolean = guideLiveData.value == true

    @JvmStatic
    fun markHomeShown() {
        homeShown = true
    }

    /** The walking page (not the task page) is the one the guide leads to. */
    @JvmStatic
    fun isWalkMode(): Boolean = homeShown && !signupDone

    @JvmStatic
    fun setSignupDone(done: Boolean) {
        signupDone = done
    }
}
