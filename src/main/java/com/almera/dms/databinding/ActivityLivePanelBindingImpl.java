/*
 * Binds the live-room panel layout to its observables and click listeners through a bit set of
 * dirty inputs. Each setter stores its value, registers an observable in its local field slot,
 * sets one bit in mDirtyFlags and requests a rebind. Later set() calls inside a registered
 * observable arrive through onFieldChange, which sets the same bit. executeBindings takes and
 * clears the bits under the lock, reads only the inputs whose bit or the full-rebind bit 0x80000
 * is set, derives texts, drawables, margins and visibilities, writes them to the views, and
 * finally runs the included status binding. Because the constructor calls invalidateAll, the first
 * pass writes every view.
 */
package com.almera.dms.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.almera.dms.BR;
import com.almera.dms.R;
import com.almera.dms.viewmodel.binding.BindingAdapters;
import com.almera.dms.viewmodel.live.LiveViewModel;

public class ActivityLivePanelBindingImpl extends ActivityLivePanelBinding {

  /**
   * Tells mapBindings that the root (index 0) includes the status layout, whose binding is stored
   * at index 19 of the 22-slot bindings array.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(22);
    sIncludes.setIncludes(0, 
            new String[] {"activity_live_status"},
            new int[] {19},
            new int[] {R.layout.activity_live_status});
    // The two chat views are located by resource id and stored at indices 20 and 21 of the
    // bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.live_chat_message_parent, 20);
    sViewsWithIds.put(R.id.live_chat_message, 21);
  }
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final ImageView playStateIcon;
  @NonNull
  private final TextView playStateText;
  @NonNull
  private final TextView descriptionView;
  @NonNull
  private final TextView roomNameView;

  /**
   * Holds one bit per input and is guarded by this. Bits 0x1 to 0x400 are the observable slots 0
   * to 10 (0x20 is the included binding). Bits 0x800 to 0x8000 are the title, back, mute, record
   * and follow listeners. 0x10000 is liveState, 0x20000 and 0x40000 are the share and close
   * listeners, and 0x80000 means a full rebind.
   */
  private long mDirtyFlags = -1L;

  public ActivityLivePanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the layout's 22 views once and returns them in an array indexed as
    // configured above; the private constructor unpacks that array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private ActivityLivePanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 11 is the number of local field slots (ids 0 to 10) used by updateRegistration and
    // onFieldChange. The array index in each cast decides which view lands in which field.
    super(bindingComponent, root, 11
        , (android.widget.TextView) bindings[18]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[16]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[15]
        , (androidx.recyclerview.widget.RecyclerView) bindings[21]
        , (android.widget.FrameLayout) bindings[20]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[9]
        , (android.widget.FrameLayout) bindings[4]
        , (com.almera.dms.databinding.ActivityLiveStatusBinding) bindings[19]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tags that mapBindings used to find these views, now that the views are held in
    // fields.
    this.likeCountView.setTag(null);
    this.badgeLayout.setTag(null);
    this.followButton.setTag(null);
    this.muteButton.setTag(null);
    this.recordButton.setTag(null);
    this.titleView.setTag(null);
    this.headerText.setTag(null);
    this.videoContainer.setTag(null);
    this.viewerCountView.setTag(null);
    this.closeButton.setTag(null);
    this.timeView.setTag(null);
    this.shareButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.playStateIcon = (ImageView) bindings[13];
    this.playStateIcon.setTag(null);
    this.playStateText = (TextView) bindings[14];
    this.playStateText.setTag(null);
    this.descriptionView = (TextView) bindings[2];
    this.descriptionView.setTag(null);
    this.roomNameView = (TextView) bindings[5];
    this.roomNameView.setTag(null);
    this.backLayout.setTag(null);
    this.footerView.setTag(null);
    // Associates this binding with its root view, so the binding can be looked up from that view.
    setRootTag(root);
    // Marks every input dirty, so the first pass writes all views, including the fixed rounded
    // backgrounds that only a full rebind applies.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. The single bit 0x80000 makes every test in executeBindings
        // pass, since each mask there includes it.
        mDirtyFlags = 0x80000L;
    }
    // The included binding is invalidated too; its own pass runs at the end of this one through
    // executeBindingsOn.
    liveStatus.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Checks this panel's bits under the lock first, then the included binding, which can have
      // pending work even when the panel has none.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (liveStatus.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Dispatches a BR id to one typed setter and returns false for ids this layout does not use.
    // Each setter later notifies the same id that reaches it here. A value of the wrong type for a
    // known id fails at the cast.
    boolean variableSet = true;
    if (BR.likeNum == variableId) {
      setTitleText((ObservableField<String>) variable);
    }
    else if (BR.personNum == variableId) {
      setViewerCount((ObservableField<String>) variable);
    }
    else if (BR.fiveCountDownNum == variableId) {
      setLikeCount((ObservableField<String>) variable);
    }
    else if (BR.liveSlogan == variableId) {
      setDescriptionText((ObservableField<String>) variable);
    }
    else if (BR.onCloseClick == variableId) {
      setOnTitleClick((android.view.View.OnClickListener) variable);
    }
    else if (BR.onShareOrImportClick == variableId) {
      setOnBackClick((android.view.View.OnClickListener) variable);
    }
    else if (BR.isLived == variableId) {
      setPlaying((ObservableBoolean) variable);
    }
    else if (BR.onBeautyMenuClick == variableId) {
      setOnMuteClick((android.view.View.OnClickListener) variable);
    }
    else if (BR.onBeginLiveClick == variableId) {
      setOnRecordClick((android.view.View.OnClickListener) variable);
    }
    else if (BR.onBackClick == variableId) {
      setOnFollowClick((android.view.View.OnClickListener) variable);
    }
    else if (BR.productNum == variableId) {
      setTimeText((ObservableField<String>) variable);
    }
    else if (BR.marginTop == variableId) {
      setBadgeCount((ObservableInt) variable);
    }
    else if (BR.liveId == variableId) {
      setRoomName((ObservableField<String>) variable);
    }
    else if (BR.errorStatusVisible == variableId) {
      setStatusVisible((ObservableBoolean) variable);
    }
    else if (BR.statusData == variableId) {
      setLiveState((com.almera.dms.viewmodel.live.LiveViewModel.ErrorState) variable);
    }
    else if (BR.onSwitchCameraClick == variableId) {
      setOnShareClick((android.view.View.OnClickListener) variable);
    }
    else if (BR.timeStr == variableId) {
      setFooterText((ObservableField<String>) variable);
    }
    else if (BR.onProductClick == variableId) {
      setOnCloseClick((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitleText(@Nullable ObservableField<String> TitleText) {
    // Moves the change listener from whatever observable occupied slot 0 to this one, or to none
    // when the argument is null. Later set() calls on it then mark bit 0x1 through onFieldChange.
    // The setter stores, flags, notifies and then requests a rebind, in that order, so the new
    // value is read on the next pass.
    updateRegistration(0, TitleText);
    this.titleText = TitleText;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.likeNum);
    super.requestRebind();
  }
  @Override
  public void setViewerCount(@Nullable ObservableField<String> ViewerCount) {
    updateRegistration(1, ViewerCount);
    this.viewerCount = ViewerCount;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.personNum);
    super.requestRebind();
  }
  @Override
  public void setLikeCount(@Nullable ObservableField<String> LikeCount) {
    updateRegistration(2, LikeCount);
    this.likeCount = LikeCount;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.fiveCountDownNum);
    super.requestRebind();
  }
  @Override
  public void setDescriptionText(@Nullable ObservableField<String> DescriptionText) {
    updateRegistration(3, DescriptionText);
    this.descriptionText = DescriptionText;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.liveSlogan);
    super.requestRebind();
  }
  @Override
  public void setOnTitleClick(@Nullable android.view.View.OnClickListener OnTitleClick) {
    // Listeners are plain values rather than observables, so nothing is registered. Only bit 0x800
    // causes the listener to be reattached to titleView.
    this.onTitleClick = OnTitleClick;
    synchronized(this) {
      mDirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(BR.onCloseClick);
    super.requestRebind();
  }
  @Override
  public void setOnBackClick(@Nullable android.view.View.OnClickListener OnBackClick) {
    this.onBackClick = OnBackClick;
    synchronized(this) {
      mDirtyFlags |= 0x1000L;
    }
    notifyPropertyChanged(BR.onShareOrImportClick);
    super.requestRebind();
  }
  @Override
  public void setPlaying(@Nullable ObservableBoolean Playing) {
    // Uses slot 4. A change here recomputes six dependent view values in a single pass.
    updateRegistration(4, Playing);
    this.playing = Playing;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.isLived);
    super.requestRebind();
  }
  @Override
  public void setOnMuteClick(@Nullable android.view.View.OnClickListener OnMuteClick) {
    this.onMuteClick = OnMuteClick;
    synchronized(this) {
      mDirtyFlags |= 0x2000L;
    }
    notifyPropertyChanged(BR.onBeautyMenuClick);
    super.requestRebind();
  }
  @Override
  public void setOnRecordClick(@Nullable android.view.View.OnClickListener OnRecordClick) {
    this.onRecordClick = OnRecordClick;
    synchronized(this) {
      mDirtyFlags |= 0x4000L;
    }
    notifyPropertyChanged(BR.onBeginLiveClick);
    super.requestRebind();
  }
  @Override
  public void setOnFollowClick(@Nullable android.view.View.OnClickListener OnFollowClick) {
    this.onFollowClick = OnFollowClick;
    synchronized(this) {
      mDirtyFlags |= 0x8000L;
    }
    notifyPropertyChanged(BR.onBackClick);
    super.requestRebind();
  }
  @Override
  public void setTimeText(@Nullable ObservableField<String> TimeText) {
    // Uses slot 6 rather than 5, because slot 5 belongs to the included status binding in
    // onFieldChange.
    updateRegistration(6, TimeText);
    this.timeText = TimeText;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.productNum);
    super.requestRebind();
  }
  @Override
  public void setBadgeCount(@Nullable ObservableInt BadgeCount) {
    // Uses slot 7; the value is read as an int and offset before use as a margin.
    updateRegistration(7, BadgeCount);
    this.badgeCount = BadgeCount;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BR.marginTop);
    super.requestRebind();
  }
  @Override
  public void setRoomName(@Nullable ObservableField<String> RoomName) {
    updateRegistration(8, RoomName);
    this.roomName = RoomName;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BR.liveId);
    super.requestRebind();
  }
  @Override
  public void setStatusVisible(@Nullable ObservableBoolean StatusVisible) {
    updateRegistration(9, StatusVisible);
    this.statusVisible = StatusVisible;
    synchronized(this) {
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(BR.errorStatusVisible);
    super.requestRebind();
  }
  @Override
  public void setLiveState(@Nullable com.almera.dms.viewmodel.live.LiveViewModel.ErrorState LiveState) {
    // Not observable: the value is only forwarded to the included binding when bit 0x10000 or a
    // full rebind is pending.
    this.liveState = LiveState;
    synchronized(this) {
      mDirtyFlags |= 0x10000L;
    }
    notifyPropertyChanged(BR.statusData);
    super.requestRebind();
  }
  @Override
  public void setOnShareClick(@Nullable android.view.View.OnClickListener OnShareClick) {
    this.onShareClick = OnShareClick;
    synchronized(this) {
      mDirtyFlags |= 0x20000L;
    }
    notifyPropertyChanged(BR.onSwitchCameraClick);
    super.requestRebind();
  }
  @Override
  public void setFooterText(@Nullable ObservableField<String> FooterText) {
    updateRegistration(10, FooterText);
    this.footerText = FooterText;
    synchronized(this) {
      mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(BR.timeStr);
    super.requestRebind();
  }
  @Override
  public void setOnCloseClick(@Nullable android.view.View.OnClickListener OnCloseClick) {
    this.onCloseClick = OnCloseClick;
    synchronized(this) {
      mDirtyFlags |= 0x40000L;
    }
    notifyPropertyChanged(BR.onProductClick);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.liveStatus.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base class calls this with the slot id that was given to updateRegistration, so these
    // cases must use the same numbers as the setters. Returning true asks for a rebind. An unknown
    // slot returns false, and nothing is redrawn.
    switch (localFieldId) {
      case 0 :
        return onChangeTitleText((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewerCount((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeLikeCount((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeDescriptionText((ObservableField<String>) object, fieldId);
      case 4 :
        return onChangePlaying((ObservableBoolean) object, fieldId);
      case 5 :
        return onChangeLiveStatus((com.almera.dms.databinding.ActivityLiveStatusBinding) object, fieldId);
      case 6 :
        return onChangeTimeText((ObservableField<String>) object, fieldId);
      case 7 :
        return onChangeBadgeCount((ObservableInt) object, fieldId);
      case 8 :
        return onChangeRoomName((ObservableField<String>) object, fieldId);
      case 9 :
        return onChangeStatusVisible((ObservableBoolean) object, fieldId);
      case 10 :
        return onChangeFooterText((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleText(ObservableField<String> TitleText, int fieldId) {
    // BR._all means the whole observable changed, which is the only notification an
    // ObservableField, ObservableBoolean or ObservableInt sends for its value.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewerCount(ObservableField<String> ViewerCount, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLikeCount(ObservableField<String> LikeCount, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDescriptionText(ObservableField<String> DescriptionText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePlaying(ObservableBoolean Playing, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets bit 0x20, so the panel gets pending work and its next pass ends by running the included
   * binding through executeBindingsOn.
   */
  private boolean onChangeLiveStatus(com.almera.dms.databinding.ActivityLiveStatusBinding LiveStatus, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTimeText(ObservableField<String> TimeText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBadgeCount(ObservableInt BadgeCount, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRoomName(ObservableField<String> RoomName, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStatusVisible(ObservableBoolean StatusVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFooterText(ObservableField<String> FooterText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the bits in one locked step. A setter that runs during this pass therefore
    // sets bits for the next pass instead of having them lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads each field into a local once, so the whole pass works from one consistent set of
    // inputs even if a setter runs meanwhile.
    ObservableField<String> titleText = this.titleText;
    ObservableField<String> viewerCount = this.viewerCount;
    ObservableField<String> likeCount = this.likeCount;
    ObservableField<String> descriptionText = this.descriptionText;
    View.OnClickListener onTitleClick = this.onTitleClick;
    View.OnClickListener onBackClick = this.onBackClick;
    ObservableBoolean playing = this.playing;
    View.OnClickListener onMuteClick = this.onMuteClick;
    View.OnClickListener onRecordClick = this.onRecordClick;
    View.OnClickListener onFollowClick = this.onFollowClick;
    ObservableField<String> timeText = this.timeText;
    ObservableInt badgeCount = this.badgeCount;
    ObservableField<String> roomName = this.roomName;
    ObservableBoolean statusVisible = this.statusVisible;
    LiveViewModel.ErrorState liveState = this.liveState;
    View.OnClickListener onShareClick = this.onShareClick;
    ObservableField<String> footerText = this.footerText;
    View.OnClickListener onCloseClick = this.onCloseClick;

    String titleTextValue = null;
    // Each mask pairs the input's own bit with 0x80000, so the input is read when it changed or on
    // a full rebind. A null observable leaves the value null.
    if ((dirtyFlags & 0x80001L) != 0 && titleText != null) {
      titleTextValue = titleText.get();
    }
    String viewerCountValue = null;
    if ((dirtyFlags & 0x80002L) != 0 && viewerCount != null) {
      viewerCountValue = viewerCount.get();
    }

    // The count arrives as text and is parsed with Integer.valueOf, so it is expected to hold a
    // plain integer. For example, "0" gives GONE and "12" gives VISIBLE, and the text is written
    // in both cases.
    long likeCountFlags = dirtyFlags & 0x80004L;
    String likeCountValue = null;
    int likeCountVisibility = 0;
    if (likeCountFlags != 0) {
      if (likeCount != null) {
        likeCountValue = likeCount.get();
      }
      // hidden while the like count is below one
      boolean noLikes = ViewDataBinding.safeUnbox(Integer.valueOf(likeCountValue)) < 1;
      if (likeCountFlags != 0) {
        dirtyFlags |= noLikes ? 0x20000000L : 0x10000000L;
      }
      likeCountVisibility = noLikes ? View.GONE : View.VISIBLE;
    }

    String descriptionTextValue = null;
    if ((dirtyFlags & 0x80008L) != 0 && descriptionText != null) {
      descriptionTextValue = descriptionText.get();
    }

    long playingFlags = dirtyFlags & 0x80010L;
    Drawable closeButtonDrawable = null;
    int notPlayingVisibility = 0;
    Drawable playStateIconDrawable = null;
    int playingVisibility = 0;
    Drawable descriptionBackground = null;
    String playStateTextValue = null;
    if (playingFlags != 0) {
      // A null observable counts as not playing. When playing, the living drawables and the
      // playing label are used, titleView is shown, and followButton and recordButton are hidden;
      // when not playing, the reverse applies.
      boolean isPlaying = playing != null ? playing.get() : false;
      if (playingFlags != 0) {
        if (isPlaying) {
          dirtyFlags |= 0x200000L | 0x800000L | 0x2000000L | 0x8000000L | 0x80000000L | 0x200000000L;
        } else {
          dirtyFlags |= 0x100000L | 0x400000L | 0x1000000L | 0x4000000L | 0x40000000L | 0x100000000L;
        }
      }
      // Each drawable is loaded through AppCompatResources with the context of the view it will be
      // set on.
      closeButtonDrawable = AppCompatResources.getDrawable(closeButton.getContext(), isPlaying ? R.drawable.ic_live_living_product : R.drawable.ic_live_preview_product);
      if (isPlaying) {
        playStateTextValue = playStateText.getResources().getString(R.string.live_playing);
      } else {
        playStateTextValue = playStateText.getResources().getString(R.string.live_not_playing);
      }
      playingVisibility = isPlaying ? View.VISIBLE : View.GONE;
      playStateIconDrawable = AppCompatResources.getDrawable(playStateIcon.getContext(), isPlaying ? R.drawable.ic_live_import_product : R.drawable.ic_live_share);
      notPlayingVisibility = isPlaying ? View.GONE : View.VISIBLE;
      descriptionBackground = AppCompatResources.getDrawable(descriptionView.getContext(), isPlaying ? R.drawable.bg_live_living_notice : R.drawable.bg_live_preview_notice);
    }

    String timeTextValue = null;
    if ((dirtyFlags & 0x80040L) != 0 && timeText != null) {
      timeTextValue = timeText.get();
    }

    int badgeCountOffset = 0;
    // For example, a badge count of 10 gives 36 and a null observable gives 26. The same number
    // becomes the top margin of four views in the write phase.
    if ((dirtyFlags & 0x80080L) != 0) {
      if (badgeCount != null) {
        badgeCountOffset = badgeCount.get();
      }
      badgeCountOffset += 26;
    }

    String roomNameLabel = null;
    // Builds the resource text, a colon and the name. With a null observable or a null value, Java
    // string concatenation writes the word null after the colon.
    if ((dirtyFlags & 0x80100L) != 0) {
      String roomNameValue = roomName != null ? roomName.get() : null;
      roomNameLabel = roomNameView.getResources().getString(R.string.live_room_label) + ":" + roomNameValue;
    }

    long statusVisibleFlags = dirtyFlags & 0x80200L;
    int statusVisibility = 0;
    if (statusVisibleFlags != 0) {
      // A null observable hides the included status layout, because it counts as false.
      boolean isStatusVisible = statusVisible != null ? statusVisible.get() : false;
      if (statusVisibleFlags != 0) {
        dirtyFlags |= isStatusVisible ? 0x800000000L : 0x400000000L;
      }
      statusVisibility = isStatusVisible ? View.VISIBLE : View.GONE;
    }

    // These masks also combine one bit with 0x80000: 0x90000 for liveState, 0xa0000 for the share
    // listener, 0x80400 for the footer text and 0xc0000 for the close listener.
    long liveStateFlags = dirtyFlags & 0x90000L;
    long onShareClickFlags = dirtyFlags & 0xa0000L;
    long footerTextFlags = dirtyFlags & 0x80400L;
    String footerTextValue = footerTextFlags != 0 && footerText != null ? footerText.get() : null;
    long onCloseClickFlags = dirtyFlags & 0xc0000L;

    // The write phase tests the same masks as the read phase. A view is touched only when its
    // inputs were read in this pass, and views whose bits are clear keep what they already show.
    if ((dirtyFlags & 0x80004L) != 0) {
      TextViewBindingAdapter.setText(this.likeCountView, likeCountValue);
      this.likeCountView.setVisibility(likeCountVisibility);
    }
    if ((dirtyFlags & 0x80080L) != 0) {
      BindingAdapters.setTopMargin(this.badgeLayout, badgeCountOffset);
      BindingAdapters.setTopMargin(this.muteButton, badgeCountOffset);
      BindingAdapters.setTopMargin(this.videoContainer, badgeCountOffset);
      BindingAdapters.setTopMargin(this.shareButton, badgeCountOffset);
    }
    if ((dirtyFlags & 0x80000L) != 0) {
      // These colours and radii depend on no input, so they are applied only on a full rebind.
      BindingAdapters.setRoundedBackground(this.badgeLayout, "#330B1830", 30);
      BindingAdapters.setRoundedBackground(this.followButton, "#4dffffff", 2);
      BindingAdapters.setRoundedBackground(this.titleView, "#4dffffff", 2);
    }
    if ((dirtyFlags & 0x80010L) != 0) {
      this.followButton.setVisibility(notPlayingVisibility);
      this.recordButton.setVisibility(notPlayingVisibility);
      this.titleView.setVisibility(playingVisibility);
      ImageViewBindingAdapter.setImageDrawable(this.closeButton, closeButtonDrawable);
      ImageViewBindingAdapter.setImageDrawable(this.playStateIcon, playStateIconDrawable);
      TextViewBindingAdapter.setText(this.playStateText, playStateTextValue);
      ViewBindingAdapter.setBackground(this.descriptionView, descriptionBackground);
    }
    // Each listener is reattached only when its own bit or a full rebind is set. A null listener
    // is passed on to BindingAdapters.setOnClick as it is.
    if ((dirtyFlags & 0x88000L) != 0) {
      BindingAdapters.setOnClick(this.followButton, onFollowClick);
    }
    if ((dirtyFlags & 0x82000L) != 0) {
      BindingAdapters.setOnClick(this.muteButton, onMuteClick);
    }
    if ((dirtyFlags & 0x84000L) != 0) {
      BindingAdapters.setOnClick(this.recordButton, onRecordClick);
    }
    if ((dirtyFlags & 0x80800L) != 0) {
      BindingAdapters.setOnClick(this.titleView, onTitleClick);
    }
    if ((dirtyFlags & 0x80001L) != 0) {
      TextViewBindingAdapter.setText(this.headerText, titleTextValue);
    }
    if ((dirtyFlags & 0x80200L) != 0) {
      // Only the root of the included layout is shown or hidden here; its contents are bound by
      // the included binding itself.
      this.liveStatus.getRoot().setVisibility(statusVisibility);
    }
    if (liveStateFlags != 0) {
      this.liveStatus.setLiveState(liveState);
    }
    if ((dirtyFlags & 0x80002L) != 0) {
      TextViewBindingAdapter.setText(this.viewerCountView, viewerCountValue);
    }
    if (onCloseClickFlags != 0) {
      BindingAdapters.setOnClick(this.closeButton, onCloseClick);
    }
    if ((dirtyFlags & 0x80040L) != 0) {
      TextViewBindingAdapter.setText(this.timeView, timeTextValue);
    }
    if (onShareClickFlags != 0) {
      BindingAdapters.setOnClick(this.shareButton, onShareClick);
    }
    if ((dirtyFlags & 0x80008L) != 0) {
      TextViewBindingAdapter.setText(this.descriptionView, descriptionTextValue);
    }
    if ((dirtyFlags & 0x80100L) != 0) {
      TextViewBindingAdapter.setText(this.roomNameView, roomNameLabel);
    }
    if ((dirtyFlags & 0x81000L) != 0) {
      BindingAdapters.setOnClick(this.backLayout, onBackClick);
    }
    if (footerTextFlags != 0) {
      TextViewBindingAdapter.setText(this.footerView, footerTextValue);
    }
    // Runs the included binding's pending work last, after liveState was handed to it above, so it
    // renders with the current state in the same pass.
    executeBindingsOn(liveStatus);
  }
}
