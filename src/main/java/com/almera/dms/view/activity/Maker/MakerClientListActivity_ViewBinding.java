/*
 * Looks up the six view fields of MakerClientListActivity in the inflated view and sends clicks on
 * the filter label to onViewClicked through a debouncing listener. unbind reverses both steps and
 * may run only once.
 */
package com.almera.dms.view.activity.Maker;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MakerClientListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which also marks the binding as cleared.
     */
    private MakerClientListActivity target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View makerFilterView;

    @UiThread
    public MakerClientListActivity_ViewBinding(final MakerClientListActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing id produces an error
        // that points to both.
        view = Utils.findRequiredView(source, R.id.maker_filter, "field 'makerFilter' and method 'onViewClicked'");
        target.makerFilter = Utils.castView(view, R.id.maker_filter, "field 'makerFilter'", TextView.class);
        makerFilterView = view;
        // Butter Knife's debouncing listener drops rapid repeated taps, so a quick double tap does
        // not toggle the panel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.makerList = Utils.findRequiredViewAsType(source, R.id.maker_list, "field 'makerList'", RecyclerView.class);
        target.makerRecycler = Utils.findRequiredViewAsType(source, R.id.maker_recycler, "field 'makerRecycler'", RecyclerView.class);
        target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filterLayout'", LinearLayout.class);
        target.makerRefresh = Utils.findRequiredViewAsType(source, R.id.maker_refresh, "field 'makerRefresh'", SmartRefreshLayout.class);
        target.maker_edit = Utils.findRequiredViewAsType(source, R.id.maker_edit, "field 'maker_edit'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MakerClientListActivity target = this.target;
        // A second unbind fails here, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.makerFilter = null;
        target.makerList = null;
        target.makerRecycler = null;
        target.filterLayout = null;
        target.makerRefresh = null;
        target.maker_edit = null;

        // Clearing the listener drops the anonymous class's reference to the activity.
        makerFilterView.setOnClickListener(null);
        makerFilterView = null;
    }
}
