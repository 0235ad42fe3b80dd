/*
 * Renders each message in a MessageItem view and opens the message-board detail page for that
 * message's customer and admin when tapped.
 */
package com.almera.dms.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.response.Messages;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.component.MessageItem;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<Messages.Message, BaseViewHolder> {

    public MessageAdapter(List<Messages.Message> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Messages.Message message) {
        MessageItem messageItem = helper.getView(R.id.item_message);
        messageItem.setItem(message);
        messageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail URL is the configured base with customerId and admin_id query
                // parameters taken from the message; the view's own context does the navigation.
                NavigationUtils.navigate(DmsConstants.accessor.getMessageBoardDetailUrl() + "?customerId=" + message.customer_id + "&&admin_id=" + message.admin_id, v.getContext());
            }
        });
    }
}
