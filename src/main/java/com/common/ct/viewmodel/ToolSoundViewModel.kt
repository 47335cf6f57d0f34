/*
 * Fetches sound indicator tabs through a new `SoundRepository` and publishes the result to the
 * LiveData that `ToolSoundFragment` observes to build its tabs.
 */
package com.common.ct.viewmodel

import androidx.lifecycle.MutableLiveData
import com.common.ct.bean.SoundIndicator
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback
import unnamed.SoundRepository

class ToolSoundViewModel: BaseViewModel() {

     private val indicatorLiveData = MutableLiveData<SoundIndicator>()
    fun getIndicatorLiveData(): MutableLiveData<SoundIndicator> {
        return indicatorLiveData
    }

    fun loadIndicatorList() {
        val repository = SoundRepository()
        repository.fetchSoundIndicators(ResultCallback {
            // Assigning `value` rather than calling `postValue` requires this callback to run on
            // the main thread.
            getIndicatorLiveData().value = it
        })
    }
}
