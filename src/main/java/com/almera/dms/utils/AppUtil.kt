package com.almera.dms.utils

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.almera.dms.view.activity.BaseActivity
import com.almera.dms.viewmodel.base.BaseViewModel

/**
 * The data-binding screens' helpers: their view model and the binding of their content view.
 */
object AppUtil {
    /**
     * The owner's view model of that class, bound to the screen's activity (its messages, its lifecycle).
     */
    @JvmStatic
    fun getViewModel(owner: ViewModelStoreOwner, cls: Class<out BaseViewModel>): BaseViewModel {
        val activity = (if (owner is Fragment) owner.requireActivity() else owner) as BaseActivity
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
        return activity.bindViewModel(ViewModelProvider(owner, factory).get(cls))
    }

    /** The binding of a view inflated from a binding layout. */
    @JvmStatic
    fun getViewBinding(view: View): ViewDataBinding? = DataBindingUtil.bind(view)
}
