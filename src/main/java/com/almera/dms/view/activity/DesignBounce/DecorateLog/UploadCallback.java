/*
 * Handles the server reply for one image upload started by ImageUploader. It stores the returned
 * path at that image's position in SendLogActivity.imagePaths and counts it. The upload that
 * brings the count to the total closes the dialog and submits the log.
 */
package com.almera.dms.view.activity.DesignBounce.DecorateLog;

import android.app.Activity;

import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.model.response.ImageItem;

class UploadCallback extends BaseErrorSubscriber<ImageItem> {

    final ImageUploader uploader;

    UploadCallback(ImageUploader uploader, Activity activity) {
        super(activity);
        this.uploader = uploader;
    }

    @Override
    public void onNext(ImageItem imageItem) {
        // A null reply is ignored and not counted.
        if (imageItem == null) {
            return;
        }

        uploader.activity.uploadedCount++;

        uploader.activity.imagePaths.set(uploader.index, imageItem.path);
        // submit the log once every picture has been uploaded
        if (uploader.activity.uploadedCount == uploader.total) {
            uploader.dialog.dismiss();
            uploader.activity.submitLog(uploader.activity.imagePaths);
        }

    }

    @Override
    public void onError(Throwable e) {
        // A failed upload runs the base error handling, then closes the dialog; it is not counted,
        // so no submission follows.
        super.onError(e);
        uploader.dialog.dismiss();
    }
}
