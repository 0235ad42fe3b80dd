package com.almera.dms.view.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * lazyLoad runs after the activity is created and again on every visible hint once the view exists, so it can run more
 * than once and subclasses must tolerate repeats.
 */
public abstract class BaseLazyFragment extends BaseFragment {
    protected boolean visibleToUser;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    protected abstract void lazyLoad();

    public void onVisible() {
        lazyLoad();
    }

    public void onInvisible() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads back the stored hint instead of the argument; they match right after super sets
        // it.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            if (getView() != null) {
                onVisible();
            }
        } else {
            visibleToUser = false;
            onInvisible();
        }
    }
}
