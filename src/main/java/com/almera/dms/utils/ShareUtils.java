/*
 * Builds an Android ACTION_SEND intent from a Share, opens it through a chooser, and then reports
 * the share to the server. Every public entry point leads into the four-argument shareToWechat,
 * and only the shareImage overloads choose anything other than a web-page share. A picture share
 * first writes the bitmap to the app cache and passes it on as a FileProvider content URI. A
 * web-page share sends plain text built by text. The scene number only decides the chooser title
 * and the reported channel.
 */
package com.almera.dms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.almera.dms.model.Share;
import com.almera.dms.model.enums.ShareMediaType;
import com.almera.dms.model.enums.ShareType;
import com.almera.dms.network.api.ApiClient;
import com.almera.dms.network.callback.DelegateSubscriber;
import com.almera.dms.network.callback.ResponseCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares to WeChat friends (scene 0) or moments (scene 1). The WeChat app is not part of this build, so the share is
 * handed to Android's share sheet: a web page as its title, description and link, a picture as the share's bitmap
 * written to a PNG file. The server is then told of the share (report_share_succ.php).
 */
public final class ShareUtils {
    /**
     * Appended to the package name to form the FileProvider authority, so a provider must be
     * declared under exactly that authority, or getUriForFile throws IllegalArgumentException.
     */
    public static final String AUTHORITY_SUFFIX = ".share";

    public static void share(Context context, Share share, int scene) {
        shareToWechat(context, share, scene, ShareMediaType.WebPage);
    }

    public static void shareContent(Context context, Share share, int scene) {
        shareToWechat(context, share, scene, ShareMediaType.WebPage);
    }

    public static void shareToWeChat(Activity activity, Share share, int scene) {
        shareToWechat(activity, share, scene, ShareMediaType.WebPage);
    }

    public static void shareToWechat(Context context, Share share, int scene) {
        shareToWechat(context, share, scene, ShareMediaType.WebPage);
    }

    public static void shareImage(Context context, Share share, int scene) {
        shareToWechat(context, share, scene, ShareMediaType.Picture);
    }

    public static void shareImage(Context context, Share share, int scene, ShareMediaType mediaType) {
        shareToWechat(context, share, scene, mediaType);
    }

    public static void shareToWechat(Context context, Share share, int scene, ShareMediaType mediaType) {
        // A null context or share makes the call a silent no-op: no chooser opens and nothing is
        // reported.
        if (context == null || share == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        if (mediaType == ShareMediaType.Picture) {
            File file = writePicture(context, share.getBitmap());
            // A missing bitmap or a failed write stops here with a toast, before anything is
            // started or reported.
            if (file == null) {
                ToastUtil.showToastDefault("分享图片生成失败");
                return;
            }
            send.setType("image/png");
            send.putExtra(Intent.EXTRA_STREAM, pictureUri(context, file));
            // Grants the app chosen in the chooser read access to the content URI, without which
            // it cannot open the file.
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, share.getName());
            send.putExtra(Intent.EXTRA_TEXT, text(share));
        }
        // Only scene 1 means moments; 0 and any other value get the friends title here and the
        // friends channel below.
        Intent chooser = Intent.createChooser(send, scene == 1 ? "分享到朋友圈" : "分享给微信好友");
        if (!(context instanceof Activity)) {
            // Android throws when an activity is started from a non-Activity context, such as the
            // application, unless the intent asks for a new task.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
        // The report goes out right after the chooser is launched, so it is sent whichever target
        // the user picks.
        String channel = scene == 1 ? ShareType.WECHAT_MOMENTS.getType() : ShareType.WEICHAT.getType();
        // The reported content is the link, or the name when the link is empty or null.
        String content = CommonUtils.isNotEmptyString(share.getUrl()) ? share.getUrl() : share.getName();
        ApiClient.getInstance().reportShareSuccess(new DelegateSubscriber<>(new ResponseCallback<Boolean>() {
            @Override
            public void onNext(Boolean ok) {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.logException(e);
            }
        }), channel, mediaType.getType(), content);
    }

    /** Name, description and link, one a line; empty parts are left out. */
    static String text(Share share) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{share.getName(), share.getDescription(), share.getUrl()}) {
            // A part already contained in the text built so far is also skipped, so with name A,
            // description A and url U the result is "A\nU".
            if (CommonUtils.isNotEmptyString(part) && text.indexOf(part) < 0) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        return text.toString();
    }

    private static File writePicture(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "share");
        dir.mkdirs();
        // The millisecond timestamp gives each call a new file name; nothing in this class deletes
        // the older files.
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            LogUtils.logException(e);
            return null;
        }
    }

    private static Uri pictureUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, file);
    }
}
