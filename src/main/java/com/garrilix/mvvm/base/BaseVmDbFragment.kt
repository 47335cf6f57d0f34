package com.garrilix.mvvm.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * A page with a view model of type [VM] (made for this fragment from the first type argument) and
 * a layout binding of type [DB] inflated from [layoutId]. Once the view exists: [initView], then
 * [createObserver], then [initData].
 */
abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mActivity: AppCompatActivity

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun initData() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDatabind = createBinding(inflater, container)
        mDatabind.setLifecycleOwner(viewLifecycleOwner)
        return mDatabind.root
    }

    internal open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DB =
        DataBindingUtil.inflate(inflater, layoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this).get(typeArgument(0) as Class<VM>)
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    /** Whether the page can no longer be shown: its activity is gone or going, or it left it. */
    fun isActivityInvalid(): Boolean {
        val activity = activity
        return activity == null || activity.isDestroyed || activity.isFinishing || !isAdded || isDetached
    }

    /** A builder for this page's popups. */
    fun getPopupBuilder(): XPopup.Builder = XPopup.Builder(mActivity)

    /** Opens [fragment] as a page of its own. */
    fun startFragment(fragment: Fragment) {
        BaseReplaceFragmentActivity.start(fragment, mActivity)
    }

    /** The class given as type argument [index] (0: the view model, 1: the binding). */
    internal fun typeArgument(index: Int): Class<*> {
        var type: Class<*> = javaClass
        while (true) {
            val generic = type.genericSuperclass
            // The first base given classes as its type arguments: this class's, or an
            // intermediate generic base's (such as WithdrawBaseFragment<VM, DB>) subclass's.
            if (generic is ParameterizedType && BaseVmDbFragment::class.java.isAssignableFrom(generic.rawType as Class<*>) &&
                    generic.actualTypeArguments[index] is Class<*>) {
                return generic.actualTypeArguments[index] as Class<*>
            }
            type = type.superclass
        }
    }
}
