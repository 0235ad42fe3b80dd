/*
 * A horizontal strip of square image tiles for comment photos, with an optional "take photo" tile
 * kept at the end when the strip is editable. setImagesData fills the adapter from a copy of the
 * caller's list, and setWidth sizes the tiles. Tapping the take-photo tile checks camera and
 * storage permissions, then offers camera or album. Both start activities for a result on the
 * Activity given to init, so init must be called before any tap. Deleting a tile updates the
 * adapter and reports the remaining images, without the take-photo tile, to the delete listener.
 */
package com.almera.dms.widget;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almera.dms.AppConstants;
import com.almera.dms.R;
import com.almera.dms.util.DensityUtils;
import com.almera.dms.util.Logger;
import com.almera.dms.util.StringUtils;
import com.almera.dms.util.ToastUtils;
import com.almera.dms.util.UrlRouter;
import com.almera.dms.model.response.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommentImagesView extends RecyclerView {

    private CommentImageAdapter adapter;
    /**
     * One shared marker item that stands for the take-photo tile; it is found and removed by
     * identity, so the same instance must be used for every add and remove.
     */
    private ImageItem takePhotoItem = new ImageItem();
    /**
     * Name of the file the camera writes into AppConstants.photoDir; it is set by init or by
     * takePhoto and handed to the photo listener.
     */
    private String photoFileName;

    /**
     * Gap in pixels between neighbouring tiles; it is also used in the tile-size formula in
     * setWidth.
     */
    private int itemSpacing = DensityUtils.dpToPx(10);

    private boolean editable;
    /**
     * Still 0 when setupRecycler runs, so the adapter starts with a tile size of 0 until setWidth
     * is called.
     */
    private int width = 0;
    /**
     * Host used for permission requests and startActivityForResult; it stays null until init.
     */
    private Activity activity;
    private OnDeleteListener deleteListener;
    private OnPhotoCreatedListener photoListener;

    public CommentImagesView(@NonNull Context context) {
        this(context, null, false);
    }

    public CommentImagesView(@NonNull Context context, AttributeSet attrs) {
        // The attrs argument is passed on, so XML attributes reach the superclass and the
        // styled-attribute lookup.
        this(context, attrs, false);
    }

    public CommentImagesView(@NonNull Context context, boolean editable) {
        this(context, null, editable);
    }

    public CommentImagesView(@NonNull Context context, @Nullable AttributeSet attrs,
                             boolean editable) {
        super(context, attrs);
        this.editable = editable;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommentImagesView);

        a.recycle();

        setupRecycler();
    }

    private void setupRecycler() {

        // Flagging the marker lets bindItem tell the take-photo tile from real images.
        takePhotoItem.isTakePhoto = true;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        // Fixed size tells RecyclerView that adapter changes do not resize the strip; nested
        // scrolling is off so an enclosing scroll container handles drags.
        setHasFixedSize(true);
        setNestedScrollingEnabled(false);
        setLayoutManager(layoutManager);

        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildLayoutPosition(view); // 当前item的position
                // Only the first tile gets no left offset, so gaps appear between tiles and never
                // before the first one.
                if (pos == 0) {
                    outRect.left = 0;
                    return;
                }
                outRect.left = itemSpacing;
            }
        });
        // editable doubles as the adapter's showDelete flag, so delete buttons show exactly when
        // the take-photo tile can be offered.
        adapter = new CommentImageAdapter(editable, width);
        setAdapter(adapter);
    }

    /**
     * The index comes from the dialog list in showPickDialog: 0 is "拍照" (camera) and 1 is "相册选取"
     * (album); any other value does nothing.
     */
    private void handlePickChoice(int which) {

        switch (which) {
            case 0:
                takePhoto();
                break;
            case 1:
                pickFromAlbum();
                break;
            default:
                break;
        }

    }

    /**
     * The tile is removed first and then appended, so it is always last and never added twice. The
     * count includes the tile when called after a delete: with 5 images plus the tile, deleting
     * one leaves 5 entries, which is at most 5, so the tile comes back at the end. If editable is
     * false or the list is null, the tile is only removed.
     */
    private void updateTakePhotoItem(List<ImageItem> datas) {
        if (editable && datas != null && datas.size() <= 5) {
            adapter.getData().remove(takePhotoItem);

            int size = adapter.getData().size();
            adapter.addData(size, takePhotoItem);
        } else {

            adapter.getData().remove(takePhotoItem);
        }
    }

    /**
     * The dialog opens only when both CAMERA and WRITE_EXTERNAL_STORAGE are already granted;
     * otherwise both are requested under code 1000, and the dialog is not shown from here after
     * the user answers.
     */
    private void checkPermissions() {
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.
                checkSelfPermission(activity, android.Manifest.permission.
                        WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            showPickDialog();
        } else {
            String[] perms = {android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(activity, perms, 1000);
        }
    }

    /**
     * "取消" is set as the positive button with no listener, so it just closes the dialog.
     */
    private void showPickDialog() {

        String[] items = new String[]{"拍照", "相册选取"};

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // 创建列表对话框
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                handlePickChoice(which);
            }
        });
        builder.setPositiveButton("取消", null);
        builder.show();
    }

    private void pickFromAlbum() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        }
        activity.startActivityForResult(intent, 0);
    }

    /**
     * The listener gets the new file name before the camera starts, so the host can find the file
     * when result code 1 comes back. Any exception is only printed, and in that case no camera
     * activity starts.
     */
    private void takePhoto() {
        if (hasCamera()) {

            try {
                File dir = new File(AppConstants.photoDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // A millisecond timestamp prefix keeps names of successive shots apart.
                photoFileName = System.currentTimeMillis() + "_image_camera.jpg";
                if (photoListener != null) {
                    photoListener.onPhotoCreated(photoFileName);
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT < 24) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(AppConstants.photoDir, photoFileName)));
                    activity.startActivityForResult(intent, 1);
                } else {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA,
                            new File(AppConstants.photoDir, photoFileName).getAbsolutePath());
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            getContext().getContentResolver().insert(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    contentValues
                            )
                    );
                    activity.startActivityForResult(intent, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show("相机不可用");
        }
    }

    /**
     * Both checks must pass: the device must declare the camera feature and report at least one
     * camera.
     */
    private boolean hasCamera() {
        return getContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA) &&
                Camera.getNumberOfCameras() > 0;
    }

    /**
     * Must run before the user taps a tile, because permission checks, the camera and the album
     * all use this activity.
     */
    public void init(Activity activity, String photoFileName, OnPhotoCreatedListener onPhotoCreatedListener) {
        this.activity = activity;
        this.photoFileName = photoFileName;
        this.photoListener = onPhotoCreatedListener;
    }

    /**
     * Measuring with an AT_MOST bound of Integer.MAX_VALUE >> 2 (which fits the 30-bit size field
     * of a MeasureSpec) lets the strip take its full content height even inside a scrolling
     * parent.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    /**
     * The adapter gets its own copy, so later removals by delete buttons do not change the
     * caller's list; the take-photo tile is then re-evaluated against the caller's list size.
     */
    public void setImagesData(List<ImageItem> images) {
        adapter.setNewData(images == null ? null : new ArrayList<>(images));
        updateTakePhotoItem(images);
        adapter.notifyDataSetChanged();
    }

    /**
     * Five tiles and four gaps fill the width: with width 1080 and itemSpacing 30, each tile is
     * (1080 - 120) / 5 = 192 pixels.
     */
    public void setWidth(int width) {
        this.width = width;
        adapter.setImageSize((width - itemSpacing * 4) / 5);
    }

    /**
     * An inner class, so its click handlers reach checkPermissions, takePhotoItem and
     * deleteListener of the enclosing view.
     */
    private class CommentImageAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

        private boolean showDelete;
        private int imageSize;

        CommentImageAdapter(boolean showDelete, int imageSize) {
            super(R.layout.list_item_comment_image);
            this.showDelete = showDelete;
            this.imageSize = imageSize;
        }

        public void setImageSize(int imageSize) {
            this.imageSize = imageSize;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageItem item) {
            bindItem(helper, item);
        }

        /**
         * Every row is forced to an imageSize square, then set up either as the take-photo tile or
         * as an image tile.
         */
        protected void bindItem(BaseViewHolder helper, final ImageItem item) {
            SmartImageView imageView = helper.getView(R.id.comment_image);
            ImageView deleteBtn = helper.getView(R.id.comment_image_del);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imageSize, imageSize);
            helper.itemView.setLayoutParams(layoutParams);
            Logger.debug("imageSize=" + imageSize);

            if (item.isTakePhoto) {
                helper.itemView.setVisibility(VISIBLE);
                imageView.setImageResource(R.drawable.ic_take_picture);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkPermissions();
                    }
                });
                deleteBtn.setVisibility(GONE);
            } else {

                deleteBtn.setVisibility(showDelete ? VISIBLE : GONE);
                // Images with an empty thumbnail are hidden and return early, so their delete
                // button gets no click handler from this bind.
                if (StringUtils.isEmpty(item.thumbnail)) {
                    helper.itemView.setVisibility(GONE);
                    return;
                } else {
                    helper.itemView.setVisibility(VISIBLE);
                }
                // Values containing "http" are used as absolute URLs; anything else is treated as
                // relative to the base URL. Only non-empty thumbnails reach here.
                if (item.thumbnail.contains("http") || item.thumbnail.contains("https")) {
                    imageView.setImageUrl(item.thumbnail);
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UrlRouter.open(item.path, CommentImagesView.this.getContext());
                        }
                    });
                } else {
                    imageView.setImageUrl(UrlRouter.getBaseUrl() + item.thumbnail);
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UrlRouter.open(UrlRouter.getBaseUrl() + item.path, CommentImagesView.this.getContext());
                        }
                    });
                }

            }

            // After removing the item, the take-photo tile is re-evaluated, since dropping below
            // the limit can bring it back. The listener receives a fresh list with the marker
            // taken out, so it sees only real images.
            deleteBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData().remove(item);

                    updateTakePhotoItem(getData());
                    notifyDataSetChanged();
                    if (deleteListener != null) {
                        List<ImageItem> leftImages = new ArrayList<>(getData());
                        leftImages.remove(takePhotoItem);
                        deleteListener.onDelete(leftImages);
                    }
                }
            });
        }
    }

    /**
     * Called from takePhoto with the chosen file name just before the camera is launched.
     */
    public interface OnPhotoCreatedListener {
        void onPhotoCreated(String photoFileName);
    }

    /**
     * Receives the images left after a delete, never including the take-photo tile.
     */
    public interface OnDeleteListener {
        void onDelete(List<ImageItem> leftImages);
    }

    public void setonDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
