/*
 * Connects CommentListActivity's view fields to the views in its inflated layout, and later
 * releases them. The constructor looks up each view by id, checks its type and stores it in the
 * activity field. unbind clears the same fields, so it must come after construction and may run
 * only once.
 */
package com.almera.dms.view.activity.DesignBounce;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.datepicker.DatePickerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommentListActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; a null value means the bindings have already been cleared.
     */
    private CommentListActivity target;

    @UiThread
    public CommentListActivity_ViewBinding(CommentListActivity commentListActivity, View view) {
        this.target = commentListActivity;
        // Each lookup uses Butter Knife's required-view helper, which fails when the id is missing
        // or the view has another type. The quoted field name appears in that error.
        commentListActivity.commentRecycler = Utils.findRequiredViewAsType(view, R.id.shop_comment_recycler, "field 'commentRecycler'", RecyclerView.class);
        commentListActivity.selectRecycler = Utils.findRequiredViewAsType(view, R.id.service_select, "field 'selectRecycler'", RecyclerView.class);
        commentListActivity.datePickerView = Utils.findRequiredViewAsType(view, R.id.date_filter, "field 'datePickerView'", DatePickerView.class);
        commentListActivity.filterLayout = Utils.findRequiredViewAsType(view, R.id.layout_filter, "field 'filterLayout'", LinearLayout.class);
        commentListActivity.daySelect = Utils.findRequiredViewAsType(view, R.id.day_select, "field 'daySelect'", TextView.class);
        commentListActivity.evaluateSelect = Utils.findRequiredViewAsType(view, R.id.evaluate_select, "field 'evaluateSelect'", TextView.class);
        commentListActivity.stateSelect = Utils.findRequiredViewAsType(view, R.id.state_select, "field 'stateSelect'", TextView.class);
        commentListActivity.comment_refresh = Utils.findRequiredViewAsType(view, R.id.comment_refresh, "field 'comment_refresh'", SmartRefreshLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        CommentListActivity commentListActivity = this.target;
        if (commentListActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a second unbind hits the null check above
        // and throws instead of running again.
        this.target = null;
        commentListActivity.commentRecycler = null;
        commentListActivity.selectRecycler = null;
        commentListActivity.datePickerView = null;
        commentListActivity.filterLayout = null;
        commentListActivity.daySelect = null;
        commentListActivity.evaluateSelect = null;
        commentListActivity.stateSelect = null;
        commentListActivity.comment_refresh = null;
    }
}
