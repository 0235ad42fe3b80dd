/*
 * Shows one or more images full screen in a pager, one image per page, starting at a given
 * position. newIntent packs a list of image addresses and a start index. initData rebuilds the
 * list from the intent and closes the screen when the list ends up null or empty. Each page loads
 * its image with Glide into a PhotoView and shares one progress bar. Once an image is ready, a tap
 * closes the screen and a long press offers to save that bitmap to the album.
 */
package com.almera.dms.view.activity.DesignBounce;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.almera.dms.DmsConstants;
import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.FileUtils;
import com.almera.dms.utils.LogUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.activity.BaseActivity;
import com.lxj.xpopup.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

public class PictureViewActivity extends BaseActivity {
    private HackyViewPager viewPager;
    private ProgressBar progressBar;
    private TextView pageIndicator;
    /**
     * Starts empty so initData can add a single image to it. initData may instead replace it with
     * the list from the intent, and onDestroy sets it to null.
     */
    private List<String> imagePaths = new ArrayList<>(8);

    /**
     * The list goes in as a serializable extra under the image-urls key and the start index under
     * the image-position key; initData reads both keys back.
     */
    public static Intent newIntent(Context context, ArrayList<String> imagePaths, int position) {
        IntentBuilder intentBuilder = new IntentBuilder();
        intentBuilder.setTargetClass(context, PictureViewActivity.class);
        intentBuilder.putSerializable(DmsConstants.accessor.getImageUrlsKey(), imagePaths);
        intentBuilder.putInt(DmsConstants.accessor.getImagePositionKey(), position);
        return intentBuilder.getIntent();
    }

    private void saveImage(Bitmap bitmap) {
        String path;
        // A null bitmap and a failed save both end with the failure toast; otherwise the toast
        // shows the returned album path.
        if (bitmap == null || (path = FileUtils.saveBitmapToAlbum(this, bitmap)) == null) {
            ToastUtil.showToastDefault("保存失败");
            return;
        }
        ToastUtil.showToastDefault("保存图片到:" + path);
    }

    private void updateIndicator(int position) {
        // The addition runs before the string join, so position 2 of three images shows "3/3", not
        // "21/3".
        this.pageIndicator.setText(String.valueOf(position + 1 + "/" + this.imagePaths.size()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_picture_view_activity;
    }

    private void showSaveDialog(final Bitmap bitmap) {
        // A one-entry list dialog; choosing the entry saves the bitmap captured when the long
        // press happened.
        new AlertDialog.Builder(this).setItems(new String[]{"保存图片到相册"}, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int which) {
                PictureViewActivity.this.saveImage(bitmap);
            }
        }).show();
    }

    @Override
    protected void initData() {
        String imageUrl = getIntent().getStringExtra(DmsConstants.accessor.getImageUrlsKey());
        int position = getIntent().getIntExtra(DmsConstants.accessor.getImagePositionKey(), 0);
        // A non-empty single string under the image-urls key becomes a one-item list. Otherwise
        // the same key is read as a string list.
        if (CommonUtils.isNotEmptyString(imageUrl)) {
            this.imagePaths.add(imageUrl);
        } else {
            this.imagePaths = getIntent().getStringArrayListExtra(DmsConstants.accessor.getImageUrlsKey());
        }
        // A null or empty list skips all setup and reaches the finish call at the end. The
        // indicator is shown only for two or more images.
        if (this.imagePaths != null && this.imagePaths.size() > 0) {
            if (this.imagePaths.size() > 1) {
                this.pageIndicator.setVisibility(View.VISIBLE);
            } else {
                this.pageIndicator.setVisibility(View.GONE);
            }
            this.viewPager.setAdapter(new ImagePagerAdapter());
            // The indicator is set here directly, because the page listener is added after
            // setCurrentItem and reports only later page changes.
            this.viewPager.setCurrentItem(position);
            updateIndicator(position);
            this.viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
                @Override // androidx.viewpager.widget.ViewPager.PageTransformer
                public void transformPage(@NonNull View view, float position) {
                    // Alpha is |(|p| - 1)|. The centered page (p = 0) is fully opaque, a page
                    // halfway off (p = 0.5) is half transparent, and a page one width away (p = 1)
                    // is invisible.
                    view.setAlpha(Math.abs(Math.abs(position) - 1.0f));
                }
            });
            this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
                public void onPageScrollStateChanged(int state) {
                }

                @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
                public void onPageSelected(int position) {
                    PictureViewActivity.this.updateIndicator(position);
                }
            });
            return;
        }
        finish();
    }

    @Override
    protected void initViews() {
        this.viewPager = findViewById(R.id.view_pager_image);
        this.progressBar = findViewById(R.id.progress_bar_image);
        this.pageIndicator = findViewById(R.id.text_page_indicator);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the layout is inflated without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.viewPager = null;
        this.progressBar = null;
        this.pageIndicator = null;
        if (this.imagePaths != null) {
            this.imagePaths.clear();
            this.imagePaths = null;
        }
    }

    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResultOk() {
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override // androidx.viewpager.widget.PagerAdapter
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public int getCount() {
            if (PictureViewActivity.this.imagePaths == null || PictureViewActivity.this.imagePaths.isEmpty()) {
                return 0;
            }
            return PictureViewActivity.this.imagePaths.size();
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        @NonNull
        public View instantiateItem(@NonNull ViewGroup container, int position) {
            final PhotoView photoView = new PhotoView(container.getContext());
            // One progress bar serves every page. It is shown whenever a page starts a load and
            // hidden when that page succeeds or fails.
            PictureViewActivity.this.progressBar.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions().centerCrop();
            // asBitmap matches the Bitmap target below. The bitmap handed to onResourceReady is
            // also the one offered for saving, after center crop is applied.
            Glide.with(PictureViewActivity.this).asBitmap().load((PictureViewActivity.this.imagePaths == null || PictureViewActivity.this.imagePaths.isEmpty()) ? "" : PictureViewActivity.this.imagePaths.get(position)).apply(options).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull final Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    photoView.setImageBitmap(bitmap);
                    PictureViewActivity.this.progressBar.setVisibility(View.GONE);
                    // The tap and long-press handlers are attached only once the bitmap is ready.
                    // Before that, a tap does not close the screen and there is nothing to save.
                    photoView.setOnViewTapListener(new OnViewTapListener() {
                        @Override
                        public void onViewTap(View view, float x, float y) {
                            PictureViewActivity.this.finish();
                            LogUtils.debug("1");
                        }
                    });
                    photoView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override // android.view.View.OnLongClickListener
                        public boolean onLongClick(View view) {
                            PictureViewActivity.this.showSaveDialog(bitmap);
                            // Returning true consumes the long press.
                            return true;
                        }
                    });
                }

                @Override
                public void onLoadCleared(@Nullable Drawable drawable) {
                }

                @Override
                public void onLoadFailed(@Nullable Drawable drawable) {
                    // On failure the bar is hidden and a toast is shown; the page stays blank and
                    // has no tap handlers.
                    PictureViewActivity.this.progressBar.setVisibility(View.GONE);
                    ToastUtil.showToastDefault("加载失败");
                }
            });
            // Each page is its own PhotoView, added to the container and returned as the page key;
            // isViewFromObject compares that key by identity.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override // androidx.viewpager.widget.PagerAdapter
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key from instantiateItem is the view itself, so it can be removed directly.
            container.removeView((View) object);
        }
    }
}
