/*
 * Shows a poster image from a URL in a borderless, transparent dialog and lets the user save it to
 * storage. onActivityCreated loads the URL through Glide, keeps a private copy in the bitmap field
 * and sizes the image view from it, and the save button writes that same field to a file. When the
 * dialog is dismissed, a BaseHandler posts message 1 50 ms later. handleMethod then finishes the
 * host activity and recycles the bitmap, so closing the poster also closes the screen that shows
 * it.
 */
package com.almera.dms.view.activity.share.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.almera.dms.MyApp;
import com.almera.dms.R;
import com.almera.dms.model.HandleMethod;
import com.almera.dms.model.glidemodule.GlideApp;
import com.almera.dms.utils.BaseHandler;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.DisplayUtils;
import com.almera.dms.utils.FileUtils;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.view.component.SmartImageView;

public class PosterFragment extends DialogFragment implements HandleMethod {
    private Unbinder unbinder;

    @BindView(R.id.share_poster_img)
    SmartImageView mPosterImg;

    @BindView(R.id.share_poster_save)
    TextView mPosterSave;


    /**
     * Captured in onAttach and used later to finish the host.
     */
    private Activity activity;

    /**
     * The fragment's own copy of the loaded image. It is null until Glide delivers and again after
     * handleMethod recycles it.
     */
    private Bitmap bitmap;

    public static PosterFragment newInstance(String posterUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("posterUrl", posterUrl);

        PosterFragment fragment = new PosterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handleMethod(Message msg) {
        // Only message 1, posted by the dismiss listener set in onResume, starts this cleanup.
        if (msg.what == 1) {
            // Activity should also be closed
            activity.finish();
            // Clear cache Bitmap
            if (bitmap != null) {
                // Recycling affects only the copy made in onResourceReady, not the bitmap Glide
                // handed over.
                bitmap.recycle();
            }
            bitmap = null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String posterUrl = getArguments().getString("posterUrl");
        // The load is tied to the application context, not to this fragment, so the callback can
        // still arrive after the views are gone.
        GlideApp.with(MyApp.getInstance())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(posterUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmapF, @Nullable Transition<? super Bitmap> transition) {
                        // If onDestroyView has already cleared the bound views, the loaded result
                        // is dropped.
                        if (mPosterImg == null) {
                            return;
                        }
                        // Copying with isMutable false gives an independent bitmap that this
                        // fragment owns and can later recycle.
                        bitmap = bitmapF.copy(bitmapF.getConfig(), false);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPosterImg.getLayoutParams();
                        // The height is capped at 462 dp. For example, a bitmap that converts to
                        // 600 dp gets a 462 dp view, and one of 300 dp keeps 300 dp. The width is
                        // left to the layout.
                        int ratio = DisplayUtils.dimens.pxToDp(bitmap.getHeight());
                        ratio = ratio > 462 ? 462 : ratio;
                        params.height = DisplayUtils.dimens.dpToPx(ratio);
                        mPosterImg.setImageBitmap(bitmap);
                        mPosterImg.setLayoutParams(params);
                    }
                });
        // The toast with the path appears and the dialog closes only when saveBitmapAndScan
        // returns a non-empty path. Otherwise the poster stays open.
        mPosterSave.setOnClickListener(view -> {
            String path = FileUtils.saveBitmapAndScan(getActivity(), bitmap, 0);
            if (CommonUtils.isNotEmptyString(path)) {
                ToastUtil.showToastDefault("\u4fdd\u5b58\u81f3" + path);
                dismiss();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the host context is not an Activity.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the title bar before the dialog content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.h_poster_img, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new handler is created and registered with this fragment's lifecycle on each resume.
        // The dismiss listener is replaced each time, so only the latest handler posts the close
        // message.
        final BaseHandler handler = new BaseHandler<>(this);
        getLifecycle().addObserver(handler);
        // handleMethod runs at least 50 ms after the dismissal, not inside the dismiss callback
        // itself.
        getDialog().setOnDismissListener(dialog -> handler.sendEmptyMessageDelayed(1, 50));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes the window background fully transparent, so only the layout's own drawing shows
        // around the poster.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
