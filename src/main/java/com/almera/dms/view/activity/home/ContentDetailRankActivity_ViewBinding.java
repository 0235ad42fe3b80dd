/*
 * Binds ContentDetailRankActivity's single RecyclerView field from the source view and clears it
 * on unbind. A second unbind throws.
 */
package com.almera.dms.view.activity.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class ContentDetailRankActivity_ViewBinding implements Unbinder {
    private ContentDetailRankActivity target;

    @UiThread
    public ContentDetailRankActivity_ViewBinding(ContentDetailRankActivity target, View source) {
        this.target = target;

        // Fails at bind time if content_rank_recycler is absent or is not a RecyclerView.
        target.mContentRankRecycler = Utils.findRequiredViewAsType(source, R.id.content_rank_recycler, "field 'mContentRankRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is nulled before the field is cleared, which is what makes a repeated unbind
        // throw.
        ContentDetailRankActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mContentRankRecycler = null;
    }
}
