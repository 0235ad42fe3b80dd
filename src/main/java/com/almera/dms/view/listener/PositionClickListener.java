/*
 * Click listener that captures a list position when it is created and passes it, together with the
 * clicked view, to a shared callback. This lets one callback serve every item.
 */
package com.almera.dms.view.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final ItemClickCallback callback;
    final int position;

    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is the value captured at construction, not re-read at click time.
        callback.onItemClick(position, v);
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }
}
