/*
 * Binds FeedbackActivity's input, counter, submit button and image container to views by resource
 * id, and nulls them on unbind. The constructor throws if any of the four views is missing or of
 * the wrong class, and a second unbind throws as well.
 */
package com.almera.dms.view.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.BottomButton;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception thrown when the view is missing, which points
    // to the field that failed.
    target.mFeedbackInput = Utils.findRequiredViewAsType(source, R.id.feedback_input, "field 'mFeedbackInput'", EditText.class);
    target.mFeedbackCount = Utils.findRequiredViewAsType(source, R.id.feedback_count, "field 'mFeedbackCount'", TextView.class);
    target.mFeedbackSubmit = Utils.findRequiredViewAsType(source, R.id.feedback_submit, "field 'mFeedbackSubmit'", BottomButton.class);
    target.mFeedbackImageLayout = Utils.findRequiredViewAsType(source, R.id.feedback_image_layout, "field 'mFeedbackImageLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Makes unbind single-use: after the first call target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means FeedbackActivity code that runs after unbind sees null views.
    target.mFeedbackInput = null;
    target.mFeedbackCount = null;
    target.mFeedbackSubmit = null;
    target.mFeedbackImageLayout = null;
  }
}
