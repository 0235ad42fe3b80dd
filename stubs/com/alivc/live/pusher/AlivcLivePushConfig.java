// Stand-in for Aliyun's live pusher SDK (com.alivc.live.pusher, not served by Maven Central): the push settings.
package com.alivc.live.pusher;

/** The settings a pusher is initialised with; no camera here, so the beauty levels go nowhere. */
public class AlivcLivePushConfig {
    /**
     * These settings start as null or 0 in this stub, unlike the SDK's config, which starts with
     * preset values, so a getter whose setter was never called gives null or 0 here.
     */
    private AlivcQualityModeEnum qualityMode;
    private AlivcResolutionEnum resolution;
    private AlivcFpsEnum fps;
    private int minVideoBitrate;
    private int initialVideoBitrate;
    private int targetVideoBitrate;
    private AlivcLivePushCameraTypeEnum cameraType = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK;
    private AlivcPreviewDisplayMode previewDisplayMode;

    /**
     * The four beauty setters store nothing in this stub, while the SDK's config keeps these
     * values for the pusher.
     */
    public void setBeautyOn(boolean beautyOn) {
    }

    public void setBeautyWhite(int beautyWhite) {
    }

    public void setBeautyBuffing(int beautyBuffing) {
    }

    public void setBeautyRuddy(int beautyRuddy) {
    }

    public AlivcQualityModeEnum getQualityMode() {
        return qualityMode;
    }

    public void setQualityMode(AlivcQualityModeEnum qualityMode) {
        this.qualityMode = qualityMode;
    }

    public AlivcResolutionEnum getResolution() {
        return resolution;
    }

    public void setResolution(AlivcResolutionEnum resolution) {
        this.resolution = resolution;
    }

    public AlivcFpsEnum getFps() {
        return fps;
    }

    public void setFps(AlivcFpsEnum fps) {
        this.fps = fps;
    }

    public int getMinVideoBitrate() {
        return minVideoBitrate;
    }

    public void setMinVideoBitrate(int minVideoBitrate) {
        this.minVideoBitrate = minVideoBitrate;
    }

    public int getInitialVideoBitrate() {
        return initialVideoBitrate;
    }

    public void setInitialVideoBitrate(int initialVideoBitrate) {
        this.initialVideoBitrate = initialVideoBitrate;
    }

    public int getTargetVideoBitrate() {
        return targetVideoBitrate;
    }

    public void setTargetVideoBitrate(int targetVideoBitrate) {
        this.targetVideoBitrate = targetVideoBitrate;
    }

    public AlivcLivePushCameraTypeEnum getCameraType() {
        return cameraType;
    }

    public void setCameraType(AlivcLivePushCameraTypeEnum cameraType) {
        this.cameraType = cameraType;
    }

    public AlivcPreviewDisplayMode getPreviewDisplayMode() {
        return previewDisplayMode;
    }

    public void setPreviewDisplayMode(AlivcPreviewDisplayMode previewDisplayMode) {
        this.previewDisplayMode = previewDisplayMode;
    }
}
