/*
 * Dismisses the given MessageDialog builder when the dialog's positive button is clicked.
 */
package com.almera.dms.view.activity.home.live

import com.almera.dms.view.component.dialog.MessageDialog

internal class CancelListener(private val builder: MessageDialog.Builder) :
    MessageDialog.OnPositiveClickListener {

    override fun onClick(dialog: MessageDialog?) {
        builder.dismiss()
    }
}
