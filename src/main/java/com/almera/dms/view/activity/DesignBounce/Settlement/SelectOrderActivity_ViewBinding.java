/*
 * Connects each annotated view field of SelectOrderActivity to its view under the given root. It
 * routes clicks on the two delete icons, the search button, the collapse toggle and the confirm
 * button to onViewClicked. The constructor does every lookup and listener setup at once. unbind
 * then clears the activity's view fields and detaches the five click listeners, and it may run
 * only once.
 */
package com.almera.dms.view.activity.DesignBounce.Settlement;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class SelectOrderActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private SelectOrderActivity target;

    /**
     * The five clickable views are kept here so unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    private View viewSearchIdDelete;

    private View viewSearchPhoneDelete;

    private View viewSelectSure;

    private View viewToSearch;

    private View viewUpDown;

    @UiThread
    public SelectOrderActivity_ViewBinding(final SelectOrderActivity target, View source) {
        this.target = target;

        View view;
        target.searchPhoneEdit = Utils.findRequiredViewAsType(source, R.id.search_phone_edit, "field 'searchPhoneEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.search_phone_delete, "field 'searchPhoneDelete' and method 'onViewClicked'");
        target.searchPhoneDelete = Utils.castView(view, R.id.search_phone_delete, "field 'searchPhoneDelete'", ImageView.class);
        viewSearchPhoneDelete = view;
        // DebouncingOnClickListener suppresses rapid repeated taps before calling onViewClicked,
        // which keeps a double tap on search or confirm from running the handler twice at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.searchIdEdit = Utils.findRequiredViewAsType(source, R.id.search_id_edit, "field 'searchIdEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.search_id_delete, "field 'searchIdDelete' and method 'onViewClicked'");
        target.searchIdDelete = Utils.castView(view, R.id.search_id_delete, "field 'searchIdDelete'", ImageView.class);
        viewSearchIdDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_search, "field 'toSearch' and method 'onViewClicked'");
        target.toSearch = Utils.castView(view, R.id.to_search, "field 'toSearch'", LinearLayout.class);
        viewToSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.up_down, "field 'upDown' and method 'onViewClicked'");
        target.upDown = Utils.castView(view, R.id.up_down, "field 'upDown'", LinearLayout.class);
        viewUpDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", RecyclerView.class);
        target.orderSmartRefresh = Utils.findRequiredViewAsType(source, R.id.order_smart_refresh, "field 'orderSmartRefresh'", SmartRefreshLayout.class);
        target.upDownText = Utils.findRequiredViewAsType(source, R.id.up_down_text, "field 'upDownText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.select_sure, "field 'select_sure' and method 'onViewClicked'");
        target.select_sure = Utils.castView(view, R.id.select_sure, "field 'select_sure'", TextView.class);
        viewSelectSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.empty_desc = Utils.findRequiredViewAsType(source, R.id.empty_desc, "field 'empty_desc'", TextView.class);
        target.base_empty = Utils.findRequiredViewAsType(source, R.id.base_empty, "field 'base_empty'", LinearLayout.class);
        target.up_down_img = Utils.findRequiredViewAsType(source, R.id.up_down_img, "field 'up_down_img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectOrderActivity target = this.target;
        // A second call throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity holds no views after unbinding.
        target.searchPhoneEdit = null;
        target.searchPhoneDelete = null;
        target.searchIdEdit = null;
        target.searchIdDelete = null;
        target.toSearch = null;
        target.searchContent = null;
        target.upDown = null;
        target.orderList = null;
        target.orderSmartRefresh = null;
        target.upDownText = null;
        target.select_sure = null;
        target.empty_desc = null;
        target.base_empty = null;
        target.up_down_img = null;

        // Listeners are removed through the saved views, because the activity's fields were just
        // set to null.
        viewSearchPhoneDelete.setOnClickListener(null);
        viewSearchPhoneDelete = null;
        viewSearchIdDelete.setOnClickListener(null);
        viewSearchIdDelete = null;
        viewToSearch.setOnClickListener(null);
        viewToSearch = null;
        viewUpDown.setOnClickListener(null);
        viewUpDown = null;
        viewSelectSure.setOnClickListener(null);
        viewSelectSure = null;
    }
}
