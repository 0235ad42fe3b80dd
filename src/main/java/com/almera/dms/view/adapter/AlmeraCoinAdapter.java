/*
 * Binds one row per given-coin record: phone, admin name, coin value and time always show, while
 * the order line, the remark with its prompt label and the divider show only when their text is
 * non-empty. Every visibility is set on each bind, so a recycled row never keeps the state of the
 * record it showed before.
 */
package com.almera.dms.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.response.AlmeraCoinList;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.view.component.SpanTextView;

public class AlmeraCoinAdapter extends BaseQuickAdapter<AlmeraCoinList.GiveAlmeraCoin, BaseViewHolder> {

    public AlmeraCoinAdapter() {
        // The list starts with no data, so rows appear only after data is set on the adapter
        // later.
        super(R.layout.item_janmartcoin_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlmeraCoinList.GiveAlmeraCoin item) {
        TextView giveJmtcoinPhoneTextView = helper.getView(R.id.tv_give_janmartcoin_phone);
        TextView giveJmtCointextView = helper.getView(R.id.tv_give_janmartcoin_name);
        TextView jmtcoinValueTextView = helper.getView(R.id.tv_janmartcoin_value);
        TextView giveJmtcoinTimeTextView = helper.getView(R.id.tv_give_janmartcoin_time);
        SpanTextView orderSpanTextView = helper.getView(R.id.tv_order_no);
        TextView payContentTextView = helper.getView(R.id.tv_pay_content);
        View view = helper.getView(R.id.view_divider_2);
        TextView prompt = helper.getView(R.id.tv_pay_prompt);
        giveJmtcoinPhoneTextView.setText(item.phone_text);
        giveJmtCointextView.setText(item.admin_name);
        jmtcoinValueTextView.setText(item.jmtcoin_value);
        giveJmtcoinTimeTextView.setText(item.time_text);
        // The divider is hidden first and shown again only if the order or the remark block
        // becomes visible below, so it appears when at least one of them has text.
        view.setVisibility(View.GONE);

        // An order text that is neither null nor empty shows the order line. Otherwise that line
        // is hidden and takes no space.
        if (CommonUtils.isNotEmptyString(item.order_text)) {
            orderSpanTextView.setText(item.order_text);
            orderSpanTextView.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else {
            orderSpanTextView.setVisibility(View.GONE);
        }

        // The remark and its prompt label are shown or hidden together, so the label never appears
        // without content.
        if (CommonUtils.isNotEmptyString(item.remark)) {
            payContentTextView.setText(item.remark);
            payContentTextView.setVisibility(View.VISIBLE);
            prompt.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else {
            prompt.setVisibility(View.GONE);
            payContentTextView.setVisibility(View.GONE);
        }
    }
}
