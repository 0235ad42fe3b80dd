/*
 * Handles the createPoster response by downloading poster.pic through Glide into a cached file and
 * copying it into the device album. The sheet is dismissed only when the file exists, the copy
 * succeeds and the fragment still has a fragment manager. Because posterReady is never set here,
 * that dismissal leads onDismiss to finish the host instead of opening PosterFragment.
 */
package com.almera.dms.view.activity.share.share;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.almera.dms.MyApp;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.model.glidemodule.GlideApp;
import com.almera.dms.model.response.Poster;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.utils.FileUtils;

import java.io.File;

class SharePosterImageCallback implements ResponseCallback<Poster> {
    final ShareFragment fragment;

    SharePosterImageCallback(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Poster poster) {
        GlideApp.with(MyApp.getInstance())
                .asFile()
                .load(poster.pic)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onResourceReady(File file, Object o, Target<File> target, DataSource dataSource, boolean b) {
                        if (file != null && FileUtils.copyImageToAlbum(file)) {
                            if (fragment.getFragmentManager() != null) {
                                fragment.dismiss();
                            }
                        }
                        // Returning true marks the downloaded file as consumed, whether or not the
                        // copy worked.
                        return true;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<File> target, boolean b) {
                        // The toast is posted to the fragment's view to reach the UI thread, and
                        // it is dropped when the view is gone.
                        if (fragment.getView() != null) {
                            fragment.getView().post(() -> ToastUtil.show("图片下载失败"));
                        }
                        return false;
                    }
                })
                .submit();
    }

    @Override
    public void onError(Throwable throwable) {
        // A failed API call only shows a toast and leaves the sheet open.
        ToastUtil.show("海报生成失败");
    }
}
