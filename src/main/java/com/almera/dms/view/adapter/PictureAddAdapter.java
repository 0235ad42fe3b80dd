/*
 * Shows a grid of picture attachments in which the last row, when its file_url is empty, acts as
 * an add button that opens ImageSelector for the host activity with requestCode. Other rows load
 * their URL through Glide with rounded corners, open PictureViewActivity when tapped and can be
 * deleted with the corner icon. Deletion edits the data list and the index-aligned selectedPaths
 * locally, unless setDesignId supplied an id; in that case deleteAttach makes a server call and
 * removes the row only on success. After a removal the placeholder may be added back when a
 * previously full list has room again.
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
import com.almera.dms.imageselector.utils.ImageSelector;
import com.almera.dms.model.DesignBounce.DesignDetail;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.view.activity.BaseLoadingActivity;
import com.almera.dms.view.activity.DesignBounce.DecorateLog.SendLogActivity;
import com.almera.dms.view.activity.DesignBounce.PictureViewActivity;
import com.almera.dms.view.activity.DesignBounce.Renovation.AcceptanceActivity;

import java.util.ArrayList;
import java.util.List;

public class PictureAddAdapter extends BaseQuickAdapter<DesignDetail.Attach, BaseViewHolder> {

    /**
     * Host activity; its concrete type sets the selection limit and the placeholder rule, and it
     * supplies Glide's context, the resources and the loading dialog.
     */
    private BaseLoadingActivity activity;
    /**
     * Local paths expected to line up by index with the data rows; a local delete removes the
     * entry at the same index. setSelectedPaths replaces the reference, so the caller's list is
     * edited directly.
     */
    private List<String> selectedPaths = new ArrayList<>();
    /**
     * Passed to ImageSelector.start so the activity can match the picker result.
     */
    private int requestCode;
    /**
     * Chooses between the checked and the unselected corner icon; it is read only while binding,
     * so a change shows after the next refresh.
     */
    private boolean checked = false;
    /**
     * Whether picture rows show the corner button; the placeholder branch hides it regardless.
     */
    private boolean deletable = true;
    /**
     * When non-null, deletions go through deleteAttach and the server instead of only editing the
     * local list.
     */
    private String designId;

    /**
     * Every row uses the item_image layout.
     */
    public PictureAddAdapter(@Nullable List<DesignDetail.Attach> data, BaseLoadingActivity activity, int requestCode) {
        super(R.layout.item_image, data);
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /**
     * The corner icon's visibility and image are set first for every row; the placeholder branch
     * then overrides them and always hides the icon.
     */
    @Override
    protected void convert(final BaseViewHolder holder, final DesignDetail.Attach item) {
        ImageView ivImage = holder.itemView.findViewById(R.id.iv_image);
        ImageView ivDelete = holder.itemView.findViewById(R.id.iv_delete);
        if (deletable) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }
        if (checked) {
            ivDelete.setImageResource(R.mipmap.ic_fill_checked);
        } else {
            ivDelete.setImageResource(R.mipmap.ic_fill_select);
        }

        // the last item with an empty url is the "add picture" placeholder
        if (holder.getAdapterPosition() == getData().size() - 1 && item.file_url.equals("")) {
            holder.itemView.setBackground(null);
            ivImage.setImageResource(R.mipmap.ic_add_pic);
            ivImage.setAlpha(1f);
            ivDelete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getData().size() counts the placeholder, so these limits cap the total
                    // number of pictures. With one picture plus the placeholder (size 2),
                    // AcceptanceActivity allows 4 - 2 = 2 more, keeping the total at 3.
                    // SendLogActivity's 10 - size caps the total at 9. Any other host allows 9 per
                    // pick and sets no total cap here.
                    if (activity instanceof AcceptanceActivity) {
                        ImageSelector.SelectorBuilder builder = ImageSelector.builder();
                        builder.useCamera(true);
                        builder.setSingle(false);
                        builder.canPreview(true);
                        builder.setMaxSelectCount(4 - getData().size());
                        builder.start(activity, requestCode);
                    } else if (activity instanceof SendLogActivity) {
                        ImageSelector.SelectorBuilder builder = ImageSelector.builder();
                        builder.useCamera(true);
                        builder.setSingle(false);
                        builder.canPreview(true);
                        builder.setMaxSelectCount(10 - getData().size());
                        builder.start(activity, requestCode);
                    } else {
                        ImageSelector.SelectorBuilder builder = ImageSelector.builder();
                        builder.useCamera(true);
                        builder.setSingle(false);
                        builder.canPreview(true);
                        builder.setMaxSelectCount(9);
                        builder.start(activity, requestCode);
                    }
                }
            });
        } else {
            // Background, default icon and alpha are restored on every bind because a recycled
            // view may come from a placeholder row, which cleared the background.
            holder.itemView.setBackgroundResource(R.drawable.ic_bg_pic2);
            ivImage.setImageResource(R.mipmap.ic_download);
            ivImage.setAlpha(0.97f);
            // Final copy referenced from inside the Glide target below.
            final ImageView finalIvImage = ivImage;

            // Loads the URL as a bitmap center-cropped to the view; ic_download stays as the
            // placeholder and is also shown when the load fails.
            RequestOptions mRequestOptions = new RequestOptions()
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop());
            Glide.with(activity).asBitmap()
                    .load(item.file_url).error(R.mipmap.ic_download).apply(mRequestOptions).into(new BitmapImageViewTarget(ivImage) {
                // Lets the default target set the bitmap, then replaces it with a drawable of the
                // same bitmap with 2dp rounded corners.
                @Override
                protected void setResource(Bitmap resource) {
                    super.setResource(resource);
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
                    circularBitmapDrawable.setCornerRadius(DisplayUtils.Dimens.dp2px(2));
                    finalIvImage.setImageDrawable(circularBitmapDrawable);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collects only non-empty URLs, which skips the placeholder, and records the
                    // tapped item's index within that filtered list. For example, data [a, b, ""]
                    // tapped on b gives urls [a, b] and position 1. If two rows share a URL, the
                    // last match wins.
                    ArrayList<String> urls = new ArrayList<>();
                    int position = 0;
                    for (int i = 0; i < getData().size(); i++) {
                        if (CommonUtils.isNotEmptyString(getData().get(i).file_url)) {
                            urls.add(getData().get(i).file_url);
                            if (item.file_url.equals(getData().get(i).file_url)) {
                                position = urls.size() - 1;
                            }
                        }
                    }
                    activity.startActivity(PictureViewActivity.newIntent(activity, urls, position));
                }
            });

            if (deletable) {
                ivDelete.setVisibility(View.VISIBLE);
            }
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A negative adapter position means the row is no longer bound to a position,
                    // for example during a removal, so the tap is ignored.
                    if (holder.getAdapterPosition() < 0) {
                        return;
                    }
                    if (designId != null) {
                        deleteAttach(holder.getAdapterPosition(), item);
                    } else {
                        // Removes the matching path only when selectedPaths is long enough to
                        // reach this index; a shorter list is left as is.
                        if (selectedPaths.size() > holder.getAdapterPosition()) {
                            selectedPaths.remove(holder.getAdapterPosition());
                        }
                        getData().remove(holder.getAdapterPosition());
                        // bring back the "add picture" placeholder once there is room again
                        if (activity instanceof AcceptanceActivity) {
                            // A full AcceptanceActivity list holds 3 pictures and no placeholder.
                            // After one is removed, size 2 with a real last item means there is
                            // room, so the empty entry is appended. SendLogActivity does the same
                            // at size 8 under its cap of 9.
                            if (getData().size() == 2 && !getData().get(1).file_url.equals("")) {
                                getData().add(new DesignDetail.Attach("", ""));
                            }
                        } else if (activity instanceof SendLogActivity) {
                            if (getData().size() == 8 && !getData().get(7).file_url.equals("")) {
                                getData().add(new DesignDetail.Attach("", ""));
                            }
                        }
                        // A full rebind is needed because the removal shifts positions, and the
                        // placeholder test depends on the last index.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Sends item.attach_id and designId through ApiClient.changePassword, wrapped in a
     * ProgressSubscriber that uses the activity's loading dialog and handed to
     * activity.addSubscription. The position captured at tap time is removed in onNext, and the
     * placeholder rule is reapplied for AcceptanceActivity only. onError leaves the list
     * unchanged.
     */
    private void deleteAttach(final int position, final DesignDetail.Attach item) {
        activity.addSubscription(ApiClient.getInstance().changePassword(new ProgressSubscriber<>(activity.getLoadingDialog(), new ResponseCallback<Boolean>() {
            @Override
            public void onNext(Boolean list) {
                getData().remove(position);
                if (activity instanceof AcceptanceActivity) {
                    if (getData().size() == 2 && !getData().get(1).file_url.equals("")) {
                        getData().add(new DesignDetail.Attach("", ""));
                    }
                }
                notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
            }
        }), item.attach_id, designId));
    }

    /**
     * Returns the live list rather than a copy, so it reflects local deletions.
     */
    public List<String> getSelectedPaths() {
        return selectedPaths;
    }

    /**
     * Takes effect on the next bind; no refresh is triggered here.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Takes effect on the next bind; no refresh is triggered here.
     */
    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    /**
     * The adapter keeps and edits the given list itself.
     */
    public void setSelectedPaths(List<String> selectedPaths) {
        this.selectedPaths = selectedPaths;
    }

    /**
     * Switches deletions to the server path in deleteAttach.
     */
    public void setDesignId(String designId) {
        this.designId = designId;
    }
}
