/*
 * Shows system messages through a MessageItem view. On tap it opens a web page for the message's
 * group by appending groupType as a query parameter to the message URL.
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

public class SystemMessageAdapter extends BaseQuickAdapter<Messages.Message, BaseViewHolder> {

    public SystemMessageAdapter() {
        super(R.layout.item_system_msg, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Messages.Message item) {
        MessageItem messageItem = helper.getView(R.id.message_item);
        // Sets the flag on the model itself before setItem so the view renders with it, and the
        // change stays on the item after binding.
        item.setIsReply(1);
        messageItem.setItem(item);
        messageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: group_type 3 gives a URL ending in "?groupType=3". The value is
                // appended as it is, without URL encoding.
                String url = DmsConstants.accessor.getMessageUrl() + "?groupType=" + item.group_type;
                NavigationUtils.openUrl(url, v.getContext());
            }
        });
    }
}
