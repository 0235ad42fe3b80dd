/*
 * Renders approval-history entries as a vertical timeline, one row per ApproveLog, in the shared
 * audit-logging layout. Each row gets a grey dot, connector lines above and below, the time, the
 * status in a colour chosen by status code, the approver's name, and the remark. The auditor title
 * is shared by all rows and must be set through setAuditor before rows bind.
 */
package com.almera.dms.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.DesignBounce.DesignDetail;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DrawableUtils;

import java.util.List;

public class AuditLoggingAdapter extends BaseQuickAdapter<DesignDetail.ApproveLog, BaseViewHolder> {

	/**
	 * Text for every row's auditor-title label; null until setAuditor is called.
	 */
	public String auditor;

	public AuditLoggingAdapter(@Nullable List<DesignDetail.ApproveLog> data) {
		super(R.layout.adapter_audit_logging, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, DesignDetail.ApproveLog item) {
		ImageView imageAuditLogging = helper.itemView.findViewById(R.id.image_audit_logging);
		RelativeLayout layoutAudit = helper.itemView.findViewById(R.id.layout_audit);
		imageAuditLogging.setImageDrawable(DrawableUtils.createSolidHexDrawable("#E5E5E5", 6));
		View lineBottom = helper.itemView.findViewById(R.id.line_bottom);
		View lineTop = helper.itemView.findViewById(R.id.line_top);
		TextView textTime = helper.itemView.findViewById(R.id.text_time);
		// Connector lines trim at the ends of the list. With three items, row 0 hides its top line
		// and row 2 drops its bottom line; a single item hides both. The top uses INVISIBLE, so
		// its space is kept, while the bottom uses GONE.
		if (helper.getAdapterPosition() == 0) {
			lineTop.setVisibility(View.INVISIBLE);
		} else {
			lineTop.setVisibility(View.VISIBLE);
		}
		if (helper.getAdapterPosition() == (getData().size() - 1)) {
			lineBottom.setVisibility(View.GONE);
		} else {
			lineBottom.setVisibility(View.VISIBLE);
		}
		// Concatenating with an empty string turns a null time into the text "null" instead of
		// throwing.
		textTime.setText(item.approve_time + "");
		helper.setText(R.id.text_check_result_title, "审核结果：");
		helper.setText(R.id.text_auditor_title, auditor);
		// Status D gets the red colour and any other non-empty status the dark one. An empty
		// status leaves the colour untouched, so a recycled row keeps its previous colour.
		if (CommonUtils.isNotEmptyString(item.approve_status)) {
			if (item.approve_status.equals("D")) {
				helper.setTextColor(R.id.text_pass, Color.parseColor("#F23548"));
			} else {
				helper.setTextColor(R.id.text_pass, Color.parseColor("#2C2C2D"));
			}
		}
		helper.setText(R.id.text_pass, item.approve_status_name + "");
		helper.setText(R.id.text_auditor_name, item.approve_user_name + "");
		// An empty remark shows a fixed placeholder text instead of a blank.
		if (CommonUtils.isEmptyString(item.remark)) {
			helper.setText(R.id.text_remark, "未填写");
		} else {
			helper.setText(R.id.text_remark, item.remark + "");
		}
		layoutAudit.setVisibility(View.VISIBLE);
	}

	public void setAuditor(String spaceName) {
		this.auditor = spaceName;
	}
}
