/*
 * Single-action hook that ProgressHandler calls when its dialog is cancelled.
 */
package com.almera.dms.net.progress;

/**
 * 用于请求的取消动作
 * 各个ProgressHandler维护不同的CancelCallback
 */
public interface CancelCallback {
    void cancel();
}
