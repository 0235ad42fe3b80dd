/*
 * Abstract binding base whose constructor takes a ViewPager2 and passes the binding component,
 * root view and local field count on to ViewDataBinding.
 */
package com.almera.dms.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ActivityMaterialLibraryBinding extends ViewDataBinding {
  protected ActivityMaterialLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
