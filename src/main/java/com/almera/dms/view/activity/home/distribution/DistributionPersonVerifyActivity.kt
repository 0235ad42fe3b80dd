/*
 * Shows a form for distributor identity verification (name, phone, SMS code, ID number and two
 * ID-card photos) and submits it. The @Arg launch fields decide where the distributor comes from:
 * the server, or a JSON argument. The status value then makes the form either read-only or
 * editable with a submit listener. Photo taps pass a camera permission check and open a capture
 * route. The returned image paths go into frontImagePath and backImagePath, which are saved and
 * restored across recreation. After a successful submit, dismissing the prompt posts
 * FinishDistributionEB and opens a follow-up URL chosen by fromWhere.
 */
package com.almera.dms.view.activity.home.distribution

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.widget.EditText

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.almera.dms.DmsConstants
import com.almera.dms.R
import com.almera.dms.network.api.ApiClient
import com.almera.dms.model.eventbus.FinishDistributionEB
import com.almera.dms.model.response.Distributor
import com.almera.dms.model.response.GetDistributorInfo
import com.almera.dms.network.callback.BaseErrorSubscriber
import com.almera.dms.network.callback.DelegateSubscriber
import com.almera.dms.network.callback.ProgressSubscriber
import com.almera.dms.utils.CommonUtils
import com.almera.dms.utils.DisplayUtils
import com.almera.dms.utils.NavigationUtils
import com.almera.dms.utils.ToastUtil
import com.almera.dms.view.activity.BaseActivity
import com.almera.dms.view.activity.Maker.MakerActivity
import com.almera.dms.view.activity.home.customer_distribution.CustomerDistributionActivity
import com.almera.dms.view.activity.home.marketing_campaign_examine.MarketingCampaignListActivity
import com.almera.dms.view.component.dialog.PromptDialog
import com.lzh.compiler.parceler.annotation.Arg

import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_distribution_person_verify.*
import org.greenrobot.eventbus.EventBus

class DistributionPersonVerifyActivity : BaseActivity() {

    /**
     * JSON of a Distributor. It is parsed in initData only when fromWhere is neither the maker
     * source nor "notify"; initViews sets it to "" when it was not injected.
     */
    @Arg
    lateinit var distributorStr : String
    /**
     * Canonical class name of the launching activity, or "notify". It picks the tip text, the data
     * source in initData and the URL opened after submit.
     */
    @Arg
    lateinit var fromWhere: String
    /**
     * Only read on the maker and "notify" path, where "P" makes the form read-only before the
     * server load.
     */
    @Arg
    lateinit var status: String

    /**
     * Set from the JSON argument or from the server response. submitVerifyInfo reads its status to
     * decide whether photos are required.
     */
    private var distributor : Distributor? = null
    /**
     * Created in initData and cancelled in onDestroy; each code request restarts it.
     */
    private lateinit var codeCountDown: CodeCountDownTimer
    /**
     * Paths returned by the capture screen, empty until a photo is taken. Previews prefix them
     * with NavigationUtils.getImageBaseUrl(), while submit sends them unprefixed.
     */
    private var frontImagePath = ""
    private var backImagePath = ""
    /**
     * Card side for the pending capture: true routes to request code 1 (back), false to request
     * code 2 (front). It is set before the permission check, so a grant arriving later still opens
     * the side that was tapped.
     */
    private var takeBack = true
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private val cameraPermissionCode = 0x03

    /**
     * Re-runs initData after restore, then reloads previews for any photo paths stored by
     * onSaveInstanceState, so photos captured before recreation show again.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        initData()
        frontImagePath = savedInstanceState?.getString("front").toString()
        backImagePath = savedInstanceState?.getString("back").toString()
        if (frontImagePath.isNotEmpty()) {
            distribution_person_card_front.setImageUrlWithSize(NavigationUtils.getImageBaseUrl() + frontImagePath, *intArrayOf(DisplayUtils.Dimens.dpToPx(160), DisplayUtils.Dimens.dpToPx(100)))
        }
        if (backImagePath.isNotEmpty()) {
            distribution_person_card_back.setImageUrlWithSize(NavigationUtils.getImageBaseUrl() + backImagePath, *intArrayOf(DisplayUtils.Dimens.dpToPx(160), DisplayUtils.Dimens.dpToPx(100)))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("front", frontImagePath)
        outState.putString("back", backImagePath)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_distribution_person_verify
    }

    override fun initViews() {
        loadingHelper.setTitle("分销员认证")
        applyInputFilters(distribution_person_name)
        // Fields that were not injected default to "" so the string comparisons here and in
        // initData never read an uninitialized lateinit property.
        if (!::distributorStr.isInitialized) {
            distributorStr = ""
        }
        if (!::status.isInitialized) {
            status = ""
        }
        if (!::fromWhere.isInitialized) {
            fromWhere = ""
        }
        // Distribution, "notify" and maker sources get the bank-card wording; customer
        // distribution and marketing campaign sources get the WeChat wording; any other source
        // keeps the layout's text.
        if (DistributionActivity::class.java.canonicalName == fromWhere || "notify" == fromWhere || MakerActivity::class.java.canonicalName == fromWhere) {
            distribution_person_tip.text = "说明：认证成功后信息不可修改，佣金提现银行卡账户姓名必须与身份证件姓名一致，请如实填写。"
        } else if (CustomerDistributionActivity::class.java.canonicalName == fromWhere || MarketingCampaignListActivity::class.java.canonicalName == fromWhere) {
            distribution_person_tip.text = "说明：认证成功后信息不可修改，提现微信实名认证姓名必须与身份证件姓名一致，请如实填写。"
        }
    }

    /**
     * For maker or "notify" sources the distributor is loaded from the server. Otherwise it is
     * parsed from distributorStr and its status picks the mode: "D" fills the form and wires
     * submit, "P" fills it read-only with submit hidden, "" only wires submit, and any other value
     * or a null parse wires no submit. The countdown and photo listeners are set up on both paths.
     */
    override fun initData() {
        if (MakerActivity::class.java.canonicalName == fromWhere || "notify" == fromWhere) {
            // The lock happens before the async load, and loadDistributorInfo still fills the
            // disabled fields when the response arrives.
            if ("P" == status) {
                loadingHelper.setTitle("认证信息")
                distribution_person_name.isEnabled = false
                distribution_person_phone.isEnabled = false
                distribution_person_card_id.isEnabled = false
                distribution_person_card_back.isEnabled = false
                distribution_person_card_front.isEnabled = false
                distribution_person_tip.visibility = View.GONE
                distribution_person_code_layout.visibility = View.GONE
                distribution_person_card_tip.visibility = View.GONE
                distribution_person_verify_submit.visibility = View.GONE
            }
            loadDistributorInfo()
        } else {
            distributor = CommonUtils.fromJsonType(distributorStr, object : TypeToken<Distributor>(){}.type)
            when(distributor?.status) {
                "D" -> distributor?.let { bindDistributorAndSubmit(it) }
                "P" -> {
                    loadingHelper.setTitle("认证信息")
                    distribution_person_name.isEnabled = false
                    distribution_person_phone.isEnabled = false
                    distribution_person_card_id.isEnabled = false
                    distribution_person_card_back.isEnabled = false
                    distribution_person_card_front.isEnabled = false
                    distribution_person_tip.visibility = View.GONE
                    distribution_person_code_layout.visibility = View.GONE
                    distribution_person_card_tip.visibility = View.GONE
                    distribution_person_verify_submit.visibility = View.GONE
                    distributor?.let { fillDistributorInfo(it) }
                }
                "" -> distribution_person_verify_submit.setOnClickListener {
                    submitVerifyInfo()
                }
            }
        }
        // 60 s total with 1 s ticks; onTick shows the remaining seconds and onFinish restores the
        // button.
        codeCountDown = CodeCountDownTimer(60 * 1000L, 1000L)
        distribution_person_get_code.setOnClickListener {
            sendVerifyCode()
        }
        distribution_person_card_back.setOnClickListener {
            takeBack = true
            checkCameraPermission()
        }
        distribution_person_card_front.setOnClickListener {
            takeBack = false
            checkCameraPermission()
        }
    }

    /**
     * A request is made only when the result is PERMISSION_DENIED, and it ends in
     * onRequestPermissionsResult. Otherwise the capture opens at once.
     */
    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.CAMERA),
                    cameraPermissionCode)
        } else {
            openIdCardCamera()
        }
    }

    /**
     * Does nothing when the phone field is empty. The countdown starts before the request returns,
     * so the button stays locked for the full 60 s whatever the outcome.
     */
    private fun sendVerifyCode() {
        if (CommonUtils.isNotEmpty(distribution_person_phone.text)) {
            codeCountDown.start()
            // On success a toast is shown and focus moves to the code field so the user can type
            // the SMS code.
            addSubscription(ApiClient.getInstance().changeMobile(ProgressSubscriber(loadingDialog, object : BaseErrorSubscriber<Boolean>(this) {
                override fun onNext(result: Boolean?) {
                    ToastUtil.showToastDefault("发送成功，请查收短信验证码")
                    distribution_person_code.requestFocus()
                }
            }), distribution_person_phone.text.toString(), "0"))
        }
    }

    /**
     * Replaces distributor with the server copy, fills the form and wires the submit button.
     * Unlike the JSON path, this does not branch on status.
     */
    private fun loadDistributorInfo() {
        addSubscription(ApiClient.getInstance().getDistributorInfo(
                DelegateSubscriber(object : BaseErrorSubscriber<GetDistributorInfo>(this) {
                    override fun onNext(distributor: GetDistributorInfo) {
                        this@DistributionPersonVerifyActivity.distributor = distributor.distributor
                        bindDistributorAndSubmit(distributor.distributor)
                    }
                }))
        )
    }

    /**
     * Spaces and line breaks are dropped and the name is capped at 6 characters; the filters run
     * in array order.
     */
    private fun applyInputFilters(editText: EditText) {
        editText.filters = arrayOf<InputFilter>(WhitespaceInputFilter, InputFilter.LengthFilter(6))
    }

    /**
     * onTick disables the button and shows the seconds left; for example, 42,300 ms remaining
     * gives 42,300 / 1000 = 42 by integer division. onFinish re-enables it with the red colour and
     * its original label.
     */
    private inner class CodeCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            distribution_person_get_code.isEnabled = true
            distribution_person_get_code.setTextColor(resources.getColor(R.color.colorReplyRed))
            distribution_person_get_code.text = "获取验证码"
        }

        override fun onTick(millisUntilFinished: Long) {
            val seconds = millisUntilFinished / 1000
            distribution_person_get_code.isEnabled = false
            distribution_person_get_code.setTextColor(resources.getColor(R.color.textBgGray))
            distribution_person_get_code.text = "重新发送(" + seconds + ")s"
        }
    }

    // Drops typed spaces and line breaks
    private object WhitespaceInputFilter : InputFilter {
        /**
         * Returning "" discards the inserted text and null keeps it unchanged. Only a source that
         * is exactly one space or exactly "\n" is dropped, so pasted text containing spaces passes
         * through.
         */
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int,
                            dend: Int): CharSequence? =
                if (source == " " || source.toString().contentEquals("\n")) "" else null
    }

    /**
     * When approve_remark is present, it is appended to the tip on a new line in the main red
     * colour. The cursor is placed at the end of the name. ID-card pictures load straight from the
     * distributor's fields, without the image base-URL prefix used for newly captured paths.
     */
    private fun fillDistributorInfo(distributor: Distributor) {
        if (CommonUtils.isNotEmptyString(distributor.approve_remark)) {
            val span = distribution_person_tip.span("\n" + distributor.approve_remark)
            span.setForegroundColor(resources.getColor(R.color.colorMainRedFont))
            span.build()
        }
        distribution_person_name.setText(distributor.name)
        distribution_person_name.setSelection(distributor.name.length)
        distribution_person_phone.setText(distributor.phone)
        distribution_person_card_id.setText(distributor.idcard_no)
        distribution_person_card_back.setImageUrlWithSize(distributor.idcard_back_pic, *intArrayOf(DisplayUtils.Dimens.dpToPx(160), DisplayUtils.Dimens.dpToPx(100)))
        distribution_person_card_front.setImageUrlWithSize(distributor.idcard_front_pic, *intArrayOf(DisplayUtils.Dimens.dpToPx(160), DisplayUtils.Dimens.dpToPx(100)))
    }

    /**
     * Checks run in order and only the first failure is shown: name, phone (11 digits), code (6
     * digits), ID number, then photos. Photos are required unless the distributor status is "D",
     * so a "D" distributor can submit with empty paths. Once every check passes, all six values go
     * to submitMakerInfo.
     */
    private fun submitVerifyInfo() {
        val name = distribution_person_name.text.toString()
        val phone = distribution_person_phone.text.toString()
        val verifyCode = distribution_person_code.text.toString()
        val idcardNo = distribution_person_card_id.text.toString()
        when {
            name.isEmpty() -> ToastUtil.showToastDefault("请填写分销员姓名")
            CommonUtils.containsSpecialChar(name) -> ToastUtil.showToastDefault("请填写正确的分销员姓名")
            phone.isEmpty() -> ToastUtil.showToastDefault("请填写联系电话")
            !CommonUtils.isDigits(phone) || phone.length != 11 -> ToastUtil.showToastDefault("请填写正确的联系电话")
            verifyCode.isEmpty() -> ToastUtil.showToastDefault("请填写验证码")
            !CommonUtils.isDigits(verifyCode) || verifyCode.length != 6 -> ToastUtil.showToastDefault("请填写正确的验证码")
            idcardNo.isEmpty() -> ToastUtil.showToastDefault("请填写身份证号")
            !CommonUtils.isIdCard(idcardNo) -> ToastUtil.showToastDefault("请填写正确的身份证号")
            "D" != distributor?.status && frontImagePath.isEmpty() -> ToastUtil.showToastDefault("请上传身份证国徽面")
            "D" != distributor?.status && backImagePath.isEmpty() -> ToastUtil.showToastDefault("请上传身份证人像面")
            "D" != distributor?.status && frontImagePath.isEmpty() && backImagePath.isEmpty() -> ToastUtil.showToastDefault("请上传身份证照片")
            else -> addSubscription(ApiClient.getInstance().submitMakerInfo(
                    ProgressSubscriber(loadingDialog, object : BaseErrorSubscriber<Boolean>(this) {
                        // Navigation waits until the prompt is dismissed. The event is posted
                        // first, then the page for fromWhere is opened and this activity finishes.
                        // A source with no matching branch just finishes.
                        override fun onNext(result: Boolean?) {
                            val prompt = PromptDialog(this@DistributionPersonVerifyActivity)
                            prompt.show()
                            prompt.setPrompt("提交成功", R.drawable.small_icon_prompt_success,
                                    "您的认证材料已提交后台，我们将尽快为您处理，请耐心等待。")
                            prompt.setOnDismissListener {
                                EventBus.getDefault().post(FinishDistributionEB(true))
                                // The distribution and "notify" sources both lead to the home
                                // distribution URL; each other source has its own URL.
                                if (DistributionActivity::class.java.canonicalName == fromWhere
                                        || "notify" == fromWhere) {
                                    NavigationUtils.openUrl(DmsConstants.accessor.homeDistributionUrl, this@DistributionPersonVerifyActivity)
                                } else if (CustomerDistributionActivity::class.java.canonicalName == fromWhere) {
                                    NavigationUtils.openUrl(DmsConstants.accessor.homeCustomerDistributionUrl, this@DistributionPersonVerifyActivity)
                                } else if (MarketingCampaignListActivity::class.java.canonicalName == fromWhere) {
                                     NavigationUtils.openUrl(DmsConstants.accessor.marketingCampaignListUrl, this@DistributionPersonVerifyActivity)
                                } else if (MakerActivity::class.java.canonicalName == fromWhere) {
                                    NavigationUtils.openUrl(DmsConstants.accessor.markerActivityUrl, this@DistributionPersonVerifyActivity)
                                }
                                finish()
                            }
                        }

                        override fun onError(e: Throwable?) {
                            super.onError(e)
                        }
                    }), name, phone, verifyCode, idcardNo, frontImagePath, backImagePath)
            )
        }
    }

    /**
     * isTakeFront=0 with request code 1 captures the back side, and isTakeFront=1 with code 2
     * captures the front. onActivityResult maps these codes back to the same fields.
     */
    private fun openIdCardCamera() {
        if (takeBack) {
            com.lzh.nonview.router.Router.create(DmsConstants.accessor.distributionTakePhotoCardIdUrl + "?isTakeFront=0").getActivityRoute().requestCode(1).open(this@DistributionPersonVerifyActivity)
        } else if (!takeBack) {
            com.lzh.nonview.router.Router.create(DmsConstants.accessor.distributionTakePhotoCardIdUrl + "?isTakeFront=1").getActivityRoute().requestCode(2).open(this)
        }
    }

    private fun bindDistributorAndSubmit(distributor: Distributor) {
        fillDistributorInfo(distributor)
        distribution_person_verify_submit.setOnClickListener {
            submitVerifyInfo()
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed captures leave both stored image paths and previews unchanged.
        if (resultCode == RESULT_OK) {
            // Code 1 writes backImagePath and the back preview, code 2 the front ones, both read
            // from the "imagePath" extra.
            when (requestCode) {
                1 -> {
                    backImagePath = data?.getStringExtra("imagePath").toString()
                    distribution_person_card_back.setImageUrlWithSize(NavigationUtils.getImageBaseUrl() + backImagePath, *intArrayOf(DisplayUtils.Dimens.dpToPx(160), DisplayUtils.Dimens.dpToPx(100)))
                }
                2 -> {
                    frontImagePath = data?.getStringExtra("imagePath").toString()
                    distribution_person_card_front.setImageUrlWithSize(NavigationUtils.getImageBaseUrl() + frontImagePath, *intArrayOf(DisplayUtils.Dimens.dpToPx(160), DisplayUtils.Dimens.dpToPx(100)))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        codeCountDown.cancel()
    }

    /**
     * Acts only on the camera request code with a non-empty result array. A grant opens the
     * capture for the side held in takeBack, and a denial shows a dialog pointing to settings.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && requestCode == cameraPermissionCode) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { openIdCardCamera() } else {
                CommonUtils.showGoToSettingsDialog(this, R.drawable.small_icon_prompt_error, getString(R.string.no_camera_permission))
            }
        }
    }

}
