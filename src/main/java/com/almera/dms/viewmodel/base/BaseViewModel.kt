/*
 * Base class for view models that observe a lifecycle. It collects Rx subscriptions and clears
 * them on ON_DESTROY, exposes a messages LiveData, and keeps paging state that starts at 1. The
 * annotated lifecycle hooks fire only after the instance is added as an observer to a lifecycle.
 * Subclasses must call setActivity before reading activity, and they step through pages with
 * nextPage and resetPage.
 */
package com.almera.dms.viewmodel.base

import android.app.Application
import androidx.annotation.CallSuper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.almera.dms.view.activity.BaseActivity
import rx.Subscription
import rx.subscriptions.CompositeSubscription

abstract class BaseViewModel(application: Application) : AndroidViewModel(application),
    LifecycleObserver {

    private val subscriptions: CompositeSubscription = CompositeSubscription()

    val messages = MutableLiveData<String>()
    var page: Int = 1
        private set
    var totalPages: Int = 0

    /**
     * This is lateinit, so reading activity before setActivity throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mActivity: BaseActivity

    fun addSubscription(subscription: Subscription) {
        subscriptions.add(subscription)
    }

    /**
     * page starts at 1. With totalPages 3, this is true for pages 1 to 3 and turns false after the
     * third nextPage, when page is 4. While totalPages is still 0, it is false from the start.
     */
    fun hasMorePages() = page <= totalPages

    val activity: BaseActivity
        get() = mActivity

    fun nextPage() {
        page++
    }

    fun resetPage() {
        page = 1
    }

    fun isFirstPage() = page == 1

    fun setActivity(activity: BaseActivity) {
        this.mActivity = activity
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @CallSuper
    open fun onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @CallSuper
    open fun onStop() {

    }

    /**
     * Overrides must call super so that subscriptions.clear() still runs on destroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @CallSuper
    open fun onDestroy() {
        // clear(), unlike unsubscribe(), leaves the composite open, so later addSubscription calls
        // still register.
        subscriptions.clear()
    }

}
