// Stand-in for Aliyun's live pusher SDK (com.alivc.live.pusher, not served by Maven Central): the pusher's states.
package com.alivc.live.pusher;

/** INIT after init, PREVIEWED once the preview runs, PUSHING while pushing, PAUSED while paused, IDLE after stops. */
public enum AlivcLivePushStats {
    IDLE, INIT, PREVIEING, PREVIEWED, PUSHING, PAUSED
}
