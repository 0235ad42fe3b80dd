/*
 * Runs when the user confirms the delete dialog. It closes the dialog, then sends the ApiClient
 * isCollected request for the site's project_id, with a DeleteCallback wrapped in a
 * DelegateSubscriber, and registers the subscription with the adapter's activity.
 */
package com.almera.dms.view.adapter;

import android.content.DialogInterface;

import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final MenuItemClickListener menuListener;

    DeleteConfirmListener(MenuItemClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        menuListener.adapter.activity.addSubscription(
                ApiClient.getInstance().isCollected(
                        new DelegateSubscriber<>(
                                new DeleteCallback(this)),
                        menuListener.decoration.project_id));
    }
}
