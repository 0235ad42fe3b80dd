/*
 * A stateless, shared positive-click listener that only dismisses the MessageDialog it is given.
 */
package com.almera.dms.view.activity.home.live

import com.almera.dms.view.component.dialog.MessageDialog

internal object DismissListener : MessageDialog.OnPositiveClickListener {
    override fun onClick(dialog: MessageDialog) {
        dialog.dismiss()
    }
}
