/*
 * Handles the poster-list response by storing poster.pic and setting posterReady before
 * dismissing. That order lets the fragment's onDismiss open PosterFragment with the stored
 * picture.
 */
package com.almera.dms.view.activity.share.share;

import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.model.response.Poster;
import com.almera.dms.utils.ToastUtil;

class SharePosterRequestCallback implements ResponseCallback<Poster> {
    final ShareFragment fragment;

    SharePosterRequestCallback(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Poster poster) {
        this.fragment.posterPic = poster.pic;
        this.fragment.posterReady = true;
        // The dismiss is skipped when the fragment has no fragment manager, for example after it
        // has been detached.
        if (fragment.getFragmentManager() != null) {
            fragment.dismiss();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        ToastUtil.show("海报生成失败");
    }
}
