/*
 * Connects the fragment's mSelectAddressList field to the select_address_list view of an inflated
 * layout and clears it again on unbind. The fragment calls ButterKnife.bind in onCreateView and
 * calls unbind from onDestroyView.
 */
package com.almera.dms.view.activity.setting;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class SelectedAddressDialogFragment_ViewBinding implements Unbinder {
    private SelectedAddressDialogFragment target;

    @UiThread
    public SelectedAddressDialogFragment_ViewBinding(SelectedAddressDialogFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or if the view is not a ListView, so a layout
        // mismatch shows up at bind time.
        target.mSelectAddressList = Utils.findRequiredViewAsType(source, R.id.select_address_list, "field 'mSelectAddressList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectedAddressDialogFragment target = this.target;
        // A second unbind fails at once instead of nulling the field again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSelectAddressList = null;

    }
}
