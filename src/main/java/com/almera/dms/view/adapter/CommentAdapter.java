/*
 * Renders customer comments with order number, reviewer name, text, time, and picture. A
 * reply-status label with a lock or unlock icon appears only when an admin reply exists. The score
 * badge is coloured by score value, and drawables are resolved from the owning
 * CommentListActivity's resources.
 */
package com.almera.dms.view.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.Comment.CommentListResult;
import com.almera.dms.utils.DrawableUtils;
import com.almera.dms.view.activity.DesignBounce.CommentListActivity;
import com.almera.dms.view.component.SmartImageView;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentListResult.Comment, BaseViewHolder> {

	private CommentListActivity activity;

	public CommentAdapter(CommentListActivity activity, @Nullable List<CommentListResult.Comment> data) {
		super(R.layout.adapter_comment, data);
		this.activity = activity;
	}

	@Override
	protected void convert(BaseViewHolder helper, CommentListResult.Comment item) {
		SmartImageView image_comment = helper.getView(R.id.image_comment);
		helper.setText(R.id.comment_order_id, "订单编号：" + item.order_id);
		TextView reply_desc = helper.getView(R.id.text_status);
		TextView text_score = helper.getView(R.id.text_score);
		// Without an admin reply the status label is cleared along with its icon, so recycled rows
		// don't show stale reply data.
		if (item.admin_reply != null) {
			Drawable drawable = activity.getResources().getDrawable(R.mipmap.lock_img);
			reply_desc.setText(item.reply_status_desc);
			// Status N gets the blue text with the lock icon; any other status gets grey text with
			// the unlock icon.
			if (item.reply_status.equals("N")) {
				reply_desc.setTextColor(Color.parseColor("#3577F2"));
				drawable = activity.getResources().getDrawable(R.mipmap.lock_img);
			} else {
				drawable = activity.getResources().getDrawable(R.mipmap.unlock_img);
				reply_desc.setTextColor(Color.parseColor("#8F8F90"));
			}
			// setCompoundDrawables draws using the bounds already set on the drawable, so they are
			// set here to the drawable's minimum size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			reply_desc.setCompoundDrawables(null, null, drawable, null);
		} else {
			reply_desc.setText("");
			reply_desc.setCompoundDrawables(null, null, null, null);
		}

		// Score 3 gets an amber badge, score 5 a blue one, and any other value, including
		// unexpected ones, a red one.
		if (item.score.equals("3")) {
			text_score.setTextColor(Color.parseColor("#F2B035"));
			text_score.setBackground(DrawableUtils.strokeRoundDrawable("#F2B035", 1.32f, 0.5f));
		} else if (item.score.equals("5")) {
			text_score.setTextColor(Color.parseColor("#3577F2"));
			text_score.setBackground(DrawableUtils.strokeRoundDrawable("#3577F2", 1.32f, 0.5f));
		} else {
			text_score.setTextColor(Color.parseColor("#F23548"));
			text_score.setBackground(DrawableUtils.strokeRoundDrawable("#F23548", 1.32f, 0.5f));
		}
		text_score.setText(item.score_desc);
		image_comment.setImageUrl(item.pic_url);
		helper.setText(R.id.text_comment_name, item.name);
		helper.setText(R.id.comment_desc, "评价内容：" + item.remark);
		helper.setText(R.id.comment_order_time, item.add_time);
	}
}
