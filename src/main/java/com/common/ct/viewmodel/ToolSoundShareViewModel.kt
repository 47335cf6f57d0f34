/*
 * Holds share text in a LiveData that callers read and set through the field or its getter.
 */
package com.common.ct.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolSoundShareViewModel : BaseViewModel() {
    @JvmField val shareText = MutableLiveData<String>()
    fun getShareText(): MutableLiveData<String> {
        return shareText
    }
}
