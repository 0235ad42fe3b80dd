/*
 * Declares the poster screen's exposed views and its one variable, a ShareStyle2PosterViewModel.
 * The seven final view fields are set once from the constructor's arguments, which the subclass
 * takes from its mapped view array. mViewModel changes only through the subclass's setViewModel,
 * which also schedules the rebind that gives the view model's listeners to the buttons.
 * getViewModel returns whatever was last set, and null before any set.
 */
package com.almera.dms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.view.component.SmartImageView;
import com.almera.dms.viewmodel.share.ShareStyle2PosterViewModel;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The views of the style-2 poster screen that ShareStyle2PosterActivity reaches: the rendered poster in its scroll
 * view, the template list and the areas that close the screen; the save and share buttons take their listeners from
 * the view model.
 */
public abstract class ActivitySharePoster2Binding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View backTip;

  @NonNull
  public final View divider;

  @NonNull
  public final View posterImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartImageView sharePosterPic;

  @NonNull
  public final RecyclerView sharePosterStyleList;

  /**
   * While this is null, the subclass's binding pass gives the three buttons null listeners.
   */
  @Bindable
  protected ShareStyle2PosterViewModel mViewModel;

  protected ActivitySharePoster2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, View backTip, View divider, View posterImage, NestedScrollView scrollView,
      SmartImageView sharePosterPic, RecyclerView sharePosterStyleList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backTip = backTip;
    this.divider = divider;
    this.posterImage = posterImage;
    this.scrollView = scrollView;
    this.sharePosterPic = sharePosterPic;
    this.sharePosterStyleList = sharePosterStyleList;
  }

  public abstract void setViewModel(@Nullable ShareStyle2PosterViewModel viewModel);

  @Nullable
  public ShareStyle2PosterViewModel getViewModel() {
    return mViewModel;
  }
}
