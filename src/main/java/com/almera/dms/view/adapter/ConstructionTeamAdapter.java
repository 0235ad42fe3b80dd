/*
 * Binds each construction team to an item_construction_team row showing name, phone, type name and
 * a labelled admin id, and hides the phone view when the phone string is empty.
 */
package com.almera.dms.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.DecorateLog.ConstructionListResult;
import com.almera.dms.utils.CommonUtils;

import java.util.List;

public class ConstructionTeamAdapter extends BaseQuickAdapter<ConstructionListResult.Team, BaseViewHolder> {

    public ConstructionTeamAdapter(@Nullable List<ConstructionListResult.Team> data) {
        super(R.layout.item_construction_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConstructionListResult.Team team) {
        helper.setText(R.id.item_construction_team_nickname_detail, team.name);
        helper.setText(R.id.item_construction_team_phone_detail, team.phone);
        helper.setText(R.id.item_construction_team_type_detail, team.type_name);
        helper.setText(R.id.item_construction_team_admin_id_detail, "编号：" + team.admin_id);
        // Visibility is set in both branches because rows are recycled, so a row once hidden for a
        // missing phone shows again when rebound to a team that has one.
        if (CommonUtils.isNotEmptyString(team.phone)) {
            helper.setVisible(R.id.item_construction_team_phone_detail, true);
        } else {
            helper.setVisible(R.id.item_construction_team_phone_detail, false);
        }
    }
}
