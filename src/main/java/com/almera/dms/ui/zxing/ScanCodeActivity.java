package com.almera.dms.ui.zxing;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.superwan.zxing.ScanListener;
import cn.superwan.zxing.ScanManager;

import com.almera.dms.R;
import com.almera.dms.api.ApiClient;
import com.almera.dms.api.subscriber.ApiRequest2;
import com.almera.dms.api.subscriber.ResponseCallback;
import com.almera.dms.helper.IntentBuilder;
import com.almera.dms.model.response.Result;
import com.almera.dms.ui.BaseActivity;
import com.almera.dms.ui.home.VerifyFragment;
import com.almera.dms.util.Logger;
import com.almera.dms.util.StringUtils;
import com.almera.dms.util.UrlRouter;
import com.almera.dms.widget.ScanView;
import com.lzh.nonview.router.Router;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScanCodeActivity extends BaseActivity implements ScanListener {

    /**
     * Always sets scan_line to true, so an activity started with this intent returns the scanned
     * text and shows scanTitle as its toolbar title.
     */
    public static Intent createIntent(Context context, String scanTitle) {
        return new IntentBuilder().setClass(context, ScanCodeActivity.class).putExtra("scan_line", true)
                .putExtra("scan_title", scanTitle).build();
    }

    @BindView(R.id.capture_preview)
    SurfaceView mCapturePreview;
    @BindView(R.id.capture_scan_line)
    ImageView mCaptureScanLine;
    @BindView(R.id.scan_image)
    ScanView mScanImage;
    @BindView(R.id.capture_crop_view)
    RelativeLayout mCaptureCropView;
    @BindView(R.id.capture_container)
    RelativeLayout mCaptureContainer;
    @BindView(R.id.zxing_qrcode_btn)
    TextView mOpenVerify;
    @BindView(R.id.scan_hint)
    TextView mScanHint;

    /**
     * Null until initData assigns it; onResume checks for that case before touching it.
     */
    ScanManager scanner;

    private String scanTitle;

    private boolean scanLine;

    /**
     * Passed to ScanManager as its mode; handleIntent falls back to 768 when the ScanMode extra is
     * absent.
     */
    private int scanMode;

    /**
     * Same value as the case label in onActivityResult that handles a picked gallery image.
     */
    final int requestCode = 1111;

    /**
     * Sends coop and the URL-encoded code to the verify endpoint behind a loading dialog, and
     * tracks the subscription through addSubscription. On a non-null response it opens the success
     * page with response.message and then restarts scanning.
     */
    private void verifyCode(String coop, String code) {
        addSubscription(ApiClient.getInstance().verify(
                new ApiRequest2(createLoadingDialog(), new ResponseCallback<Result>(this) {
                    @Override
                    public void onSuccess(Result response) {
                        if (response != null) {
                            UrlRouter.open("dms://verify?status=success&msg=" + response.message, ScanCodeActivity.this);
                            resetScan();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Scanning restarts first, the failure page opens only when the error
                        // carries a non-empty message, and the base callback then handles the
                        // error.
                        resetScan();
                        if (StringUtils.isNotEmpty(e.getMessage())) {
                            UrlRouter.open("dms://verify?status=fail&msg=" + e.getMessage(), ScanCodeActivity.this);
                        }
                        super.onError(e);
                    }
                }), coop, UrlRouter.encode(code))
        );
    }

    /**
     * Hides the shown capture and resumes decoding so the next code can be read.
     */
    void resetScan() {
        mScanImage.setVisibility(View.GONE);
        scanner.restartScan();
    }

    @Override
    protected void handleIntent(Intent intent) {
        scanMode = intent.getIntExtra("ScanMode", 768);
        scanLine = intent.getBooleanExtra("scan_line", false);
        scanTitle = intent.getStringExtra("scan_title");
    }

    @Override
    public void onScanResult(com.google.zxing.Result result, Bundle bundle) {
        // Results arrive only with both a result and a bundle; otherwise nothing happens.
        if (result != null && bundle != null) {
            // In single-shot mode the "barcode_bitmap" bytes are decoded into a mutable ARGB_8888
            // copy and shown; a missing byte array shows no image.
            if (!scanner.isContinuousScan()) {
                //显示扫描结果的图片
                mScanImage.setVisibility(View.VISIBLE);
                byte[] b = bundle.getByteArray("barcode_bitmap");
                Bitmap bitmap = b != null ? BitmapFactory.decodeByteArray(b, 0, b.length, null).
                        copy(Bitmap.Config.ARGB_8888, true) : null;
                mScanImage.setImageBitmap(bitmap);
            }
            mScanImage.setVisibility(View.VISIBLE);
            // 扫描结果
            String scanStr = result.getText();
            // Empty text restarts scanning. In scan_line mode the text is returned under
            // "scan_result" with RESULT_OK and the activity finishes.
            if (StringUtils.isNotEmpty(scanStr)) {
                if (scanLine) {
                    Intent intent = new Intent();
                    intent.putExtra("scan_result", scanStr);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    try {
                        Pattern p = Pattern.compile("^storeapp://(.*?)/(.*)");
                        Matcher m = p.matcher(scanStr);
                        if (m.find()) {
                            String coop = m.group(1);
                            String code = m.group(2);
                            verifyCode(coop, code);
                        } else {
                            Logger.debug("NO MATCH");
                            resetScan();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        resetScan();
                        Logger.error(e);
                    }
                }
            } else {
                resetScan();
            }
        }
    }

    @Override
    public void onScanError(Exception e) {
        // Only errors whose message starts with "相机" hide the camera preview; errors without a
        // message leave it as is.
        if (e.getMessage() != null && e.getMessage().startsWith("相机")) {
            mCapturePreview.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    protected void initViews() {
        // initData needs these fields bound before it can construct the ScanManager.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        scanner = new ScanManager(this, mCapturePreview, mCaptureContainer, mCaptureCropView, mCaptureScanLine, scanMode, this);

        // scan_line mode hides the verify button and uses the caller's title. Otherwise a fixed
        // title is shown, and the button opens VerifyFragment through the router with the soft
        // keyboard requested.
        if (scanLine) {
            mOpenVerify.setVisibility(View.GONE);
            mScanHint.setText("对准条形码到框内即可扫描");
            setToolbarTitle(scanTitle);
        } else {
            setToolbarTitle("扫码核销");
            mOpenVerify.setVisibility(View.VISIBLE);
            mOpenVerify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.create("dms://fragment?fragmentName=" + VerifyFragment.class.getCanonicalName() + "&showSoftInput=true").open(ScanCodeActivity.this);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful results for request 1111. The picked image URI is queried for
        // its MediaStore DATA column, and the path from the first row goes to the scanner for
        // decoding. A null cursor, an empty cursor or a missing column does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1111:
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    Cursor cursor = getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);
                    if (cursor != null) {
                        try {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            if (cursor.moveToFirst() && columnIndex >= 0) {
                                String picturePath = cursor.getString(columnIndex);
                                scanner.decodeImage(picturePath);
                            }
                        } finally {
                            // Closing in finally releases the cursor even when decoding throws.
                            cursor.close();
                        }
                    }
                    break;

                default:
                    break;
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        scanner.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 重置 camera
        if (scanner != null) {
            // Re-opens the camera and clears any earlier result so the screen is ready to scan
            // again.
            scanner.onResume();
            // 之前的扫描结果重置
            resetScan();
        }
    }
}
