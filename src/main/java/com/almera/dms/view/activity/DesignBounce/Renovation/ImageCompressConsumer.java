/*
 * Receives the compressed file for one grid position and starts its upload. It passes itself to
 * ImageUploadCallback, so the callback can reach the activity, the shared attachment list, the
 * position and the total.
 */
package com.almera.dms.view.activity.DesignBounce.Renovation;

import io.reactivex.functions.Consumer;

import com.almera.dms.model.response.ImageItem;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.utils.LogUtils;
import com.almera.dms.view.component.dialog.PlainDialog;

import java.io.File;
import java.util.List;

class ImageCompressConsumer implements Consumer<File> {
    final AcceptanceActivity activity;

    /**
     * An untyped list of DesignDetail.Attach items, shared with the activity; the callback casts
     * each element back.
     */
    final List attachments;
    final int index;
    final int total;
    final PlainDialog dialog;

    ImageCompressConsumer(final AcceptanceActivity activity, final List attachments, final int index, final int total, final PlainDialog dialog) {
        this.activity = activity;
        this.attachments = attachments;
        this.index = index;
        this.total = total;
        this.dialog = dialog;
    }

    @Override
    public void accept(File file) {
        LogUtils.d(file.getAbsolutePath());
        activity.addSubscription(ApiClient.getInstance().uploadAvatar(new DelegateSubscriber<ImageItem>(new ImageUploadCallback(this, activity)), file));
    }
}
