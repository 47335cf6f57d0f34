// Stand-in for JetpackMvvm's (me.hgj.jetpackmvvm, not served) BaseViewModel: the app's view models
// only extend it.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
