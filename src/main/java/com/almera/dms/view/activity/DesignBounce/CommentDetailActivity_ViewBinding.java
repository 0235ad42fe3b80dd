/*
 * Connects each annotated view field of CommentDetailActivity to its view in the inflated layout,
 * and clears those fields again on unbind. The constructor looks up every field by id with
 * Utils.findRequiredViewAsType, which throws when a view is missing or has another type, so layout
 * ids and field types must stay in step. unbind nulls the same fields and the stored target, and
 * after that the activity must not touch those views.
 */
package com.almera.dms.view.activity.DesignBounce;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.SmartImageView;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the bindings as already cleared.
   */
  private CommentDetailActivity target;

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    this.target = target;

    target.commentDetailReply = Utils.findRequiredViewAsType(source, R.id.comment_detail_reply, "field 'commentDetailReply'", TextView.class);
    target.buttonLin = Utils.findRequiredViewAsType(source, R.id.button_lin, "field 'buttonLin'", LinearLayout.class);
    target.commentId = Utils.findRequiredViewAsType(source, R.id.comment_id, "field 'commentId'", TextView.class);
    target.commentImg = Utils.findRequiredViewAsType(source, R.id.comment_img, "field 'commentImg'", SmartImageView.class);
    target.commentDesc = Utils.findRequiredViewAsType(source, R.id.comment_desc, "field 'commentDesc'", TextView.class);
    target.commentPrice = Utils.findRequiredViewAsType(source, R.id.comment_price, "field 'commentPrice'", TextView.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
    target.commentStatus = Utils.findRequiredViewAsType(source, R.id.comment_status, "field 'commentStatus'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'commentTime'", TextView.class);
    target.commentDetail = Utils.findRequiredViewAsType(source, R.id.comment_detail, "field 'commentDetail'", TextView.class);
    target.reply_send = Utils.findRequiredViewAsType(source, R.id.reply_send, "field 'reply_send'", TextView.class);
    target.comment_phone = Utils.findRequiredViewAsType(source, R.id.comment_phone, "field 'comment_phone'", TextView.class);
    target.recyclerImages = Utils.findRequiredViewAsType(source, R.id.recycler_images, "field 'recyclerImages'", RecyclerView.class);
    target.comment_call = Utils.findRequiredViewAsType(source, R.id.comment_call, "field 'comment_call'", ImageView.class);
    target.reply_content = Utils.findRequiredViewAsType(source, R.id.reply_content, "field 'reply_content'", TextView.class);
    target.replyEdit = Utils.findRequiredViewAsType(source, R.id.reply_edit, "field 'replyEdit'", EditText.class);
    target.reply_layout = Utils.findRequiredViewAsType(source, R.id.reply_layout, "field 'reply_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled, so a
    // second unbind throws instead of running again.
    CommentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentDetailReply = null;
    target.buttonLin = null;
    target.commentId = null;
    target.commentImg = null;
    target.commentDesc = null;
    target.commentPrice = null;
    target.commentNum = null;
    target.commentStatus = null;
    target.commentTime = null;
    target.commentDetail = null;
    target.reply_send = null;
    target.comment_phone = null;
    target.recyclerImages = null;
    target.comment_call = null;
    target.reply_content = null;
    target.replyEdit = null;
    target.reply_layout = null;
  }
}
