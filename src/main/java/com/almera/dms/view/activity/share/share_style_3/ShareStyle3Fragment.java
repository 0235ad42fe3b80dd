/*
 * Bottom sheet of share options for the share held by ShareStyle3Activity, with two image-share
 * buttons and a poster button. onAttach stores the host and onCreate takes its share.
 * onViewCreated then finds the buttons, and onActivityCreated loads the share picture and binds
 * the clicks, so both of those steps can rely on the buttons. The image-share buttons act only
 * once a picture has been decoded into the share. The poster button either requests a card poster
 * or opens a poster page and requests a poster download. A dismissal posts a delayed message that
 * finishes the host activity.
 */
package com.almera.dms.view.activity.share.share_style_3;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.almera.dms.DmsConstants;
import com.almera.dms.MyApp;
import com.almera.dms.R;
import com.almera.dms.model.HandleMethod;
import com.almera.dms.model.Share;
import com.almera.dms.model.glidemodule.GlideApp;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.utils.BaseHandler;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.NavigationUtils;
import com.almera.dms.utils.ShareUtils;
import com.almera.dms.utils.ToastUtil;

import java.io.File;

public class ShareStyle3Fragment extends BottomSheetDialogFragment implements HandleMethod {
    private TextView saveImageButton;
    private TextView saveAltImageButton;
    private TextView posterButton;
    private ShareStyle3Activity activity;
    private Share share;
    /**
     * Set once a bitmap has been put into the share, whether downloaded or the bundled fallback
     * icon; both image-share buttons check it.
     */
    private boolean imageReady;

    /**
     * Written by PosterUrlCallback when a poster response arrives.
     */
    String posterPic;
    boolean posterReady;

    private BaseHandler<ShareStyle3Fragment> handler;

    public static ShareStyle3Fragment newInstance() {
        ShareStyle3Fragment fragment = new ShareStyle3Fragment();
        return fragment;
    }


    private void bindClickListeners() {
        // The two image-share handlers differ only in the index passed to shareImage, 0 here and 1
        // for the alternate button. Until the picture is ready, both only show a loading toast.
        saveImageButton.setOnClickListener(v -> {
            if (imageReady) {
                ShareUtils.shareImage(getContext(), share, 0);
                dismiss();
            } else {
                ToastUtil.showToastDefault("分享图片下载中...");
            }
        });

        saveAltImageButton.setOnClickListener(v -> {
            if (imageReady) {
                ShareUtils.shareImage(getContext(), share, 1);
                dismiss();
            } else {
                ToastUtil.showToastDefault("分享图片下载中...");
            }
        });

        posterButton.setOnClickListener(v -> {
            // Card shares fetch the poster list and record its URL through PosterUrlCallback.
            // Other shares drop the bitmap and open the poster page, with the share serialized to
            // JSON and URL-encoded as its shareString parameter. They also request a poster that
            // PosterDownloadCallback saves to the album.
            if (share.isShareUserCard()) {
                ToastUtil.showToastDefault("海报生成中");
                ApiClient.getInstance().getPosterList(new DelegateSubscriber<>(new PosterUrlCallback(ShareStyle3Fragment.this)));
            } else {
                share.setBitmap(null);
                NavigationUtils.openUrl(DmsConstants.ApiUrls.getShareStyle2PosterUrl() + "?shareString=" + NavigationUtils.urlEncode(CommonUtils.toJson(share)), activity);
                ApiClient.getInstance().createPoster(new DelegateSubscriber<>(new PosterDownloadCallback(ShareStyle3Fragment.this)), share.getShareSkuId(), share.getDescription(), "", "0");
            }
        });
    }

    @Override
    public void handleMethod(Message message) {
        // Message 1, sent from onDismiss, finishes the host activity.
        if (message.what == 1) {
            activity.finish();
        }
    }

    public void loadShareData() {
        if (share != null) {
            // The poster button shows only for ad types P and M. Card shares then force it visible
            // with card wording and icon, and hide the alternate image button.
            if ("P".equals(share.getAdType()) || "M".equals(share.getAdType())) {
                posterButton.setVisibility(View.VISIBLE);
            } else {
                posterButton.setVisibility(View.GONE);
            }
            if (share != null && share.isShareUserCard()) {
                saveAltImageButton.setVisibility(View.GONE);
                posterButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_poster_card, 0, 0);
                posterButton.setText("生成名片海报");
                posterButton.setVisibility(View.VISIBLE);
            }
            // Picture source priority is wxa_img if non-empty, then img, then the bundled icon_sku
            // drawable, which makes the share ready at once.
            if (CommonUtils.isNotEmptyString(share.getWxa_img())) {
                // The file is downloaded without a view target and decoded into the share's
                // bitmap. imageReady turns true only when a file arrives, so after a failed
                // download the share buttons keep showing the loading toast.
                GlideApp.with(MyApp.getInstance()).asFile().load(share.getWxa_img()).diskCacheStrategy(DiskCacheStrategy.DATA)
                        .listener(new RequestListener<File>() {
                            @Override
                            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                if (resource != null) {
                                    imageReady = true;
                                    share.setBitmap(BitmapFactory.decodeFile(resource.getAbsolutePath()));
                                }
                                // Returning true consumes the result, so Glide does not hand it to
                                // the target.
                                return true;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                if (getView() != null) {
                                    // The toast is queued through the fragment's view and skipped
                                    // when the view no longer exists.
                                    getView().post(() -> ToastUtil.showToastDefault("图片下载失败"));
                                }
                                return false;
                            }
                        }).submit();
            } else if (CommonUtils.isNotEmptyString(share.getImg())) {
                // Same handling as the wxa_img branch, applied to the plain image URL.
                GlideApp.with(MyApp.getInstance()).asFile().load(share.getImg()).diskCacheStrategy(DiskCacheStrategy.DATA)
                        .listener(new RequestListener<File>() {
                            @Override
                            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                if (resource != null) {
                                    imageReady = true;
                                    share.setBitmap(BitmapFactory.decodeFile(resource.getAbsolutePath()));
                                }
                                return true;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                if (getView() != null) {
                                    getView().post(() -> ToastUtil.showToastDefault("图片下载失败"));
                                }
                                return false;
                            }
                        }).submit();
            } else {
                imageReady = true;
                share.setBitmap(BitmapFactory.decodeResource(MyApp.getInstance().getResources(), R.mipmap.icon_sku));
            }
        } else {
            // With no share there is nothing to offer, so the host activity is closed.
            getActivity().finish();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Visibility and picture loading are set up before the click listeners are bound; both
        // steps use the buttons found in onViewCreated.
        loadShareData();
        bindClickListeners();
        // The handler is created here and registered with the host's lifecycle; onDismiss uses it
        // to schedule the finish.
        handler = new BaseHandler<>(this);
        if (getActivity() != null) {
            getActivity().getLifecycle().addObserver(handler);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ShareStyle3Activity; the cast throws for any other context.
        this.activity = (ShareStyle3Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on onAttach having stored the host; a null share is handled later in
        // loadShareData by finishing the activity.
        share = activity.getShareInfo();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_options, container, false);
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The host is finished 50 ms after this fragment is dismissed, including after a
        // successful share or a poster download.
        handler.sendEmptyMessageDelayed(1, 50L);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        saveImageButton = view.findViewById(R.id.share_save_image);
        saveAltImageButton = view.findViewById(R.id.share_save_alt_image);
        posterButton = view.findViewById(R.id.share_create_poster);
        // Cancel dismisses, which also schedules the finish, and then triggers back navigation on
        // the host.
        view.findViewById(R.id.share_cancel).setOnClickListener(v -> {
            dismiss();
            activity.onBackPressed();
        });
    }
}
