/*
 * A bottom-sheet recharge dialog: it loads the user's payment types and pay config from the
 * server, lists them, and starts the matching payment helper when one is tapped, provided the pay
 * agreement box is checked. Creation goes through get(), which stores the title, price and origin
 * in the arguments that initView, analytics and the request read back. Two companion flags are
 * shared by every instance: isShow keeps a second dialog from being shown while one is up, and
 * recharge marks that a payment was launched, so the dialog dismisses itself when the user
 * returns.
 */
package com.pelvonor.chat.customview

import android.app.Activity
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.R
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.config.Constants
import com.pelvonor.chat.model.User
import com.pelvonor.chat.refactor.base.BaseDialogFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.constants.CreateInType
import com.pelvonor.chat.refactor.databinding.DialogQuicklyRechargeBinding
import com.pelvonor.chat.refactor.net.Apis
import com.pelvonor.chat.refactor.util.JSONUtil
import com.pelvonor.chat.refactor.util.ScreenUtil
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.thridparty.pay.AibeiPayHelper
import com.pelvonor.chat.thridparty.pay.AliPayHelper
import com.pelvonor.chat.thridparty.pay.BasePay
import com.pelvonor.chat.thridparty.pay.HeLiPayHelper
import com.pelvonor.chat.thridparty.pay.QWalletPayHelper
import com.pelvonor.chat.thridparty.pay.WeChatPayHelper
import com.pelvonor.chat.utils.ToastUtils
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

class QuicklyRechargeDialog : BaseDialogFragment() {

    companion object {
        private const val TITLE_NAME = "title"
        private const val CREATE_IN = "create_in"
        private const val PRICE = "price"

        /**
         * Set to true only after a payment helper has been started; onResume reads it to close the
         * dialog, while show() and onDismiss reset it.
         */
        var recharge: Boolean = false
        /**
         * Guards show() against stacking dialogs; cleared in onDestroyView or when both show paths
         * fail.
         */
        private var isShow: Boolean = false

        /**
         * createIn may be null; doPayType then treats it as an empty string, and addDotAction
         * skips its analytics entirely.
         */
        @JvmOverloads
        fun get(title: String, price: Int, createIn: String? = null): QuicklyRechargeDialog {
            return QuicklyRechargeDialog().apply {
                val bundle = Bundle()
                bundle.putString(TITLE_NAME, title)
                bundle.putString(CREATE_IN, createIn)
                bundle.putInt(PRICE, price)
                arguments = bundle
            }
        }
    }

    private lateinit var binding: DialogQuicklyRechargeBinding
    private var userData: User? = null
    private var payTypeAdapter: QuicklyPayTypeAdapter? = null
    var price = 0

    override fun getAnimationStyle(): Int {
        return R.style.BSheetDialog
    }

    override fun touchOutCancel(): Boolean {
        return true
    }

    override fun isBottomShow(): Boolean {
        return true
    }

    override fun getRootView(): View {
        binding = DialogQuicklyRechargeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // Requires the root's layout params to be FrameLayout.LayoutParams, otherwise the cast
        // throws; the width is forced to the full screen width.
        val params = binding.root.layoutParams as FrameLayout.LayoutParams
        params.width = ScreenUtil.getScreenWidth()
        binding.root.layoutParams = params
        // A missing price argument becomes 0, which is then handed to the adapter and to every
        // payment helper.
        price = arguments?.getInt(PRICE, 0) ?: 0

        val title = arguments?.getString(TITLE_NAME)
        title?.let {
            binding.quicklyRechargeTitle.text = it
        }

        binding.tvAgreement.onClick {
            openAgreement()
        }

        addDotAction()
        getData()
    }

    override fun onDestroyView() {
        isShow = false
        super.onDestroyView()
    }

    /**
     * The list appears only when the request succeeds; on any error code nothing is bound and the
     * list stays empty, with no retry. uploadDevice runs right away and does not wait for this
     * response.
     */
    private fun getData() {
        post(apiUrl = "user/info")
            .addParam("infos", Apis.getApiUserInfo("pay_type_list","pay_config"))
            .addParam("created_in_action","box")
            .addParam("created_in" , arguments?.getString(CREATE_IN))
            .start {
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    userData = JSONUtil.fromJSON(it.responseData, User::class.java)
                    bindData()
                }
            }
        uploadDevice()
    }

    private fun uploadDevice() {
        val deviceInfo = JSONObject()
        deviceInfo.put("device_id", MyApplication.getOAID())
        deviceInfo.put("android_id", MyApplication.getOAID())
        deviceInfo.put("oaid", MyApplication.OAID)
        deviceInfo.put("device_name", Build.BRAND + " " + Build.MODEL)
        deviceInfo.put("imei", MyApplication.getOAID())
        post(apiUrl = "user/set-device-info")
            .addHeader("x-device-info" , deviceInfo.toString())
            .start()
    }

    /**
     * The click callback receives a position and always pairs it with this dialog's price, so the
     * adapter's positions must index the same pay_type_list used in doPayType.
     */
    private fun bindData() {
        val pl = userData?.pay_type_list
        if (pl != null) {
            binding.quicklyRechargePayList.run {
                layoutManager = LinearLayoutManager(binding.quicklyRechargePayList.context, LinearLayoutManager.VERTICAL, false)
                payTypeAdapter = QuicklyPayTypeAdapter(pl, price) {
                    doPayType(price, it)
                }
                adapter = payTypeAdapter
            }
        }
    }

    /**
     * Nothing happens until the agreement is accepted. The client match ignores case, so "ALIPAY"
     * with code "heli_ali" goes to HeLiPayHelper, while the same client with any other code goes
     * to AliPayHelper. A client that matches no branch starts nothing and leaves recharge
     * unchanged.
     */
    internal fun doPayType(price: Int, position: Int) {
        if (!checkAgreement()) return
        val createIn = arguments?.getString(CREATE_IN) ?: ""
        // Only these three origins log a click event; any other origin goes straight to payment
        // selection.
        when (createIn) {
            CreateInType.DATING.value -> {
                UploadActionUtils.addAction(
                    dot = "dating:recharge_to",
                    name = "速配-跳转支付渠道",
                    action = "click"
                )
            }
            CreateInType.ROOM.value -> {
                UploadActionUtils.addAction(
                    dot = "live:recharge_to",
                    name = "直播-跳转支付渠道",
                    action = "click"
                )
            }
            CreateInType.FIRST_PAY.value -> {
                UploadActionUtils.addAction(
                    dot = "pop:pay_pop_first_pay_in",
                    name = "首充弹窗-点击领取-选择支付方式",
                    action = "click"
                )
            }
        }
        val pc = userData?.pay_config
        val pl = userData?.pay_type_list

        if (pl != null && pl.isNotEmpty()) {
            val payType = pl[position]
            when {
                payType.client.equals("weixin_h5", true) -> {
                    // The helper returns true when WeChat is missing or too old, after showing a
                    // toast, so the early return skips the payment and recharge stays false.
                    if (isWXAppInstalled()) return
                    val aibeiPayHelper = AibeiPayHelper()
                    aibeiPayHelper.startPay(context as Activity, price, pc!!.id, 1, payType)
                    recharge = true
                }
                payType.client.equals("qpay_h5", true) -> {
                    val qWalletPayHelper = QWalletPayHelper()
                    qWalletPayHelper.startPay(context as Activity, price, pc!!.id, 1, payType)
                    recharge = true
                }
                payType.client.equals("weixin_app", true) -> {
                    if (isWXAppInstalled()) return
                    val weChatPayHelper = WeChatPayHelper()
                    weChatPayHelper.startPay(context as Activity, price, pc!!.id, 1, payType)
                    recharge = true
                }
                payType.client.equals("alipay", true) -> {
                    if (payType.code == "heli_ali") {
                        val heLiPayHelper = HeLiPayHelper()
                        heLiPayHelper.startPay(context as Activity, price, pc!!.id, 1, payType)
                    } else {
                        val aliPayHelper = AliPayHelper()
                        aliPayHelper.startPay(context as Activity, price, pc!!.id, 1, payType)
                    }
                    recharge = true
                }
                payType.client.equals("ali_h5", true) -> {
                    val aibeiPayHelper = AibeiPayHelper()
                    aibeiPayHelper.startPay(context as Activity, price, pc!!.id, 1, payType)
                    recharge = true
                }
            }
        }
    }

    /**
     * Returns true when payment must be blocked: either WeChat is not installed, or its supported
     * API level is below the fixed threshold. It returns false only when both checks pass.
     */
    private fun isWXAppInstalled(): Boolean {
        val api = WXAPIFactory.createWXAPI(context, Constants._WE_CHAT_APP_ID_, true)
        if (!api.isWXAppInstalled) {
            ToastUtils.getInstance().showToast(context, getString(R.string.pls_install_wechat_first), Toast.LENGTH_SHORT)
                .show()
            return true
        }
        if (api.wxAppSupportAPI < 570425345) {
            ToastUtils.getInstance().showToast(context, getString(R.string.pls_update_wechat_first), Toast.LENGTH_SHORT)
                .show()
            return true
        }
        return false
    }

    /**
     * When the box is unchecked it returns false at once and shows a confirm popup, so the tapped
     * payment is dropped. Choosing yes checks the box and re-runs this check, which then returns
     * true but restarts nothing, so the user has to tap the payment type again.
     */
    private fun checkAgreement(): Boolean {
        if (binding.cbAgreement.isChecked) return true
        PopConfirmView.getInstance()
            .setLayoutId(R.layout.customview_popconfirmview_pay_agreement)
            .setText(getString(R.string.one_key_recharge_agreement))
            .setNoText(getString(R.string.read_again))
            .setYesText(getString(R.string.read_and_agree))
            .setOnNoClickListener {
                openAgreement()
            }
            .setYesClickListener {
                binding.cbAgreement.isChecked = true
                checkAgreement()
            }.show(context)
        return false
    }

    private fun openAgreement() {
        H5.agreementPay()
    }

    private var payCreateForm: String = ""

    /**
     * payCreateForm starts empty and is only set for these two origins, so any other non-null
     * origin writes an empty string into BasePay.createdFrom. A null origin leaves
     * BasePay.createdFrom as it was.
     */
    private fun addDotAction() {
        val createIn = arguments?.getString(CREATE_IN)
        createIn?.let {
            when (it) {
                CreateInType.CALL_VIDEO_ING.value -> {
                    // The same value is used as the suffix of the browse event's dot name logged
                    // below.
                    payCreateForm = "pay_pop_video_chat_3_more"

                    UploadActionUtils.addAction(
                        dot = "pop:pay_pop_video_chat_3_more",
                        name = "弹窗|视频聊天-继续聊-点击-余额不足",
                        action = "browse")
                }

                CreateInType.FIRST_PAY.value -> {
                    payCreateForm = "pay_pop_first_pay_in"
                }
            }
            BasePay.createdFrom = payCreateForm
        }
    }

    /**
     * Later calls are ignored while a dialog is showing. recharge is reset here so a flag left
     * over from an earlier payment cannot dismiss this dialog on its first resume.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isShow) {
            isShow = true
            showAllowingLoss(manager, tag)
            recharge = false
        }
    }

    /**
     * Coming back from a payment app or page resumes the fragment; if a payment was launched from
     * this dialog, it closes instead of staying open.
     */
    override fun onResume() {
        super.onResume()
        if (isShow && recharge) {
            dismiss()
        }
    }

    /**
     * Clearing recharge here keeps a later dialog from closing on resume because of this dialog's
     * payment.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        recharge = false
    }

    // Sets DialogFragment's private shown flags so the dialog can be committed allowing state loss
    private fun showAllowingLoss(manager: FragmentManager, tag: String?) {
        try {
            // Marks the fragment as not dismissed and shown by itself, the state a normal show()
            // would set before committing.
            val mDismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissedField.isAccessible = true
            mDismissedField.set(this, false)

            val mShownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMeField.isAccessible = true
            mShownByMeField.set(this, true)
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // Commits even after the host has saved its state, where a plain show() would throw.
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            // Reached if the reflective fields are not found or cannot be set; if the plain show
            // also throws, the shown flag is cleared so a later show can try again.
            try {
                super.show(manager, tag)
            } catch (e: Exception) {
                isShow = false
            }
        }
    }

}
