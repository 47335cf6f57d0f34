package unnamed

import androidx.lifecycle.MutableLiveData

/** Whether a page asked for an ad to be shown as the user leaves it (see AppAdManager). */
class AdStateHolder private constructor() {
    val adReadyLiveData = MutableLiveData<Boolean>()

    companion object {
        @JvmStatic
        val instance = AdStateHolder()
    }
}
