/*
 * Binds module tiles of an icon and a title into square cells a quarter of the screen wide, meant
 * for a four-column grid. Sizes are worked out once in the constructor and reused for every tile.
 */
package com.almera.dms.view.adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.response.HomeInfo;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.view.component.SmartImageView;

import java.util.List;

public class ManageAdapter extends BaseQuickAdapter<HomeInfo.Module, BaseViewHolder> {

    private FrameLayout.LayoutParams itemLayoutParams;
    private int[] imageSize;

    public ManageAdapter(@Nullable List<HomeInfo.Module> data) {
        super(R.layout.item_manage, data);
        // Each cell is square at a quarter of the screen width; on a 1080 px wide screen that is
        // 270 by 270 px. A single LayoutParams object is shared by every cell.
        itemLayoutParams = new FrameLayout.LayoutParams(DisplayUtils.dimens.getScreenWidth() / 4, DisplayUtils.dimens.getScreenWidth() / 4);
        // The icon is requested at 32 dp turned into pixels, as width and height.
        int imagePx = DisplayUtils.dimens.toPx(32);
        imageSize = new int[]{imagePx, imagePx};
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeInfo.Module item) {
        SmartImageView smartImageView = helper.getView(R.id.item_manage_icon);
        smartImageView.setImageUrlWithSize(item.pic, imageSize);
        TextView itemManageTitle = helper.getView(R.id.item_manage_title);
        itemManageTitle.setText(item.title);

        // Set on every bind so that each cell, recycled or new, gets the square size.
        helper.itemView.setLayoutParams(itemLayoutParams);
    }
}
