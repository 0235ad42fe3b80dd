/*
 * Shows a dialog where the user edits a share description of up to 40 characters, prefilled with
 * the share's name, with a live "n/40" counter. Confirming stores the text on the fragment's Share
 * and, in onDismiss, asks the host ShareStyle2Activity to show its share fragment. Cancelling
 * finishes the host at once. Any other dismissal without confirming finishes it 50 ms later
 * through a BaseHandler message handled in handleMethod. On detach, the fragment posts a dismiss
 * event that the host uses to decide whether to finish.
 */
package com.almera.dms.view.activity.share.share_style_2

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Message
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

import com.almera.dms.R
import com.almera.dms.model.HandleMethod
import com.almera.dms.model.Share
import com.almera.dms.model.eventbus.OnShareStyleOneFragmentDismissEB
import com.almera.dms.utils.BaseHandler
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DisplayUtils

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus

class ShareStyle2DescriptionFragment : DialogFragment(), HandleMethod {

    @BindView(R.id.share_desc_input)
    @JvmField
    var mShareDescInput: EditText? = null

    @BindView(R.id.share_desc_count)
    @JvmField
    var mShareDescCount: TextView? = null

    @BindView(R.id.share_desc_cancel)
    @JvmField
    var mShareDescCancel: TextView? = null

    @BindView(R.id.share_desc_confirm)
    @JvmField
    var mShareDescConfirm: TextView? = null

    private var unbinder: Unbinder? = null
    private var hostActivity: Activity? = null
    private var share: Share? = null
    private var handler: BaseHandler<ShareStyle2DescriptionFragment>? = null
    /**
     * Set only by the confirm button; onDismiss reads it to choose between continuing the share
     * and closing the host.
     */
    private var confirmed = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = context as Activity?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Reads the Parcelable stored under "share" by newInstance; it stays null if the
            // fragment was built without newInstance.
            share = arguments?.getParcelable("share")
        }
    }

    fun showKeyboard(editText: EditText?) {
        if (editText != null) {
            //设置可获得焦点
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
            //请求获得焦点
            editText.requestFocus()
            //调用系统输入法
            val inputManager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (dialog != null) dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_share_desc_layout, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a share there is nothing to describe, so both the dialog and the host are
        // closed.
        if (share == null) {
            dismiss()
            hostActivity?.finish()
            return
        }
        val dialog = dialog
        if (dialog != null) {
            // The keyboard is requested only after the dialog is on screen, when the EditText can
            // actually take focus.
            dialog.setOnShowListener { showKeyboard(mShareDescInput) }
        }
        mShareDescCount!!.text = "0/40"
        // 取消按钮
        mShareDescCancel!!.setOnClickListener {
            dismiss()
            val activity = hostActivity
            activity?.finish()
        }
        val name = share!!.name
        if (CommonUtils.isNotEmptyString(name)) {
            mShareDescInput!!.setText(name)
            // The cursor is placed at the end of the prefilled name. For example, the name "abc"
            // gives selection 3 and a counter of "3/40".
            mShareDescInput!!.setSelection(name!!.length)
            mShareDescCount!!.text = "${name.length}/40"
        }

        // 设置最大输入字符为 40
        mShareDescInput!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(40))
        // With the 40-character filter set above, the watcher rewrites the counter after each
        // edit, for example "12/40" once 12 characters are typed.
        mShareDescInput!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                mShareDescCount!!.text = "${editable.length}/40"
            }
        })

        // 确定按钮
        mShareDescConfirm!!.setOnClickListener {
            confirmed = true
            // The description is written before dismiss(), so it is already set when onDismiss
            // calls showShareFragment.
            share!!.description = mShareDescInput!!.text.toString()
            dismiss()
        }
        // Created here and added as an observer of the host's lifecycle; onDismiss uses it to post
        // the delayed finish message.
        handler = BaseHandler(this)
        if (activity != null)
            activity!!.lifecycle.addObserver(handler!!)

    }

    override fun onStart() {
        super.onStart()
        // 获取dialog对象
        val dialog = dialog
        if (dialog != null) {
            // 获取window对象
            val window = dialog.window
            // 调整dialog背景大小
            if (null != window) {
                // The dialog is widened to the full screen width and fixed at 356 dp tall,
                // overriding the layout's own size.
                window.setLayout(DisplayUtils.Dimens.getScreenWidth(), DisplayUtils.Dimens.dpToPx(356))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder!!.unbind()
    }

    override fun onDetach() {
        super.onDetach()
        // Posted on every detach, whether the user confirmed or not; the host finishes only if no
        // fragments remain.
        EventBus.getDefault().post(OnShareStyleOneFragmentDismissEB(true))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // A confirmed dismiss continues to the share fragment. Any other dismiss schedules message
        // 1, which handleMethod turns into finishing the host.
        if (confirmed) {
            if (activity is ShareStyle2Activity) {
                (activity as ShareStyle2Activity).showShareFragment()
            }
        } else {
            // Sent after a 50 ms delay rather than finishing directly; if handler is still null,
            // no message is sent.
            handler?.sendEmptyMessageDelayed(1, 50)
        }
    }

    override fun handleMethod(msg: Message) {
        if (msg.what == 1) {
            hostActivity!!.finish()
        }
    }

    companion object Factory {

        /**
         * The share goes in as a Parcelable under the key "share", which onCreate reads back;
         * passing null leaves share null, and onActivityCreated then closes the dialog.
         */
        fun newInstance(share: Share?): ShareStyle2DescriptionFragment {
            val args = Bundle()
            args.putParcelable("share", share)
            val fragment = ShareStyle2DescriptionFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
