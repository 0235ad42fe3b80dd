// Stand-in for the lzh Router library (not served by Maven Central): a pending activity route.
package com.lzh.nonview.router.route;

import android.content.Context;
import android.os.Bundle;

/**
 * An activity route obtained from Router.getActivityRoute(); configure it, then open it.
 */
public interface IActivityRoute {
    /**
     * Opens the target with startActivityForResult(requestCode) when the context is an Activity.
     */
    IActivityRoute requestCode(int requestCode);

    /**
     * Adds extras to the launch Intent; they override query parameters with the same key.
     */
    IActivityRoute addExtras(Bundle extras);

    void open(Context context);
}
