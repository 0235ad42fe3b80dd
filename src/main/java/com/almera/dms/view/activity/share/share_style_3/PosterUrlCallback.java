/*
 * On success, stores the poster picture URL on the share fragment, marks the poster ready and
 * dismisses the fragment if it is still attached; an error only shows a toast.
 */
package com.almera.dms.view.activity.share.share_style_3;

import com.almera.dms.model.response.Poster;
import com.almera.dms.network.callback.ResponseCallback;
import com.almera.dms.utils.ToastUtil;

class PosterUrlCallback implements ResponseCallback<Poster> {
    final ShareStyle3Fragment fragment;

    PosterUrlCallback(ShareStyle3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Poster poster) {
        fragment.posterPic = poster.pic;
        fragment.posterReady = true;
        if (fragment.getFragmentManager() != null) {
            fragment.dismiss();
        }
    }

    @Override
    public void onError(Throwable t) {
        ToastUtil.showToastDefault("海报生成失败");
    }
}
