/*
 * Connects ConstructionTeamFragment's recycler and refresh layout to views found by id and checked
 * by type; unbind nulls both fields, once.
 */
package com.almera.dms.view.activity.DesignBounce;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ConstructionTeamFragment_ViewBinding implements Unbinder {
    private ConstructionTeamFragment target;

    @UiThread
    public ConstructionTeamFragment_ViewBinding(ConstructionTeamFragment constructionTeamFragment, View view) {
        this.target = constructionTeamFragment;
        // Each required lookup fails if the id is absent or the view has another type.
        constructionTeamFragment.mGoodRecycler = Utils.findRequiredViewAsType(view, R.id.layout_recycler, "field 'mGoodRecycler'", RecyclerView.class);
        constructionTeamFragment.refresh = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ConstructionTeamFragment constructionTeamFragment = this.target;
        if (constructionTeamFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a second unbind throw at the check above.
        this.target = null;
        constructionTeamFragment.mGoodRecycler = null;
        constructionTeamFragment.refresh = null;
    }
}
