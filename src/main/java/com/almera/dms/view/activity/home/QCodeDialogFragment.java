/*
 * Dialog that shows an image from a URL passed as the "imgUrl" argument and saves it to the album
 * when tapped. newInstance stores the URL; onCreateView inflates and binds the layout;
 * onActivityCreated reads the URL, shows it and installs the click handler. The click downloads
 * the image as a file through Glide and copies it with FileUtils. onStart sizes the window to a
 * square. On detach, an OnShareStyleOneFragmentDismissEB event is posted on the default EventBus.
 */
package com.almera.dms.view.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.almera.dms.MyApp;
import com.almera.dms.R;
import com.almera.dms.model.eventbus.OnShareStyleOneFragmentDismissEB;
import com.almera.dms.model.glidemodule.GlideApp;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.FileUtils;
import com.almera.dms.view.activity.BaseDialogFragment;
import com.almera.dms.view.component.SmartImageView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class QCodeDialogFragment extends BaseDialogFragment {

    @BindView(R.id.qc_img)
    SmartImageView mQcImg;

    /**
     * Create the dialog through this method. onActivityCreated reads getArguments(), which is only
     * set here.
     */
    public static QCodeDialogFragment newInstance(String imgUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", imgUrl);

        QCodeDialogFragment seriesChooseFragment = new QCodeDialogFragment();
        seriesChooseFragment.setArguments(bundle);
        return seriesChooseFragment;
    }

    private void loadQrCode(String qrCodeUrl) {
        // Uses the application context, so the download is not tied to this fragment's lifecycle
        // and can finish after the dialog closes.
        GlideApp.with(MyApp.getInstance())
                .asFile()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .load(qrCodeUrl)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        // Returning false leaves the failure to Glide's normal handling; nothing
                        // is copied.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        FileUtils.copyImageToAlbum(resource);
                        // Returning true tells Glide the file was handled here, so the target is
                        // not notified.
                        return true;
                    }
                }).submit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The same URL is captured for both the display and the click download.
        final String url = getArguments().getString("imgUrl");

        mQcImg.setImageUrl(url);

        mQcImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadQrCode(url);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog's content is set, which is why
        // it comes before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View rootView = inflater.inflate(R.layout.fragment_dialog_qc, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Posted on every detach with the value true.
        EventBus.getDefault().post(new OnShareStyleOneFragmentDismissEB(true));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Width and height both take the same value w, so the dialog is a square. For example, a
        // 1080-pixel-wide screen where toPx(80) gives 240 makes an 840×840 window.
        int w = DisplayUtils.dimens.getScreenWidth() - DisplayUtils.dimens.toPx(80);
        getDialog().getWindow().setLayout(w, w);

    }
}
