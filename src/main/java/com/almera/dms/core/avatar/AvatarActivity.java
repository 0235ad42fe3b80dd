/*
 * Takes no extras: it reads all its options from the Avatar singleton. It opens the camera when
 * sourceType is 1 and the content picker otherwise. On the result it decodes the image, crops it
 * when asked, writes it as a JPEG and passes the file to the callback. It finishes on every
 * result, including a cancel or an unreadable image, so the callback fires only when a file was
 * written.
 */
package com.almera.dms.core.avatar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The window of Avatar: asks the system for an image, writes the (cropped) result to the cache and hands it on.
 */
public class AvatarActivity extends Activity {
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation launches the picker. After a recreation the saved state is
        // non-null, and the result of the request already started still arrives here.
        if (savedInstanceState == null) {
            startActivityForResult(Avatar.getInstance().sourceType == 1 ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Avatar avatar = Avatar.getInstance();
        if (requestCode == PICK && resultCode == RESULT_OK && data != null) {
            try {
                // the camera hands its photo back as the "data" extra, the album as an address
                Bitmap picture = data.getParcelableExtra("data");
                // The address is used only when no bitmap came back as the extra. If both are
                // missing, picture stays null and nothing is saved.
                if (picture == null && data.getData() != null) {
                    try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                        picture = BitmapFactory.decodeStream(in);
                    }
                }
                if (picture != null && avatar.callback != null) {
                    avatar.callback.onAvatarSelected(save(avatar.crop ? crop(picture, avatar) : picture, avatar));
                }
            } catch (IOException e) {
                // nothing readable was picked: no avatar
            }
        }
        finish();
    }

    /**
     * The centred part of the picture with the wanted aspect, scaled to the output size when one is set.
     */
    private static Bitmap crop(Bitmap picture, Avatar avatar) {
        int width = picture.getWidth();
        // Takes the largest centred box of aspectX to aspectY that fits the picture. Example: a
        // 1000x800 picture at 1:1 first gives a height of 1000, which is more than 800, so the box
        // becomes 800x800.
        int height = width * avatar.aspectY / avatar.aspectX;
        if (height > picture.getHeight()) {
            height = picture.getHeight();
            width = height * avatar.aspectX / avatar.aspectY;
        }
        // The offsets centre the box. For the 1000x800 example the cut starts at x = (1000 - 800)
        // / 2 = 100 and y = 0.
        Bitmap cut = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);
        return avatar.outputWidth > 0 && avatar.outputHeight > 0
                ? Bitmap.createScaledBitmap(cut, avatar.outputWidth, avatar.outputHeight, true) : cut;
    }

    private File save(Bitmap picture, Avatar avatar) throws IOException {
        // savePath, when set, replaces the cache folder named by dirName.
        File dir = avatar.savePath != null ? new File(avatar.savePath) : new File(getCacheDir(), avatar.dirName);
        // If the folder cannot be made, the stream below throws IOException. onActivityResult
        // catches it, and no callback fires.
        dir.mkdirs();
        // The millisecond timestamp gives each save its own file name.
        File file = new File(dir, "avatar_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
