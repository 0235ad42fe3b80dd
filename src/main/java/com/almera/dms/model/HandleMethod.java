/*
 * Callback that receives an Android Message to handle.
 */
package com.almera.dms.model;

import android.os.Message;

public interface HandleMethod {
    void handleMethod(Message msg);
}
