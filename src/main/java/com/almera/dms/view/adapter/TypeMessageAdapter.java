/*
 * Binds each message into an item_type_message row with its title, content, an unread dot and the
 * add_time string, shown unformatted.
 */
package com.almera.dms.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.response.Messages;

import java.util.List;

public class TypeMessageAdapter extends BaseQuickAdapter<Messages.Message, BaseViewHolder> {
    public TypeMessageAdapter(List<Messages.Message> list) {
        super(R.layout.item_type_message, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Messages.Message message) {

        ((TextView) helper.getView(R.id.tv_title)).setText(message.title);
        ((TextView) helper.getView(R.id.tv_content)).setText(message.content);
        // Visibility is set in both branches because a recycled row may still show the dot state
        // of an earlier message.
        TextView tv_point = helper.getView(R.id.tv_point);
        // The dot is shown while the message is unread.
        if (message.showUnreadPoint()) {
            tv_point.setVisibility(View.VISIBLE);
        } else {
            tv_point.setVisibility(View.GONE);
        }
        ((TextView) helper.getView(R.id.tv_time)).setText(message.add_time);
    }
}
