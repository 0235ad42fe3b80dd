/*
 * Drives one product row from seven plain values. Each setter stores its value, sets one bit in
 * mDirtyFlags (0x1 selected, 0x2 available, 0x4 subtitle, 0x8 highlighted, 0x10 name, 0x20 price,
 * 0x40 image URL) and requests a rebind; 0x80 is a full refresh. executeBindings snapshots and
 * clears the bits and derives the status icon, count visibility and text colors from selected,
 * available and highlighted. It then writes only the views whose masks match. No value is an
 * observable, so changes arrive only through the setters or setVariable.
 */
package com.almera.dms.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.almera.dms.BR;
import com.almera.dms.R;
import com.almera.dms.viewmodel.binding.BindingAdapters;

public class PopupLiveImportProductsListItemBindingImpl extends PopupLiveImportProductsListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view in the array is found by its binding tag rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PopupLiveImportProductsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root ConstraintLayout, and 1 to 6 are the status icon, image,
        // subtitle, price, name and count views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PopupLiveImportProductsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observables are registered.
        super(bindingComponent, root, 0
                , (com.almera.dms.view.component.SmartImageView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.productImage.setTag(null);
        this.nameView.setTag(null);
        this.statusIcon.setTag(null);
        this.countView.setTag(null);
        this.priceView.setTag(null);
        this.subtitleView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is included in every mask that guards a view write in executeBindings, so this
            // refreshes the whole row.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The boolean setters unbox the cast Boolean, so passing null for those ids throws
        // NullPointerException.
        if (BR.isNotOn == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (BR.isImportPage == variableId) {
            setAvailable((java.lang.Boolean) variable);
        }
        else if (BR.productTitle == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (BR.isSelect == variableId) {
            setHighlighted((java.lang.Boolean) variable);
        }
        else if (BR.productPrice == variableId) {
            setName((java.lang.String) variable);
        }
        else if (BR.productSubTitle == variableId) {
            setPrice((java.lang.String) variable);
        }
        else if (BR.productImg == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAvailable(boolean Available) {
        // Bit 0x2 feeds the status icon visibility and, together with selected, the count
        // visibility and both text colors.
        this.mAvailable = Available;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isImportPage);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isNotOn);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.productTitle);
        super.requestRebind();
    }
    @Override
    public void setHighlighted(boolean Highlighted) {
        this.mHighlighted = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isSelect);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.productPrice);
        super.requestRebind();
    }
    @Override
    public void setPrice(@Nullable java.lang.String Price) {
        this.mPrice = Price;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.productSubTitle);
        super.requestRebind();
    }
    @Override
    public void setImageUrl(@Nullable java.lang.String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.productImg);
        super.requestRebind();
    }

    /**
     * Always false, since nothing was registered with updateRegistration.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot, then clear under the lock, so a setter called during binding sets fresh
            // bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = mSelected;
        boolean available = mAvailable;
        java.lang.String subtitle = mSubtitle;
        boolean highlighted = mHighlighted;
        java.lang.String name = mName;
        java.lang.String price = mPrice;
        java.lang.String imageUrl = mImageUrl;
        int subtitleViewAndroidColorBlackInt034 = 0;
        int androidColorRedInt034 = 0;
        int androidxDatabindingAdaptersBooleanUnboxAvailableInt0View8 = 0;
        int statusIconVisibility = 0;
        boolean showHighlight = false;
        android.graphics.drawable.Drawable customImportProductHighlightBitmap = null;

        if ((dirtyFlags & 0x83L) != 0) {
            if((dirtyFlags & 0x83L) != 0) {
                if(selected) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        if ((dirtyFlags & 0x82L) != 0) {
            if((dirtyFlags & 0x82L) != 0) {
                if(available) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                // statusIcon is shown only when available is true and is removed from layout
                // otherwise.
                statusIconVisibility = available ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x89L) != 0) {
            if((dirtyFlags & 0x89L) != 0) {
                if(highlighted) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // 0x800 is set above only when highlighted was true, so showHighlight becomes !selected
        // just in that case.
        if ((dirtyFlags & 0x800L) != 0) {
            if((dirtyFlags & 0x83L) != 0) {
                if(selected) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                showHighlight = !selected;
        }
        if ((dirtyFlags & 0x89L) != 0) {
                // the highlight is shown only for highlighted items that are not selected
                if (!highlighted) {
                    showHighlight = false;
                }
                dirtyFlags |= showHighlight ? 0x200000L : 0x100000L;
                // Example: highlighted true and selected false give showHighlight true and
                // ic_allot_sel; selected true or highlighted false gives ic_allot_nor. The
                // drawable is loaded with statusIcon's context so it follows that view's theme.
                customImportProductHighlightBitmap = AppCompatResources.getDrawable(statusIcon.getContext(), showHighlight ? R.drawable.ic_allot_sel : R.drawable.ic_allot_nor);
        }
        if ((dirtyFlags & 0x20000L) != 0 && (dirtyFlags & 0x82L) != 0) {
                if(available) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
        }
        if ((dirtyFlags & 0x83L) != 0) {
                // Example: selected and available both true make countView VISIBLE and color name
                // and subtitle with live_product_available. Any other pair hides countView, colors
                // the subtitle with live_product_unavailable and gives the name a fixed color
                // parsed from a hex string.
                boolean selectedAndAvailable = selected && available;
                if(selectedAndAvailable) {
                        dirtyFlags |= 0x200L | 0x2000L | 0x8000L;
                }
                else {
                        dirtyFlags |= 0x100L | 0x1000L | 0x4000L;
                }
                androidxDatabindingAdaptersBooleanUnboxAvailableInt0View8 = selectedAndAvailable ? View.VISIBLE : View.GONE;
                // getColorFromResource resolves the color resource through the given view's
                // context.
                subtitleViewAndroidColorBlackInt034 = selectedAndAvailable ? getColorFromResource(subtitleView, R.color.live_product_available) : getColorFromResource(subtitleView, R.color.live_product_unavailable);
                androidColorRedInt034 = selectedAndAvailable ? getColorFromResource(nameView, R.color.live_product_available) : Color.parseColor("#F23548");
        }
        // 0xc0 is the image bit 0x40 or the full bit 0x80; a null URL is passed to loadImage as
        // is.
        if ((dirtyFlags & 0xc0L) != 0) {
                BindingAdapters.loadImage(this.productImage, imageUrl);
        }
        // These writes use the same 0x83 mask as the values computed above, so the zero defaults
        // never reach the views.
        if ((dirtyFlags & 0x83L) != 0) {
            this.nameView.setTextColor(androidColorRedInt034);
            this.countView.setVisibility(androidxDatabindingAdaptersBooleanUnboxAvailableInt0View8);
            this.subtitleView.setTextColor(subtitleViewAndroidColorBlackInt034);
        }
        // 0x90 is the name bit 0x10 or the full bit 0x80.
        if ((dirtyFlags & 0x90L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, name);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.statusIcon.setVisibility(statusIconVisibility);
        }
        // Shares mask 0x89 with the drawable lookup, so the icon is only replaced in a pass that
        // reloaded it.
        if ((dirtyFlags & 0x89L) != 0) {
                BindingAdapters.setImageDrawable(this.statusIcon, customImportProductHighlightBitmap);
        }
        // 0xa0 is the price bit 0x20 or the full bit 0x80.
        if ((dirtyFlags & 0xa0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, price);
        }
        // 0x84 is the subtitle bit 0x4 or the full bit 0x80.
        if ((dirtyFlags & 0x84L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
