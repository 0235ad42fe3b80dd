/*
 * A dialog with no title bar that inflates its own layout in the constructor, so setPrompt can
 * fill the title, icon and message before show is called. Its one confirm control closes the
 * dialog.
 */
package com.almera.dms.view.component.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.almera.dms.R

class PromptDialog(context: Context) : AlertDialog(context) {
    private lateinit var promptTitle: TextView
    private lateinit var promptMsg: TextView
    private lateinit var promptImg: ImageView

    init {
        initView()
    }

    private fun initView() {
        // Window features must be requested before content is added, so this runs in the
        // constructor, ahead of the content the dialog builds when it is shown.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = layoutInflater.inflate(R.layout.dialog_prompt, null)
        setView(view)

        promptTitle = view.findViewById(R.id.dialog_prompt_title)
        promptMsg = view.findViewById(R.id.dialog_prompt_msg)
        promptImg = view.findViewById(R.id.dialog_prompt_img)

        val tvConfirm = view.findViewById<TextView>(R.id.dialog_prompt_confirm)
        // cancel() runs any cancel listener and then dismisses, so the confirm tap counts as a
        // cancel.
        tvConfirm.setOnClickListener { cancel() }
    }

    fun setPrompt(title: String, @DrawableRes imgRes: Int, msg: String) {
        // An empty title removes the title view from the layout. For example, setPrompt("", icon,
        // "Saved") shows only the icon and the message, and a later non-empty title makes the view
        // visible again.
        if (title.isEmpty()) {
            promptTitle.visibility = View.GONE
        } else {
            promptTitle.text = title
            promptTitle.visibility = View.VISIBLE
        }
        promptMsg.text = msg
        // The icon view comes from the inflated layout, so this works before the dialog is shown.
        val imgIcon = promptImg
        imgIcon.setImageResource(imgRes)
    }
}
