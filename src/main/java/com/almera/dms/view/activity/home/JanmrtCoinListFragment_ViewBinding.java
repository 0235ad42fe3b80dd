/*
 * Binds the fragment's refresh layout, list and add button to views under the content view, and
 * nulls them on unbind. The fragment keeps the binder returned by ButterKnife.bind in unbinder,
 * from initContentViews. Only these three fields are cleared; fields such as balanceView are left
 * untouched.
 */
package com.almera.dms.view.activity.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.BottomButton;

public class JanmrtCoinListFragment_ViewBinding implements Unbinder {
    private JanmrtCoinListFragment target;

    @UiThread
    public JanmrtCoinListFragment_ViewBinding(JanmrtCoinListFragment target, View source) {
        this.target = target;

        // Each view is required, so a missing id or a wrong view type throws here, naming the
        // field.
        target.mAlmeraRefresh = Utils.findRequiredViewAsType(source, R.id.almera_refresh, "field 'mAlmeraRefresh'", SwipeRefreshLayout.class);
        target.mAlmeraCoinRecycler = Utils.findRequiredViewAsType(source, R.id.almera_coin_recycler, "field 'mAlmeraCoinRecycler'", RecyclerView.class);
        target.mAlmeraCoinAdd = Utils.findRequiredViewAsType(source, R.id.almera_coin_add, "field 'mAlmeraCoinAdd'", BottomButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JanmrtCoinListFragment target = this.target;
        // unbind clears target first, so calling it twice throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAlmeraRefresh = null;
        target.mAlmeraCoinRecycler = null;
        target.mAlmeraCoinAdd = null;
    }
}
