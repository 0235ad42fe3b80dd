/*
 * Dialog for editing a share's description before sharing it. onCreate reads the Share and share
 * type from the arguments, onCreateView inflates and binds the views, onActivityCreated wires the
 * input, counter and buttons, and onStart sizes the window. Confirm writes the input into the
 * Share and hands it to shareByType, which either sends it to WeChat or opens the poster page.
 * Cancel only dismisses and finishes the host. onDetach posts the dismiss event that lets
 * ShareStyle1Activity finish once no fragments remain.
 */
package com.almera.dms.view.activity.share.share_style_1

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.almera.dms.DmsConstants
import com.almera.dms.R
import com.almera.dms.model.Share
import com.almera.dms.model.enums.ShareType
import com.almera.dms.model.eventbus.OnShareStyleOneFragmentDismissEB
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.utils.ShareUtils

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus

/**
 * 新分享方式1的描述dialog
 */
class ShareStyle1DescriptionFragment : DialogFragment() {

    @JvmField
    @BindView(R.id.share_desc_cancel)
    var mShareDescCancel: TextView? = null

    @JvmField
    @BindView(R.id.share_desc_confirm)
    var mShareDescConfirm: TextView? = null

    @JvmField
    @BindView(R.id.share_desc_count)
    var mShareDescCount: TextView? = null

    @JvmField
    @BindView(R.id.share_desc_input)
    var mShareDescInput: EditText? = null

    private var unbinder: Unbinder? = null
    private var share: Share? = null
    private var shareType: String? = null
    private var activity: Activity? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With no "share" argument, the listeners below would dereference a null share, so the
        // dialog and its host are closed instead.
        if (share == null) {
            dismiss()
            activity?.finish()
            return
        }
        // The keyboard is requested once the dialog is shown, when the input can take focus.
        dialog?.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(dialogInterface: DialogInterface?) {
                showKeyboard(mShareDescInput)
            }
        })
        mShareDescCount!!.text = "0/40"
        mShareDescCancel!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
                activity?.finish()
            }
        })
        val currentShare = share!!
        val name = currentShare.name
        if (CommonUtils.isNotEmptyString(name)) {
            mShareDescInput!!.setText(name)
            // Puts the cursor after the prefilled name; the counter then shows its length, for
            // example "12/40" for a 12-character name.
            mShareDescInput!!.setSelection(name.length)
            mShareDescCount!!.text = "${name.length}/40"
        }
        // Set after setText, so the prefilled name is not cut by this 100-character limit.
        mShareDescInput!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
        mShareDescInput!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Refreshes the counter after every edit, including deletions.
                mShareDescCount!!.text = "${s.length}/40"
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        mShareDescConfirm!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val currentShare = share!!
                // Overwrites any earlier description, even with an empty string.
                currentShare.description = mShareDescInput!!.text.toString()
                // shareByType falls back to the name only when this description is empty.
                ShareStyle1DescriptionFragment.Companion.shareByType(this@ShareStyle1DescriptionFragment.getActivity(), shareType, share)
                // Dismissing leads to onDetach, which posts the event the host activity waits for.
                dismiss()
            }
        })
    }

    /**
     * Makes the field focusable and focuses it before asking the input method to show, because
     * showSoftInput targets the focused view.
     */
    fun showKeyboard(editText: EditText?) {
        editText?.let {
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.requestFocus()
            val systemService = it.context.getSystemService(Context.INPUT_METHOD_SERVICE)
            (systemService as InputMethodManager).showSoftInput(it, 1)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the context is not an Activity. The reference is kept so
        // that cancel and the missing-share path can finish the host.
        activity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing share type becomes "", which matches neither type in shareByType, so
            // nothing is shared.
            shareType = arguments!!.getString("share_type", "")
            share = arguments!!.getParcelable("share")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflate = LayoutInflater.from(context).inflate(R.layout.fm_share_style1_description, container, false)
        unbinder = ButterKnife.bind(this, inflate)
        return inflate
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder!!.unbind()
    }

    override fun onDetach() {
        super.onDetach()
        // Posted on every detach, whether the dialog was confirmed, cancelled or closed because
        // the share was missing.
        EventBus.getDefault().post(OnShareStyleOneFragmentDismissEB(true))
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // Full screen width and a fixed height of 356 dp.
                window.setLayout(DisplayUtils.getScreenWidth(), DisplayUtils.dp2px(356))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {

        /**
         * The "share_type" and "share" keys must match what onCreate reads.
         */
        fun newInstance(share: Share, shareType: String): ShareStyle1DescriptionFragment {
            val fragment = ShareStyle1DescriptionFragment()
            val args = Bundle()
            args.putString("share_type", shareType)
            args.putParcelable("share", share)
            fragment.arguments = args
            return fragment
        }

        /**
         * Fills the description from the name when it is empty: a 50-character name gives its
         * first 40 characters, and a 30-character name is used whole. A WEICHAT type shares to
         * WeChat and a POSTER type opens the poster URL; both finish the activity. Any other type
         * leaves the activity open.
         */
        fun shareByType(activity: Activity?, s: String?, share: Share?) {
            // The description falls back to the name, cut to 40 characters
            if (CommonUtils.isNotEmptyString(share?.name) && !CommonUtils.isNotEmptyString(share?.description)) {
                share?.description = if (share?.name?.length!! > 40) {
                    share.name?.substring(0, 40)
                } else {
                    share.name
                }
            }
            if (ShareType.WEICHAT.type == s) {
                ShareUtils.shareToWeChat(activity, share, 0)
                activity?.finish()
            } else if (ShareType.POSTER.type == s) {
                // Clears the bitmap on the caller's Share before it is serialized, so the JSON
                // sent in the shareString query parameter carries no bitmap.
                share?.bitmap = null
                NavigationUtils.openUrl(DmsConstants.accessor.shareStyle1PosterUrl + "?shareString=" + NavigationUtils.urlEncode(CommonUtils.toJson(share)), activity)
                activity?.finish()
            }
        }
    }

}
