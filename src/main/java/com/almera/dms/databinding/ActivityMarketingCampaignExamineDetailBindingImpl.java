/*
 * Binds an ActivityDetail and a share click listener onto a campaign detail screen that switches
 * between host and guest views by UserSession.isAdmin(). Activity and user fields fill the name,
 * area, period, phase, status, contact, reward and avatar views. Eight buttons each get a
 * PositionClickListener carrying a number from 1 to 8. onItemClick uses that number to pick one of
 * the activity's URL fields, appends the activity id, session id and mall id as query parameters,
 * and opens the result. Setters mark dirty bits and request a rebind, and executeBindings updates
 * only the matching view groups; the admin-dependent layout and the button wiring run only after
 * invalidateAll.
 */
package com.almera.dms.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.almera.dms.BR;
import com.almera.dms.R;
import com.almera.dms.view.listener.PositionClickListener;
import com.almera.dms.model.response.ActivityDetail;
import com.almera.dms.net.session.UserSession;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.component.SmartImageView;
import com.almera.dms.viewmodel.binding.BindingAdapters;

public class ActivityMarketingCampaignExamineDetailBindingImpl extends ActivityMarketingCampaignExamineDetailBinding implements PositionClickListener.ItemClickCallback {

    /**
     * sViewsWithIds lists views that carry only an id and no expression; mapBindings puts them in
     * slots 24 to 31, after the tagged slots 0 to 23.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.host_layout, 24);
        sViewsWithIds.put(R.id.menu_layout, 25);
        sViewsWithIds.put(R.id.panel_layout, 26);
        sViewsWithIds.put(R.id.panel_first_skeleton, 27);
        sViewsWithIds.put(R.id.panel_second_skeleton, 28);
        sViewsWithIds.put(R.id.panel_third_skeleton, 29);
        sViewsWithIds.put(R.id.list_skeleton_container, 30);
        sViewsWithIds.put(R.id.right_guest_layout, 31);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final TextView mShareButton;
    @NonNull
    private final TextView mRankingButton;
    @NonNull
    private final TextView mRuleButton;
    @NonNull
    private final TextView mRecordButton;
    @NonNull
    private final TextView mPosterButton;
    @NonNull
    private final FrameLayout mFirstPanel;
    @NonNull
    private final FrameLayout mSecondPanel;
    @NonNull
    private final TextView mPhaseText;
    @NonNull
    private final FrameLayout mThirdPanel;
    @NonNull
    private final TextView mStatusText;
    @NonNull
    private final TextView mTopButton;
    @NonNull
    private final TextView mSecondButton;
    @NonNull
    private final TextView mThirdButton;
    @NonNull
    private final TextView mFourthButton;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback3;

    public ActivityMarketingCampaignExamineDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 32 slots, covering tagged views 0 to 23 plus the id-only views 24 to
        // 31 listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityMarketingCampaignExamineDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views reach the superclass by slot number, so the order of these casts must match the
        // superclass constructor's parameter order.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[16]
            , (TextView) bindings[18]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (SmartImageView) bindings[2]
            , (CardView) bindings[26]
            , (LinearLayout) bindings[24]
            , (TextView) bindings[5]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[19]
            , (TextView) bindings[29]
            , (TextView) bindings[31]
            , (View) bindings[25]
            );
        // Clears the binding-tag markers on every view this class writes to, both the superclass
        // fields and the private ones below.
        this.hostLayout.setTag(null);
        this.nameText.setTag(null);
        this.areaText.setTag(null);
        this.guestLayout.setTag(null);
        this.userNameText.setTag(null);
        this.phoneText.setTag(null);
        this.faceImage.setTag(null);
        this.rewardText.setTag(null);
        this.periodText.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mShareButton = (TextView) bindings[10];
        this.mShareButton.setTag(null);
        this.mRankingButton = (TextView) bindings[12];
        this.mRankingButton.setTag(null);
        this.mRuleButton = (TextView) bindings[13];
        this.mRuleButton.setTag(null);
        this.mRecordButton = (TextView) bindings[14];
        this.mRecordButton.setTag(null);
        this.mPosterButton = (TextView) bindings[15];
        this.mPosterButton.setTag(null);
        this.mFirstPanel = (FrameLayout) bindings[17];
        this.mFirstPanel.setTag(null);
        this.mSecondPanel = (FrameLayout) bindings[20];
        this.mSecondPanel.setTag(null);
        this.mPhaseText = (TextView) bindings[21];
        this.mPhaseText.setTag(null);
        this.mThirdPanel = (FrameLayout) bindings[22];
        this.mThirdPanel.setTag(null);
        this.mStatusText = (TextView) bindings[23];
        this.mStatusText.setTag(null);
        this.mTopButton = (TextView) bindings[6];
        this.mTopButton.setTag(null);
        this.mSecondButton = (TextView) bindings[7];
        this.mSecondButton.setTag(null);
        this.mThirdButton = (TextView) bindings[8];
        this.mThirdButton.setTag(null);
        this.mFourthButton = (TextView) bindings[9];
        this.mFourthButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new PositionClickListener(this, 6);
        // Each listener carries this binding as its callback and a number that matches a case in
        // onItemClick. They are built once here and reattached on every full pass, so which field
        // goes to which button fixes the button-to-URL pairing.
        mCallback2 = new PositionClickListener(this, 2);
        mCallback5 = new PositionClickListener(this, 5);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback8 = new PositionClickListener(this, 8);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback7 = new PositionClickListener(this, 7);
        mCallback3 = new PositionClickListener(this, 3);
        // The first pass is requested only after every listener field is assigned, so it always
        // attaches non-null callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, which is part of every mask below (0x5, 0x4 and 0x6), so a
                // full pass refreshes data, admin layout and share listener together.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two ids are accepted, activityDetail and sharePosterClick; the latter is stored through
        // setClickListener, and any other id returns false.
        if (BR.activityDetail == variableId) {
            setActivityDetail((ActivityDetail) variable);
        }
        else if (BR.sharePosterClick == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivityDetail(@Nullable ActivityDetail activityDetail) {
        this.activityDetail = activityDetail;
        synchronized(this) {
            // Bit 0x1 reruns only the 0x5 group of texts and avatar; the buttons and the host or
            // guest visibility are left as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activityDetail);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Bit 0x2 reruns only the 0x6 group, which reattaches the share button listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.sharePosterClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local observable fields are registered, so a field change never triggers a rebind
        // through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by a setter during this pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String activityDetailActivityName = null;
        String activityDetailUserName = null;
        String activityDetailActivityEnd_time = null;
        String activityDetailActivityArea = null;
        String stringValueActivityDetailUserReward = null;
        String activityDetailActivityPhase = null;
        String activityDetailActivityBegin_time = null;
        ActivityDetail activityDetail = this.activityDetail;
        String stringValueActivityDetailActivityBegin_timeActivityDetailActivityEnd_time = null;
        String activityDetailUserPhone = null;
        View.OnClickListener clickListener = this.clickListener;
        String activityDetailActivityStatusStr = null;
        String activityDetailUserFace = null;
        ActivityDetail.ActivityBeen activityDetailActivity = null;
        ActivityDetail.User activityDetailUser = null;


        // Each null level stops the reads below it: with no activityDetail, both activity and user
        // stay null and every data view is given null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (activityDetail != null) {
                    // read activityDetail.activity
                    activityDetailActivity = activityDetail.activity;
                    // read activityDetail.user
                    activityDetailUser = activityDetail.user;
                }
                if (activityDetailActivity != null) {
                    activityDetailActivityArea = activityDetailActivity.area;
                    activityDetailActivityEnd_time = activityDetailActivity.end_time;
                    activityDetailActivityName = activityDetailActivity.name;
                    activityDetailActivityBegin_time = activityDetailActivity.begin_time;
                    activityDetailActivityPhase = activityDetailActivity.phase;
                    // Only the status text comes from a method, getStatusStr(); every other
                    // activity and user value is read straight from a public field.
                    activityDetailActivityStatusStr = activityDetailActivity.getStatusStr();
                }
                if (activityDetailUser != null) {
                    activityDetailUserFace = activityDetailUser.face;
                    activityDetailUserName = activityDetailUser.name;
                    stringValueActivityDetailUserReward = activityDetailUser.reward;
                    activityDetailUserPhone = activityDetailUser.phone;
                }


                // read (activityDetail.activity.begin_time) + (\u81f3)
                stringValueActivityDetailActivityBegin_timeActivityDetailActivityEnd_time = (activityDetailActivityBegin_time) + ("\u81f3");
                // read ((activityDetail.activity.begin_time) + (\u81f3)) + (activityDetail.activity.end_time)
                stringValueActivityDetailActivityBegin_timeActivityDetailActivityEnd_time = (stringValueActivityDetailActivityBegin_timeActivityDetailActivityEnd_time) + (activityDetailActivityEnd_time);
        }
        // The admin check runs only on bit 0x4, so a later change in UserSession.isAdmin() reaches
        // the screen only after invalidateAll is called again.
        if ((dirtyFlags & 0x4L) != 0) {

            if((dirtyFlags & 0x4L) != 0) {
                if(UserSession.isAdmin()) {
                        dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {

            // Admin users see hostLayout and mThirdPanel, and everyone else sees guestLayout,
            // mFirstPanel and mSecondPanel, so exactly one of the two groups is visible for either
            // isAdmin() result.
            this.hostLayout.setVisibility(UserSession.isAdmin()? View.VISIBLE : View.GONE);
            this.guestLayout.setVisibility(UserSession.isAdmin()? View.GONE : View.VISIBLE);
            // The button listeners never change after construction, so they are attached only on a
            // full pass and not when activityDetail changes.
            this.mRankingButton.setOnClickListener(mCallback5);
            this.mRuleButton.setOnClickListener(mCallback6);
            this.mRecordButton.setOnClickListener(mCallback7);
            this.mPosterButton.setOnClickListener(mCallback8);
            this.mFirstPanel.setVisibility(UserSession.isAdmin()? View.GONE : View.VISIBLE);
            this.mSecondPanel.setVisibility(UserSession.isAdmin()? View.GONE : View.VISIBLE);
            this.mThirdPanel.setVisibility(UserSession.isAdmin()? View.VISIBLE : View.GONE);
            // Button-to-case pairing: mTopButton 1 score_info_url, mSecondButton 2
            // score_ranking_list_url, mThirdButton 3 action_log_url, mFourthButton 4
            // personal_ranking_list_url, mRankingButton 5 shop_ranking_list_url, mRuleButton 6
            // shop_score_ranking_list_url, mRecordButton 7 team_ranking_list_url, mPosterButton 8
            // team_score_ranking_list_url.
            this.mTopButton.setOnClickListener(mCallback1);
            this.mSecondButton.setOnClickListener(mCallback2);
            this.mThirdButton.setOnClickListener(mCallback3);
            this.mFourthButton.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // All nine data views are rewritten together on bit 0x1 or 0x4, even when only one
            // field of activityDetail differs.
            TextViewBindingAdapter.setText(this.nameText, activityDetailActivityName);
            TextViewBindingAdapter.setText(this.areaText, activityDetailActivityArea);
            TextViewBindingAdapter.setText(this.userNameText, activityDetailUserName);
            TextViewBindingAdapter.setText(this.phoneText, activityDetailUserPhone);
            BindingAdapters.loadImage(this.faceImage, activityDetailUserFace, R.drawable.ic_setting_avatar);
            TextViewBindingAdapter.setText(this.rewardText, stringValueActivityDetailUserReward);
            // periodText receives begin_time, the fixed literal and end_time joined by string
            // concatenation. A null side becomes the four characters null, so begin A with no end
            // gives A, the literal, then null.
            TextViewBindingAdapter.setText(this.periodText, stringValueActivityDetailActivityBegin_timeActivityDetailActivityEnd_time);
            TextViewBindingAdapter.setText(this.mPhaseText, activityDetailActivityPhase);
            TextViewBindingAdapter.setText(this.mStatusText, activityDetailActivityStatusStr);
        }
        // Runs on bit 0x2 from setClickListener or on a full pass; passing a null listener removes
        // the share button's handler.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mShareButton.setOnClickListener(clickListener);
        }
    }
    // opens the clicked page with the activity id, session id and mall id appended
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Every case reads activityDetail at click time, not bind time, so a click after
        // setActivityDetail uses the new activity. Cases 1 to 8 differ only in which URL field
        // serves as the base. Example: base U, activity_id 12, session s and mall 3 give
        // U?activity_id=12&sessid=s&mall_id=3. Values are appended without encoding, and a null
        // value appears as null. Nothing opens when activityDetail or its activity is null.
        switch(sourceId) {
            case 8: {
                ActivityDetail activityDetail = this.activityDetail;
                if (activityDetail != null) {
                    ActivityDetail.ActivityBeen activityDetailActivity = activityDetail.activity;
                    if (activityDetailActivity != null) {
                        String url = activityDetailActivity.team_score_ranking_list_url + "?activity_id=";
                        url = url + activityDetailActivity.activity_id;
                        url = url + "&sessid=";
                        UserSession.getSession();
                        url = url + UserSession.getSession();
                        url = url + "&mall_id=";
                        UserSession.getMallId();
                        url = url + UserSession.getMallId();
                        // Navigation needs the clicked view's Context, so with no view the URL is
                        // built and then dropped.
                        if (callbackArg_0 != null) {
                            callbackArg_0.getContext();
                            NavigationUtils.openUrl(url, callbackArg_0.getContext());
                        }
                    }
                }
                break;
            }
            case 7: {
                ActivityDetail activityDetail = this.activityDetail;
                if (activityDetail != null) {
                    ActivityDetail.ActivityBeen activityDetailActivity = activityDetail.activity;
                    if (activityDetailActivity != null) {
                        String url = activityDetailActivity.team_ranking_list_url + "?activity_id=";
                        url = url + activityDetailActivity.activity_id;
                        url = url + "&sessid=";
                        UserSession.getSession();
                        url = url + UserSession.getSession();
                        url = url + "&mall_id=";
                        UserSession.getMallId();
                        url = url + UserSession.getMallId();
                        if (callbackArg_0 != null) {
                            callbackArg_0.getContext();
                            NavigationUtils.openUrl(url, callbackArg_0.getContext());
                        }
                    }
                }
                break;
            }
            case 1: {
                ActivityDetail activityDetail = this.activityDetail;
                if (activityDetail != null) {
                    ActivityDetail.ActivityBeen activityDetailActivity = activityDetail.activity;
                    if (activityDetailActivity != null) {
                        String url = activityDetailActivity.score_info_url + "?activity_id=";
                        url = url + activityDetailActivity.activity_id;
                        url = url + "&sessid=";
                        UserSession.getSession();
                        url = url + UserSession.getSession();
                        url = url + "&mall_id=";
                        UserSession.getMallId();
                        url = url + UserSession.getMallId();
                        if (callbackArg_0 != null) {
                            callbackArg_0.getContext();
                            NavigationUtils.openUrl(url, callbackArg_0.getContext());
                        }
                    }
                }
                break;
            }
            case 6: {
                ActivityDetail activityDetail = this.activityDetail;
                if (activityDetail != null) {
                    ActivityDetail.ActivityBeen activityDetailActivity = activityDetail.activity;
                    if (activityDetailActivity != null) {
                        String url = activityDetailActivity.shop_score_ranking_list_url + "?activity_id=";
                        url = url + activityDetailActivity.activity_id;
                        url = url + "&sessid=";
                        UserSession.getSession();
                        url = url + UserSession.getSession();
                        url = url + "&mall_id=";
                        UserSession.getMallId();
                        url = url + UserSession.getMallId();
                        if (callbackArg_0 != null) {
                            callbackArg_0.getContext();
                            NavigationUtils.openUrl(url, callbackArg_0.getContext());
                        }
                    }
                }
                break;
            }
            case 5: {
                ActivityDetail activityDetail = this.activityDetail;
                if (activityDetail != null) {
                    ActivityDetail.ActivityBeen activityDetailActivity = activityDetail.activity;
                    if (activityDetailActivity != null) {
                        String url = activityDetailActivity.shop_ranking_list_url + "?activity_id=";
                        url = url + activityDetailActivity.activity_id;
                        url = url + "&sessid=";
                        UserSession.getSession();
                        url = url + UserSession.getSession();
                        url = url + "&mall_id=";
                        UserSession.getMallId();
                        url = url + UserSession.getMallId();
                        if (callbackArg_0 != null) {
                            callbackArg_0.getContext();
                            NavigationUtils.openUrl(url, callbackArg_0.getContext());
                        }
                    }
                }
                break;
            }
            case 4: {
                ActivityDetail activityDetail = this.activityDetail;
                if (activityDetail != null) {
                    ActivityDetail.ActivityBeen activityDetailActivity = activityDetail.activity;
                    if (activityDetailActivity != null) {
                        String url = activityDetailActivity.personal_ranking_list_url + "?activity_id=";
                        url = url + activityDetailActivity.activity_id;
                        url = url + "&sessid=";
                        UserSession.getSession();
                        url = url + UserSession.getSession();
                        url = url + "&mall_id=";
                        UserSession.getMallId();
                        url = url + UserSession.getMallId();
                        if (callbackArg_0 != null) {
                            callbackArg_0.getContext();
                            NavigationUtils.openUrl(url, callbackArg_0.getContext());
                        }
                    }
                }
                break;
            }
            case 3: {
                ActivityDetail activityDetail = this.activityDetail;
                if (activityDetail != null) {
                    ActivityDetail.ActivityBeen activityDetailActivity = activityDetail.activity;
                    if (activityDetailActivity != null) {
                        String url = activityDetailActivity.action_log_url + "?activity_id=";
                        url = url + activityDetailActivity.activity_id;
                        url = url + "&sessid=";
                        UserSession.getSession();
                        url = url + UserSession.getSession();
                        url = url + "&mall_id=";
                        UserSession.getMallId();
                        url = url + UserSession.getMallId();
                        if (callbackArg_0 != null) {
                            callbackArg_0.getContext();
                            NavigationUtils.openUrl(url, callbackArg_0.getContext());
                        }
                    }
                }
                break;
            }
            case 2: {
                ActivityDetail activityDetail = this.activityDetail;
                if (activityDetail != null) {
                    ActivityDetail.ActivityBeen activityDetailActivity = activityDetail.activity;
                    if (activityDetailActivity != null) {
                        String url = activityDetailActivity.score_ranking_list_url + "?activity_id=";
                        url = url + activityDetailActivity.activity_id;
                        url = url + "&sessid=";
                        UserSession.getSession();
                        url = url + UserSession.getSession();
                        url = url + "&mall_id=";
                        UserSession.getMallId();
                        url = url + UserSession.getMallId();
                        if (callbackArg_0 != null) {
                            callbackArg_0.getContext();
                            NavigationUtils.openUrl(url, callbackArg_0.getContext());
                        }
                    }
                }
                break;
            }
            // Ids outside 1 to 8 are ignored.
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activityDetail
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
        flag 3 (0x8L): UserSession.isAdmin() is false
        flag 4 (0x10L): UserSession.isAdmin() is true
        flag 5 (0x20L): UserSession.isAdmin() is false
        flag 6 (0x40L): UserSession.isAdmin() is true
    flag mapping end*/
}
