/*
 * Replaces YuvImage.compressToJpeg for tests, converting an NV21 frame to ARGB pixels within rect
 * and encoding them with Bitmap's JPEG compression. The Y plane is read one byte per pixel. Each
 * 2x2 pixel block shares one V,U pair from the interleaved plane that follows the frame.
 */
package com.almera.dms;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.OutputStream;

/**
 * The device's JPEG encoder of camera frames, which Robolectric lacks (YuvImage.compressToJpeg is native there and
 * fails): the NV21 frame that Robolectric's camera hands over is turned into pixels and written as a JPEG.
 */
@Implements(YuvImage.class)
public class ShadowYuvImageJpeg {
    @RealObject
    private YuvImage image;

    @Implementation
    protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        // The buffer holds width*height Y bytes followed by interleaved V,U bytes at half the
        // vertical and half the horizontal resolution.
        byte[] yuv = image.getYuvData();
        int width = image.getWidth();
        int frame = width * image.getHeight();
        int[] pixels = new int[rect.width() * rect.height()];
        for (int y = 0; y < rect.height(); y++) {
            for (int x = 0; x < rect.width(); x++) {
                int px = rect.left + x, py = rect.top + y;
                int luma = yuv[py * width + px] & 0xFF;
                // Rows of the chroma plane cover two pixel rows, and px & ~1 rounds x down to the
                // even byte where the pair starts; for example, px 5 and py 3 read frame + 1*width
                // + 4.
                int uv = frame + (py / 2) * width + (px & ~1);
                // NV21 puts V before U, and 128 is subtracted so chroma is centred on zero.
                int v = (yuv[uv] & 0xFF) - 128, u = (yuv[uv + 1] & 0xFF) - 128;
                // Full-range YCbCr-to-RGB: luma 128 with u and v both 0 gives grey (128,128,128).
                // Clamping keeps each channel in 0..255 so the shifts below cannot spill into a
                // neighbour.
                int r = clamp(luma + 1.402 * v), g = clamp(luma - 0.344 * u - 0.714 * v), b = clamp(luma + 1.772 * u);
                pixels[y * rect.width() + x] = 0xFF000000 | r << 16 | g << 8 | b;
            }
        }
        return Bitmap.createBitmap(pixels, rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }

    private static int clamp(double c) {
        // Truncates toward zero after limiting, so 254.9 becomes 254 and -3.2 becomes 0.
        return (int) Math.max(0, Math.min(255, c));
    }
}
