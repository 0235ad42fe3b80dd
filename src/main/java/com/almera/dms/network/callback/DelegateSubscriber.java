/*
 * RxJava subscriber that shows no UI of its own. It logs and reports each error, then forwards
 * both errors and results to a ResponseCallback. A null delegate only suppresses the forwarding.
 */
package com.almera.dms.network.callback;

import com.almera.dms.utils.LogUtils;
import com.almera.dms.utils.NavigationUtils;

import rx.Subscriber;

/**
 * DelegateSubscriber forwards results and errors to a ResponseCallback
 *
 * @param <T> onNext result type
 */
public class DelegateSubscriber<T> extends Subscriber<T> {

    private ResponseCallback<T> delegate;

    public DelegateSubscriber(ResponseCallback<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Logging and reporting happen even when there is no delegate.
        LogUtils.logMessage(e.getMessage());
        NavigationUtils.reportError(e);
        if (delegate != null) {
            delegate.onError(e);
        }
    }

    @Override
    public void onNext(T t) {
        if (delegate != null) {
            delegate.onNext(t);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
