/*
 * Handles a successful site-delete reply. It removes the adapter row at the position captured when
 * the menu opened, then, if the adapter has a fragment, passes the remaining data and an
 * empty-state message to its showEmptyView.
 */
package com.almera.dms.view.adapter;

import com.almera.dms.network.callback.ResponseCallback;

class DeleteCallback implements ResponseCallback<Boolean> {
    final DeleteConfirmListener confirmListener;

    DeleteCallback(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onNext(final Boolean result) {
        confirmListener.menuListener.adapter.remove(confirmListener.menuListener.position);
        if (confirmListener.menuListener.adapter.fragment != null) {
            confirmListener.menuListener.adapter.fragment.showEmptyView(
                    confirmListener.menuListener.adapter.getData(), "暂无内容~");
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
