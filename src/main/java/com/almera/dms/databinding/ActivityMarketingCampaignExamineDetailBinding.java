/*
 * Holds seventeen non-null views, taken in the order the constructor receives them, and two
 * bindable variables: the campaign detail and one click listener. Both variables have abstract
 * setters, so only their storage and getters live here. Each getter returns what was last set,
 * which is null before that. A maintainer adding a view must add it to the constructor, in the
 * position the implementing binding supplies it.
 */
package com.almera.dms.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.almera.dms.model.response.ActivityDetail;
import com.almera.dms.view.component.SmartImageView;

/**
 * A campaign's detail: the admin's part (the ranking buttons), the distributor's part (face, name, phone, reward,
 * the record link, the withdraw button, the poster share button) and the campaign's name, area, period, phase and
 * status, bound to an ActivityDetail.
 */
public abstract class ActivityMarketingCampaignExamineDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout listSkeletonContainer;

  @NonNull
  public final LinearLayout hostLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final ConstraintLayout guestLayout;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final SmartImageView faceImage;

  @NonNull
  public final CardView panelLayout;

  @NonNull
  public final LinearLayout campaignLayout;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final TextView rewardTitle;

  @NonNull
  public final TextView rewardSymbol;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView marketingCampaignExamineToWithdraw;

  @NonNull
  public final TextView marketingCampaignExamineActivityLink;

  /**
   * Typed as a plain View, so any view type in the layout fits this field.
   */
  @NonNull
  public final View menuLayout;

  @Bindable
  protected ActivityDetail activityDetail;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Each view argument is stored in the public field of the same name. The implementing binding
   * must pass its mapped views in exactly this parameter order, or fields will hold the wrong
   * views, or the wrong types if the implementing constructor's casts do not match.
   */
  protected ActivityMarketingCampaignExamineDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout listSkeletonContainer, LinearLayout hostLayout, TextView nameText, TextView areaText,
      ConstraintLayout guestLayout, TextView userNameText, TextView phoneText, SmartImageView faceImage,
      CardView panelLayout, LinearLayout campaignLayout, TextView rewardText, TextView rewardTitle,
      TextView rewardSymbol, TextView periodText, TextView marketingCampaignExamineToWithdraw,
      TextView marketingCampaignExamineActivityLink, View menuLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listSkeletonContainer = listSkeletonContainer;
    this.hostLayout = hostLayout;
    this.nameText = nameText;
    this.areaText = areaText;
    this.guestLayout = guestLayout;
    this.userNameText = userNameText;
    this.phoneText = phoneText;
    this.faceImage = faceImage;
    this.panelLayout = panelLayout;
    this.campaignLayout = campaignLayout;
    this.rewardText = rewardText;
    this.rewardTitle = rewardTitle;
    this.rewardSymbol = rewardSymbol;
    this.periodText = periodText;
    this.marketingCampaignExamineToWithdraw = marketingCampaignExamineToWithdraw;
    this.marketingCampaignExamineActivityLink = marketingCampaignExamineActivityLink;
    this.menuLayout = menuLayout;
  }

  /**
   * Abstract: the implementing binding decides how a new detail is stored and applied, while
   * getActivityDetail only reads the field.
   */
  public abstract void setActivityDetail(@Nullable ActivityDetail activityDetail);

  @Nullable
  public ActivityDetail getActivityDetail() {
    return activityDetail;
  }

  /**
   * Abstract like setActivityDetail: storing the listener and applying it to views happens in the
   * implementing binding.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }
}
