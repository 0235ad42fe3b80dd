/*
 * Bottom sheet with two share options that behave the same way. Each one reads the "codes" string
 * from the fragment arguments, opens a QCodeDialogFragment with it, and then dismisses the sheet.
 */
package com.almera.dms.view.activity.home.distribution

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.almera.dms.R
import com.almera.dms.view.activity.home.QCodeDialogFragment

class CodeFragment : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_code, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is null when no arguments or no "codes" entry were given, and it is passed on
        // unchanged.
        val codes = arguments?.getString("codes")

        requireView().findViewById<TextView>(R.id.share_qr_code).setOnClickListener {
            showQrCode(codes)
        }


        requireView().findViewById<TextView>(R.id.share_wechat_code).setOnClickListener {
            showQrCode(codes)
        }
    }

    private fun showQrCode(codes: String?) {
        // The dialog is shown on the host activity's fragment manager, so it stays open after this
        // sheet is dismissed. The !! throws if the fragment no longer has an activity.
        QCodeDialogFragment.newInstance(codes).show(activity?.supportFragmentManager!!, "QCodeDialogFragment")
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
