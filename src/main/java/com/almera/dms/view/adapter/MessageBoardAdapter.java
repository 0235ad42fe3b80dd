package com.almera.dms.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.enums.MessageEnum;
import com.almera.dms.model.response.MessageBoard;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DateUtil;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.BaseActivity;

/**
 * Message board rows; the click handler uses the activity field, which no constructor shown here
 * sets.
 */
public class MessageBoardAdapter extends BaseQuickAdapter<MessageBoard.MsgBoard, BaseViewHolder> {

    private BaseActivity activity;

    protected MessageBoardAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageBoard.MsgBoard item) {
        TextView customerName = helper.getView(R.id.item_customer_name);
        if (CommonUtils.isEmptyString(item.customer_name)) {
            // With no customer name only the phone is shown; otherwise the name follows in
            // parentheses.
            customerName.setText(item.phone);
        } else {
            customerName.setText(item.phone + "(" + item.customer_name + ")");
        }
        TextView redPoint = helper.getView(R.id.item_red_point);
        // Replied threads hide the red unread dot.
        if (item.isReply()) {
            redPoint.setVisibility(View.GONE);
        } else {
            redPoint.setVisibility(View.VISIBLE);
        }
        TextView messageBoardContent = helper.getView(R.id.item_customer_content);
        // Any other content type leaves the text from a recycled row in place.
        if (MessageEnum.TEXT.getType().equals(item.content_type)) {
            messageBoardContent.setText(item.content);
        } else if (MessageEnum.IMAGE.getType().equals(item.content_type)) {
            messageBoardContent.setText("[图片]");
        } else if (MessageEnum.GOOD.getType().equals(item.content_type)) {
            messageBoardContent.setText("[" + item.product_name + "]");
        }
        TextView time = helper.getView(R.id.item_message_time);
        time.setText("最近时间:" + DateUtil.formatDateTime(item.getMessageTime()));
        View view = helper.getView(R.id.item_message_board);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.navigate(DmsConstants.accessor.getMessageBoardDetailUrl() + "?customerId=" + item.customer_id, activity);
            }
        });
    }
}
