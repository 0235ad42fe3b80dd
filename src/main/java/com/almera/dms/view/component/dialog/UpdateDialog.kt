/*
 * Shows an update prompt with no title bar for a Version. On confirm it hands the download to
 * UpdateDownloader and shows the reported progress in a progress bar. Callers construct the
 * dialog, call bindVersion to wire the buttons and the message, and then show it. startDownload
 * and the listener's status callback share the isDownloading flag, which blocks repeated confirm
 * taps until the downloader reports success or failure.
 */
package com.almera.dms.view.component.dialog

import android.app.Activity
import android.app.DownloadManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.almera.dms.R
import com.almera.dms.model.response.Version
import com.almera.dms.utils.UpdateDownloader

class UpdateDialog(mActivity: Activity) : AlertDialog(mActivity) {
    private val activity: Activity = mActivity
    private lateinit var updateIgnore: TextView
    private lateinit var updateConfirm: TextView
    private lateinit var updateMsg: TextView
    private lateinit var updateProgressBar: ProgressBar
    private var isDownloading = false

    init {
        initView()
    }

    private fun initView() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null)
        setView(view)

        updateMsg = view.findViewById(R.id.dialog_update_msg)
        updateIgnore = view.findViewById(R.id.dialog_update_ignore)
        updateConfirm = view.findViewById(R.id.dialog_update_confirm)
        updateProgressBar = view.findViewById(R.id.dialog_update_progress)

        // The bar stays hidden until startDownload runs.
        updateProgressBar.visibility = View.GONE
    }

    fun bindVersion(version: Version) {
        // Taps outside the dialog never close it, whatever the version type.
        setCanceledOnTouchOutside(false)
        // A forced update hides the ignore button and turns off back-key cancelling, which leaves
        // confirm as the only action. For an optional update, ignore just dismisses the dialog.
        if (version.isForce()) {
            setCancelable(false)
            updateIgnore.visibility = View.GONE
            updateConfirm.setOnClickListener { startDownload(version) }
        } else {
            updateIgnore.setOnClickListener { dismiss() }
            updateConfirm.setOnClickListener { startDownload(version) }
        }
        updateMsg.text = version.remark
    }

    private fun startDownload(version: Version) {
        // Stops a second confirm tap from creating a second downloader while the first download is
        // still running.
        if (isDownloading) return
        isDownloading = true
        updateProgressBar.visibility = View.VISIBLE

        val downloader = UpdateDownloader(activity, this)
        downloader.setListener(object : UpdateDownloader.DownloadListener {
            override fun onProgress(progress: Int) {
                // Values of zero or below are dropped, so the bar keeps its last shown value. On
                // API 24 and later the change is animated.
                if (progress > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        updateProgressBar.setProgress(progress, true)
                    } else {
                        updateProgressBar.progress = progress
                    }
                }
            }

            override fun onStatusChanged(status: Int) {
                // a finished or failed download allows a new attempt
                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                    isDownloading = false
                }
            }
        })
        downloader.startDownload(version)
    }
}
