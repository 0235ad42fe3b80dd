/*
 * Declares the view handles and bound inputs of the live-room panel layout. Each public final
 * field holds one view found in the inflated layout, and the protected @Bindable fields hold the
 * observables, click listeners and error state that the layout reads. ActivityLivePanelBindingImpl
 * passes the views up through the constructor and implements the abstract setters. The included
 * status layout is kept as a contained binding, so its work runs as part of this panel's binding
 * passes.
 */
package com.almera.dms.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almera.dms.viewmodel.live.LiveViewModel;

public abstract class ActivityLivePanelBinding extends ViewDataBinding {
  @NonNull
  public final TextView likeCountView;

  @NonNull
  public final LinearLayout badgeLayout;

  @NonNull
  public final TextView followButton;

  @NonNull
  public final ImageView muteButton;

  @NonNull
  public final TextView recordButton;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Binding of the included status layout. The visibility of its root view follows statusVisible,
   * and it receives liveState on each pass of the panel that touches that value.
   */
  @NonNull
  public final ActivityLiveStatusBinding liveStatus;

  @NonNull
  public final TextView viewerCountView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final TextView footerView;

  /**
   * When this is true the included status layout is shown, otherwise it is GONE; a null observable
   * counts as false.
   */
  @Bindable
  protected ObservableBoolean statusVisible;

  @Bindable
  protected LiveViewModel.ErrorState liveState;

  /**
   * Its value plus 26 becomes the top margin of badgeLayout, muteButton, videoContainer and
   * shareButton, so a null observable still yields 26.
   */
  @Bindable
  protected ObservableInt badgeCount;

  @Bindable
  protected android.view.View.OnClickListener onCloseClick;

  @Bindable
  protected android.view.View.OnClickListener onBackClick;

  @Bindable
  protected android.view.View.OnClickListener onShareClick;

  @Bindable
  protected android.view.View.OnClickListener onMuteClick;

  @Bindable
  protected android.view.View.OnClickListener onFollowClick;

  @Bindable
  protected android.view.View.OnClickListener onRecordClick;

  @Bindable
  protected android.view.View.OnClickListener onTitleClick;

  /**
   * Rendered in the room-name view as a string resource, a colon, and then this value.
   */
  @Bindable
  protected ObservableField<String> roomName;

  @Bindable
  protected ObservableField<String> descriptionText;

  @Bindable
  protected ObservableField<String> footerText;

  @Bindable
  protected ObservableField<String> viewerCount;

  @Bindable
  protected ObservableField<String> titleText;

  /**
   * Selects between the playing and the not-playing drawables, label and button visibilities; a
   * null observable counts as not playing.
   */
  @Bindable
  protected ObservableBoolean playing;

  @Bindable
  protected ObservableField<String> timeText;

  /**
   * Holds a count as text, which the panel parses as an integer to decide whether likeCountView is
   * shown.
   */
  @Bindable
  protected ObservableField<String> likeCount;

  /**
   * The views arrive already located, and this constructor only stores them. _localFieldCount is
   * the number of observable slots the subclass tracks; ActivityLivePanelBindingImpl passes 11.
   */
  protected ActivityLivePanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView likeCountView, LinearLayout badgeLayout, TextView followButton, ImageView muteButton,
      TextView recordButton, RecyclerView commentList, FrameLayout controlsPanel,
      TextView titleView, TextView headerText, FrameLayout videoContainer,
      ActivityLiveStatusBinding liveStatus, TextView viewerCountView, ImageView closeButton,
      TextView timeView, ImageView shareButton, LinearLayout backLayout, TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeCountView = likeCountView;
    this.badgeLayout = badgeLayout;
    this.followButton = followButton;
    this.muteButton = muteButton;
    this.recordButton = recordButton;
    this.commentList = commentList;
    this.titleView = titleView;
    this.headerText = headerText;
    this.videoContainer = videoContainer;
    this.liveStatus = liveStatus;
    // Makes the included binding a child of this one, so that a rebind requested by the child is
    // routed through this panel.
    setContainedBinding(this.liveStatus);
    this.viewerCountView = viewerCountView;
    this.closeButton = closeButton;
    this.timeView = timeView;
    this.shareButton = shareButton;
    this.backLayout = backLayout;
    this.footerView = footerView;
  }

  /**
   * Each setter is implemented to store the value, mark its dirty bit and request a rebind. The
   * views change only on the next binding pass, not during the call.
   */
  public abstract void setStatusVisible(@Nullable ObservableBoolean statusVisible);

  public abstract void setLikeCount(@Nullable ObservableField<String> likeCount);

  public abstract void setPlaying(@Nullable ObservableBoolean playing);

  public abstract void setTitleText(@Nullable ObservableField<String> titleText);

  public abstract void setRoomName(@Nullable ObservableField<String> roomName);

  public abstract void setDescriptionText(@Nullable ObservableField<String> descriptionText);

  public abstract void setBadgeCount(@Nullable ObservableInt badgeCount);

  public abstract void setOnFollowClick(@Nullable android.view.View.OnClickListener onFollowClick);

  public abstract void setOnMuteClick(@Nullable android.view.View.OnClickListener onMuteClick);

  public abstract void setOnRecordClick(@Nullable android.view.View.OnClickListener onRecordClick);

  public abstract void setOnTitleClick(@Nullable android.view.View.OnClickListener onTitleClick);

  public abstract void setOnCloseClick(@Nullable android.view.View.OnClickListener onCloseClick);

  public abstract void setOnBackClick(@Nullable android.view.View.OnClickListener onBackClick);

  public abstract void setOnShareClick(@Nullable android.view.View.OnClickListener onShareClick);

  public abstract void setViewerCount(@Nullable ObservableField<String> viewerCount);

  public abstract void setTimeText(@Nullable ObservableField<String> timeText);

  public abstract void setLiveState(@Nullable LiveViewModel.ErrorState liveState);

  public abstract void setFooterText(@Nullable ObservableField<String> footerText);
}
