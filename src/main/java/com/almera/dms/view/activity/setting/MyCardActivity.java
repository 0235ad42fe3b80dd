/*
 * Shows the signed-in user's card and lets each field be edited. Every onResume calls
 * loadUserCard, which fetches a UserCard, fills the bound views and stores shareInfo, addressList
 * and weixinQrcode, the values that the click handlers set up in initData read later. Phone,
 * wechat and mark taps navigate to a modify page with a key and value; the address tap opens a
 * selection dialog that reloads the card when dismissed; the avatar tap runs the Avatar picker,
 * then uploadAvatar, saveCardInfo and a reload. Scrolling drives updateTitleAlpha, which fades the
 * title bar from transparent with white text to opaque white with primary-coloured text. initData
 * reads the bound view fields, so it depends on initViews having bound them first.
 */
package com.almera.dms.view.activity.setting;

import android.animation.ArgbEvaluator;
import android.animation.IntEvaluator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.DmsConstants;
import static com.almera.dms.DmsConstants.ApiUrls;
import com.almera.dms.R;
import com.almera.dms.core.avatar.Avatar;
import com.almera.dms.model.Share;
import com.almera.dms.model.eventbus.RefreshSettingEB;
import com.almera.dms.model.response.ImageItem;
import com.almera.dms.model.response.UserCard;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DrawableUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.StatusBarUtil;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.component.ExpandScrollView;
import com.almera.dms.view.component.SmartImageView;
import com.almera.dms.view.component.loading.TitleBar;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyCardActivity extends BaseActivity {

    @BindView(R.id.card_scroll)
    ExpandScrollView mCardScroll;
    @BindView(R.id.card_avatar)
    SmartImageView mCardAvatar;
    @BindView(R.id.card_userName)
    TextView mCardUserName;
    @BindView(R.id.user_description)
    TextView mUserDescription;
    @BindView(R.id.card_phone)
    TextView mCardPhone;
    @BindView(R.id.card_wechat)
    TextView mCardWechat;
    @BindView(R.id.card_shop_name)
    TextView mCardShopName;
    @BindView(R.id.card_address)
    TextView mCardAddress;
    @BindView(R.id.card_mark)
    TextView mCardMark;

    /**
     * Blends the title text and icon colour between the white and primary text colours as the
     * scroll ratio goes from 0 to 1.
     */
    private ArgbEvaluator argbEvaluator;
    /**
     * Maps the scroll ratio onto a title bar background alpha from 0 to 0xFF.
     */
    private IntEvaluator intEvaluator;
    /**
     * The title bar container whose background alpha follows the scroll position; it starts fully
     * transparent.
     */
    private FrameLayout titleBarWrap;
    /**
     * Null until the first loadUserCard succeeds, and until then the share menu does nothing.
     */
    private Share shareInfo;
    /**
     * The address list from the last load, handed to the address selection dialog.
     */
    private ArrayList<UserCard.Address> addressList;
    /**
     * The QR code value from the last load, passed to the wechat modify page as imageUrl.
     */
    private String weixinQrcode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightStatusBar(this);
    }

    @Override
    protected void initData() {
        argbEvaluator = new ArgbEvaluator();
        intEvaluator = new IntEvaluator();

        // The share menu sets the card-share flags and poster style 2 on the loaded share object,
        // serialises it to JSON, encodes it and passes it as the share query parameter.
        getLoadingHelper().setRightIconOnly("我的名片", R.drawable.menu_share_icon, new TitleBar.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                if (shareInfo != null) {
                    shareInfo.setShareUserCard(true);
                    shareInfo.setSharePosterStyle(2);
                    shareInfo.setShowPoster(true);
                    shareInfo.setNeedDescription(true);
                    NavigationUtils.navigate(ApiUrls.getShareStyle2Url() + "?share=" + NavigationUtils.encode(CommonUtils.toJsonAs(shareInfo, Share.class)), MyCardActivity.this);
                }
            }
        });
        // These calls set the title bar to its scroll-ratio-0 look: transparent background, white
        // title and the plain back icon, before any scroll event arrives.
        titleBarWrap = getLoadingHelper().getRightContainer();
        titleBarWrap.setBackgroundColor(0);
        getLoadingHelper().getLeftMenu().setImageResource(R.drawable.titlebar_backicon);
        getLoadingHelper().getTitleView().setTextColor(getResources().getColor(R.color.colorTextWhite));
        getLoadingHelper().getIconView().setVisibility(View.GONE);

        mCardScroll.setOnScrollChangedListener(new ExpandScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The ratio is the scroll offset over the title bar height. With a 150px bar, t =
                // 75 gives 0.5, t = 300 gives 2 and is clamped to 1, and a negative t from
                // overscroll is clamped to 0.
                float ratio = (float) t / getResources().getDimension(R.dimen.titlebarHeight);
                if (ratio > 1) {
                    ratio = 1f;
                } else if (ratio < 0) {
                    ratio = 0f;
                }

                updateTitleAlpha(ratio);
            }
        });

        mCardAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Configures the Avatar instance for a square 1:1 crop with 800 by 800 output, and
                // routes the picked file to uploadAvatar.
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
                avatar.start(MyCardActivity.this);
            }
        });
        mCardPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the field key and the phone text currently shown as query parameters.
                NavigationUtils.navigate(ApiUrls.getModifyUrl() + "?key=phone&value=" + mCardPhone.getText().toString(), MyCardActivity.this);
            }
        });
        mCardWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // weixinQrcode is whatever the last loadUserCard stored.
                NavigationUtils.navigate(ApiUrls.getModifyUrl() + "?key=wechat&value=" + mCardWechat.getText().toString() +  "&imageUrl=" + weixinQrcode, MyCardActivity.this);
            }
        });

        mCardAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the addressList from the last load, and dismissing it
                // reloads the card so the newly selected address is shown.
                SelectedAddressDialogFragment fragment = SelectedAddressDialogFragment.newInstance(addressList);
                fragment.show(getSupportFragmentManager(), "selectDialogFragment");
                fragment.setDismissListener(new SelectedAddressDialogFragment.DismissListener() {
                    @Override
                    public void onDismiss() {
                        loadUserCard();
                    }
                });
            }
        });

        mCardMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the phone and wechat values, the mark text is encoded before it is put in
                // the query string.
                NavigationUtils.navigate(ApiUrls.getModifyUrl() + "?key=mark&value=" + NavigationUtils.encode(mCardMark.getText().toString()), MyCardActivity.this);
            }
        });
        // The default scale type before any data arrives; loadUserCard switches it per result.
        mCardAvatar.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
    }

    /**
     * Fetches the card and fills every field; it runs on each resume, after an address dialog
     * closes and after a saved avatar.
     */
    private void loadUserCard() {
        addSubscription(ApiClient.getInstance().getUserCard(new DelegateSubscriber<UserCard>(new BaseErrorSubscriber<UserCard>(this) {
            @Override
            public void onNext(UserCard userCard) {
                // With no face URL, the default icon is centred at its own size. Otherwise the
                // remote image is stretched to fill the view.
                if (CommonUtils.isEmptyString(userCard.face)) {
                    mCardAvatar.setImageResource(R.drawable.icon_user_default);
                    mCardAvatar.setScaleType(ImageView.ScaleType.CENTER);
                } else {
                    mCardAvatar.setImageUrl(userCard.face);
                    mCardAvatar.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                weixinQrcode = userCard.weixin_qrcode;
                mCardUserName.setText(userCard.name);
                mUserDescription.setText(userCard.role_name);
                mCardPhone.setText(userCard.phone);
                mCardWechat.setText(userCard.weixin_code);
                mCardShopName.setText(userCard.shop_name);

                // Clearing first stops a previous load's address from surviving when no address is
                // selected now; the first selected address found wins.
                mCardAddress.setText("");
                for (UserCard.Address address : userCard.address_list) {
                    if (address.isSelected()) {
                        mCardAddress.setText(address.address);
                        break;
                    }
                }
                // An empty result, meaning no address is selected or the selected one is blank,
                // shows placeholder text, disables the view so the dialog cannot open, and removes
                // the arrow. Otherwise the arrow icon is shown and the view is enabled.
                if (CommonUtils.isEmptyString(mCardAddress.getText().toString())) {
                    mCardAddress.setText("暂无地址");
                    mCardAddress.setEnabled(false);
                    mCardAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    mCardAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.enter, 0);
                    mCardAddress.setEnabled(true);
                }
                mCardMark.setText(userCard.intro);
                // These stored values are what the share menu and the address dialog use until the
                // next load.
                shareInfo = userCard.share_info;
                addressList = userCard.address_list;
            }
        })));
    }

    // Blends the title bar colours and background opacity by the scroll ratio
    private void updateTitleAlpha(float ratio) {
        AppCompatImageView leftMenu = getLoadingHelper().getLeftMenu();
        TextView titleView = getLoadingHelper().getTitleView();
        AppCompatImageView rightMenu = getLoadingHelper().getRightMenu();
        int textColor = getResources().getColor(R.color.colorTextWhite);
        int textColor2 = getResources().getColor(R.color.colorTextPrimary);

        // Tints all three title bar items with the same blended colour: white at ratio 0 and the
        // primary text colour at ratio 1.
        int textColorEval = (int) argbEvaluator.evaluate(ratio, textColor, textColor2);
        titleView.setTextColor(textColorEval);

        // The drawables are loaded afresh and tinted on every scroll event, so the plain back icon
        // set in initData is replaced after the first scroll.
        leftMenu.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.titlebar_backicon), textColorEval));
        rightMenu.setImageDrawable(DrawableUtils.tintDrawable(getResources().getDrawable(R.drawable.menu_share_icon), textColorEval));

        // IntEvaluator computes 0 + ratio × 255 and truncates, so ratio 0.5 gives 127 and ratio 1
        // gives 255.
        int alpha = intEvaluator.evaluate(ratio, 0, 0xFF);
        // The background is always white; only its alpha changes with the scroll.
        int titlebarBg = Color.argb(alpha, 0xff, 0xff, 0xff);

        titleBarWrap.setBackgroundColor(titlebarBg);
    }

    /**
     * Submits the changed fields. On success it reloads the card and posts RefreshSettingEB(true),
     * which MyFragment.onRefresh handles by reloading the user.
     */
    private void saveCardInfo(Map<String, String> map) {
        addSubscription(ApiClient.getInstance().submitForm(new DelegateSubscriber<Boolean>(new BaseErrorSubscriber<Boolean>(this) {
            @Override
            public void onNext(Boolean status) {
                loadUserCard();
                EventBus.getDefault().post(new RefreshSettingEB(true));
            }
        }), map));
    }

    /**
     * Uploads the picked file with a progress dialog. A null result stops here; otherwise the
     * returned path and thumbnail are saved as face and face_thumb through saveCardInfo.
     */
    private void uploadAvatar(File file) {
        addSubscription(ApiClient.getInstance().uploadAvatar(new ProgressSubscriber<ImageItem>(getLoadingDialog(), new BaseErrorSubscriber<ImageItem>(this) {
            @Override
            public void onNext(ImageItem results) {
                if (results == null) {
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("face", results.path);
                map.put("face_thumb", results.thumbnail);
                saveCardInfo(map);

            }
        }), file));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared Avatar instance that the avatar click handler configured.
        Avatar.getInstance().release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes edits made on the modify pages show when the user
        // returns.
        loadUserCard();
    }
}
