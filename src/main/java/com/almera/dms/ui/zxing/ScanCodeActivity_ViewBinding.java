/*
 * Connects the seven @BindView fields of ScanCodeActivity to views found under a root view, and
 * clears them on unbind. Each lookup uses findRequiredViewAsType, which fails if the id is missing
 * or the view has the wrong type, and names the field in its message. unbind works once: it nulls
 * every field and the stored target, and a second call throws IllegalStateException.
 */
package com.almera.dms.ui.zxing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.widget.ScanView;

public class ScanCodeActivity_ViewBinding<T extends ScanCodeActivity> implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public ScanCodeActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mCapturePreview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'mCapturePreview'", SurfaceView.class);
        target.mCaptureScanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'mCaptureScanLine'", ImageView.class);
        target.mScanImage = Utils.findRequiredViewAsType(source, R.id.scan_image, "field 'mScanImage'", ScanView.class);
        target.mCaptureCropView = Utils.findRequiredViewAsType(source, R.id.capture_crop_view, "field 'mCaptureCropView'", RelativeLayout.class);
        target.mCaptureContainer = Utils.findRequiredViewAsType(source, R.id.capture_container, "field 'mCaptureContainer'", RelativeLayout.class);
        target.mOpenVerify = Utils.findRequiredViewAsType(source, R.id.zxing_qrcode_btn, "field 'mOpenVerify'", TextView.class);
        target.mScanHint = Utils.findRequiredViewAsType(source, R.id.scan_hint, "field 'mScanHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind lands here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCapturePreview = null;
        target.mCaptureScanLine = null;
        target.mScanImage = null;
        target.mCaptureCropView = null;
        target.mCaptureContainer = null;
        target.mOpenVerify = null;
        target.mScanHint = null;

        this.target = null;
    }
}
