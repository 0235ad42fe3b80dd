/*
 * Keeps one shared set of picking options and the result callback in a single instance. Callers
 * set crop, aspect, output size, folder, source and callback, then call start. AvatarActivity
 * reads those same package-private fields when the image comes back. Because the instance is
 * shared, options carry over from one start to the next until they are changed again. release
 * resets only the callback, the save folder and the source.
 */
package com.almera.dms.core.avatar;

import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * Picks a picture for an avatar: start opens the system picker (AvatarActivity), the chosen image is cut to the
 * aspect and scaled to the output size when crop is on, and the callback gets the file.
 */
public final class Avatar {
    private static final Avatar INSTANCE = new Avatar();

    boolean crop;
    /**
     * Output width and height stay 0 until set, and crop scales only when both are above 0. With
     * either at 0, the cut keeps its own size.
     */
    int outputWidth;
    int outputHeight;
    /**
     * With the default aspect of 1 by 1, crop cuts a centred square.
     */
    int aspectX = 1;
    int aspectY = 1;
    String dirName = "avatar";
    /** A folder to save the picked file in instead of the cache's dirName. */
    String savePath;
    int mode;
    /** 1 takes a photo with the camera; any other value picks from the album. */
    int sourceType;
    /** Where the screen uploads the picked file; the screens here upload it themselves. */
    String uploadUrl;
    /**
     * The singleton holds this reference until release is called. While it is null, a picked image
     * is neither saved nor delivered.
     */
    AvatarCallback callback;

    public static Avatar getInstance() {
        return INSTANCE;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setCropEnabled(boolean crop) {
        setCrop(crop);
    }

    public void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void setAspect(int x, int y) {
        aspectX = x;
        aspectY = y;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    /**
     * 0 picks from the album.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setCallback(AvatarCallback callback) {
        this.callback = callback;
    }

    /** The callback by its other name: it gets the picked file. */
    public void setOnFileReadyListener(AvatarCallback listener) {
        setCallback(listener);
    }

    /** Lets go of the callback (and the screen it holds) and of the save folder. */
    public void release() {
        callback = null;
        savePath = null;
        sourceType = 0;
    }

    public void start(Context context) {
        Intent intent = new Intent(context, AvatarActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, so that flag is added only in that case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public interface AvatarCallback {
        void onAvatarSelected(File file);
    }
}
