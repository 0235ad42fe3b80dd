/*
 * Runs the settings tab: it loads the user's profile from the server into the name, avatar and two
 * notification switches, and turns taps into password change, shop sharing, update checks and
 * logout. Switch changes and a new avatar both go through updateSetting, whose success reloads the
 * profile. Changing the avatar is a chain tied together by request codes: permission request 3,
 * then camera result 1 or gallery result 2, then crop result 0, then upload. pendingCameraUri and
 * avatarFile carry state between those steps and are stored in the saved instance state so they
 * survive the activity being recreated.
 */
package com.almera.dms.ui.setting;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.almera.dms.AppConstants;
import com.almera.dms.R;
import com.almera.dms.api.ApiClient;
import com.almera.dms.api.subscriber.ApiRequest;
import com.almera.dms.api.subscriber.ResponseCallback;
import com.almera.dms.api.subscriber.TaggedApiRequest;
import com.almera.dms.data.AppInfo;
import com.almera.dms.util.DateUtils;
import com.almera.dms.util.FileUtils;
import com.almera.dms.util.StringUtils;
import com.almera.dms.util.ToastUtils;
import com.almera.dms.util.UriUtils;
import com.almera.dms.util.UrlRouter;
import com.almera.dms.model.Share;
import com.almera.dms.model.response.ImageItem;
import com.almera.dms.model.response.User;
import com.almera.dms.model.response.Version;
import com.almera.dms.ui.BaseLazyFragment;
import com.almera.dms.ui.MainActivity;
import com.almera.dms.widget.ShapeImageView;
import com.almera.dms.widget.ShareDialog;
import com.almera.dms.widget.dialog.ConfirmDialog;
import com.almera.dms.widget.dialog.UpdateDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SettingFragment extends BaseLazyFragment {

    @BindView(R.id.nick_name)
    TextView mNickName;
    @BindView(R.id.new_customer_notify)
    SwitchCompat mNewCustomerNotify;
    @BindView(R.id.new_order_notify)
    SwitchCompat mNewOrderNotify;
    @BindView(R.id.blur_avatar)
    ImageView mBlurAvatar;
    @BindView(R.id.avatar)
    ShapeImageView mAvatar;
    @BindView(R.id.modify_pwd)
    TextView mModifyPwd;
    @BindView(R.id.share_shop)
    TextView mShareShop;
    @BindView(R.id.about)
    TextView mAbout;
    @BindView(R.id.current_version)
    TextView mCurrentVersion;
    @BindView(R.id.logout)
    TextView mLogout;

    /**
     * Set when the views are bound and cleared by loadDataIfReady, so the automatic first load
     * happens once per bound view.
     */
    private boolean viewReady;
    /**
     * Where the camera is told to write its photo; read back when result code 1 arrives, to be
     * cropped.
     */
    private Uri pendingCameraUri;
    /**
     * Crop output file: set by createCropOutputUri and read by uploadAvatar once the crop returns.
     */
    private File avatarFile;

    /**
     * Attaches an empty arguments bundle.
     */
    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the in-progress camera and crop targets, since the fragment can be recreated
        // while another app is taking or cropping the photo.
        if (savedInstanceState != null) {
            pendingCameraUri = savedInstanceState.getParcelable("pending_camera_uri");
            avatarFile = (File) savedInstanceState.getSerializable("avatar_file");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("pending_camera_uri", pendingCameraUri);
        outState.putSerializable("avatar_file", avatarFile);
    }

    /**
     * 设置头像
     */
    private void loadAvatar(String url) {
        mAvatar.setImageUrl(url);
    }

    @Override
    protected void initViewBinding(View view) {
        // Marks the view ready as part of binding; loadDataIfReady still waits for visible before
        // loading.
        viewReady = true;
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initViews() {
        initToolbar();

        mModifyPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.lzh.nonview.router.Router.create("dms://my/modifyPwd").open(getActivity());
            }
        });

        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestImagePermission();
            }
        });

        if ("produce".equals("produce")) {
            mCurrentVersion.setText("当前版本: v1.5");
        } else {
            mCurrentVersion.setText("当前版本: v1.5 BuildTime: 2018-06-20 10:10 Flavor: produce Host: "
                    + ApiClient.getInstance().getHost()
                    + " Branch: develop GitVersion: a8ab2ad");
        }

        // Tapping the version line asks the server whether a newer release exists.
        mCurrentVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });

        mShareShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShop();
            }
        });

        mLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmLogout();
            }
        });
    }

    /**
     * The dialog is shown first and filled in afterwards. The link joins the base URL, shop id and
     * shop code; for example, id 12 and code AB give the base URL followed by /shop/12/AB. The
     * code is also passed as the ad content.
     */
    private void shareShop() {
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.show();
        Share share = new Share();
        share.setTitle(AppInfo.getShopName());
        share.setThumb(AppInfo.getShopThumb());
        String url = UrlRouter.getBaseUrl() + "/shop/" + AppInfo.getShopId() + "/" + AppInfo.getShopCode();
        share.setUrl(url);
        share.setAdType("S");
        share.setContent("S");
        share.setAdContent(AppInfo.getShopCode());
        shareDialog.setShareContent(share);
    }

    /**
     * 对话框确认退出
     */
    private void confirmLogout() {
        final ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getActivity());
        builder.setIconAndTitle(R.drawable.ic_dialog_save, "是否退出");
        builder.setPositiveButton("确定", new ConfirmDialog.OnPositiveListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                // Logout overwrites the stored login with an empty User and empty strings, opens
                // the login route, then finishes the host activity so this screen is not left
                // behind it.
                builder.dismiss();
                AppInfo.saveUser(new User(), "", "");
                UrlRouter.open("dms://login", getActivity());
                getActivity().finish();
            }
        });
        builder.setNegativeButton("取消", new ConfirmDialog.OnNegativeListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 请求图片权限
     */
    private void requestImagePermission() {
        // The picker needs both camera and storage-write access. If either is missing, both are
        // requested under code 3 and onRequestPermissionsResult continues the flow.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            showImageSourceDialog();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
        }
    }

    private void showImageSourceDialog() {
        // Item positions matter: handleImageSource treats 0 as camera and 1 as gallery. The cancel
        // button has no listener, so it only closes the dialog.
        String[] courses = new String[]{"拍照", "相册选取"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(courses, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int index) {
                handleImageSource(index);
            }
        });
        builder.setPositiveButton("取消", null);
        builder.show();
    }

    /**
     * 处理图片选取方式
     */
    private void handleImageSource(int selected) {
        // Any other index does nothing.
        switch (selected) {
            case 0:
                takePhoto();
                break;
            case 1:
                pickImageFromGallery();
                break;
        }
    }

    private void pickImageFromGallery() {
        Intent intent;
        // On API 19 and up it picks from the media-store images; older versions use a generic
        // content picker. Both are filtered to images and return under code 2.
        if (Build.VERSION.SDK_INT >= 19) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        intent.setType("image/*");
        startActivityForResult(intent, 2);
    }


    private void takePhoto() {
        // rootPath stays empty when external storage isn't mounted, and the check below turns that
        // into a toast and an early return.
        String rootPath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            rootPath = AppConstants.rootDir + "Camera/";
            File tempFile = new File(rootPath);
            if (!tempFile.exists()) {
                tempFile.mkdirs();
            }
        }
        if (TextUtils.isEmpty(rootPath)) {
            ToastUtils.show("无法保存照片，请检查SD卡是否挂载");
            return;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        // The name is wy_ followed by a yyyyMMddHHmmss timestamp and .jpg.
        String photoName = "wy_" + dateFormat.format(new Date()) + ".jpg";
        File photoFile = new File(rootPath, photoName);
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Below API 24 a plain file Uri is handed to the camera. From 24 on, file Uris may not be
        // passed to other apps, so a MediaStore row pointing at the same path is inserted and its
        // content Uri is used instead.
        if (Build.VERSION.SDK_INT < 24) {
            pendingCameraUri = Uri.fromFile(photoFile);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
            pendingCameraUri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }

        // The camera writes to pendingCameraUri. Its result comes back under code 1, where this
        // same Uri is passed to cropImage.
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, pendingCameraUri);
        startActivityForResult(captureIntent, 1);
    }

    private void cropImage(Uri uri) {
        // Asks the system crop action for a square 200 by 200 image, scaled up when the source is
        // smaller, written to the Uri from createCropOutputUri. The result returns under code 0,
        // which starts the upload.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(uri, "image/*");
        Uri tempUri = createCropOutputUri(uri);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", 200);
        cropIntent.putExtra("outputY", 200);
        cropIntent.putExtra("scale", true);
        cropIntent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(cropIntent, 0);
    }

    /**
     * Builds the crop destination and, as a side effect, stores it in avatarFile for uploadAvatar
     * to read later. Returns null after a toast when the SD card isn't mounted.
     */
    private Uri createCropOutputUri(Uri uri) {
        Uri tempUri = null;
        if (FileUtils.isSdCardMounted()) {
            String dir = AppConstants.rootDir + "Avatar/";
            File path = new File(dir);
            if (!path.exists()) {
                path.mkdirs();
            }
            String innerPath = UriUtils.getPath(getActivity(), uri);
            // The extension comes from the source image's path and falls back to jpg; for example,
            // a source ending in .png gives wy_crop_ plus the timestamp plus .png.
            String extension = FileUtils.getExtension(innerPath);
            if (TextUtils.isEmpty(extension)) {
                extension = "jpg";
            }
            String timestamp = DateUtils.formatTimestamp(Calendar.getInstance().getTimeInMillis());
            String fileName = "wy_crop_" + timestamp + "." + extension;
            String filePath = dir + fileName;
            avatarFile = new File(filePath);

            // Same split between a file Uri and a content Uri by API level as in takePhoto.
            if (Build.VERSION.SDK_INT < 24) {
                tempUri = Uri.fromFile(avatarFile);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, avatarFile.getAbsolutePath());
                tempUri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            }
        } else {
            ToastUtils.show("无法保存照片，请检查SD卡是否挂载");
        }
        return tempUri;
    }

    /**
     * 上传头像
     */
    private void uploadAvatar() {
        // Uploads avatarFile under the fragment's request tag. A non-null result's path is saved
        // as the face setting, and that save in turn reloads the profile.
        addSubscription(ApiClient.getInstance().uploadImage(new TaggedApiRequest(getRequestTag(), new ResponseCallback<ImageItem>(getActivity()) {
            @Override
            public void onSuccess(ImageItem value) {
                if (value != null) {
                    updateSetting("face", value.path);
                }
            }
        }), avatarFile));
    }

    @Override
    protected void loadDataIfReady() {
        // Loads only when the view is bound and the fragment is visible. Clearing viewReady stops
        // later visibility changes from loading again, while refreshData still reloads when
        // called.
        if (viewReady && visible) {
            viewReady = false;
            loadUserInfo();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // On API 21 and up, showing this tab selects tab 0 in the hosting MainActivity.
        if (getActivity() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((MainActivity) getActivity()).selectTab(0);
        }
    }

    @Override
    protected void refreshData() {
        loadUserInfo();

    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // Each successful load rewrites the views and replaces the about and switch listeners with
        // ones that capture the latest user.
        addSubscription(ApiClient.getInstance().getUser(new ApiRequest(new ResponseCallback<User>(getActivity()) {
            @Override
            public void onSuccess(final User value) {
                if (value != null) {
                    AppInfo.saveLogo(value.logo);
                    loadAvatar(value.face);

                    mNickName.setText(value.name);
                    // On the first load the switches are set before any listener exists, so
                    // filling in initial values sends no update. On later loads CompoundButton
                    // calls a listener only when the checked state actually changes.
                    mNewCustomerNotify.setChecked(value.isCustomer());
                    mNewOrderNotify.setChecked(value.isOrder());
                    mAbout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UrlRouter.openWeb(value.about_url, getActivity());
                        }
                    });

                    mNewCustomerNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Sends "1" for on and "0" for off; notice_order below works the same
                            // way.
                            updateSetting("notice_customer", isChecked ? "1" : "0");

                        }
                    });

                    mNewOrderNotify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            updateSetting("notice_order", isChecked ? "1" : "0");
                        }
                    });
                }
            }
        })));
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // Runs under the fragment's request tag; a null result is ignored.
        addSubscription(ApiClient.getInstance().checkVersion(new TaggedApiRequest(getRequestTag(), new ResponseCallback<Version>(getActivity()) {
            @Override
            public void onSuccess(Version value) {
                if (value != null) {
                    handleVersion(value);
                }
            }
        })));
    }

    private void handleVersion(Version value) {

        // A server version above the fixed value 393 opens the update dialog, while 393 or below
        // only shows an up-to-date toast; for example, 394 prompts and 393 does not.
        if (value.version > 393) {
            UpdateDialog dialog = new UpdateDialog(getActivity());
            dialog.setVersion(value);
            dialog.show();
        } else {
            ToastUtils.show("您已经是最新版本");
        }
    }

    /**
     * 更新设置信息
     */
    private void updateSetting(String key, String value) {
        // Sends one key per request. On success the whole profile is fetched again, so the screen
        // reflects the server's state.
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        addSubscription(ApiClient.getInstance().updateSettings(new ApiRequest(new ResponseCallback<Boolean>(getActivity()) {
            @Override
            public void onSuccess(Boolean value) {
                loadUserInfo();
            }
        }), params));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Code 0 is the finished crop, 1 is the camera
        // photo at pendingCameraUri, and 2 is a gallery pick whose Uri comes in data.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    uploadAvatar();
                    break;
                case 1:
                    cropImage(pendingCameraUri);
                    break;
                case 2:
                    cropImage(data.getData());
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 3) {
            // Continues only if both grants were given, in the order they were requested (camera,
            // then storage). Otherwise a permission tip is shown.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                showImageSourceDialog();
            } else {
                StringUtils.showPermissionTip(getActivity(), R.drawable.ic_dialog_location, getString(R.string.permission_camera));
            }
        }
    }


}
