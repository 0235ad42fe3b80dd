/*
 * Looks up the poster image and the save button in the inflated layout, assigns them to
 * PosterFragment's fields, and nulls both on unbind. The null image field is how the fragment's
 * Glide callback detects that the view has been destroyed.
 */
package com.almera.dms.view.activity.share.share;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.almera.dms.R;
import com.almera.dms.view.component.SmartImageView;

public class PosterFragment_ViewBinding implements Unbinder {
    private PosterFragment target;

    @UiThread
    public PosterFragment_ViewBinding(PosterFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type.
        target.mPosterImg = Utils.findRequiredViewAsType(source, R.id.share_poster_img, "field 'mPosterImg'", SmartImageView.class);
        target.mPosterSave = Utils.findRequiredViewAsType(source, R.id.share_poster_save, "field 'mPosterSave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosterFragment target = this.target;
        // Calling unbind twice throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPosterImg = null;
        target.mPosterSave = null;
    }
}
