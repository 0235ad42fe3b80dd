/*
 * Works with image files on external storage. It maps a picked Uri to a file path, straightens
 * photos by their EXIF orientation, and writes bitmaps or copied files into the folder from
 * DmsConstants.ApiUrls.getStorageRoot(), then asks the media scanner to index them. The save
 * methods name each file with System.currentTimeMillis() plus '.jpg' and append that name directly
 * to the storage root, so the root is expected to end with a separator. rotateImageFile relies on
 * readExifRotation and rotateBitmap, and the bitmap savers share compressBitmapToFile.
 */
package com.almera.dms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.almera.dms.DmsConstants;
import com.almera.dms.MyApp;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件操作类
 */
public class FileUtils {

    /**
     * Computed once when the class loads and ends with a separator; getPathFromFileUri uses it
     * both to match URIs and to rebuild paths.
     */
    public static String externalStoragePath = Environment.getExternalStorageDirectory() + File.separator;

    /**
     * Rewrites the file in place only when EXIF reports 90, 180 or 270 degrees, and always returns
     * the same path. inSampleSize 2 decodes at half width and height, so a 4000x3000 photo is
     * saved as 1500x2000 after a 90-degree turn. Bitmap.compress writes no EXIF, so the
     * orientation tag is gone and a second call returns early.
     */
    public static String rotateImageFile(String path) {
        try {
            int rotate = readExifRotation(path);
            if (rotate == 0) {
                return path;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 2;
            Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
            Bitmap newBitmap = rotateBitmap(rotate, bitmap);
            if (newBitmap != null) {
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(new File(path)));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return path;
    }

    public static void ensureDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static String getPathFromUri(Activity activity, Uri uri) {
        if (activity == null || uri == null) {
            return null;
        }
        String realPath = getPathFromFileUri(uri);
        if (TextUtils.isEmpty(realPath)) {
            realPath = queryDataPath(activity, uri);
        }
        return realPath;
    }

    /**
     * Returns null only for null arguments; a null cursor, a provider without the DATA column, or
     * an empty result all give an empty string.
     */
    public static String queryDataPath(Activity activity, Uri uri) {
        if (activity == null || uri == null) {
            return null;
        }
        String path = "";
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor c = activity.getContentResolver().query(uri,
                proj, null, null, null);
        if (c != null) {
            int columnIndex = c.getColumnIndex(MediaStore.Images.Media.DATA);
            if (-1 != columnIndex) {
                int count = c.getCount();
                if (count > 0) {
                    if (c.moveToFirst()) {
                        path = c.getString(columnIndex);
                    }
                }
            }
            c.close();
        }
        return path;
    }

    public static String getPathFromFileUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        String uriString = Uri.decode(uri.toString());
        String externalPrefix1 = "file://" + externalStoragePath;
        String externalPrefix2 = "file:///mnt/sdcard" + File.separator;

        String path = null;
        if (uriString.startsWith(externalPrefix1)) {
            path = externalStoragePath + File.separator + uriString.substring(externalPrefix1.length());
        } else if (uriString.startsWith(externalPrefix2)) {
            path = externalStoragePath + File.separator + uriString.substring(externalPrefix2.length());
        }
        return path;
    }

    /**
     * Returns the text after the last dot, so 'a.tar.gz' gives 'gz'; a name without a dot has
     * lastIndexOf -1, so the whole name comes back.
     */
    public static String getFileExtension(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        return fileName.substring(fileName.lastIndexOf('.') + 1);
    }

    /**
     * Only the three pure rotation tags map to degrees. Normal, mirrored or transposed
     * orientations, an empty path and an unreadable file all give 0, which makes rotateImageFile
     * leave the file alone.
     */
    private static int readExifRotation(String file) {
        if (TextUtils.isEmpty(file)) {
            return 0;
        }
        int degree = 0;
        try {
            int obtain = new ExifInterface(file).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (obtain) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Returns a new bitmap rotated clockwise by degrees, with filtering on to smooth the resampled
     * edges; a null bitmap gives null.
     */
    @Nullable
    private static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        return bitmap;
    }

    /**
     * Copies the file byte for byte into the storage root in 4 KB chunks. It then requests a scan
     * of the directory by broadcast and of the new file through MediaScannerConnection, and shows
     * the saved path in a toast. Returns true only when the copy completes without an IOException.
     */
    public static boolean copyImageToAlbum(File sourceFile) {
        if (sourceFile == null) {
            return false;
        }
        String storageRoot = DmsConstants.ApiUrls.getStorageRoot();
        File dir = new File(storageRoot);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String path = storageRoot + System.currentTimeMillis() + ".jpg";

        try {
            FileInputStream inputStream = new FileInputStream(sourceFile);
            FileOutputStream outputStream = new FileOutputStream(new File(path));

            int len;
            byte[] buf = new byte[4096];
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            Uri uri = Uri.fromFile(dir);
            MyApp.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            MediaScannerConnection.scanFile(MyApp.getInstance(), new String[]{path},
                    new String[]{"image/jpeg"}, (path1, uri1) -> LogUtils.logError("scanFile:" + path1));
            ToastUtil.showToastDefault("保存至" + path);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns an empty string for a null bitmap, null when compression fails, and the file path on
     * success; the scan requests are sent either way. context must be non-null, since only its
     * application context is used.
     */
    public static String saveBitmapToAlbum(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        String path = DmsConstants.ApiUrls.getStorageRoot();
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        context = context.getApplicationContext();
        String filePath = path + System.currentTimeMillis() + ".jpg";
        boolean save = compressBitmapToFile(bitmap, filePath);
        Uri uri = Uri.parse("file://" + filePath);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        MediaScannerConnection.scanFile(context, new String[]{filePath}, new String[]{"image/jpeg"}, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                LogUtils.logError(path);
            }
        });
        if (save) {
            return filePath;
        } else {
            return null;
        }
    }

    /**
     * Follows the same flow as saveBitmapToAlbum, but reports both a null bitmap and a failed
     * write as an empty string, and the scan broadcast targets the directory rather than the file.
     */
    public static String saveBitmapAndScan(Context context, Bitmap bitmap, int width) {
        if (bitmap == null) {
            return "";
        }
        String storageRoot = DmsConstants.ApiUrls.getStorageRoot();
        File dir = new File(storageRoot);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        context = context.getApplicationContext();
        String path = storageRoot + System.currentTimeMillis() + ".jpg";
        boolean save = compressBitmapToFile(bitmap, path);
        Uri uri = Uri.fromFile(dir);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        MediaScannerConnection.scanFile(context, new String[]{path},
                new String[]{"image/jpeg"}, (path1, uri1) -> LogUtils.logError("scanFile:" + path1));
        return save ? path : "";
    }

    /**
     * Writes JPEG at quality 100 and returns what Bitmap.compress reports; any exception is passed
     * to CrashReport.postCatchedException and yields false.
     */
    private static boolean compressBitmapToFile(Bitmap bmp, String file) {
        File f = new File(file);
        try {
            FileOutputStream out = new FileOutputStream(f);
            boolean result = bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            LogUtils.logError("AbsPath:" + f.getAbsolutePath());
            return result;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            LogUtils.logException(e);
        }
        return false;
    }
}
