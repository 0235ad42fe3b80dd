/*
 * Lists managers and checks at most one, the row whose manager_id equals that of selectedManager.
 * The selection is only read here; the setter replaces it and the change shows on the next bind.
 */
package com.almera.dms.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.Supply.ManagerResult;

import java.util.List;

public class SelectManagerAdapter extends BaseQuickAdapter<ManagerResult.Manager, BaseViewHolder> {

    /**
     * Null means nothing is selected, and every row then shows the empty check.
     */
    private ManagerResult.Manager selectedManager;

    public SelectManagerAdapter(@Nullable List<ManagerResult.Manager> data) {
        super(R.layout.item_select_manager, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ManagerResult.Manager leader) {
        ImageView ivCheck = baseViewHolder.itemView.findViewById(R.id.iv_manager_check);
        baseViewHolder.setText(R.id.tv_manager_id, "" + leader.manager_id);
        baseViewHolder.setText(R.id.tv_manager_name, "" + leader.manager_name);

        boolean isSelected = false;
        // A non-null selectedManager must have a non-null manager_id, since equals is called on
        // it.
        if (selectedManager != null && selectedManager.manager_id.equals(leader.manager_id)) {
            isSelected = true;
        }
        if (isSelected) {
            ivCheck.setImageResource(R.drawable.ic_checked);
        } else {
            ivCheck.setImageResource(R.drawable.ic_not_checked);
        }
    }

    public ManagerResult.Manager getSelectedManager() {
        return selectedManager;
    }

    public void setSelectedManager(ManagerResult.Manager selectedManager) {
        this.selectedManager = selectedManager;
    }
}
