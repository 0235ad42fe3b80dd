/*
 * Handles the reply to a poster request. On success, it downloads the returned poster picture as a
 * file through Glide, keeping the original data in the disk cache. It then copies the file into
 * the device album and dismisses the owning share fragment once the copy succeeds. A failed
 * download and a failed request each end in a toast instead. The fragment reference is the only
 * state held.
 */
package com.almera.dms.view.activity.share.share_style_3;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.almera.dms.MyApp;
import com.almera.dms.model.glidemodule.GlideApp;
import com.almera.dms.model.response.Poster;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.utils.FileUtils;
import com.almera.dms.utils.ToastUtil;

import java.io.File;

class PosterDownloadCallback implements ResponseCallback<Poster> {
    final ShareStyle3Fragment fragment;

    PosterDownloadCallback(ShareStyle3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Poster poster) {
        // submit() starts the download with no view target, so the result arrives only through
        // this listener.
        GlideApp.with(MyApp.getInstance()).asFile().load(poster.pic).diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource != null) {
                            boolean suc = FileUtils.copyImageToAlbum(resource);
                            // Dismissal happens only when the album copy reports success and the
                            // fragment still has a fragment manager.
                            if (suc && fragment.getFragmentManager() != null) {
                                fragment.dismiss();
                            }
                        }
                        // Returning true marks the resource as handled, so Glide does not pass it
                        // on to the target.
                        return true;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        if (fragment.getView() != null) {
                            // The toast is queued on the fragment's view; if the view is already
                            // gone, no toast is shown.
                            fragment.getView().post(() -> ToastUtil.showToastDefault("图片下载失败"));
                        }
                        // Returning false lets Glide carry on with its usual failure handling.
                        return false;
                    }
                }).submit();
    }

    @Override
    public void onError(Throwable t) {
        ToastUtil.showToastDefault("海报生成失败");
    }
}
