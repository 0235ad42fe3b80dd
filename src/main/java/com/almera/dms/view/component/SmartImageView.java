/*
 * Loads images into itself through Glide from a url, a drawable resource id or a bitmap, showing a
 * placeholder while loading and an error drawable on failure. The last url, size override, error
 * and placeholder are kept in fields, so onAttachedToWindow can repeat the url load after
 * onDetachedFromWindow dropped the drawable. Resource and bitmap loads set url to null, which
 * turns that reload into a no-op. An optional OnImageLoadListener hears the outcome of the non-GIF
 * requests.
 */
package com.almera.dms.view.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.almera.dms.R;
import com.almera.dms.model.glidemodule.GlideApp;
import com.almera.dms.model.glidemodule.GlideRequest;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.LogUtils;

public class SmartImageView extends AppCompatImageView {
    /**
     * Null means there is nothing to reload on reattach.
     */
    private String url;
    /**
     * Override size for the next reload. Glide gets an override only when both width and height
     * are above 0.
     */
    private int overrideWidth;
    private int overrideHeight;
    private int errorRes;
    private int placeholderRes;

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An error or placeholder id of 0 means the loading drawable. The scale type is set to
     * FIT_CENTER before each load through this path.
     */
    private void loadResIdWithPlaceholder(int res, @DrawableRes int error, @DrawableRes int placeholder) {
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (error == 0) {
            error = R.drawable.ic_loading;
        }
        if (placeholder == 0) {
            placeholder = R.drawable.ic_loading;
        }
        if (getContext() != null) {
            loadResId(res, error, placeholder, 0, 0);
        }
    }

    /**
     * Records the request so that a later reattach does not reload an older url, cancels any
     * earlier request for this view, and shows the placeholder at once. A res of 0 stops there,
     * leaving the placeholder as the final image.
     */
    public void loadResId(int res, @DrawableRes int error, @DrawableRes int placeholder, int w, int h) {
        url = null;
        overrideWidth = w;
        overrideHeight = h;
        errorRes = error;
        placeholderRes = placeholder;
        GlideApp.with(getContext().getApplicationContext()).clear(this);
        if (res == 0) {
            setImageResource(placeholder);
            return;
        }
        GlideRequest<Drawable> request = GlideApp.with(getContext().getApplicationContext())
                .load(res)
                .dontAnimate()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                        // Returning false lets Glide go on to the target's onLoadFailed, which
                        // shows the error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false leaves delivery of the drawable to the target below.
                        return false;
                    }
                })
                .error(error);
        if (w > 0 && h > 0) {
            request.override(w, h);
        }
        setImageResource(placeholder);
        // A custom target sets the drawable itself instead of using into(this), so it can also
        // call the listener once the image is shown.
        request.into(new CustomViewTarget<SmartImageView, Drawable>(this) {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                LogUtils.log("onLoadFailed " + res);
                setImageDrawable(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (getContext() != null) {
                    setImageDrawable(resource);
                }
                if (listener != null) {
                    listener.onSuccess(resource);
                }
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    private void loadUrlWithPlaceholder(String url, @DrawableRes int error, @DrawableRes int placeholder) {
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (error == 0) {
            error = R.drawable.ic_loading;
        }
        if (placeholder == 0) {
            placeholder = R.drawable.ic_loading;
        }
        if (getContext() != null) {
            loadUrl(url, error, placeholder, 0, 0);
        }
    }

    /**
     * The fields are stored before the null check, so a null url also erases the remembered
     * request. A url that CommonUtils.isEmptyString treats as empty shows only the placeholder.
     */
    private void loadUrl(final String url, @DrawableRes int error, @DrawableRes int placeholder, int w, int h) {
        overrideWidth = w;
        overrideHeight = h;
        this.url = url;
        this.errorRes = error;
        this.placeholderRes = placeholder;
        if (url == null) {
            return;
        }
        // Cancels the previous request for this view, so a late result for an older url cannot
        // replace this one.
        GlideApp.with(getContext().getApplicationContext()).clear(this);
        if (CommonUtils.isEmptyString(url)) {
            setImageResource(placeholder);
            return;
        }
        // GIFs are loaded straight into the view without size override or listener
        if (url.endsWith(".gif") || url.endsWith(".GIF")) {
            // Only the exact suffixes .gif and .GIF take this path; a mixed-case suffix goes
            // through the normal drawable request.
            GlideApp.with(getContext().getApplicationContext())
                    .asGif()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(placeholder)
                    .error(error)
                    .into(this);
            return;
        }
        GlideRequest<Drawable> request = GlideApp.with(getContext().getApplicationContext())
                .load(url)
                .dontAnimate()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .error(error);
        // For example, a size of 200 by 0 loads at natural size, because one dimension is 0.
        if (w > 0 && h > 0) {
            request.override(w, h);
        }
        setImageResource(placeholder);
        request.into(new CustomViewTarget<SmartImageView, Drawable>(this) {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                LogUtils.log("onLoadFailed " + url);
                setImageDrawable(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (getContext() != null) {
                    setImageDrawable(resource);
                }
                if (listener != null) {
                    listener.onSuccess(resource);
                }
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * Forgets the stored url, so the bitmap is kept across a detach instead of a reattach reloading
     * the previous url.
     */
    public void loadBitmap(Bitmap bitmap) {
        url = null;
        GlideApp.with(getContext().getApplicationContext()).load(bitmap).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(this);
    }

    public void setImageUrl(String url) {
        loadUrlWithPlaceholder(url, 0, 0);
    }

    public void setImageUrl(int res) {
        loadResIdWithPlaceholder(res, 0, 0);
    }

    public void setImageUrlWithError(String url, @DrawableRes int error) {
        loadUrlWithPlaceholder(url, error, 0);
    }

    public void setImageUrlWithPlaceholders(String url, @DrawableRes int error, @DrawableRes int placeholder) {
        loadUrlWithPlaceholder(url, error, placeholder);
    }

    /**
     * size must hold at least two values: the first is the width, the second the height.
     */
    public void loadUrlWithSize(String url, @DrawableRes int error, @DrawableRes int placeholder, @Size(2) int... size) {
        if (getContext() != null) {
            loadUrl(url, error, placeholder, size[0], size[1]);
        }
    }

    /**
     * Unlike the single-url setters, this path does not set the FIT_CENTER scale type, and it
     * passes the loading drawable explicitly as both error and placeholder.
     */
    public void setImageUrlWithSize(String url, @Size(2) int... size) {
        if (getContext() != null) {
            loadUrlWithSize(url, R.drawable.ic_loading, R.drawable.ic_loading, size);
        }
    }

    /**
     * The callbacks read this field when they fire, so whichever listener is set at that moment is
     * the one notified.
     */
    private OnImageLoadListener listener;

    public void setOnImageLoadListener(OnImageLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Reloads the last requested url, because its drawable is cleared on detach; with no url (a
     * resource or bitmap, which keeps its drawable), loadUrl returns early.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // reload the last requested url, since the drawable is cleared on detach
        loadUrlWithSize(url, errorRes, placeholderRes, new int[]{overrideWidth, overrideHeight});
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a url's drawable while detached so the view does not hold the image; it is loaded
        // again on reattach. A resource or bitmap has no url to reload, so it stays.
        if (url != null) {
            setImageDrawable(null);
        }
    }

    /**
     * onSuccess runs after the drawable has been set. onError may receive a null exception, since
     * Glide passes it as nullable. GIF and bitmap loads call neither method.
     */
    public interface OnImageLoadListener {
        void onSuccess(Drawable drawable);

        void onError(Throwable throwable);
    }
}
