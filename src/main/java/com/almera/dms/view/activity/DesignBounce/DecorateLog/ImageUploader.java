/*
 * Receives one compressed image file from the compression stream and starts its upload. It carries
 * the image's position, the total image count and the loading dialog, so that UploadCallback can
 * place the returned path and tell when every upload is done.
 */
package com.almera.dms.view.activity.DesignBounce.DecorateLog;

import io.reactivex.functions.Consumer;

import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.utils.LogUtils;
import com.almera.dms.view.component.dialog.PlainDialog;

import java.io.File;

class ImageUploader implements Consumer<File> {
    final SendLogActivity activity;
    final int index;
    final int total;
    final PlainDialog dialog;

    ImageUploader(SendLogActivity activity, int index, int total, PlainDialog dialog) {
        this.activity = activity;
        this.index = index;
        this.total = total;
        this.dialog = dialog;
    }

    @Override
    public void accept(File file) {
        LogUtils.d(file.getAbsolutePath());
        activity.addSubscription(ApiClient.getInstance().uploadAvatar(new DelegateSubscriber<>(new UploadCallback(this, activity)), file));

    }


}
