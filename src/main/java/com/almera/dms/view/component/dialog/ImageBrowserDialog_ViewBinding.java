/*
 * Fills and clears the save and cancel button fields of ImageBrowserDialog. Each lookup throws if
 * the view is absent or is not a TextView. unbind may run only once, because a second call throws
 * IllegalStateException.
 */
package com.almera.dms.view.component.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;

public class ImageBrowserDialog_ViewBinding implements Unbinder {
  private ImageBrowserDialog target;

  @UiThread
  public ImageBrowserDialog_ViewBinding(ImageBrowserDialog target, View source) {
    this.target = target;

    target.mImageSaveGallery = Utils.findRequiredViewAsType(source, R.id.image_save_gallery, "field 'mImageSaveGallery'", TextView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageBrowserDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageSaveGallery = null;
    target.mCancel = null;
  }
}
