/*
 * Builds view models tied to a screen and its messages, fetches data bindings, and renders a view
 * into a bitmap. getViewModel and getComponentViewModel both get their models from
 * ViewModelProvider, so repeated calls with the same owner and class return the same instance.
 * They differ in which owner they use and how the model is wired to the screen. viewToBitmap
 * measures, lays out and draws a view off-screen, and measureSpec turns each requested size into a
 * measure spec.
 */
package com.almera.dms.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.almera.dms.MyApp
import com.almera.dms.view.activity.BaseActivity
import com.almera.dms.view.activity.BaseFragment
import com.almera.dms.viewmodel.base.BaseViewModel

/**
 * View models, data bindings and view snapshots for the screens written with data binding.
 */
object AppUtil {

    /**
     * The owner's view model, bound to its screen (messages as toasts, the activity, the lifecycle) as the base
     * screens' bindViewModel does.
     */
    @JvmStatic
    fun <T : BaseViewModel> getViewModel(owner: ViewModelStoreOwner, modelClass: Class<T>): T {
        // The AndroidViewModelFactory built on the application can create models whose constructor
        // takes an Application.
        val model = ViewModelProvider(owner, ViewModelProvider.AndroidViewModelFactory.getInstance(MyApp.getInstance())).get(modelClass)
        // An owner that is neither a BaseActivity nor a BaseFragment gets the model back without
        // it being bound to any screen.
        when (owner) {
            is BaseActivity -> owner.bindViewModel<T>(model)
            is BaseFragment -> owner.bindViewModel<T>(model)
        }
        return model
    }

    /**
     * The view model of a part of a screen (a popup) that lives as long as the screen's activity: handed the activity,
     * its messages shown as long toasts.
     */
    @JvmStatic
    fun <T : BaseViewModel> getComponentViewModel(context: Context, modelClass: Class<T>): T {
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        val activity = context as BaseActivity
        // The model is keyed to the activity rather than a fragment, so every popup of the same
        // activity that asks for the same class shares one model.
        val model = ViewModelProvider(activity).get(modelClass)
        model.setActivity(activity)
        model.messages.observe(activity) { ToastUtil.showLongToast(activity, it) }
        return model
    }

    @JvmStatic
    fun openUrl(url: String?, context: Context) = NavigationUtils.openUrl(url, context)

    /** The text encoded for a url's query. */
    @JvmStatic
    fun jsonEncode(text: String?): String? = NavigationUtils.encodeUrl(text)

    /** The binding of a view inflated from a data-binding layout. */
    @JvmStatic
    fun getViewBinding(view: View): ViewDataBinding? = DataBindingUtil.bind(view)

    /** The binding of the layout the activity set as its content. */
    @JvmStatic
    fun getViewBinding(activity: Activity): ViewDataBinding? = getViewBinding(NavigationUtils.contentView(activity))

    /**
     * Lays the view out at the given size (a negative size, such as WRAP_CONTENT, lets the view take what it needs)
     * and draws it on the background colour into a new bitmap.
     */
    @JvmStatic
    fun viewToBitmap(view: View, width: Int, height: Int, backgroundColor: Int): Bitmap {
        // Measuring comes first, because layout and the bitmap size use the measured width and
        // height. For example, width 300 and height WRAP_CONTENT give a view exactly 300 wide and
        // as tall as its content needs.
        view.measure(measureSpec(width), measureSpec(height))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // Bitmap.createBitmap rejects a zero dimension, so a view that measures to 0 still yields
        // a 1-pixel bitmap.
        val bitmap = Bitmap.createBitmap(Math.max(1, view.measuredWidth), Math.max(1, view.measuredHeight), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Filling the canvas first makes the transparent parts of the view show the background
        // colour.
        canvas.drawColor(backgroundColor)
        view.draw(canvas)
        return bitmap
    }

    /**
     * A size of 0 or more is taken exactly. Any negative size becomes UNSPECIFIED, so the view is
     * not limited on that axis.
     */
    private fun measureSpec(size: Int): Int = if (size >= 0) {
        View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
    } else {
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    }
}
