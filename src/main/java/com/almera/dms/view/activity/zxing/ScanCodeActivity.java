/*
 * Runs a camera barcode scanner and acts on each decoded code. It works in two modes chosen by a
 * boolean intent extra. In result mode the text goes back to the caller. Otherwise, a scheme-style
 * code either navigates to a page or is submitted to the server, and the server's reply opens a
 * verify page. Views are bound in initViews, and onIntentReceived fills scanType, returnResult and
 * titleText; initData reads all of these when it builds the ScanManager, so it must run after
 * both. The ScanManager then calls back into onScanResult and onScanError, and resetScan restarts
 * it after every outcome that keeps the screen open.
 */
package com.almera.dms.view.activity.zxing;

import android.app.Activity;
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

import com.almera.dms.DmsConstants;
import com.almera.dms.IntentBuilder;
import com.almera.dms.R;
import com.almera.dms.model.response.Result;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.BaseErrorSubscriber;
import com.almera.dms.network.callback.ProgressSubscriber;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.LogUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.view.activity.BaseActivity;
import com.almera.dms.view.activity.home.VerifyFragment;
import com.almera.dms.view.component.ScanView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.lzh.nonview.router.Router;

public class ScanCodeActivity extends BaseActivity implements ScanListener {

	@BindView(R.id.surface_view)
	SurfaceView mCapturePreview;
	@BindView(R.id.capture_scan_line)
	ImageView mCaptureScanLine;
	@BindView(R.id.scan_view)
	ScanView mScanImage;
	@BindView(R.id.scanCropView)
	RelativeLayout mCaptureCropView;
	@BindView(R.id.layout_scan_container)
	RelativeLayout mCaptureContainer;
	@BindView(R.id.layout_open_verify)
	TextView mOpenVerify;
	@BindView(R.id.scan_text)
	TextView mScanHint;

	/**
	 * Scan mode handed to ScanManager; defaults to the code flag from DmsConstants when the intent
	 * has no mode extra.
	 */
	private int scanType;

	/**
	 * Null until initData runs, which is why onResume checks it before use.
	 */
	ScanManager captureManager;
	/**
	 * True when the caller wants the decoded text back through setResult instead of having this
	 * screen act on it.
	 */
	private boolean returnResult;

	private String titleText;

	/**
	 * Puts true under the scan-line key, which onIntentReceived reads back as returnResult.
	 * Activities started through this intent therefore always run in result mode and show the
	 * given title.
	 */
	public static Intent createIntent(Context context, String title) {
		IntentBuilder builder = new IntentBuilder();
		builder.setTargetClass(context, ScanCodeActivity.class);
		builder.putSerializable(DmsConstants.accessor.getScanLineKey(), true);
		builder.putString(DmsConstants.accessor.getScanTitleKey(), title);
		return builder.getIntent();
	}

	/**
	 * Sends the code type and the URL-encoded code to updateStatus with a loading dialog, and ties
	 * the request to this activity through addSubscription.
	 */
	private void submitScanResult(String code_type, String code) {
		addSubscription(ApiClient.getInstance().updateStatus(new ProgressSubscriber<Result>(getLoadingDialog(), new
				BaseErrorSubscriber<Result>(ScanCodeActivity.this) {

			@Override
			public void onNext(Result status) {
				// A null reply returns here without calling resetScan, so the scanner is not
				// restarted on this path.
				if (status == null) {
					return;
				}
				// The server message is appended raw after msg= to build the success page URL;
				// scanning restarts once the page is opened.
				String url = DmsConstants.accessor.getVerifyUrl() + "?status=success&msg=" + status.message;
				NavigationUtils.openUrl(url, ScanCodeActivity.this);
				resetScan();
			}

			@Override
			public void onError(Throwable e) {
				// Scanning is restarted before anything else. A fail page opens only when the
				// error carries a non-empty message, and super.onError then runs the default error
				// handling.
				resetScan();
				if (CommonUtils.isNotEmptyString(e.getMessage())) {
					String url = DmsConstants.accessor.getVerifyUrl() + "?status=fail&msg=" + e.getMessage();
					NavigationUtils.openUrl(url, ScanCodeActivity.this);
				}
				super.onError(e);
			}
		}), code_type, NavigationUtils.encode(code)));
	}

	/**
	 * Hides the still image of the last capture and resumes live decoding; every path that leaves
	 * the screen open comes back here.
	 */
	void resetScan() {
		mScanImage.setVisibility(View.GONE);
		captureManager.restartScan();
	}

	@Override
	protected void initViews() {
		ButterKnife.bind(this);
	}

	@Override
	protected void initData() {
		captureManager = new ScanManager(this, mCapturePreview, mCaptureContainer, mCaptureCropView, mCaptureScanLine,
				scanType, this);
		// Result mode hides the manual-verify entry and uses the caller's title. Otherwise a fixed
		// title is shown, and the entry opens VerifyFragment through the router with the soft
		// keyboard requested.
		if (returnResult) {
			mOpenVerify.setVisibility(View.GONE);
			mScanHint.setText("对准条形码到框内即可扫描");
			getLoadingHelper().setTitle(titleText);
		} else {
			getLoadingHelper().setTitle("扫码核销");
			mOpenVerify.setVisibility(View.VISIBLE);
			mOpenVerify.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String verify = DmsConstants.accessor.getFragmentUrl() + "?fragmentName=" + VerifyFragment.class
							.getCanonicalName
									() + "&showSoftInput=" + true;
					Router.create(verify).open(ScanCodeActivity.this);
				}
			});
		}
	}

	@Override
	protected void onIntentReceived(Intent intent) {
		scanType = intent.getIntExtra(DmsConstants.accessor.getScanModeKey(), DmsConstants.accessor.getCodeFlag());
		returnResult = intent.getBooleanExtra(DmsConstants.accessor.getScanLineKey(), false);
		titleText = intent.getStringExtra(DmsConstants.accessor.getScanTitleKey());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Handles an image picked from the gallery for request code 1111. The image's file path is
		// read from the MediaStore DATA column and decoded by ScanManager. The cursor is closed in
		// finally even when the column is missing or the result is empty.
		if (resultCode == Activity.RESULT_OK && requestCode == 1111) {
			Uri selectedImage = data.getData();
			String[] filePathColumn = {MediaStore.Images.Media.DATA};

			Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
			if (cursor != null) {
				try {
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					if (cursor.moveToFirst() && columnIndex >= 0) {
						String path = cursor.getString(columnIndex);
						captureManager.decodeImage(path);
					}
				} finally {
					cursor.close();
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		captureManager.onPause();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_scan_code;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On the first resume captureManager may still be null; afterwards each resume also clears
		// the old capture image and restarts scanning.
		if (captureManager != null) {
			captureManager.onResume();
			resetScan();
		}
	}

	@Override
	public void onScanResult(com.google.zxing.Result result, Bundle bundle) {
		if (result == null || bundle == null) {
			return;
		}
		// In single-shot mode the frame that held the code arrives as compressed bytes under
		// barcode_bitmap. It is decoded and copied to a mutable ARGB_8888 bitmap, then shown over
		// the preview; missing bytes show a null bitmap.
		if (!captureManager.isContinuousScan()) {
			mScanImage.setVisibility(View.VISIBLE);
			byte[] compressedData = bundle.getByteArray("barcode_bitmap");
			Bitmap resultBitmap = (compressedData != null) ? BitmapFactory.decodeByteArray(compressedData, 0, compressedData
					.length, null).copy(Bitmap.Config.ARGB_8888, true) : null;
			mScanImage.setImageBitmap(resultBitmap);
		}
		mScanImage.setVisibility(View.VISIBLE);
		String code = result.getText();
		if (CommonUtils.isNotEmptyString(code)) {
			LogUtils.logInfo(code);
			// An empty decoded text just restarts scanning. In result mode the text is returned
			// under the scan-result key and the activity closes.
			if (returnResult) {
				Intent intent = new Intent();
				intent.putExtra(DmsConstants.accessor.getScanResultKey(), code);
				setResult(RESULT_OK, intent);
				this.finish();
			} else {
				try {
					// almera://<type>/<code>: type "W" opens a page, other types are submitted for verification
					Pattern pattern = Pattern.compile("^janmart://(.*?)/(.*)");
					Matcher matcher = pattern.matcher(code);
					if (matcher.find()) {
						String code_type = matcher.group(1);
						String code_str = matcher.group(2);
						if ("W".equals(code_type)) {
							NavigationUtils.navigate(code_str, this);
							this.finish();
						} else {
							submitScanResult(code_type, code_str);
						}
					} else {
						LogUtils.logInfo("NO MATCH");
						resetScan();
					}
				} catch (Exception e) {
					e.printStackTrace();
					resetScan();
					LogUtils.logException(e);
				}
			}
		} else {
			resetScan();
		}
	}

	@Override
	public void onScanError(Exception e) {
		String process = "相机";
		// Errors with no message are ignored. Messages starting with the prefix held in process
		// hide the camera preview.
		if (e.getMessage() == null) {
			return;
		}
		if (e.getMessage().startsWith(process)) {
			mCapturePreview.setVisibility(View.INVISIBLE);
		}
	}
}
