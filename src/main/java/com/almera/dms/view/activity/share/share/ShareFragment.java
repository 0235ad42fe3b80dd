/*
 * Runs a share bottom sheet for the Share object that the host ShareActivity supplies, and decides
 * what the host does once the sheet closes. The lifecycle order matters: onAttach keeps the host,
 * onCreate reads the share data from it, onViewCreated finds the buttons, and onActivityCreated
 * loads the share image, wires the buttons and creates the handler. A Glide download fills in the
 * share's bitmap and sets bitmapReady, which gates the two share buttons. The poster button calls
 * the API through one of two callbacks, each of which can dismiss the sheet. onDismiss then either
 * opens PosterFragment, when posterReady was set, or finishes the host through a delayed handler
 * message.
 */
package com.almera.dms.view.activity.share.share;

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
import com.almera.dms.MyApp;
import com.almera.dms.R;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.model.HandleMethod;
import com.almera.dms.model.Share;
import com.almera.dms.model.glidemodule.GlideApp;
import com.almera.dms.utils.BaseHandler;
import com.almera.dms.utils.ToastUtil;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.utils.ShareUtils;

import java.io.File;

public class ShareFragment extends BottomSheetDialogFragment implements HandleMethod {
    /**
     * Poster picture written by SharePosterRequestCallback. It is package-private so that callback
     * can set it, and onDismiss reads it only when posterReady is true.
     */
    String posterPic;
    boolean posterReady;
    private ShareActivity shareActivity;
    private Share share;
    /**
     * Becomes true once the share bitmap has been decoded from a downloaded file or from the
     * bundled logo; it never goes back to false.
     */
    private boolean bitmapReady;

    private TextView sessionButton;
    private TextView timelineButton;
    private TextView posterButton;
    /**
     * Created in onActivityCreated and added as an observer of the host's lifecycle; messages it
     * delivers come back through handleMethod.
     */
    private BaseHandler<ShareFragment> handler;

    public static ShareFragment newInstance() {
        return new ShareFragment();
    }

    /**
     * The session and timeline buttons differ only in the 0 or 1 passed to ShareUtils.share. Until
     * the image is ready they show a toast and leave the sheet open.
     */
    private void bindClickListeners() {
        sessionButton.setOnClickListener(v -> {
            if (bitmapReady) {
                ShareUtils.share(getContext(), share, 0);
                dismiss();
            } else {
                ToastUtil.show("分享图片下载中...");
            }
        });
        timelineButton.setOnClickListener(v -> {
            if (bitmapReady) {
                ShareUtils.share(getContext(), share, 1);
                dismiss();
            } else {
                ToastUtil.show("分享图片下载中...");
            }
        });
        posterButton.setOnClickListener(v -> {
            ToastUtil.show("海报生成中");
            // For a user-card share, SharePosterRequestCallback stores the picture so that
            // onDismiss opens PosterFragment. Otherwise createPoster gets the sku id, the
            // description, "" and "0", and SharePosterImageCallback saves the result to the album.
            if (share.isShareUserCard()) {
                ApiClient.getInstance().getPosterList(new DelegateSubscriber<>(new SharePosterRequestCallback(this)));
            } else {
                ApiClient.getInstance().createPoster(new DelegateSubscriber<>(new SharePosterImageCallback(this)), share.getShareSkuId(), share.getDescription(), "", "0");
            }
        });
    }

    @Override
    public void handleMethod(Message msg) {
        if (msg.what == 1) {
            shareActivity.finish();
        }
    }

    /**
     * Needs the buttons found in onViewCreated, or the visibility calls fail. The image source is
     * wxa_img first, then img, then the bundled logo. A null share finishes the host instead.
     */
    public void loadShareImage() {
        if (share != null) {
            if ("P".equals(share.getAdType())) {
                posterButton.setVisibility(View.VISIBLE);
            } else {
                posterButton.setVisibility(View.GONE);
            }
            // A user-card share overrides the adType check above: it hides the timeline button and
            // forces the poster button visible with a new icon and label.
            if (share != null && share.isShareUserCard()) {
                timelineButton.setVisibility(View.GONE);
                posterButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.poster, 0, 0);
                posterButton.setText("生成名片海报");
                posterButton.setVisibility(View.VISIBLE);
            }
            if (CommonUtils.isNotEmpty(share.getWxa_img())) {
                // Loads into a File with DiskCacheStrategy.DATA, which caches the original bytes,
                // and submit() runs without a view target. The listener then decodes the file into
                // the share's bitmap.
                GlideApp.with(MyApp.getInstance())
                        .asFile()
                        .load(share.getWxa_img())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .listener(new RequestListener<File>() {
                            @Override
                            public boolean onResourceReady(File file, Object o, Target<File> target, DataSource dataSource, boolean b) {
                                if (file != null) {
                                    bitmapReady = true;
                                    share.setBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                                }
                                // Returning true tells Glide this listener has consumed the
                                // result.
                                return true;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<File> target, boolean b) {
                                // The listener may run off the main thread, so the toast is posted
                                // to the view, and it is skipped when the view is gone.
                                // bitmapReady stays false, so the share buttons keep answering
                                // with the toast.
                                if (getView() != null) {
                                    getView().post(() -> ToastUtil.show("图片下载失败"));
                                }
                                return false;
                            }
                        })
                        .submit();
            } else if (CommonUtils.isNotEmpty(share.getImg())) {
                GlideApp.with(MyApp.getInstance())
                        .asFile()
                        .load(share.getImg())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .listener(new RequestListener<File>() {
                            @Override
                            public boolean onResourceReady(File file, Object o, Target<File> target, DataSource dataSource, boolean b) {
                                if (file != null) {
                                    bitmapReady = true;
                                    share.setBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                                }
                                return true;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<File> target, boolean b) {
                                if (getView() != null) {
                                    getView().post(() -> ToastUtil.show("图片下载失败"));
                                }
                                return false;
                            }
                        })
                        .submit();
            } else {
                // With no image URL, the bundled logo is decoded at once, so sharing is available
                // immediately.
                bitmapReady = true;
                share.setBitmap(BitmapFactory.decodeResource(MyApp.getInstance().getResources(), R.mipmap.logo_w));
            }
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // loadShareImage runs before the listeners are bound and before the handler exists.
        super.onActivityCreated(savedInstanceState);
        loadShareImage();
        bindClickListeners();
        handler = new BaseHandler<>(this);
        if (getActivity() != null) {
            getActivity().getLifecycle().addObserver(handler);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host is a ShareActivity; onCreate depends on this
        // reference.
        shareActivity = (ShareActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null, in which case loadShareImage finishes the activity.
        share = shareActivity.getShareData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_new, container, false);
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // A poster picked through the poster list is shown in PosterFragment on the host's
        // fragment manager.
        if (posterReady) {
            PosterFragment.newInstance(posterPic).show(shareActivity.getSupportFragmentManager(), "PosterFragment");
        } else {
            // finish the host activity shortly after the sheet is gone
            handler.sendEmptyMessageDelayed(1, 50);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sessionButton = view.findViewById(R.id.share_session);
        timelineButton = view.findViewById(R.id.share_timeline);
        posterButton = view.findViewById(R.id.share_poster);
        view.findViewById(R.id.share_cancel).setOnClickListener(v -> {
            // Dismissing first runs onDismiss, which queues the finish message; onBackPressed then
            // acts on the host at once.
            dismiss();
            shareActivity.onBackPressed();
        });
    }
}
