/*
 * Lets the user edit one profile field, chosen by the injected key "phone", "wechat" or "mark",
 * and submit it as a form. initViews sets the title, and initData sets up the shared input,
 * counter and commit button for that mode, prefills the old value and builds a one-picture
 * CommentImagesView inside the QR code frame. In wechat mode a picked picture goes through
 * compressAndUpload into qrcodeUrl, and the commit handler needs that value before it sends
 * anything. commit posts the map through ApiClient and closes the screen only when the server
 * answers true.
 */
package com.almera.dms.view.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.functions.Consumer;

import com.almera.dms.R;
import com.almera.dms.model.response.ImageItem;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.LogUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.component.ClearEditText;
import com.almera.dms.view.component.CommentImagesView;
import com.lzh.compiler.parceler.annotation.Arg;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyActivity extends BaseActivity {
    @BindView(R.id.modify_input)
    ClearEditText mModifyInput;
    @BindView(R.id.modify_wechat_holder)
    TextView mModifyWechatHolder;
    @BindView(R.id.modify_wechat_code)
    FrameLayout mModifyWechatCode;
    @BindView(R.id.modify_count)
    TextView mModifyCount;
    @BindView(R.id.modify_commit)
    Button mModifyCommit;

    CommentImagesView imagesView;
    /**
     * Pictures shown by imagesView. addImage appends to this list, and onDelete replaces it with
     * the list the view hands back.
     */
    private List<ImageItem> images = new ArrayList<>(1);

    /**
     * key, value and imageUrl are assigned by ModifyActivityBundleInjector.toEntity. key must be
     * non-null, because a switch on a null String throws NullPointerException.
     */
    @Arg
    String key;
    @Arg
    String value;
    @Arg
    String imageUrl;

    /**
     * Has three states. null means there is no QR code, and the wechat commit is refused. "" means
     * the existing imageUrl picture is kept and is sent as an empty weixin_qrcode. Any other value
     * is the path returned by the latest upload.
     */
    private String qrcodeUrl = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // An unknown key falls through to default and leaves the title unchanged.
        switch (key) {
            case "phone":
                getLoadingHelper().setTitle("修改手机号码");
                break;
            case "wechat":
                getLoadingHelper().setTitle("修改微信");
                break;
            case "mark":
                getLoadingHelper().setTitle("修改简介");
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        switch (key) {
            case "phone":
                mModifyInput.setHint("请输入手机号码");
                mModifyInput.setSingleLine();
                // Caps input at 11 characters. setFilters replaces any filters set earlier on the
                // field.
                mModifyInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                mModifyInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                mModifyWechatHolder.setVisibility(View.GONE);
                mModifyWechatCode.setVisibility(View.GONE);
                // The counter is hidden here and in wechat mode. Mark mode leaves it at its layout
                // visibility.
                mModifyCount.setVisibility(View.GONE);
                mModifyCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only emptiness is checked, so a number shorter than 11 digits is still
                        // sent.
                        if (CommonUtils.isEmptyString(mModifyInput.getText().toString())) {
                            ToastUtil.showToastDefault("请填写手机号");
                            return;
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("phone", mModifyInput.getText().toString());
                        commit(params);
                    }
                });
                break;
            case "wechat":
                getLoadingHelper().setTitle("修改微信");
                mModifyInput.setHint("请输入微信号码");
                mModifyInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                mModifyInput.setSingleLine();
                mModifyWechatHolder.setVisibility(View.VISIBLE);
                mModifyWechatCode.setVisibility(View.VISIBLE);
                mModifyCount.setVisibility(View.GONE);
                mModifyCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both the ID and a QR code state are required. qrcodeUrl is null only
                        // before any picture exists or after the user deletes one.
                        if (CommonUtils.isEmptyString(mModifyInput.getText().toString()) || qrcodeUrl == null) {
                            ToastUtil.showToastDefault("微信号和微信二维码都不能为空");
                            return;
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("weixin_code", mModifyInput.getText().toString());
                        params.put("weixin_qrcode", qrcodeUrl);
                        commit(params);
                    }
                });
                // Seeds the list with the saved QR code so imagesView, which is built after the
                // switch, shows it from the start.
                ImageItem image = new ImageItem();
                if (CommonUtils.isNotEmptyAndNotNull(imageUrl)) {
                    image.path = imageUrl;
                    image.thumbnail = imageUrl;
                    images.add(image);
                    // an existing QR code counts as set without uploading a new one
                    qrcodeUrl = "";
                }
                break;
            case "mark":
                mModifyInput.setPadding(DisplayUtils.Dimens.dp2px(10), DisplayUtils.Dimens.dp2px(10), DisplayUtils.Dimens.dp2px(10), DisplayUtils.Dimens.dp2px(30));
                mModifyInput.setBackgroundResource(R.drawable.bg_feedback_edit);
                mModifyInput.setGravity(Gravity.TOP);
                mModifyInput.setHint("请输入100字以内简介");
                mModifyInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Recounts after every edit, so 37 typed characters show "37/100". The
                        // 100-character filter below keeps the first number at 100 or less.
                        mModifyCount.setText(editable.length() + "/100");
                    }
                });
                mModifyInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                        // Swallows Enter so the intro cannot gain line breaks from the keyboard
                        // action. keyEvent can be null for IME actions, and that case is not
                        // swallowed.
                        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                            return true;
                        }

                        return false;
                    }
                });
                // The cast assumes the input's parent is a FrameLayout. Any other parent type
                // throws ClassCastException here.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mModifyInput.getLayoutParams();
                params.height = DisplayUtils.Dimens.dp2px(168);
                mModifyInput.setLayoutParams(params);
                mModifyWechatHolder.setVisibility(View.GONE);
                mModifyWechatCode.setVisibility(View.GONE);
                mModifyCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // There is no emptiness check here, so an empty intro is submitted as an
                        // empty string.
                        Map<String, String> params = new HashMap<>();
                        params.put("intro", mModifyInput.getText().toString());
                        commit(params);
                    }
                });
                mModifyInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                break;
            default:
                break;
        }
        // Prefill runs after the mode setup, so the mode's length filter already applies to this
        // text. The cursor is then moved to the end. The counter uses value.length(), so "hello"
        // shows "5/100", and it is set even in modes where the counter is hidden.
        if (CommonUtils.isNotEmptyString(value)) {
            mModifyInput.setText(value);
            mModifyInput.setSelection(mModifyInput.getText().length());
            mModifyCount.setText(value.length() + "/100");
        }
        // Built for every mode but added to mModifyWechatCode, which phone and mark modes hide.
        // Its width is the screen width minus 20 dp.
        imagesView = new CommentImagesView(this, true, 1);
        imagesView.setWidth(DisplayUtils.Dimens.getScreenWidth() - DisplayUtils.Dimens.dp2px(20));
        imagesView.setImagesData(images);
        imagesView.setOnHandleListener(new CommentImagesView.OnPhotoHandleListener() {
            @Override
            public void onPhotoReady(File file) {
                compressAndUpload(file);
            }
        });
        // After a deletion, the view's list becomes the activity's list and qrcodeUrl goes back to
        // null. The wechat commit is then refused until a new upload succeeds.
        imagesView.setOnDeleteListener(new CommentImagesView.OnDeleteListener() {

            @Override
            public void onDelete(List<ImageItem> imageItems) {
                images = imageItems;
                qrcodeUrl = null;
            }
        });
        mModifyWechatCode.addView(imagesView);
    }

    /**
     * Appends the uploaded picture and passes the whole list back to imagesView so it redraws.
     */
    private void addImage(ImageItem item) {
        this.images.add(item);
        imagesView.setImagesData(images);
    }

    /**
     * Sends the field map with submitForm, and the subscription is tracked through
     * addSubscription. Only a true result calls finish(), so false leaves the screen open for
     * another try.
     */
    private void commit(Map<String, String> map) {
        BaseErrorSubscriber<Boolean> subscriber = new BaseErrorSubscriber<Boolean>(this) {
            @Override
            public void onNext(Boolean isSuccess) {
                if (isSuccess) {
                    finish();
                }
            }

        };
        addSubscription(ApiClient.getInstance().submitForm(new DelegateSubscriber<>(subscriber), map));
    }

    /**
     * Compresses the picked picture, then uploads it as the QR code image.
     */
    private void compressAndUpload(File file) {
        // Compresses the picture toward a 1920x1080 bound and the size target passed to setMaxSize. The
        // compressed file is uploaded, and only a non-null upload result becomes the new QR code.
        me.shaohui.advancedluban.Luban compressor = me.shaohui.advancedluban.Luban.compress(this, file);
        compressor.setMaxSize(500);
        compressor.setMaxHeight(1920);
        compressor.setMaxWidth(1080);
        compressor.putGear(4);
        // Compression failures are only printed, so no upload starts and qrcodeUrl keeps its
        // previous value.
        compressor.asObservable()
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(final File compressFile) {
                        LogUtils.d(compressFile.getAbsolutePath());
                        // ProgressSubscriber ties the upload to the loading dialog. A null item is
                        // ignored, which keeps the previous qrcodeUrl.
                        ProgressSubscriber<ImageItem> subscriber =
                                new ProgressSubscriber<>(getLoadingDialog(), new BaseErrorSubscriber<ImageItem>(ModifyActivity.this) {
                                    @Override
                                    public void onNext(ImageItem item) {
                                        if (item == null) {
                                            return;
                                        }
                                        // qrcodeUrl is set before addImage, so the commit check
                                        // passes as soon as the new picture is shown.
                                        qrcodeUrl = item.path;
                                        addImage(item);
                                    }
                                });
                        addSubscription(ApiClient.getInstance().uploadAvatar(subscriber, compressFile));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
