/*
 * Wires ScanCodeActivity's annotated view fields to their views in the given source view, and
 * clears them again on unbind. The constructor fills each field by ID with a typed lookup. unbind
 * works only once, because it nulls the stored target before it clears the fields.
 */
package com.almera.dms.view.activity.zxing;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.ScanView;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks bindings already released.
   */
  private ScanCodeActivity target;

  @UiThread
  public ScanCodeActivity_ViewBinding(ScanCodeActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by ID and casts it to the field type. The quoted field
    // description is used in the error raised when a required view is absent or of the wrong type.
    target.mCapturePreview = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mCapturePreview'", SurfaceView.class);
    target.mCaptureScanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'mCaptureScanLine'", ImageView.class);
    target.mScanImage = Utils.findRequiredViewAsType(source, R.id.scan_view, "field 'mScanImage'", ScanView.class);
    target.mCaptureCropView = Utils.findRequiredViewAsType(source, R.id.scanCropView, "field 'mCaptureCropView'", RelativeLayout.class);
    target.mCaptureContainer = Utils.findRequiredViewAsType(source, R.id.layout_scan_container, "field 'mCaptureContainer'", RelativeLayout.class);
    target.mOpenVerify = Utils.findRequiredViewAsType(source, R.id.layout_open_verify, "field 'mOpenVerify'", TextView.class);
    target.mScanHint = Utils.findRequiredViewAsType(source, R.id.scan_text, "field 'mScanHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCodeActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so the views are not held
    // after unbinding.
    target.mCapturePreview = null;
    target.mCaptureScanLine = null;
    target.mScanImage = null;
    target.mCaptureCropView = null;
    target.mCaptureContainer = null;
    target.mOpenVerify = null;
    target.mScanHint = null;
  }
}
