/*
 * A profile tab that shows the user's avatar and nickname and links to the feedback, card,
 * settings, message and shop-share pages. loadUser is the one reload path, used by
 * pull-to-refresh, onRetry, lazyLoad, RefreshSettingEB events and saveProfile after an avatar
 * upload. The share, settings and message click handlers are attached inside loadUser's onNext
 * because they capture the fetched User, so they do nothing before the first successful load. The
 * EventBus registration made in initData is undone in onDestroyView.
 */
package com.almera.dms.view.activity.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.DmsConstants;
import static com.almera.dms.DmsConstants.ApiUrls;
import com.almera.dms.R;
import com.almera.dms.core.avatar.Avatar;
import com.almera.dms.model.Share;
import com.almera.dms.model.eventbus.RefreshSettingEB;
import com.almera.dms.model.response.ImageItem;
import com.almera.dms.model.response.User;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.network.record.AdRecord;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.StatusBarUtil;
import com.almera.dms.view.activity.BaseLoadingFragment;
import com.almera.dms.view.component.ShapeImageView;
import com.almera.dms.view.component.shadow.drawable.ShadowDrawable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseLoadingFragment {
    @BindView(R.id.avatar)
    ShapeImageView mAvatar;
    @BindView(R.id.nick_name)
    TextView mNickName;
    @BindView(R.id.share_shop)
    TextView mShareShop;
    @BindView(R.id.my_name_card)
    TextView mMyNameCard;
    /**
     * This field is bound through an id from the Material library's R class rather than the app's
     * own R.
     */
    @BindView(com.google.android.material.R.id.message)
    TextView message;
    @BindView(R.id.feedback)
    TextView mFeedback;
    @BindView(R.id.setting)
    TextView mSetting;
    @BindView(R.id.head_wrap_parent)
    FrameLayout mHeadWrapParent;
    @BindView(R.id.head_wrap)
    FrameLayout mHeadWrap;
    @BindView(R.id.head_bg)
    View mHeadBg;
    @BindView(R.id.head_shadow)
    View mHeadShadow;
    @BindView(R.id.setting_layout)
    SwipeRefreshLayout mSettingLayout;

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static MyFragment newInstance() {

        Bundle args = new Bundle();

        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        showContainer();
        // The registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        mFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.navigate(ApiUrls.getFeedbackUrl(), getActivity());
            }
        });
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Avatar avatar = Avatar.getInstance();
                avatar.setCrop(true);
                avatar.setOutputSize(800, 800);
                avatar.setAspect(1, 1);
                avatar.setDirName(DmsConstants.ApiUrls.getAppName());
                avatar.setMode(0);
                avatar.setCallback(new Avatar.AvatarCallback() {
                    @Override
                    public void onAvatarSelected(File file) {
                        uploadAvatar(file);
                    }
                });
                // Uses the same square 800 by 800 crop settings as MyCardActivity, with the picked
                // file going to this fragment's uploadAvatar.
                avatar.start(getContext());
            }
        });

        mMyNameCard.setOnClickListener((v) -> {
            NavigationUtils.navigate(ApiUrls.getMycardUrl(), getActivity());
        });
        mSettingLayout.setColorSchemeResources(R.color.colorPrimaryDark);
        // A pull-to-refresh gesture reloads the user. loadUser also turns the spinner on itself,
        // so other callers show it too.
        mSettingLayout.setOnRefreshListener(() -> loadUser());
        adjustHeadSize();
        // Draws a shadow behind the header, converting the dp sizes to pixels for the current
        // screen.
        ShadowDrawable.applyShadow(mHeadShadow,
                2,
                Color.parseColor("#c9d5ed"),
                DisplayUtils.dimens.dp2px(8), Color.parseColor("#aac9d5ed"),
                DisplayUtils.dimens.dp2px(16),
                DisplayUtils.dimens.dp2px(0),
                DisplayUtils.dimens.dp2px(8));
    }

    @Override
    protected void initContentViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_my_info;
    }

    @Override
    protected void onRetry() {
        loadUser();
    }

    @Override
    protected void lazyLoad() {
        // Loads only when both flags are true, and resets dataLoaded so that later lazyLoad calls
        // do not reload until that flag is set true again.
        if (dataLoaded && visibleToUser) {
            dataLoaded = false;
            loadUser();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshSettingEB refreshSetting) {
        // Only events whose flag is true trigger a reload, such as the one MyCardActivity posts
        // after saving.
        if (refreshSetting.isChange()) {
            loadUser();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        StatusBarUtil.setStatusBarColorCompat(getActivity(), Color.TRANSPARENT);
    }

    private void loadUser() {
        // The spinner is cleared in both onNext and onError, so it does not stay on after a failed
        // load.
        mSettingLayout.setRefreshing(true);
        addSubscription(ApiClient.getInstance().getUserInfo(new DelegateSubscriber<User>(new BaseErrorSubscriber<User>(getActivity()) {

            @Override
            public void onNext(final User user) {
                mSettingLayout.setRefreshing(false);
                // A null user leaves the listeners and views from the previous load in place.
                if (user == null) {
                    return;
                }
                // Each load replaces these listeners so that they capture the latest User.
                mShareShop.setOnClickListener(v -> shareShop(user));
                mSetting.setOnClickListener((v) -> {
                    // The user JSON goes through NavigationUtils.encode, like the share payload.
                    NavigationUtils.navigate(ApiUrls.getMySettingUrl() + "?user=" + NavigationUtils.encode(CommonUtils.toJson(user)), getActivity());
                });
                message.setOnClickListener(v -> NavigationUtils.navigate(ApiUrls.getMyMessageNotifyUrl() + "?user=" + NavigationUtils.encode(CommonUtils.toJson(user)), getActivity()));
                loadAvatar(user.face);
                mNickName.setText(user.name);
            }

            @Override
            public void onError(Throwable e) {
                mSettingLayout.setRefreshing(false);
                super.onError(e);
            }
        })));
    }


    private void adjustHeadSize() {
        // Scales the header views proportionally to a 375-wide design
        int w = DisplayUtils.dimens.getScreenWidth();
        // For example, with w = 1080 the header height is 141 × 1080 / 375 = 406.08, truncated to
        // 406, and the avatar is 100 × 1080 / 375 = 288 pixels square.
        int h = (int) (141.0 * w / 375.0);
        ViewGroup.LayoutParams headLayoutParams = mHeadBg.getLayoutParams();
        headLayoutParams.height = h;
        mHeadBg.setLayoutParams(headLayoutParams);

        int avatarWidth = (int) (100.0 * w / 375.0);
        ViewGroup.MarginLayoutParams avatarParam = (ViewGroup.MarginLayoutParams) mAvatar.getLayoutParams();
        avatarParam.width = avatarWidth;
        avatarParam.height = avatarWidth;
        // Top margins scale from the truncated header height rather than from w; with h = 406 this
        // gives 11 × 406 / 141 = 31.
        avatarParam.topMargin = (int) (11.0 * h / 141.0);
        mAvatar.setLayoutParams(avatarParam);

        int headParentWrapWidth = (int) (131.0 * w / 375.0);
        ViewGroup.MarginLayoutParams headParentWrapParam = (ViewGroup.MarginLayoutParams) mHeadWrap.getLayoutParams();
        headParentWrapParam.width = headParentWrapWidth;
        headParentWrapParam.height = headParentWrapWidth;
        // With w = 1080 the wrap is 377 pixels square, and its top margin is 79 × 406 / 141 = 227.
        headParentWrapParam.topMargin = (int) (79.0 * h / 141.0);
        mHeadWrap.setLayoutParams(headParentWrapParam);
    }

    /**
     * Does nothing without a share object. Otherwise it sets the flags in place on the User's own
     * share object, then serialises, encodes and navigates in the same way as the card share.
     */
    private void shareShop(User user) {
        Share share_info = user.share_info;
        if (share_info == null) {
            return;
        }
        share_info.setAdType("S");
        share_info.setAdContent(AdRecord.getAdContent());
        share_info.setShowMoment(true);
        share_info.setNeedDescription(true);
        // A have_poster value of exactly "1" enables poster style 1, marked as a share from the
        // shop; any other value, including null, turns the poster off.
        if ("1".equals(user.have_poster)) {
            share_info.setShowPoster(true);
            share_info.setSharePosterStyle(1);
            share_info.setShareFrom("share_from_shop");
        } else {
            share_info.setShowPoster(false);
        }
        NavigationUtils.navigate(ApiUrls.getShareStyle2Url() +
                "?share=" + NavigationUtils.encode
                        (CommonUtils.toJsonAs(share_info, Share.class)), getActivity());
    }

    private void loadAvatar(String face) {
        // The same default drawable is used as both the placeholder and the error image, so a null
        // or failing URL still shows an avatar.
        mAvatar.loadUrlWithSize(face, R.drawable.icon_avatar_default, R.drawable.icon_avatar_default, new int[]{84, 84});
    }

    /**
     * Unlike saveCardInfo in MyCardActivity, this only reloads the user and posts no
     * RefreshSettingEB.
     */
    private void saveProfile(Map<String, String> map) {
        addSubscription(ApiClient.getInstance().submitForm(new DelegateSubscriber<Boolean>(new BaseErrorSubscriber<Boolean>(getActivity()) {
            @Override
            public void onNext(Boolean results) {
                loadUser();
            }
        }), map));
    }

    /**
     * A null upload result stops here. Otherwise the returned path and thumbnail are saved as face
     * and face_thumb, and saveProfile then reloads the user.
     */
    private void uploadAvatar(File file) {
        addSubscription(ApiClient.getInstance().uploadAvatar(new ProgressSubscriber<ImageItem>(getLoadingDialog(), new BaseErrorSubscriber<ImageItem>(getActivity()) {
            @Override
            public void onNext(ImageItem results) {
                if (results == null) {
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("face", results.path);
                map.put("face_thumb", results.thumbnail);
                saveProfile(map);
            }
        }), file));
    }
}
