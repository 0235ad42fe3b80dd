/*
 * Shows each image URL in a layout_view_picture_item row, loading it with Glide as a
 * center-cropped bitmap with rounded corners, and opens PictureViewActivity on the full list when
 * a row is tapped. The delete icon in the layout is hidden on every bind.
 */
package com.almera.dms.view.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.activity.DesignBounce.PictureViewActivity;

import java.util.ArrayList;
import java.util.List;

public class ViewPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private BaseActivity activity;

    public ViewPictureAdapter(@Nullable List<String> data, BaseActivity activity) {
        super(R.layout.layout_view_picture_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, String src) {
        final ImageView img_view = holder.itemView.findViewById(R.id.iv_product);
        final ImageView iv_delete = holder.itemView.findViewById(R.id.iv_delete);
        iv_delete.setVisibility(View.GONE);
        holder.itemView.setBackgroundResource(R.drawable.bg_corners_4dp_transparent_border_5dp);
        // The default product image is set before loading so a recycled row does not show the
        // previous picture while the new one loads; Glide uses the same drawable as placeholder
        // and on error.
        img_view.setImageResource(R.drawable.ic_default_product);
        img_view.setAlpha(0.97f);
        RequestOptions options2 = new RequestOptions().transform(new CenterCrop());
        options2 = options2.placeholder(R.drawable.ic_default_product);
        options2 = options2.error(R.drawable.ic_default_product);
        Glide.with(activity).asBitmap().load(src).apply(options2).into(new BitmapImageViewTarget(img_view) {
            @Override
            protected void setResource(Bitmap resource) {
                // The superclass first shows the plain bitmap; it is then replaced by a drawable
                // with 2 dp corners built from the same bitmap.
                super.setResource(resource);
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
                circularBitmapDrawable.setCornerRadius(DisplayUtils.Dimens.dpToPx(2));
                img_view.setImageDrawable(circularBitmapDrawable);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The cast requires the adapter's data list to be an ArrayList; the position is
                 // read at click time so it matches where the row is now.
                 List<String> data = getData();
                activity.startActivity(PictureViewActivity.newIntent(activity, (ArrayList) data, holder.getAdapterPosition()));
            }
        });
    }

}
