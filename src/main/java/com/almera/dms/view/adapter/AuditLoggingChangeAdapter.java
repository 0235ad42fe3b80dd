/*
 * Renders change-history entries in the same timeline layout as the approval history. It reuses
 * the result and person fields for the change content and the person who made the change, and
 * hides the audit block that only approvals use.
 */
package com.almera.dms.view.adapter;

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

public class AuditLoggingChangeAdapter extends BaseQuickAdapter<DesignDetail.ChangeLog, BaseViewHolder> {

	public AuditLoggingChangeAdapter(@Nullable List<DesignDetail.ChangeLog> data) {
		super(R.layout.adapter_audit_logging, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, DesignDetail.ChangeLog item) {
		ImageView image_audit_logging = helper.itemView.findViewById(R.id.image_audit_logging);
		RelativeLayout layout_audit = helper.itemView.findViewById(R.id.layout_audit);
		image_audit_logging.setImageDrawable(DrawableUtils.createSolidHexDrawable("#E5E5E5", 6));
		View line_bottom = helper.itemView.findViewById(R.id.line_bottom);
		View line_top = helper.itemView.findViewById(R.id.line_top);
		TextView text_time = helper.itemView.findViewById(R.id.text_time);
		if (helper.getAdapterPosition() == 0) {
			line_top.setVisibility(View.INVISIBLE);
		} else {
			line_top.setVisibility(View.VISIBLE);
		}
		// The connector lines follow the same first-row and last-row rule as the approval
		// timeline.
		if (helper.getAdapterPosition() == (getData().size() - 1)) {
			line_bottom.setVisibility(View.GONE);
		} else {
			line_bottom.setVisibility(View.VISIBLE);
		}
		text_time.setText(item.add_time + "");
		helper.setText(R.id.text_check_result_title, "变更内容：");
		helper.setText(R.id.text_auditor_title, "变更人：");
		// A single content line is shown as-is. Several lines are numbered and joined by newlines,
		// so [a, b, c] becomes "1.a", "2.b" and "3.c" on separate lines. An empty or null list
		// leaves the content blank.
		String content = "";
		if (CommonUtils.isListNotEmptyRaw(item.content_show)) {
			for (int i = 0; i < item.content_show.size(); i++) {
				if (i == 0) {
					if (item.content_show.size() == 1) {
						content = item.content_show.get(i);
					} else {
						content = (1) + "." + item.content_show.get(i);
					}
				} else {
					content += "\n" + (i + 1) + "." + item.content_show.get(i);
				}
			}
		}
		helper.setText(R.id.text_pass, content + "");
		helper.setText(R.id.text_auditor_name, item.admin_name + "");
		// The remark block belongs to approval rows only and is hidden for every change row.
		layout_audit.setVisibility(View.GONE);
	}
}
