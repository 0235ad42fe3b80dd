// Stand-in for Aliyun's live pusher SDK (com.alivc.live.pusher, not served by Maven Central): error callbacks.
package com.alivc.live.pusher;

public interface AlivcLivePushErrorListener {
    void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error);

    void onSystemError(AlivcLivePusher pusher, AlivcLivePushError error);
}
