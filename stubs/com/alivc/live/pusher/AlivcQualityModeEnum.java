// Stand-in for Aliyun's live pusher SDK (com.alivc.live.pusher, not served by Maven Central): the constants the app uses.
package com.alivc.live.pusher;

public enum AlivcQualityModeEnum {
    /**
     * Only QM_CUSTOM is declared here; the SDK has other quality modes too.
     */
    QM_CUSTOM
}
