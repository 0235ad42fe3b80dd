/*
 * Bottom sheet fragment with a save-to-gallery action and a cancel action for one image address.
 * newInstance puts the address in the fragment arguments, and onActivityCreated reads it back and
 * wires the buttons. A save asks Glide to fetch the image as a file, then copies it into the album
 * on the main thread and closes the sheet if the copy succeeds. Views are bound in onCreateView
 * and unbound in onDestroyView.
 */
package com.almera.dms.view.component.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.almera.dms.R;
import com.almera.dms.model.glidemodule.GlideApp;
import com.almera.dms.utils.FileUtils;
import com.almera.dms.utils.ToastUtil;

import java.io.File;

public class ImageBrowserDialog extends BottomSheetDialogFragment {

    @BindView(R.id.image_save_gallery)
    TextView mImageSaveGallery;
    @BindView(R.id.cancel)
    TextView mCancel;

    private String imgUrl;
    Unbinder unbinder;
    /**
     * Moves Glide's callbacks onto the main thread for toasts and dismissal.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * The address goes into the arguments, not a field, so it survives when the system recreates
     * the fragment. It is read back in onActivityCreated under the same key.
     */
    public static ImageBrowserDialog newInstance(String imgUrl) {
        Bundle args = new Bundle();
        args.putString("imgUrl", imgUrl);
        ImageBrowserDialog fragment = new ImageBrowserDialog();
        fragment.setArguments(args);

        return fragment;
    }


    private void saveImageToGallery() {

        Context context = getContext();
        // Returns when the fragment has no context, for example when it is not attached, since
        // Glide needs one to start.
        if (context == null) {
            return;
        }

        // submit() starts the load with no view target, so the result arrives only through this
        // listener.
        GlideApp.with(context)
                .asFile()
                .load(imgUrl)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        // e is nullable per the callback contract, so this line can itself throw
                        // when Glide reports no exception. Glide calls back on its own thread: the
                        // toast is shown on the main thread.
                        main.post(() -> ToastUtil.showToastDefault("保存失败:" + e.getMessage()));
                        // Returning false lets Glide go on with its own failure handling for the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        // Runs on Glide's callback thread, so the saving (which toasts) and the
                        // closing are done on the main thread. The sheet stays open if saving
                        // returns false.
                        main.post(() -> {
                            if (FileUtils.copyImageToAlbum(resource)) {
                                dismiss();
                            }
                        });
                        // Returning true marks the file as handled, so Glide does not hand it to
                        // the target as well.
                        return true;
                    }
                })
                .submit();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        // Expects the fragment to come from newInstance, which stores this key.
        imgUrl = arguments.getString("imgUrl");
        mImageSaveGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImageToGallery();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the sheet theme. setStyle has to run before the dialog is created, which is why
        // it is placed in onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.ImageBrowserSheet);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_dialog_image_browser, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound buttons once the view is destroyed. Runs once per onCreateView
        // binding.
        unbinder.unbind();
    }
}
