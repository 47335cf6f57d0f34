package com.common.withdraw.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * A dialog with a view model of type [VM] (from the first type argument) and a binding of type
 * [DB] inflated from [layoutId]. Once the view exists: [initView], [createObserver], [initData],
 * then [onPayloadReceived] with the "payload" argument, if one was given.
 */
abstract class BaseWithdrawDialogFragment<VM : BaseViewModel, DB : ViewDataBinding> : DialogFragment() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    abstract fun layoutId(): Int

    open fun initView(savedInstanceState: Bundle?) {}

    open fun createObserver() {}

    open fun initData() {}

    open fun onPayloadReceived(payload: Any?) {}

    /** Whether a tap outside the dialog closes it. */
    open fun isCancelableOnTouchOutside(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        mDatabind.setLifecycleOwner(viewLifecycleOwner)
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this).get(viewModelClass() as Class<VM>)
        dialog?.setCanceledOnTouchOutside(isCancelableOnTouchOutside())
        initView(savedInstanceState)
        createObserver()
        initData()
        arguments?.get(KEY_PAYLOAD)?.let { onPayloadReceived(it) }
    }

    fun closeDialog() {
        dismissAllowingStateLoss()
    }

    /** Whether the dialog can no longer be shown: its activity is gone or going, or it left it. */
    fun isStateInvalid(): Boolean {
        val activity = activity
        return activity == null || activity.isFinishing || activity.isDestroyed || !isAdded || isStateSaved
    }

    private fun viewModelClass(): Class<*> {
        var type: Class<*> = javaClass
        while (true) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType && generic.rawType == BaseWithdrawDialogFragment::class.java) {
                return generic.actualTypeArguments[0] as Class<*>
            }
            type = type.superclass
        }
    }

    companion object {
        const val KEY_PAYLOAD = "payload"
    }
}
