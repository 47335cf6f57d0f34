package com.garrilix.common.app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State that the whole app shares across screens.
 */
class AppViewModel : ViewModel() {
    /** Whether a user is signed in. */
    val loginState = MutableLiveData<Boolean>()

    /** Set when the idiom challenge is finished, so the screens behind it can refresh. */
    val cgFinishEvent = MutableLiveData<Boolean>()
}

object AppKT {
    @JvmStatic
    val appViewModelInstance: AppViewModel by lazy { AppViewModel() }
}

/** The app-wide view model. */
val appViewModel: AppViewModel
    get() = AppKT.appViewModelInstance
