/*
 * Shows comment picture thumbnails loaded by Glide, centre-cropped with a loading placeholder and
 * rounded 2dp corners. Tapping a thumbnail opens PictureViewActivity with every picture URL in the
 * list and the tapped position as the start.
 */
package com.almera.dms.view.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.R;
import com.almera.dms.model.Comment.CommentResult;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.activity.DesignBounce.PictureViewActivity;

import java.util.ArrayList;
import java.util.List;

public class CommentViewPictureAdapter extends BaseQuickAdapter<CommentResult.PicThumbnail, BaseViewHolder> {

	private BaseActivity activity;

	public CommentViewPictureAdapter(@Nullable List<CommentResult.PicThumbnail> data, BaseActivity activity) {
		super(R.layout.adapter_view_picture, data);
		this.activity = activity;
	}

	@Override
	protected void convert(final BaseViewHolder helper, CommentResult.PicThumbnail item) {
		final ImageView imageView = helper.itemView.findViewById(R.id.img_add);
		ImageView image_if_video = helper.itemView.findViewById(R.id.image_if_video);
		// The video marker is always hidden because these items are pictures only.
		image_if_video.setVisibility(View.GONE);
		helper.itemView.setBackgroundResource(R.drawable.rounded_rect_8);
		imageView.setImageResource(R.mipmap.loading_pic);
		imageView.setAlpha(0.97f);
		RequestOptions requestOptions = new RequestOptions()
				.transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop())
				.placeholder(R.mipmap.loading_pic)
				.error(R.mipmap.loading_pic);
		Glide.with(activity).asBitmap().load(item.pic_url).apply(requestOptions).into(new BitmapImageViewTarget(imageView) {
			@Override
			protected void setResource(Bitmap resource) {
				super.setResource(resource);
				RoundedBitmapDrawable circularBitmapDrawable =
						RoundedBitmapDrawableFactory.create(
								activity.getResources(), resource);
				circularBitmapDrawable.setCornerRadius(DisplayUtils.Dimens.dp(2));
				imageView.setImageDrawable(circularBitmapDrawable);
			}
		});

		helper.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The URL list is rebuilt from the adapter's current data at tap time. The
				// position is read then too, so both match the list after any changes.
				List<CommentResult.PicThumbnail> data = CommentViewPictureAdapter.this.getData();
				ArrayList<String> arr = new ArrayList<>();
				for (int i = 0; i < data.size(); i++) {
					arr.add(data.get(i).pic_url);
				}
				activity.startActivity(PictureViewActivity.newIntent(activity, arr, helper.getAdapterPosition()));
			}
		});
	}
}
