/*
 * Binds each return-list entry to an item_return row: type icon and tag, order code and apply
 * time, an optional product, remark and image strip, and a detail button. The tag's text,
 * background and color come from NavigationUtils, with feedback entries using the feedback helpers
 * and return or reissue entries the status helpers. The detail button opens the return-detail page
 * for the entry's return_id.
 */
package com.almera.dms.view.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.model.response.ReturnList;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.component.CommentImagesView;
import com.almera.dms.view.component.OrderDetailGoodView;

import java.util.List;

public class ReturnGoodAdapter extends BaseQuickAdapter<ReturnList.ReturnListItem, BaseViewHolder> {

    public ReturnGoodAdapter(List<ReturnList.ReturnListItem> data) {
        super(R.layout.item_return, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReturnList.ReturnListItem item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        TextView tvType = helper.getView(R.id.tv_type);
        Resources resource = tvType.getResources();
        // "F" uses the feedback helpers, while "R" and "M" share the status helpers and differ
        // only in icon; any other return_type matches no case and sets none of these views.
        switch (item.return_type) {
            case "F":
                ivImage.setImageResource(R.drawable.ic_feedback);
                tvType.setText(NavigationUtils.getFeedbackText(item));
                tvType.setBackgroundResource(NavigationUtils.getFeedbackBackground(item.status));
                tvType.setTextColor(resource.getColor(NavigationUtils.getFeedbackColor(item.status)));
                break;
            case "R":
                ivImage.setImageResource(R.drawable.ic_return_unliked);
                tvType.setText(NavigationUtils.getReturnTypeText(item));
                tvType.setBackgroundResource(NavigationUtils.getStatusBackground(item.status));
                tvType.setTextColor(resource.getColor(NavigationUtils.getStatusTextColor(item.status)));
                break;
            case "M":
                ivImage.setImageResource(R.drawable.ic_reissue_24dp);
                tvType.setText(NavigationUtils.getReturnTypeText(item));
                tvType.setBackgroundResource(NavigationUtils.getStatusBackground(item.status));
                tvType.setTextColor(resource.getColor(NavigationUtils.getStatusTextColor(item.status)));
                break;
        }

        final TextView tvOrderCode = helper.getView(R.id.tv_order_code);
        tvOrderCode.setText("订单编号:" + item.order_id);
        TextView tvTime = helper.getView(R.id.tv_apply_time);
        tvTime.setText("申请时间: " + item.apply_time);
        OrderDetailGoodView goodView = helper.getView(R.id.good_view);
        final View vLine = helper.getView(R.id.vLine);
        // The product view and its divider are shown or hidden together, shown only for a product
        // with a non-empty name.
        if (item.prod == null || CommonUtils.isEmptyString(item.prod.name)) {
            goodView.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        } else {
            goodView.setVisibility(View.VISIBLE);
            goodView.setReturnGood(item.prod);
            vLine.setVisibility(View.VISIBLE);
        }
        final View vDetail = helper.getView(R.id.tv_return_detail);
        // Reset on every bind and capturing this row's item, so a recycled row opens the right
        // entry.
        vDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openReturnDetail(item, tvOrderCode);
            }
        });
        TextView tvRemark = helper.getView(R.id.tv_remark);
        if (CommonUtils.isEmptyString(item.order_remark)) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(item.order_remark);
        }
        FrameLayout flBottom = helper.getView(R.id.fl_bottom);
        // Images show whenever the list is non-empty; with no remark they get 12dp top padding,
        // and with a remark the top padding is zero so they sit directly under it.
        if (CommonUtils.isListNotEmpty(item.order_pic_list)) {
            flBottom.setVisibility(View.VISIBLE);
            if (CommonUtils.isEmptyString(item.order_remark)) {
                flBottom.setPadding(DisplayUtils.Dimens.dp(16), DisplayUtils.Dimens.dp(12), DisplayUtils.Dimens.dp(16), DisplayUtils.Dimens.dp(12));
            } else {
                flBottom.setPadding(DisplayUtils.Dimens.dp(16), 0, DisplayUtils.Dimens.dp(16), DisplayUtils.Dimens.dp(12));
            }
            // A new image view replaces the previous one in flBottom on every bind.
            flBottom.removeAllViews();
            CommentImagesView imagesView = new CommentImagesView(helper.itemView.getContext());
            // The image strip gets a fixed 408dp width rather than one derived from the screen.
            imagesView.setWidth(DisplayUtils.Dimens.dp(408));
            imagesView.setImagesData(item.order_pic_list);
            imagesView.setClickable(false);
            flBottom.addView(imagesView);
        } else {
            flBottom.setVisibility(View.GONE);
        }
    }

    /**
     * The TextView serves only as the source of a Context; e.g. return_id "R88" appends
     * "?returnId=R88" to the return-detail URL.
     */
    private void openReturnDetail(ReturnList.ReturnListItem item, TextView tv) {
        NavigationUtils.openUrl(DmsConstants.accessor.getReturnDetailUrl() + "?returnId=" + item.return_id, tv.getContext());
    }

}
