/*
 * Delivers messages on the main thread to an owner that implements HandleMethod, without keeping
 * that owner alive. The owner must add this handler as an observer of its lifecycle for stop to
 * run when it is destroyed.
 */
package com.almera.dms.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.almera.dms.model.HandleMethod;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that hands its messages to its owner's handleMethod. It holds the owner weakly, and once
 * observed by the owner's lifecycle it drops pending messages when the owner is destroyed.
 */
public class BaseHandler<T extends HandleMethod> extends Handler implements LifecycleObserver {
    private final WeakReference<T> owner;

    public BaseHandler(T owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        // Null once the owner has been garbage collected, and the message is then dropped.
        T target = owner.get();
        if (target != null) {
            target.handleMethod(msg);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void stop() {
        // A null token removes every pending callback and message posted to this handler.
        removeCallbacksAndMessages(null);
    }
}
