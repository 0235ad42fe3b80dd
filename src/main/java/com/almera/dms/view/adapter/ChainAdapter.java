/*
 * Shows sales records as a single-choice list. Tapping a row makes it the selected record, redraws
 * every row so only the match shows the highlighted icon, and notifies an optional listener.
 * Selection is held in the adapter and compared by record_id, so a different object with the same
 * ID still counts as selected.
 */
package com.almera.dms.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.Supply.RecordResult;

import java.util.List;

public class ChainAdapter extends BaseQuickAdapter<RecordResult.Record, BaseViewHolder> {

	/**
	 * Single selected record, or null when none; compared to rows by record_id.
	 */
	private RecordResult.Record selected;

	public void setListener(OnItemSelectListener listener) {
		this.listener = listener;
	}

	private OnItemSelectListener listener;

	public interface OnItemSelectListener {
		void onSelected();
	}

	public ChainAdapter(@Nullable List<RecordResult.Record> data) {
		super(R.layout.adapter_chain, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, RecordResult.Record item) {
		ImageView imageView = helper.itemView.findViewById(R.id.image_view);
		TextView text_sale_name = helper.itemView.findViewById(R.id.text_sale_name);
		TextView text_sale_phone = helper.itemView.findViewById(R.id.text_sale_phone);
		TextView text_designer = helper.itemView.findViewById(R.id.text_designer);
		TextView text_project = helper.itemView.findViewById(R.id.text_project);
		text_sale_name.setText(item.user_name + "");
		text_sale_phone.setText(item.user_phone + "");
		text_designer.setText("设计师：" + item.designer_name);
		text_project.setText("项目地址：" + item.address);
		// The highlighted icon appears only on the row whose record_id equals the selected one;
		// all other rows get the grey icon.
		if (selected != null && selected.record_id.equals(item.record_id)) {
			imageView.setImageResource(R.mipmap.red_circle_close_icon);
		} else {
			imageView.setImageResource(R.mipmap.grey_circle_close);
		}
		helper.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The full notifyDataSetChanged is needed so the previously selected row also
				// rebinds and loses its highlight.
				selected = item;
				notifyDataSetChanged();
				if (listener != null) {
					listener.onSelected();
				}
			}
		});
	}

	/**
	 * Does not refresh the list; rows update on the next rebind or notify.
	 */
	public void setSelected(RecordResult.Record selected) {
		this.selected = selected;
	}

	public RecordResult.Record getSelected() {
		return selected;
	}
}
