// Stand-in for the "superwan" zxing scanner library (not served by Maven Central): the scanner's camera.
package cn.superwan.zxing.camera;

import android.hardware.Camera;

/**
 * Holds the camera the scanner previews from; it is opened on first use and released when the scanner pauses.
 */
public class CameraManager {
    private Camera camera;

    public synchronized Camera getCamera() {
        if (camera == null) {
            camera = Camera.open();
        }
        return camera;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
