/*
 * On a successful enable or disable reply, casts the adapter's activity to LogAddressListActivity
 * and asks it to reload its fragments, so the adapter must have been built with that activity.
 */
package com.almera.dms.view.adapter;

import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.view.activity.DesignBounce.DecorateLog.LogAddressListActivity;

class ToggleCallback implements ResponseCallback<Boolean> {
    final MenuItemClickListener menuListener;

    ToggleCallback(MenuItemClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onNext(final Boolean result) {
        ((LogAddressListActivity) menuListener.adapter.activity).reloadFragments();
    }

    @Override
    public void onError(Throwable e) {
    }
}
