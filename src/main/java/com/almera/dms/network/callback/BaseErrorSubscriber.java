/*
 * Base ResponseCallback that logs each error and shows it against an Activity. The Activity is
 * held only weakly, so a pending request does not keep a closed screen in memory. Subclasses
 * supply onNext, and any override of onError must call this one.
 */
package com.almera.dms.network.callback;

import android.app.Activity;

import androidx.annotation.CallSuper;

import com.almera.dms.utils.LogUtils;
import com.almera.dms.utils.NavigationUtils;

import java.lang.ref.WeakReference;

/**
 * BaseErrorSubscriber will dispatch error to NavigationUtils
 *
 * @param <T> ResponseCallback OnNext result type
 */
public abstract class BaseErrorSubscriber<T> implements ResponseCallback<T> {
    private WeakReference<Activity> activityRef;

    public BaseErrorSubscriber(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    @CallSuper
    public void onError(Throwable error) {
        LogUtils.logException(error);
        if (activityRef != null) {
            // The weak reference may already be cleared, in which case null is what gets passed to
            // showError.
            NavigationUtils.showError(activityRef.get(), error);
        }
    }
}
