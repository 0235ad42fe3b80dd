// Stand-in for the "superwan" zxing scanner library (not served by Maven Central): the camera code scanner.
package cn.superwan.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

import cn.superwan.zxing.camera.CameraManager;

/**
 * Scans bar and QR codes for an activity into its preview views. There is no camera picture here, so the preview
 * finds nothing; a picture (e.g. one picked from the album) is read by decodeImage with zxing core, off the main
 * thread, and reported to the listener on the main thread like a camera hit. Scanning is single-shot: after a
 * result it waits for restartScan (isContinuousScan is false).
 */
public class ScanManager {
    private final ScanListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final CameraManager cameraManager = new CameraManager();

    /**
     * scanMode is the kind of codes the camera looks for; pictures are read for every kind.
     */
    public ScanManager(Activity activity, SurfaceView preview, View container, View cropView, ImageView scanLine,
                       int scanMode, ScanListener listener) {
        // Only the listener is kept: the activity, the views and scanMode are ignored in this
        // stub, whereas the library's scanner runs its camera preview and scan frame in these
        // views.
        this.listener = listener;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /** Starts the preview; the camera yields no frames here. */
    public void onResume() {
    }

    public void onPause() {
        cameraManager.closeDriver();
    }

    public void onDestroy() {
        onPause();
    }

    /** Scans again after a result; with no camera frames nothing more is found. */
    public void restartScan() {
    }

    public boolean isContinuousScan() {
        return false;
    }

    /** Reads the code in the picture file at path; the listener hears the result or the error. */
    public void decodeImage(final String path) {
        new Thread(() -> {
            Bitmap picture = null;
            try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
                picture = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // reported below as unreadable
            }
            if (picture == null) {
                report(null, null, new Exception("图片读取失败"));
                return;
            }
            int width = picture.getWidth();
            int height = picture.getHeight();
            int[] pixels = new int[width * height];
            picture.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            try {
                Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(width, height, pixels))), hints);
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                picture.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
                Bundle bundle = new Bundle();
                bundle.putByteArray("barcode_bitmap", jpeg.toByteArray());
                report(result, bundle, null);
            } catch (NotFoundException e) {
                report(null, null, new Exception("未识别到二维码/条形码"));
            }
        }).start();
    }

    private void report(Result result, Bundle bundle, Exception error) {
        main.post(() -> {
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onScanError(error);
            } else {
                listener.onScanResult(result, bundle);
            }
        });
    }
}
