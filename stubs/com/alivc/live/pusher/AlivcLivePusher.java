// Stand-in for Aliyun's live pusher SDK (com.alivc.live.pusher, not served by Maven Central): a camera streaming device.
package com.alivc.live.pusher;

import android.content.Context;
import android.view.SurfaceView;

/**
 * The pusher as a small state machine, with no camera and no stream: init → INIT, startPreview → PREVIEWED,
 * startPush(url) → PUSHING (the url is kept), pause → PAUSED, resume → PUSHING, stopPush/stopPreview/destroy →
 * IDLE. Each step reports to the info listener as the SDK does. Tests read the pusher last made with latest() and
 * play the network with connectionLost().
 */
public class AlivcLivePusher {
    private static volatile AlivcLivePusher latest;

    private AlivcLivePushConfig config;
    private AlivcLivePushStats status = AlivcLivePushStats.IDLE;
    private AlivcLivePushNetworkListener networkListener;
    private AlivcLivePushInfoListener infoListener;
    private String pushUrl;
    private boolean destroyed;

    /** The pusher last initialised (null before any). */
    public static AlivcLivePusher latest() {
        return latest;
    }

    public void init(Context context, AlivcLivePushConfig config) {
        if (context == null || config == null) {
            throw new IllegalArgumentException("context and config are required");
        }
        this.config = config;
        status = AlivcLivePushStats.INIT;
        latest = this;
    }

    /** No stream here, so no push errors to report. */
    public void setLivePushErrorListener(AlivcLivePushErrorListener listener) {
    }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener listener) {
        networkListener = listener;
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        infoListener = listener;
    }

    public AlivcLivePushStats getCurrentStatus() {
        return status;
    }

    public void startPreview(SurfaceView surfaceView) {
        checkState(status == AlivcLivePushStats.INIT || status == AlivcLivePushStats.IDLE
                || status == AlivcLivePushStats.PREVIEWED, "startPreview");
        status = AlivcLivePushStats.PREVIEWED;
        // Both callbacks fire at once, on the caller's thread, in this stub, while with the SDK
        // the first frame is reported only once the camera delivers one.
        if (infoListener != null) {
            infoListener.onPreviewStarted(this);
            infoListener.onFirstFramePreviewed(this);
        }
    }

    public void stopPreview() {
        checkAlive("stopPreview");
        status = AlivcLivePushStats.IDLE;
        if (infoListener != null) {
            infoListener.onPreviewStoped(this);
        }
    }

    public void startPush(String url) {
        checkState(status == AlivcLivePushStats.PREVIEWED, "startPush");
        if (url == null || url.isEmpty()) {
            throw new IllegalArgumentException("push url is empty");
        }
        pushUrl = url;
        status = AlivcLivePushStats.PUSHING;
        if (infoListener != null) {
            infoListener.onPushStarted(this);
            infoListener.onFirstAVFramePushed(this);
        }
    }

    public void pause() {
        checkAlive("pause");
        if (status == AlivcLivePushStats.PUSHING) {
            status = AlivcLivePushStats.PAUSED;
            if (infoListener != null) {
                infoListener.onPushPauesed(this);
            }
        }
    }

    public void resume() {
        checkAlive("resume");
        if (status == AlivcLivePushStats.PAUSED) {
            status = AlivcLivePushStats.PUSHING;
            if (infoListener != null) {
                infoListener.onPushResumed(this);
            }
        }
    }

    public void stopPush() {
        checkState(status == AlivcLivePushStats.PUSHING || status == AlivcLivePushStats.PAUSED, "stopPush");
        status = AlivcLivePushStats.IDLE;
        if (infoListener != null) {
            infoListener.onPushStoped(this);
        }
    }

    public void destroy() {
        status = AlivcLivePushStats.IDLE;
        destroyed = true;
    }

    /**
     * switchCamera, setMute and the beauty setters only check that the pusher is alive in this
     * stub; the SDK switches the camera, mutes the sound or changes the beauty filter.
     */
    public void switchCamera() {
        checkAlive("switchCamera");
    }

    public void setMute(boolean mute) {
        checkAlive("setMute");
    }

    public void setBeautyOn(boolean beautyOn) {
        checkAlive("setBeautyOn");
    }

    public void setBeautyWhite(int beautyWhite) {
        checkAlive("setBeautyWhite");
    }

    public void setBeautyBuffing(int beautyBuffing) {
        checkAlive("setBeautyBuffing");
    }

    public void setBeautyRuddy(int beautyRuddy) {
        checkAlive("setBeautyRuddy");
    }

    // ---- what the device state is, for tests ----

    public String getPushUrl() {
        return pushUrl;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** The stream's connection drops: the network listener hears it, the push stops. */
    public void connectionLost() {
        if (status == AlivcLivePushStats.PUSHING || status == AlivcLivePushStats.PAUSED) {
            status = AlivcLivePushStats.PREVIEWED;
        }
        if (networkListener != null) {
            networkListener.onConnectionLost(this);
        }
    }

    private void checkAlive(String call) {
        if (destroyed || config == null) {
            throw new IllegalStateException(call + " on a pusher that is not initialised");
        }
    }

    private void checkState(boolean ok, String call) {
        checkAlive(call);
        if (!ok) {
            throw new IllegalStateException(call + " in state " + status);
        }
    }
}
