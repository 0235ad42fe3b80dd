/*
 * Two-method callback that receives either a request's result or its error. It is called through
 * DelegateSubscriber or ProgressSubscriber.
 */
package com.almera.dms.network.callback;

/**
 * @param <T> OnNext return type
 */
public interface ResponseCallback<T> {
    void onError(Throwable e);

    void onNext(T t);
}
