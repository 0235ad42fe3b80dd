/*
 * Shows a horizontal strip of comment images, optionally ending with a camera cell, sized so five
 * cells fill the width given to setWidth. setImagesData copies the caller's list into the inner
 * adapter, adds or removes the camera cell against maxImages, and rebuilds imageUrls, the list
 * handed to the preview screen. Tapping the camera cell starts the shared Avatar capture and
 * passes the resulting file to OnPhotoHandleListener. Tapping a delete button removes that image,
 * reports the remaining images to OnDeleteListener and runs setImagesData again on the adapter's
 * own data.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.DmsConstants;
import com.almera.dms.R;
import com.almera.dms.core.avatar.Avatar;
import com.almera.dms.model.response.ImageItem;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.LogUtils;
import com.almera.dms.utils.NavigationUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommentImagesView extends RecyclerView {

    /**
     * Number of cells that setWidth divides the width into; also the default for maxImages.
     */
    private int spanCount = 5; // 5列
    private ImageAdapter imageAdapter;
    /**
     * Sentinel entry flagged isTakePhoto in initView, which the adapter draws as the camera cell;
     * it is removed and re-added rather than copied, so the data holds it once.
     */
    private ImageItem takePhotoItem = new ImageItem();
    private OnPhotoHandleListener handleListener;
    private OnDeleteListener deleteListener;
    /**
     * Gap in pixels before every cell except the first; the item decoration and setWidth both use
     * it.
     */
    private int itemSpacing = DisplayUtils.Dimens.dpToPx(10);
    private int width = 0;
    private boolean showTakePhoto;
    // 最大图片张数
    private int maxImages = spanCount;
    /**
     * Full image addresses for the preview gallery, rebuilt by collectImageUrls on every
     * setImagesData.
     */
    ArrayList<String> imageUrls = new ArrayList<>(5);

    public CommentImagesView(@NonNull Context context) {
        this(context, false);
    }

    public CommentImagesView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    public CommentImagesView(@NonNull Context context, boolean showTakePhoto, int maxImages) {
        this(context, showTakePhoto);
        // Set after the chained constructor has already run initView; it is read only when
        // setImagesData runs, so this order still takes effect.
        this.maxImages = maxImages;
    }

    public CommentImagesView(@NonNull Context context, boolean showTakePhoto) {
        this(context, null, showTakePhoto);
    }

    /**
     * Every other constructor ends here, so this is the one place initView runs; showTakePhoto
     * also decides whether delete buttons show.
     */
    public CommentImagesView(@NonNull Context context, @Nullable AttributeSet attrs, boolean showTakePhoto) {
        super(context, attrs);
        this.showTakePhoto = showTakePhoto;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CommentImagesView);
        typedArray.recycle();
        initView();
    }

    private void initView() {
        takePhotoItem.isTakePhoto = true;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        setHasFixedSize(true);
        setNestedScrollingEnabled(false);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Position 0 gets no left offset and each later cell gets itemSpacing, so n cells
                // span n item widths plus n - 1 gaps, the same sum setWidth assumes for five
                // cells.
                int position = parent.getChildLayoutPosition(view);
                if (position == 0) {
                    outRect.left = 0;
                } else {
                    outRect.left = itemSpacing;
                }
            }
        });
        // itemWidth starts from the current width field; setWidth later replaces it with the
        // per-cell width and rebinds the rows.
        imageAdapter = new ImageAdapter(showTakePhoto, width);
        setAdapter(imageAdapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the Avatar singleton that camera taps configure, once this view leaves the
        // window.
        Avatar.getInstance().release();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the
        // largest size it can carry; with AT_MOST the strip takes its full content height instead
        // of the parent's limit.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // Only the adapter's flag changes; rows read it in convert, so it applies to cells bound
        // after this call.
        imageAdapter.setItemClickable(clickable);
    }

    public void setImagesData(List<ImageItem> imagesData) {
        // A copy, because the camera cell is added to the adapter's list and delete buttons edit
        // that list; the caller's list stays untouched.
        List<ImageItem> showList = new ArrayList<>(imagesData);
        imageAdapter.setNewData(showList);
        updateTakePhotoItem(showList);
        collectImageUrls(showList);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * 加入“拍照”按钮
     */
    private void updateTakePhotoItem(List<ImageItem> showList) {
        // Example with maxImages 5: three images give size 3, so the camera cell is appended at
        // index 3; five images remove it.
        if (showTakePhoto && showList != null && showList.size() < maxImages) {
            // 移除相机按钮再添加，避免重复显示
            imageAdapter.getData().remove(takePhotoItem);
            int lastItem = imageAdapter.getData().size();
            imageAdapter.addData(lastItem, takePhotoItem);
        } else {
            imageAdapter.getData().remove(takePhotoItem);
        }
    }

    private void collectImageUrls(List<ImageItem> imagesData) {
        imageUrls.clear();
        for (ImageItem item : imagesData) {
            // Items with an empty path add nothing, so imageUrls can be shorter than the data.
            if (CommonUtils.isNotEmptyString(item.path)) {
                // When the thumbnail already holds an http address the path is used as a full
                // address; otherwise the image host is prefixed, matching how convert builds the
                // preview path.
                String url = item.thumbnail.contains("http") || item.thumbnail.contains("https") ? item.path : NavigationUtils.getImageHost() + item.path;
                imageUrls.add(url);
            }
        }
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(List<ImageItem> changedImages);
    }

    public void setOnHandleListener(OnPhotoHandleListener handleListener) {
        this.handleListener = handleListener;
    }

    public interface OnPhotoHandleListener {
        void onPhotoReady(File file);
    }

    public void setWidth(int width) {
        this.width = width;
        // Example: a width of 1000 px with itemSpacing of 30 px gives (1000 - 30 * 4) / 5 = 176 px
        // per cell; integer division drops any remainder.
        imageAdapter.setItemWidth((width - itemSpacing * (spanCount - 1)) / spanCount);
    }

    private class ImageAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

        /**
         * Taken from showTakePhoto, so delete buttons appear exactly when the camera cell is
         * allowed.
         */
        private boolean showDeleteButton;
        private boolean itemClickable = true;
        private int itemWidth;

        ImageAdapter(boolean showDeleteButton, int width) {
            super(R.layout.component_comment_images_view_item);
            this.showDeleteButton = showDeleteButton;
            this.itemWidth = width;
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageItem item) {
            ShapeImageView shapeImageView = helper.getView(R.id.shape_image_view);
            ImageView deleteBtn = helper.getView(R.id.delete_btn);
            // Layout params are reset on every bind so a new itemWidth from setItemWidth reaches
            // recycled rows.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemWidth);
            helper.itemView.setLayoutParams(params);

            if (item.isTakePhoto) {
                helper.itemView.setVisibility(View.VISIBLE);
                // The URL is cleared before the camera drawable is set, as this row may have been
                // recycled from an image cell.
                shapeImageView.setImageUrl(null);
                shapeImageView.setImageResource(R.drawable.components_camera_btn);
                shapeImageView.setOnClickListener(v -> {
                    // Avatar is shared, so each tap reconfigures it with the camera directory,
                    // mode 0 and no cropping before starting capture on this view's context.
                    Avatar avatar = Avatar.getInstance();
                    avatar.setSavePath(DmsConstants.accessor.getCameraDir());
                    avatar.setMode(0);
                    avatar.setCropEnabled(false);
                    avatar.setOnFileReadyListener(file -> {
                        LogUtils.debug(file.getAbsolutePath());
                        if (handleListener != null) {
                            handleListener.onPhotoReady(file);
                        }
                    });
                    avatar.start(CommentImagesView.this.getContext());
                });
                deleteBtn.setVisibility(View.GONE);
            } else {
                deleteBtn.setVisibility(showDeleteButton ? View.VISIBLE : View.GONE);
                if (CommonUtils.isEmptyString(item.thumbnail)) {
                    // An item without a thumbnail still holds a slot in the data, but its row is
                    // hidden.
                    helper.itemView.setVisibility(View.GONE);
                } else {
                    helper.itemView.setVisibility(View.VISIBLE);
                    String path;
                    if (item.thumbnail.contains("http") || item.thumbnail.contains("https")) {
                        shapeImageView.setImageUrl(item.thumbnail);
                        path = item.path;
                    } else {
                        shapeImageView.setImageUrl(NavigationUtils.getImageHost() + item.thumbnail);
                        path = NavigationUtils.getImageHost() + item.path;
                    }
                    if (itemClickable) {
                        shapeImageView.setOnClickListener(v -> {
                            // The preview opens at this item's full path within the whole
                            // imageUrls list.
                            NavigationUtils.showImagePreview(path, imageUrls, CommentImagesView.this.getContext());
                        });
                    }
                }
            }
            // Set for every row; on the camera row the button is hidden.
            deleteBtn.setOnClickListener(v -> {
                // The listener receives a copy without the camera cell; setImagesData then
                // recopies the data, re-adds or drops the camera cell and rebuilds imageUrls.
                getData().remove(item);
                List<ImageItem> notifyList = new ArrayList<>(getData());
                notifyList.remove(takePhotoItem);
                if (deleteListener != null) {
                    deleteListener.onDelete(notifyList);
                }
                setImagesData(getData());
            });
        }

        public void setItemClickable(boolean clickable) {
            this.itemClickable = clickable;
        }

        public void setItemWidth(int itemWidth) {
            this.itemWidth = itemWidth;
            // Rebinds every row so convert applies the new size.
            this.notifyDataSetChanged();
        }
    }

}
