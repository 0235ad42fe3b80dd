/*
 * Shows a return's history as a vertical timeline, with one row per entry holding a marker,
 * remark, time and optional images. A row's place comes from indexOf on the data: the first entry
 * gets a selected marker and color888 text, and the last hides its connector.
 */
package com.almera.dms.view.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.response.ImageItem;
import com.almera.dms.model.response.ReturnHistoryList;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.view.component.CommentImagesView;

import java.util.List;

public class ReturnHistoryAdapter extends BaseQuickAdapter<ReturnHistoryList.ReturnHistory, BaseViewHolder> {

    public ReturnHistoryAdapter() {
        // No initial list is passed; rows come from data set on the adapter later.
        super(R.layout.item_return_history, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReturnHistoryList.ReturnHistory item) {
        ImageView ivCircle = helper.getView(R.id.iv_circle);
        // indexOf gives the first index whose element equals item, so placement depends on element
        // equality, not on the holder position.
        ivCircle.setSelected(getData().indexOf(item) == 0);
        View v = helper.getView(R.id.v_circle);
        v.setVisibility(getData().indexOf(item) == getData().size() - 1 ? View.INVISIBLE : View.VISIBLE);

        TextView tvReason = helper.getView(R.id.tv_reason);
        tvReason.setText(item.remark);
        tvReason.setTextColor(tvReason.getResources().getColor(getData().indexOf(item) == 0 ? R.color.color888 : R.color.color333));
        TextView tvTime = helper.getView(R.id.tv_history_time);
        tvTime.setText(item.add_time);
        FrameLayout flBottom = helper.getView(R.id.fl_history_images);
        // Cleared on every bind so a recycled row keeps no earlier images; the strip spans the
        // screen width less 40dp.
        flBottom.removeAllViews();
        List<ImageItem> imagesData = item.pic_list;
        if (imagesData != null && imagesData.size() > 0) {
            flBottom.setVisibility(View.VISIBLE);
            CommentImagesView imagesView = new CommentImagesView(helper.itemView.getContext());
            imagesView.setWidth(DisplayUtils.Dimens.screenWidth() - DisplayUtils.Dimens.dp(40));
            imagesView.setImagesData(item.pic_list);
            flBottom.addView(imagesView);
        } else {
            flBottom.setVisibility(View.GONE);
        }
    }

}
