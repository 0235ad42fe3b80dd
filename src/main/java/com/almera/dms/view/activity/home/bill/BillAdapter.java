/*
 * Fills each bill row of the holder_bill_list layout with the bill's date range, a coloured status
 * label, one BillItemView per dynamic entry, the styled balance and two click targets. Reviewed
 * bills get a button that opens the bill detail through NavigationUtils. The check-detail button
 * always builds a detail URL. securedTrans and type are set by the owning screen through the
 * setters. The click listeners read these fields when a click happens, so a later setter call also
 * affects rows that are already bound.
 */
package com.almera.dms.view.activity.home.bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.enums.BillStatusEnum;
import com.almera.dms.model.response.BillList;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.component.BillItemView;
import com.almera.dms.view.component.SpanTextView;

public class BillAdapter extends BaseQuickAdapter<BillList.BillListItem, BaseViewHolder> {
    /**
     * Copied into every detail URL. Until setSecuredTrans is called it is null, and string
     * concatenation then writes the text "null".
     */
    private String securedTrans;
    private String type;
    private BaseActivity activity;

    public BillAdapter(BaseActivity activity) {
        // The list starts with no data; the owning fragment fills it later through setNewData and
        // addData.
        super(R.layout.holder_bill_list, null);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final BillList.BillListItem item) {
        // Declared final because the detail click listener reads the text shown here rather than
        // joining the two dates again.
        final TextView timeIntervalTextView = holder.getView(R.id.id_time_interval);
        timeIntervalTextView.setText(item.begin_date + "至" + item.end_date);
        TextView statusTextView = holder.getView(R.id.id_status);
        statusTextView.setText(BillStatusEnum.toEnumByType(item.status).getName());
        statusTextView.setTextColor(statusTextView.getResources().getColor(NavigationUtils.getStatusColor(item.status)));

        LinearLayout linearLayout = holder.getView(R.id.id_bill_item_layout);
        // Rows are recycled, so the entry views of a previously bound bill must be removed;
        // without this, views would pile up on every rebind.
        linearLayout.removeAllViews();
        if (item.data_list != null && item.data_list.size() > 0) {
            linearLayout.setVisibility(View.VISIBLE);
            for (BillList.BillDynamicItem billItem : item.data_list) {
                BillItemView billItemView = new BillItemView(holder.itemView.getContext());
                billItemView.setBill(billItem);
                // Each entry gets 12dp of top padding, which spaces the stacked entries apart.
                billItemView.setPadding(0, DisplayUtils.dimens.dp(12), 0, 0);
                linearLayout.addView(billItemView);
            }
        } else {
            linearLayout.setVisibility(View.GONE);
        }

        SpanTextView sumPriceTV = holder.getView(R.id.id_bill_sum_price);
        // The currency sign is set as plain text first. The balance then goes through span and is
        // built at absolute size 18, so the amount is styled apart from the sign.
        sumPriceTV.setText("¥");
        SpanTextView.SpanBuilder spanBuilder = sumPriceTV.span(item.balance);
        spanBuilder.setAbsoluteSize(18, true);
        spanBuilder.build();

        final TextView reviewTextView = holder.getView(R.id.id_review_bill_textView);
        TextView checkBillTextView = holder.getView(R.id.id_check_detail_bill);
        // The constant is compared first, so a null status simply counts as not reviewed.
        if (BillStatusEnum.REVIEWED.getStatus().equals(item.status)) {
            reviewTextView.setVisibility(View.VISIBLE);
            reviewTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtils.openBillDetail(activity, false, item, type);
                }
            });
        } else {
            // A recycled row may have been bound to a reviewed bill before, so the button must be
            // hidden again explicitly.
            reviewTextView.setVisibility(View.GONE);
        }

        checkBillTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the JSON of the item is URL-encoded; the id, interval text, securedTrans
                // and type are appended raw. For example, id 123 with type S gives
                // "...?billId=123&timeInterval=<shown
                // text>&securedTrans=1&type=S&billListItemModel=<encoded JSON>".
                String url = DmsConstants.apiUrls.getBillDetailUrl() + "?billId=" + item.statement_id +
                        "&timeInterval=" + timeIntervalTextView.getText().toString() +
                        "&securedTrans=" + securedTrans + "&type=" + type + "&billListItemModel=" + NavigationUtils.encodeUrl(CommonUtils.toJsonAs(item, BillList.BillListItem.class));
                NavigationUtils.openUrl(url, activity);
            }
        });
    }

    public void setSecuredTrans(String securedTrans) {
        this.securedTrans = securedTrans;
    }

    public void setType(String type) {
        this.type = type;
    }
}
