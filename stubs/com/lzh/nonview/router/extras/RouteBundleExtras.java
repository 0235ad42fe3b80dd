// Stand-in for the lzh Router library (not served by Maven Central): extras handed to route interceptors.
package com.lzh.nonview.router.extras;

import android.os.Bundle;

/**
 * The extras added to a route with addExtras and its request code (-1 when none was given).
 */
public class RouteBundleExtras {
    private final Bundle extras;
    private final int requestCode;

    public RouteBundleExtras(Bundle extras, int requestCode) {
        this.extras = extras;
        this.requestCode = requestCode;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
