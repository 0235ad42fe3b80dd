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
    int outputWidth;
    int outputHeight;
    int aspectX = 1;
    int aspectY = 1;
    String dirName = "avatar";
    int mode;
    AvatarCallback callback;

    public static Avatar getInstance() {
        return INSTANCE;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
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

    /**
     * 0 picks from the album.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setCallback(AvatarCallback callback) {
        this.callback = callback;
    }

    public void start(Context context) {
        Intent intent = new Intent(context, AvatarActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public interface AvatarCallback {
        void onAvatarSelected(File file);
    }
}
