/*
 * Handles the upload reply for one picture: it writes the returned path into the attachment at the
 * consumer's index and increments the activity's shared uploadedCount. The reply that brings the
 * count to the total dismisses the dialog and submits. A failure dismisses the dialog after the
 * base handling.
 */
package com.almera.dms.view.activity.DesignBounce.Renovation;

import android.app.Activity;

import com.almera.dms.model.DesignBounce.DesignDetail;
import com.almera.dms.model.response.ImageItem;
import com.almera.dms.network.callback.BaseErrorSubscriber;

class ImageUploadCallback extends BaseErrorSubscriber<ImageItem> {
    final ImageCompressConsumer consumer;

    ImageUploadCallback(final ImageCompressConsumer consumer, final Activity activity) {
        super(activity);
        this.consumer = consumer;
    }

    @Override
    public void onNext(ImageItem imageItem) {
        // A null reply is neither counted nor written back.
        if (imageItem == null) return;
        consumer.activity.uploadedCount++;
        ((DesignDetail.Attach) consumer.attachments.get(consumer.index)).file_url = imageItem.path;
        if (consumer.activity.uploadedCount == consumer.total) {
            consumer.dialog.dismiss();
            consumer.activity.submitCheckPics(consumer.attachments);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        consumer.dialog.dismiss();
    }
}
