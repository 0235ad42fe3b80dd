/*
 * Builds the share fission screen's binding from an inflated root. mapBindings fills an eight-slot
 * array: slot 1 holds the included empty layout's own binding, slots 2 to 6 hold the id-mapped
 * views, and slot 7 holds the view that hosts the include. The screen has no variables of its own,
 * so every rebind only forwards to the empty layout's binding, and pending state is whatever that
 * child reports.
 */
package com.almera.dms.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.almera.dms.R;
import com.almera.dms.view.component.HomeFilterView;
import com.almera.dms.view.component.progress.BarPercentView;
import com.almera.dms.view.component.scrollview.linkscroll.LinkedScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The share fission screen: the filter bar, the "only mine" box, the scroll progress, the table and, in the
 * table's frame (slot 7), the included empty view.
 */
public class ActivityShareFissionBindingImpl extends ActivityShareFissionBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots are the root at 0 plus 1 to 7. The include is declared under slot 7 as its
        // parent and stored at slot 1.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(7, new String[]{"layout_list_empty"}, new int[]{1}, new int[]{R.layout.layout_list_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.share_fission_filter, 2);
        sViewsWithIds.put(R.id.share_fission_refresh, 3);
        sViewsWithIds.put(R.id.share_fission_linked_scroll_view, 4);
        sViewsWithIds.put(R.id.share_fission_only_self, 5);
        sViewsWithIds.put(R.id.share_fission_progress, 6);
    }

    public ActivityShareFissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityShareFissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LayoutListEmptyBinding) bindings[1], (HomeFilterView) bindings[2],
                (SmartRefreshLayout) bindings[3], (LinkedScrollView) bindings[4], (CheckBox) bindings[5],
                (BarPercentView) bindings[6]);
        ((View) bindings[7]).setTag(null);
        setRootTag(root);
        // invalidateAll also reaches the empty layout's binding, so the first binding pass binds
        // it as well.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The child is invalidated first so that its flags are already set when this binding
        // schedules the pass that runs executeBindings.
        layoutEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return layoutEmpty.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables exist here, so every id is reported as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only binding work is the child's, run as part of this binding's pass.
        executeBindingsOn(layoutEmpty);
    }
}
