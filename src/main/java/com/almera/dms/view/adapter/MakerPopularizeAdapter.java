/*
 * Lists distributors with name, numbered id, phone and update time. Tapping a row opens that
 * distributor's client list, passing the id and the name.
 */
package com.almera.dms.view.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.Maker.MakerDistributorResult;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.activity.Maker.MakerClientListActivity;

import java.util.List;

public class MakerPopularizeAdapter extends BaseQuickAdapter<MakerDistributorResult.Distributor, BaseViewHolder> {


    /**
     * Used both as the Context for the intent and to start the next activity.
     */
    private BaseActivity activity;

    public MakerPopularizeAdapter(BaseActivity activity, @Nullable List<MakerDistributorResult.Distributor> data) {
        super(R.layout.item_maker_popularize, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MakerDistributorResult.Distributor item) {
        helper.setText(R.id.name, item.name);
        // The id is shown after a fixed label prefix.
        helper.setText(R.id.all_name, "编号：" + item.distributor_id);
        helper.setText(R.id.phone, item.phone);
        helper.setText(R.id.time, item.update_time);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name travels as a "name" extra next to the id that newIntent puts in.
                activity.startActivity(MakerClientListActivity.newIntent(activity, item.distributor_id).putExtra("name", item.name));
            }
        });
    }
}
