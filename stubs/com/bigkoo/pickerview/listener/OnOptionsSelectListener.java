// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView, not served by Maven Central): option pickers.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Hears the chosen option when the picker returns its data.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
