/*
 * Shows record rows with an optional positive amount, contact details and a status label whose
 * colour and outline depend on the status code. Tapping a row opens the record's detail screen for
 * a result.
 */
package com.almera.dms.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.Maker.Record;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DrawableUtils;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.activity.Maker.MakerDetailActivity;

import java.util.List;

public class MakerRecordAdapter extends BaseQuickAdapter<Record, BaseViewHolder> {

    private BaseActivity activity;

    public MakerRecordAdapter(BaseActivity activity, @Nullable List<Record> data) {
        super(R.layout.item_maker_record, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Record item) {
        // Only positive amounts are shown, with a leading "+": "12.5" gives "+12.5", while "0",
        // "-3" or an empty value give blank text. Non-numeric text makes parseDouble throw a
        // NumberFormatException.
        if (CommonUtils.isNotEmptyString(item.money) && Double.parseDouble(item.money) > 0) {
            helper.setText(R.id.mark, "+" + item.money);
        } else {
            helper.setText(R.id.mark, "");
        }
        helper.setText(R.id.name, item.name);
        TextView statusView = helper.itemView.findViewById(R.id.status);
        helper.setText(R.id.phone, item.phone);
        helper.setText(R.id.addr, item.address);
        helper.setText(R.id.time, item.add_time);
        statusView.setText(item.status_name);
        // The switch needs a non-null status. Codes P, N and D each set a text colour and a thin
        // rounded outline.
        switch (item.status) {
            case "P":
                statusView.setTextColor(Color.parseColor("#F2B035"));
                statusView.setBackground(DrawableUtils.createStrokedHexRadiusDrawable("#F2B035", 2, 0.5f));
                break;
            case "N":
                statusView.setTextColor(Color.parseColor("#3577F3"));
                statusView.setBackground(DrawableUtils.createStrokedHexRadiusDrawable("#3577F2", 2, 0.5f));
                break;
            case "D":
                statusView.setTextColor(Color.parseColor("#8F8F90"));
                statusView.setBackground(DrawableUtils.createStrokedHexRadiusDrawable("#8F8F90", 2, 0.5f));
                break;
            // For any other code the colours are left untouched, so a recycled row keeps the
            // colours of the record it last showed.
            default:
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 lets the host activity tell this result apart in
                // onActivityResult.
                activity.startActivityForResult(MakerDetailActivity.newIntent(activity, item.record_id), 1);
            }
        });
    }
}
