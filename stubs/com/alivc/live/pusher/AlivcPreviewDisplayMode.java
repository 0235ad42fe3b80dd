// Stand-in for Aliyun's live pusher SDK (com.alivc.live.pusher, not served by Maven Central): the constants the app uses.
package com.alivc.live.pusher;

public enum AlivcPreviewDisplayMode {
    /**
     * Only the aspect-fill mode is declared here; the SDK has other preview display modes too.
     */
    ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL
}
