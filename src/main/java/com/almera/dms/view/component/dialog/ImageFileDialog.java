/*
 * Shows a themed dialog holding an image that Glide fetches from imagePath, plus two button areas.
 * create() starts the load in the background. When the load finishes, the builder keeps the cached
 * file for getDownloadedFile, and the decoded bitmap is posted to the image view. Tapping the
 * image area reports BUTTON_POSITIVE to the positive listener, and the negative button reports
 * BUTTON_NEGATIVE. Neither handler dismisses the dialog.
 */
package com.almera.dms.view.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.almera.dms.MyApp;
import com.almera.dms.R;
import com.almera.dms.model.glidemodule.GlideApp;
import com.almera.dms.utils.CommonUtils;
import com.almera.dms.view.component.SmartImageView;

import java.io.File;

public class ImageFileDialog extends Dialog {
    public ImageFileDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class ImageFileDialogBuilder {
        private Context context;
        private String negativeText;
        private String positiveText;
        private String imagePath;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;

        /**
         * Set on Glide's worker thread once the load succeeds; it is null before that, after a
         * failure, or when no path was given.
         */
        private File downloadedFile;

        public File getDownloadedFile() {
            return downloadedFile;
        }

        /**
         * Must be called before create(), and it cannot be chained because it returns nothing.
         */
        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public ImageFileDialogBuilder(Context context) {
            this.context = context;
        }


        public ImageFileDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ImageFileDialog dialog = new ImageFileDialog(context, R.style.DesignDialog);
            View layout = inflater.inflate(R.layout.dialog_qrcode, null);
            TextView negativeButton = layout.findViewById(R.id.negative_button);
            TextView positiveButton = layout.findViewById(R.id.positive_button);
            LinearLayout image_ll = layout.findViewById(R.id.image_ll);
            final SmartImageView imageView = layout.findViewById(R.id.logo_iv);
            // When CommonUtils.isNotEmptyString rejects the path, no request is made and the view
            // keeps its layout image.
            if (CommonUtils.isNotEmptyString(imagePath)) {
                // Loaded as a File so the cached copy can be handed out through getDownloadedFile.
                // submit() runs without a view target, so the bitmap is set in the callback.
                GlideApp.with(MyApp.getInstance()).asFile().load(imagePath).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException glideException, Object o, Target<File> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File file, Object o, Target<File> target, DataSource dataSource, boolean b) {
                        downloadedFile = file;
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        // submit() calls back on Glide's worker thread; the view is set on the main thread
                        imageView.post(() -> imageView.setImageBitmap(bitmap));
                        return true;
                    }
                }).submit();
            }

            if (negativeText != null) {
                negativeButton.setText(negativeText);
            }
            // Both listeners are called directly, so set them with setNegativeButton and
            // setPositiveButton before the dialog is shown.
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            // The positive text appears on positiveButton, but the click that reports
            // BUTTON_POSITIVE is attached to the image area, image_ll.
            if (positiveText != null) {
                positiveButton.setText(positiveText);
            }
            image_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }

        public ImageFileDialogBuilder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public ImageFileDialogBuilder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }
    }
}
