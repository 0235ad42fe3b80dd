/*
 * Dismisses the given PopupWindow on any touch on the view it is attached to and consumes that
 * touch by returning true.
 */
package com.almera.dms.view.component

import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow

internal class DismissOnTouchListener(private val popupWindow: PopupWindow) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        popupWindow.dismiss()
        return true
    }
}
