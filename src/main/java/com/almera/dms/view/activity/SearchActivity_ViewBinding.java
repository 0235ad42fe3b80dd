package com.almera.dms.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.ClearEditText;
import com.almera.dms.view.component.MenuView;

/**
 * Automatic generated code. DO NOT EDIT.
 */
public class SearchActivity_ViewBinding implements Unbinder {

    private SearchActivity target;
    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mSearchInput'", ClearEditText.class);
        target.mLeftMenu = Utils.findRequiredViewAsType(source, R.id.left_menu, "field 'mLeftMenu'", MenuView.class);
        target.mSearchSelectMall = Utils.findRequiredViewAsType(source, R.id.search_select_mall, "field 'mSearchSelectMall'", TextView.class);
        target.mSearchCancel = Utils.findRequiredViewAsType(source, R.id.search_cancel, "field 'mSearchCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mSearchInput = null;
        target.mLeftMenu = null;
        target.mSearchSelectMall = null;
        target.mSearchCancel = null;

        this.target = null;
    }
}
