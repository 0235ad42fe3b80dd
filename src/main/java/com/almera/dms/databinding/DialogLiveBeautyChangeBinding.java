/*
 * Declares the views and two bindable values of a beauty-adjustment dialog layout, including three
 * included progress layouts. A subclass unpacks the views and implements the setters.
 */
package com.almera.dms.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.almera.dms.viewmodel.live.LiveViewModel;

public abstract class DialogLiveBeautyChangeBinding extends ViewDataBinding {
    @Bindable
    protected LiveViewModel viewModel;
    @Bindable
    protected View.OnClickListener clickListener;
    @NonNull
    public final ImageView beautyImage;
    @NonNull
    public final ImageView resetImage;
    @NonNull
    public final LayoutProgressWithDotBinding smoothProgress;
    @NonNull
    public final LayoutProgressWithDotBinding whitenProgress;
    @NonNull
    public final LayoutProgressWithDotBinding ruddyProgress;

    protected DialogLiveBeautyChangeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView beautyImage, ImageView resetImage, LayoutProgressWithDotBinding smoothProgress, LayoutProgressWithDotBinding whitenProgress, LayoutProgressWithDotBinding ruddyProgress, TextView ruddyText, TextView smoothText, TextView whitenText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.beautyImage = beautyImage;
        this.resetImage = resetImage;
        this.smoothProgress = smoothProgress;
        // Registering each included binding as contained links it to this binding, so a rebind
        // requested by an included layout is routed through the dialog's own binding.
        setContainedBinding(this.smoothProgress);
        this.whitenProgress = whitenProgress;
        setContainedBinding(this.whitenProgress);
        this.ruddyProgress = ruddyProgress;
        setContainedBinding(this.ruddyProgress);
    }

    public abstract void setViewModel(@Nullable LiveViewModel viewModel);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
