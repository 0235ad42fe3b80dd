/*
 * Shows a QR image from a URL in a square dialog and lets the user save it as a JPEG by
 * long-pressing it. The URL arrives through the arguments set in newInstance. onActivityCreated
 * displays it and also loads it as a Bitmap with Glide. Once that arrives, saveQrCode attaches the
 * long-press handler that writes the file and asks the media scanner to index it.
 */
package com.almera.dms.ui.management;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.almera.dms.AppConstants;
import com.almera.dms.MyApp;
import com.almera.dms.R;
import com.almera.dms.util.DateUtils;
import com.almera.dms.util.DensityUtils;
import com.almera.dms.util.ToastUtils;
import com.almera.dms.ui.BaseDialogFragment;
import com.almera.dms.widget.SmartImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class QCodeDialogFragment extends BaseDialogFragment {

    @BindView(R.id.qc_img)
    SmartImageView mQcImg;

    /**
     * Use this factory so getArguments holds imgUrl when onActivityCreated reads it.
     */
    public static QCodeDialogFragment newInstance(String imgUrl) {
        Bundle args = new Bundle();
        args.putString("imgUrl", imgUrl);
        QCodeDialogFragment fragment = new QCodeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String imgUrl = getArguments().getString("imgUrl");
        mQcImg.setImageUrl(imgUrl);
        // The load uses the application context, and the long-press handler exists only after this
        // bitmap is delivered, so a long press before then does nothing.
        Glide.with(MyApp.getInstance())
                .load(imgUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        QCodeDialogFragment.this.saveQrCode(bitmap);
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set, which is why it
        // comes first here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.fragment_dialog_qc, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    // 长按保存图片至相册
    private void saveQrCode(final Bitmap bitmap) {
        // The name is fixed when the bitmap arrives, not when pressed, so repeated long presses
        // write to the same file.
        String fileName = AppConstants.savePath + DateUtils.formatDate(Calendar.getInstance().getTimeInMillis()) + ".jpg";
        File directory = new File(AppConstants.savePath);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // 判断sdcard是否挂载
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            final File imageFile = new File(fileName);
            mQcImg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    try {
                        FileOutputStream fos = new FileOutputStream(imageFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                        // 通知系统相册刷新
                        Uri localUri = Uri.fromFile(imageFile);
                        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri));
                        ToastUtils.show("图片保存至" + fileName);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(e.getMessage());
                    }
                    // Returning true consumes the long press so no click follows it.
                    return true;
                }
            });
        }

        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtils.show("无法保存照片，请检查SD卡是否挂载");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A square dialog 80dp narrower than the screen: on a 1080px-wide screen where dpToPx(80)
        // gives 240, each side is 1080 - 240 = 840px.
        int width = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(80);
        getDialog().getWindow().setLayout(width, width);
    }
}
