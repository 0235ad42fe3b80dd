/*
 * Binds each bill row of a paged list and leaves the list's data to its owner, since the
 * constructor starts with no data. For each item it fills the date range, status text and color, a
 * nested stack of line items, the balance with a larger-sized amount, a review button and a detail
 * link. Rows are recycled, so every branch that shows a view has a matching branch that hides it
 * or clears it. The activity given to the constructor is the context for both navigation calls
 * made from click handlers.
 */
package com.almera.dms.view.activity.home.bill_almera_cash;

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

public class AlmeraBiBillAdapter extends BaseQuickAdapter<BillList.BillListItem, BaseViewHolder> {
    /**
     * Held for the click handlers, which may run long after convert returns.
     */
    private BaseActivity activity;

    public AlmeraBiBillAdapter(BaseActivity activity) {
        // Data starts as null; the owning fragment fills rows later through setNewData and
        // addData.
        super(R.layout.item_premium_account_bill, null);
        this.activity = activity;
    }

    public void setSecuredTrans(String securedTrans) {
        // The secured transaction info is not used by this list.
    }

    @Override
    protected void convert(BaseViewHolder helper, BillList.BillListItem item) {
        // Final because the detail click handler captures it and reads its displayed text at click
        // time, not the item fields.
        final TextView mDateTextView = helper.getView(R.id.date);
        // Begin and end dates are joined by a fixed separator character, and this exact text is
        // later sent as the timeInterval query value.
        mDateTextView.setText(item.begin_date + "至" + item.end_date);

        TextView status = helper.getView(R.id.status);
        status.setText(BillStatusEnum.toEnumByType(item.status).getName());
        // The color resource is chosen from the raw status value, separately from the enum lookup
        // used for the text.
        status.setTextColor(status.getResources().getColor(NavigationUtils.getBillStatusColor(item.status)));

        LinearLayout llBillList = helper.getView(R.id.ll_bill_list);
        // A recycled row still holds the item views of the bill it showed before, so they must be
        // removed before adding this bill's views.
        llBillList.removeAllViews();
        // A null or empty data_list hides the container rather than leaving an empty gap.
        if (item.data_list != null && item.data_list.size() > 0) {
            llBillList.setVisibility(View.VISIBLE);
            for (BillList.BillDynamicItem dataItem : item.data_list) {
                BillItemView billItemView = new BillItemView(helper.itemView.getContext());
                billItemView.setBill(dataItem);
                // The 12dp top padding puts space between stacked line items.
                billItemView.setPadding(0, DisplayUtils.Dimens.dp2px(12), 0, 0);
                llBillList.addView(billItemView);
            }
        } else {
            llBillList.setVisibility(View.GONE);
        }

        SpanTextView mPriceSpanTextView = helper.getView(R.id.price_span);
        // The currency sign is set as plain text first, and then the balance is appended as a
        // separate span sized 18, so only the amount is enlarged.
        mPriceSpanTextView.setText("¥");
        SpanTextView.SpanBuilder priceSpan = mPriceSpanTextView.span(item.balance);
        priceSpan.setAbsoluteSize(18, true);
        priceSpan.build();

        TextView reviewBtn = helper.getView(R.id.review_btn);
        // Its click handler is attached below on every bind and passes the bill id, the shown date
        // range and the whole item as URL-encoded JSON to a web page.
        TextView billDetail = helper.getView(R.id.bill_detail);

        // Calling equals on the enum's value keeps a null item.status from throwing; any status
        // other than reviewed hides the button.
        if (BillStatusEnum.REVIEWED.getStatus().equals(item.status)) {
            reviewBtn.setVisibility(View.VISIBLE);
            reviewBtn.setOnClickListener(v -> NavigationUtils.showBillReview(activity, false, item));
        } else {
            // Needed because a recycled row may have shown the button for a reviewed bill.
            reviewBtn.setVisibility(View.GONE);
        }
        //账单详情
        billDetail.setOnClickListener(v -> NavigationUtils.openWebPage(DmsConstants.accessor.getBillAlmeraBiDetailUrl() + "?billId=" + item.statement_id + "&timeInterval="
                + mDateTextView.getText().toString() + "&billListItemModel=" + NavigationUtils.urlEncode(CommonUtils.toJsonAs(item, BillList.BillListItem.class)), activity));
    }
}
