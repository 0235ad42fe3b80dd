/*
 * Binds the live-creation layout to a LiveCreateViewModel. A new model or an observable change
 * sets bits in mDirtyFlags, requestRebind schedules a pass, and executeBindings reads the model
 * and pushes values into the views and the five included row bindings. Bit 0x2000 means full
 * invalidation and bit 0x1000 means a new model; each watched observable field has its own lower
 * bit, set by an onChange method when that field reports BR._all. updateRegistration inside
 * executeBindings ties each observable to a local field id so later changes come back through
 * onFieldChange. Every later update of mDirtyFlags happens under this object's monitor, while view
 * work happens only in executeBindings.
 */
package com.almera.dms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.almera.dms.BR;
import com.almera.dms.R;
import com.almera.dms.viewmodel.binding.BindingAdapters;
import com.almera.dms.viewmodel.live.LiveCreateViewModel;

public class ActivityLiveCreateBindingImpl extends ActivityLiveCreateBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 17 is the number of binding slots: slot 0 is the root ScrollView, slots 1 to 15 hold views
    // and included rows, and slot 16 holds the space view found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    // Container slot 1 holds four included rows, all inflated from the same pack-detail layout,
    // whose bindings land in slots 11 to 14.
    sIncludes.setIncludes(1, new String[]{"layout_pack_detail_item","layout_pack_detail_item","layout_pack_detail_item","layout_pack_detail_item"}, new int[]{11,12,13,14}, new int[]{R.layout.layout_pack_detail_item,R.layout.layout_pack_detail_item,R.layout.layout_pack_detail_item,R.layout.layout_pack_detail_item});
    // Container slot 2 holds the fifth row, whose binding lands in slot 15.
    sIncludes.setIncludes(2, new String[]{"layout_pack_detail_item"}, new int[]{15}, new int[]{R.layout.layout_pack_detail_item});
    sViewsWithIds = new SparseIntArray();
    // The space view is found by its R.id rather than by a binding tag and is stored in slot 16.
    sViewsWithIds.put(R.id.space, 16);
  }

  /**
   * These views are bound in the layout but have no public field; of the four, only mboundView8 is
   * used later, as a border target.
   */
  @NonNull
  private final android.widget.ScrollView mboundView0;

  @NonNull
  private final android.widget.LinearLayout mboundView1;

  @NonNull
  private final android.widget.LinearLayout mboundView2;

  @NonNull
  private final android.widget.LinearLayout mboundView8;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2000.
   */
  private long mDirtyFlags = -1L;

  public ActivityLiveCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and fills a 17-element array, using sIncludes to create the row
    // bindings and sViewsWithIds for the space view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ActivityLiveCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 12 local field ids match cases 0 to 11 in onFieldChange. Slots feed the base constructor
    // in its parameter order, so for example slot 12 becomes packDetailFirst, slot 11
    // packDetailFourth and slot 15 packDetailFifth.
    super(bindingComponent, root, 12
        , (android.widget.Space) bindings[16]
        , (android.widget.TextView) bindings[10]
        , (com.almera.dms.databinding.LayoutPackDetailItemBinding) bindings[12]
        , (android.widget.TextView) bindings[9]
        , (com.almera.dms.databinding.LayoutPackDetailItemBinding) bindings[14]
        , (com.almera.dms.databinding.LayoutPackDetailItemBinding) bindings[13]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[6]
        , (com.almera.dms.view.component.SmartImageView) bindings[5]
        , (android.widget.FrameLayout) bindings[4]
        , (com.almera.dms.view.component.SpanTextView) bindings[3]
        , (com.almera.dms.databinding.LayoutPackDetailItemBinding) bindings[11]
        , (com.almera.dms.databinding.LayoutPackDetailItemBinding) bindings[15]
        );
    // Clears the tags mapBindings used to locate these views, leaving each view's tag free for
    // other code.
    this.actionText.setTag(null);
    this.coverImage.setTag(null);
    this.contentLayout.setTag(null);
    this.smartImage.setTag(null);
    this.frameContainer.setTag(null);
    this.spanText.setTag(null);
    this.titleText.setTag(null);
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView8 = (android.widget.LinearLayout) bindings[8];
    this.mboundView8.setTag(null);
    // Records this binding on the root view so the binding can later be looked up from that view.
    setRootTag(root);
    // Called last so the first pass is scheduled only after every field above is assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2000L;
    }
    packDetailFourth.invalidateAll();
    packDetailFirst.invalidateAll();
    packDetailThird.invalidateAll();
    packDetailSecond.invalidateAll();
    packDetailFifth.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (packDetailFourth.hasPendingBindings()) {
        return true;
    }
    if (packDetailFirst.hasPendingBindings()) {
        return true;
    }
    if (packDetailThird.hasPendingBindings()) {
        return true;
    }
    if (packDetailSecond.hasPendingBindings()) {
        return true;
    }
    if (packDetailFifth.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false so callers know the variable is not handled here.
    if (BR.viewModel == variableId) {
      setViewModel((LiveCreateViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LiveCreateViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1000L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    packDetailFourth.setLifecycleOwner(lifecycleOwner);
    packDetailFirst.setLifecycleOwner(lifecycleOwner);
    packDetailThird.setLifecycleOwner(lifecycleOwner);
    packDetailSecond.setLifecycleOwner(lifecycleOwner);
    packDetailFifth.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePackDetailFirst((com.almera.dms.databinding.LayoutPackDetailItemBinding) object, fieldId);
      case 1 :
        return onChangeTextOne((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeTextTwo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeTextThree((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 4 :
        return onChangePackDetailFive((com.almera.dms.databinding.LayoutPackDetailItemBinding) object, fieldId);
      case 5 :
        return onChangeTextFive((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 6 :
        return onChangePackDetailSixth((com.almera.dms.databinding.LayoutPackDetailItemBinding) object, fieldId);
      case 7 :
        return onChangePackDetailSeven((com.almera.dms.databinding.LayoutPackDetailItemBinding) object, fieldId);
      case 8 :
        return onChangeToggle((androidx.databinding.ObservableBoolean) object, fieldId);
      case 9 :
        return onChangePackDetailNinth((com.almera.dms.databinding.LayoutPackDetailItemBinding) object, fieldId);
      case 10 :
        return onChangeTextTen((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 11 :
        return onChangeTextEleven((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangePackDetailFirst(com.almera.dms.databinding.LayoutPackDetailItemBinding PackDetailFirst, int fieldId) {
    // A property change with any other id from the row binding is ignored and returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTextOne(androidx.databinding.ObservableField<java.lang.String> TextOne, int fieldId) {
    // ObservableField.set notifies with BR._all, so a new value in the field registered at id 1,
    // viewModel.beginTimeField, sets 0x2.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTextTwo(androidx.databinding.ObservableField<java.lang.String> TextTwo, int fieldId) {
    // Id 2 is registered for viewModel.titleField; a change sets 0x4.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTextThree(androidx.databinding.ObservableField<java.lang.String> TextThree, int fieldId) {
    // Id 3 is registered for viewModel.roomNameField; a change sets 0x8.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePackDetailFive(com.almera.dms.databinding.LayoutPackDetailItemBinding PackDetailFive, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTextFive(androidx.databinding.ObservableField<java.lang.String> TextFive, int fieldId) {
    // Id 5 is registered for viewModel.broadcastField; a change sets 0x20.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePackDetailSixth(com.almera.dms.databinding.LayoutPackDetailItemBinding PackDetailSixth, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePackDetailSeven(com.almera.dms.databinding.LayoutPackDetailItemBinding PackDetailSeven, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeToggle(androidx.databinding.ObservableBoolean Toggle, int fieldId) {
    // Id 8 is registered for viewModel.autoUploadFlag, an ObservableBoolean; toggling it sets
    // 0x100.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePackDetailNinth(com.almera.dms.databinding.LayoutPackDetailItemBinding PackDetailNinth, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTextTen(androidx.databinding.ObservableField<java.lang.String> TextTen, int fieldId) {
    // Id 10 is registered for viewModel.skuCountField; a change sets 0x400.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTextEleven(androidx.databinding.ObservableField<java.lang.String> TextEleven, int fieldId) {
    // Id 11 is registered for viewModel.coverPicField; a change sets 0x800.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelCoverPicFieldGet = null;
    java.lang.String viewModelRoomNameFieldGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelBeginTimeField = null;
    java.lang.String viewModelSkuCountFieldGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelTitleField = null;
    // Read once into a local so the whole pass works against one model reference.
    com.almera.dms.viewmodel.live.LiveCreateViewModel viewModel = mViewModel;
    android.view.View.OnClickListener viewModelPickCoverListener = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelBroadcastField = null;
    boolean viewModelAutoUploadFlagGet = false;
    androidx.databinding.ObservableBoolean viewModelAutoUploadFlag = null;
    java.lang.String viewModelBroadcastFieldGet = null;
    android.view.View.OnClickListener viewModelAutoUploadListener = null;
    android.view.View.OnClickListener viewModelSaveListener = null;
    android.view.View.OnClickListener viewModelPreviewListener = null;
    android.graphics.drawable.Drawable viewModelAutoUploadFlagBoxOnAutoUploadFlag = null;
    android.view.View.OnClickListener viewModelPublishListener = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelRoomNameField = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelSkuCountField = null;
    java.lang.String viewModelBeginTimeFieldGet = null;
    java.lang.String viewModelTitleFieldGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelCoverPicField = null;
    android.text.InputFilter[] viewModelTitleFilters = null;
    android.text.InputFilter[] viewModelCoverPicFieldBroadcastFilters = null;

    // 0x3d2e is 0x2000 plus 0x1000 plus the bits of the seven registered observables (0x2, 0x4,
    // 0x8, 0x20, 0x100, 0x400, 0x800), so model reads are skipped when only other bits are set.
    if ((dirtyFlags & 0x3d2eL) != 0) {


        // Listeners and input filters are plain getter values, not observables, so they are reread
        // only for a new model or a full invalidation.
        if ((dirtyFlags & 0x3000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.pickCoverListener
                    viewModelPickCoverListener = viewModel.getPickCoverListener();
                    // read viewModel.titleFilters
                    viewModelTitleFilters = viewModel.getTitleFilters();
                    // read viewModel.saveListener
                    viewModelSaveListener = viewModel.getSaveListener();
                    // read viewModel.publishListener
                    viewModelPublishListener = viewModel.getPublishListener();
                    // read viewModel.broadcastFilters
                    viewModelCoverPicFieldBroadcastFilters = viewModel.getBroadcastFilters();
                    // read viewModel.previewListener
                    viewModelPreviewListener = viewModel.getPreviewListener();
                    // read viewModel.autoUploadListener
                    viewModelAutoUploadListener = viewModel.getAutoUploadListener();
                }
        }
        if ((dirtyFlags & 0x3002L) != 0) {

                if (viewModel != null) {
                    // read viewModel.beginTimeField
                    viewModelBeginTimeField = viewModel.getBeginTimeField();
                }
                // Registering even when the field is null drops any earlier registration on id 1,
                // so a field from a previous model stops triggering rebinds.
                updateRegistration(1, viewModelBeginTimeField);


                if (viewModelBeginTimeField != null) {
                    // read viewModel.beginTimeField.get()
                    viewModelBeginTimeFieldGet = viewModelBeginTimeField.get();
                }
        }
        if ((dirtyFlags & 0x3004L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleField
                    viewModelTitleField = viewModel.getTitleField();
                }
                updateRegistration(2, viewModelTitleField);


                if (viewModelTitleField != null) {
                    // read viewModel.titleField.get()
                    viewModelTitleFieldGet = viewModelTitleField.get();
                }
        }
        if ((dirtyFlags & 0x3008L) != 0) {

                if (viewModel != null) {
                    // read viewModel.roomNameField
                    viewModelRoomNameField = viewModel.getRoomNameField();
                }
                updateRegistration(3, viewModelRoomNameField);


                if (viewModelRoomNameField != null) {
                    // read viewModel.roomNameField.get()
                    viewModelRoomNameFieldGet = viewModelRoomNameField.get();
                }
        }
        if ((dirtyFlags & 0x3020L) != 0) {

                if (viewModel != null) {
                    // read viewModel.broadcastField
                    viewModelBroadcastField = viewModel.getBroadcastField();
                }
                updateRegistration(5, viewModelBroadcastField);


                if (viewModelBroadcastField != null) {
                    // read viewModel.broadcastField.get()
                    viewModelBroadcastFieldGet = viewModelBroadcastField.get();
                }
        }
        if ((dirtyFlags & 0x3100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.autoUploadFlag
                    viewModelAutoUploadFlag = viewModel.getAutoUploadFlag();
                }
                updateRegistration(8, viewModelAutoUploadFlag);


                if (viewModelAutoUploadFlag != null) {
                    // read viewModel.autoUploadFlag.get()
                    viewModelAutoUploadFlagGet = viewModelAutoUploadFlag.get();
                }
            if((dirtyFlags & 0x3100L) != 0) {
                if(viewModelAutoUploadFlagGet) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // The flag value stays false when the model or its flag is null, so ic_allot_nor
                // is loaded; true loads ic_allot_sel, both through coverImage's context.
                viewModelAutoUploadFlagBoxOnAutoUploadFlag = AppCompatResources.getDrawable(this.coverImage.getContext(), viewModelAutoUploadFlagGet ? R.drawable.ic_allot_sel : R.drawable.ic_allot_nor);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.skuCountField
                    viewModelSkuCountField = viewModel.getSkuCountField();
                }
                updateRegistration(10, viewModelSkuCountField);


                if (viewModelSkuCountField != null) {
                    // read viewModel.skuCountField.get()
                    viewModelSkuCountFieldGet = viewModelSkuCountField.get();
                }
        }
        if ((dirtyFlags & 0x3800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.coverPicField
                    viewModelCoverPicField = viewModel.getCoverPicField();
                }
                updateRegistration(11, viewModelCoverPicField);


                if (viewModelCoverPicField != null) {
                    // read viewModel.coverPicField.get()
                    viewModelCoverPicFieldGet = viewModelCoverPicField.get();
                }
        }
    }
    // Applies the listeners and filters read above; with a null model every target receives null.
    if ((dirtyFlags & 0x3000L) != 0) {

        BindingAdapters.setOnClick(this.actionText, viewModelPublishListener);
        BindingAdapters.setOnClick(this.titleText, viewModelSaveListener);
        this.packDetailSecond.setInputFilters(viewModelCoverPicFieldBroadcastFilters);
        BindingAdapters.setOnClick(this.contentLayout, viewModelAutoUploadListener);
        BindingAdapters.setOnClick(this.frameContainer, viewModelPickCoverListener);
        this.packDetailFourth.setInputFilters(viewModelTitleFilters);
        // The same preview listener serves as both the focus listener and the click listener of
        // the fifth row.
        this.packDetailFifth.setFocusListener(viewModelPreviewListener);
        this.packDetailFifth.setClickListener(viewModelPreviewListener);
    }
    // Only bit 0x2000 opens this block, so these fixed labels, hints, lengths and borders are
    // applied on full invalidation, not when just the model changes.
    if ((dirtyFlags & 0x2000L) != 0) {

        this.packDetailFirst.setEditVisible(true);
        // Label and hint strings are resolved from the root view's resources at bind time.
        this.packDetailFirst.setSecondaryText(getRoot().getResources().getString(R.string.live_create_time_label));
        this.packDetailFirst.setHintColor(android.graphics.Color.parseColor("#D8D8D8"));
        this.packDetailFirst.setMaxLength(17);
        this.packDetailFirst.setFocusable(true);
        this.packDetailFirst.setHintText(getRoot().getResources().getString(R.string.live_create_time_hint));
        this.packDetailSecond.setEditVisible(true);
        this.packDetailSecond.setSecondaryText(getRoot().getResources().getString(R.string.live_create_broadcast_label));
        this.packDetailSecond.setHintColor(android.graphics.Color.parseColor("#D8D8D8"));
        this.packDetailSecond.setMaxLength(17);
        this.packDetailSecond.setHintText(getRoot().getResources().getString(R.string.live_create_broadcast_hint));
        this.packDetailSecond.setRowVisible(true);
        this.packDetailThird.setEditVisible(true);
        this.packDetailThird.setSecondaryText(getRoot().getResources().getString(R.string.live_create_room_label));
        this.packDetailThird.setHintColor(android.graphics.Color.parseColor("#D8D8D8"));
        this.packDetailThird.setMaxLength(17);
        this.packDetailThird.setFocusable(true);
        this.packDetailThird.setHintText(getRoot().getResources().getString(R.string.live_create_room_hint));
        this.packDetailThird.setEmphasized(true);
        BindingAdapters.setBorder(this.frameContainer, "#EFEFEF", 2);
        BindingAdapters.setBold(this.spanText, true);
        this.packDetailFourth.setEditVisible(true);
        this.packDetailFourth.setSecondaryText(getRoot().getResources().getString(R.string.live_create_title_label));
        this.packDetailFourth.setHintColor(android.graphics.Color.parseColor("#D8D8D8"));
        this.packDetailFourth.setMaxLength(17);
        this.packDetailFourth.setHintText(getRoot().getResources().getString(R.string.live_create_title_hint));
        this.packDetailFourth.setEmphasized(true);
        this.packDetailFifth.setEditVisible(true);
        this.packDetailFifth.setSecondaryText(getRoot().getResources().getString(R.string.live_create_goods_label));
        this.packDetailFifth.setHintColor(android.graphics.Color.parseColor("#D8D8D8"));
        this.packDetailFifth.setMaxLength(17);
        this.packDetailFifth.setFocusable(true);
        this.packDetailFifth.setHintText(getRoot().getResources().getString(R.string.live_create_goods_hint));
        this.packDetailFifth.setEmphasized(true);
        this.packDetailFifth.setMultiline(true);
        BindingAdapters.setBorder(this.mboundView8, "#ffffff", 2);
    }
    if ((dirtyFlags & 0x3002L) != 0) {

        // The row receives the ObservableField itself, not its current string; this block reruns
        // on 0x2, so the row gets the field again after each set().
        this.packDetailFirst.setInputText(viewModelBeginTimeField);
    }
    if ((dirtyFlags & 0x3020L) != 0) {

        this.packDetailSecond.setInputText(viewModelBroadcastField);
    }
    if ((dirtyFlags & 0x3008L) != 0) {

        this.packDetailThird.setInputText(viewModelRoomNameField);
    }
    if ((dirtyFlags & 0x3100L) != 0) {

        BindingAdapters.setImageDrawable(this.coverImage, viewModelAutoUploadFlagBoxOnAutoUploadFlag);
    }
    if ((dirtyFlags & 0x3800L) != 0) {

        // The cover picture is the only field bound by its string value; that value is null when
        // there is no model or field.
        BindingAdapters.setImageUrl(this.smartImage, viewModelCoverPicFieldGet);
    }
    if ((dirtyFlags & 0x3004L) != 0) {

        this.packDetailFourth.setInputText(viewModelTitleField);
    }
    if ((dirtyFlags & 0x3400L) != 0) {

        this.packDetailFifth.setInputText(viewModelSkuCountField);
    }
        // Runs each included row's pending bindings inside this pass, after the setters above, so
        // row views show the new values before the pass ends.
        executeBindingsOn(this.packDetailFourth);
        executeBindingsOn(this.packDetailFirst);
        executeBindingsOn(this.packDetailThird);
        executeBindingsOn(this.packDetailSecond);
        executeBindingsOn(this.packDetailFifth);
  }
}
