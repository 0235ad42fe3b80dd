// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView, not served by Maven Central): option pickers.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Sets up the app's own top bar of a picker (its cancel and confirm buttons).
 */
public interface CustomListener {
    void customLayout(View v);
}
