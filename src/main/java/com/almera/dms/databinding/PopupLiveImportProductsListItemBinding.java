/*
 * Declares the view fields and bindable values for a product list item: six views found in the
 * layout and seven values. Getters read the protected fields, and abstract setters let the
 * implementation store a value, mark it dirty and request a rebind.
 */
package com.almera.dms.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PopupLiveImportProductsListItemBinding extends ViewDataBinding {

    @Bindable
    protected boolean mAvailable;
    @Bindable
    protected boolean mSelected;
    @Bindable
    protected String mSubtitle;
    @Bindable
    protected boolean mHighlighted;
    @Bindable
    protected String mName;
    @Bindable
    protected String mPrice;
    @Bindable
    protected String mImageUrl;
    @NonNull
    public final com.almera.dms.view.component.SmartImageView productImage;
    @NonNull
    public final android.widget.TextView nameView;
    @NonNull
    public final android.widget.ImageView statusIcon;
    @NonNull
    public final android.widget.TextView countView;
    @NonNull
    public final android.widget.TextView priceView;
    @NonNull
    public final android.widget.TextView subtitleView;

    /**
     * _localFieldCount is handed to ViewDataBinding to size its observable listener slots; the
     * views are kept in final fields so holders can reach them without lookups.
     */
    protected PopupLiveImportProductsListItemBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.almera.dms.view.component.SmartImageView productImage
        , android.widget.TextView nameView
        , android.widget.ImageView statusIcon
        , android.widget.TextView countView
        , android.widget.TextView priceView
        , android.widget.TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productImage = productImage;
        this.nameView = nameView;
        this.statusIcon = statusIcon;
        this.countView = countView;
        this.priceView = priceView;
        this.subtitleView = subtitleView;
    }
    /**
     * Each implementation stores into the matching m field before requesting a rebind, so the
     * getters below return the new value at once even though the views change only on the next
     * binding pass.
     */
    public abstract void setAvailable(boolean Available);
    public abstract void setSelected(boolean Selected);
    public abstract void setSubtitle(@Nullable String Subtitle);
    public abstract void setHighlighted(boolean Highlighted);
    public abstract void setName(@Nullable String Name);
    public abstract void setPrice(@Nullable String Price);
    public abstract void setImageUrl(@Nullable String ImageUrl);

    /**
     * Returns the stored field, not a value read back from a view.
     */
    public boolean getAvailable() {
      return mAvailable;
    }

    public boolean getSelected() {
      return mSelected;
    }

    @Nullable
    public String getSubtitle() {
      return mSubtitle;
    }

    public boolean getHighlighted() {
      return mHighlighted;
    }

    @Nullable
    public String getName() {
      return mName;
    }

    @Nullable
    public String getPrice() {
      return mPrice;
    }

    @Nullable
    public String getImageUrl() {
      return mImageUrl;
    }
}
