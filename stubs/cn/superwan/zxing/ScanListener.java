// Stand-in for the "superwan" zxing scanner library (not served by Maven Central): the scanner's callbacks.
package cn.superwan.zxing;

import android.os.Bundle;

import com.google.zxing.Result;

/**
 * Told on the main thread what the scanner found: the decoded code with a Bundle whose "barcode_bitmap" holds the
 * picture it was read from (JPEG bytes), or the error (messages of camera errors start with "相机").
 */
public interface ScanListener {
    void onScanResult(Result result, Bundle bundle);

    void onScanError(Exception e);
}
