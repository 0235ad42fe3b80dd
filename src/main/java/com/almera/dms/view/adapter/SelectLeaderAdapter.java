/*
 * Lists leaders and checks each one whose leader_id matches an entry in selectedLeaders. The list
 * is held by reference: the getter returns it, the setter replaces it, and either change shows on
 * the next bind.
 */
package com.almera.dms.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.DesignBounce.Leader;

import java.util.ArrayList;
import java.util.List;

public class SelectLeaderAdapter extends BaseQuickAdapter<Leader, BaseViewHolder> {
    private List<Leader> selectedLeaders = new ArrayList<>();

    public SelectLeaderAdapter(@Nullable List<Leader> data) {
        super(R.layout.item_select_leader, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Leader leader) {
        ImageView ivCheck = baseViewHolder.itemView.findViewById(R.id.iv_check);
        // Concatenating with "" turns a null field into the text "null" instead of throwing.
        baseViewHolder.setText(R.id.tv_lead_id, "" + leader.leader_id);
        baseViewHolder.setText(R.id.tv_user_name, "" + leader.role_name);
        baseViewHolder.setText(R.id.tv_lead_name, "" + leader.leader_name);
        boolean isSelected = false;
        // A row is selected when any selected leader has the same leader_id; the bound leader's
        // leader_id must not be null, since equals is called on it.
        for (int i = 0; i < selectedLeaders.size(); i++) {
            if (leader.leader_id.equals(selectedLeaders.get(i).leader_id)) {
                isSelected = true;
            }
        }
        if (isSelected) {
            ivCheck.setImageResource(R.drawable.ic_checked);
        } else {
            ivCheck.setImageResource(R.drawable.ic_not_checked);
        }
    }

    public List<Leader> getSelectedLeaders() {
        return selectedLeaders;
    }

    public void setSelectedLeaders(List<Leader> selectedLeaders) {
        this.selectedLeaders = selectedLeaders;
    }
}
