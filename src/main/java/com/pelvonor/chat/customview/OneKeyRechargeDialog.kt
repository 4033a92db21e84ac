/*
 * Shows a bottom quick-recharge dialog that fetches pay_config and pay_type_list from user/info,
 * fills up to three price rows and a horizontal list of payment channels, and hands the tapped
 * price to a pay helper chosen by the selected channel's client string. The get factory packs
 * title, createIn and subTitle into arguments. initView reads them, logs a browse action keyed by
 * createIn and starts the request, and bindData fills the views when the response arrives. Payment
 * starts only after the agreement box is ticked and, for WeChat channels, after the installed app
 * passes a version check.
 */
package com.pelvonor.chat.customview

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.R
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.config.Constants
import com.pelvonor.chat.databinding.DialogOneKeyRechargeBinding
import com.pelvonor.chat.databinding.RechargeItemBinding
import com.pelvonor.chat.model.PayConfig
import com.pelvonor.chat.model.User
import com.pelvonor.chat.modules.me.RechargeActivity
import com.pelvonor.chat.refactor.base.BaseDialogFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.constants.CreateInType
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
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
import com.pelvonor.chat.utils.FontsUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.pelvonor.chat.utils.resToString
import com.pelvonor.common.utils.clickWithTrigger
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

/***
 * 快速充值弹窗
 */
class OneKeyRechargeDialog : BaseDialogFragment() {

    /**
     * Everything in the companion is static, so isShow and recharge are one shared value across
     * every OneKeyRechargeDialog in the process, not per instance.
     */
    companion object {
        /**
         * Argument keys written by get and read back in initView, clickMore, getData, doPayType
         * and addDotAction; renaming one without the other silently yields null.
         */
        private const val TITLE_NAME = "title"
        private const val CREATE_IN = "create_in"
        private const val SUB_TITLE = "sub_title"

        /**
         * JvmOverloads lets Java callers pass just a title, or a title and createIn; omitted
         * values are stored as null in the bundle and later treated as absent.
         */
        @JvmOverloads
        fun get(title: String, createIn: String? = null, subTitle: String? = null): OneKeyRechargeDialog {
            return OneKeyRechargeDialog().apply {
                val bundle = Bundle()
                bundle.putString(TITLE_NAME, title)
                bundle.putString(CREATE_IN, createIn)
                bundle.putString(SUB_TITLE, subTitle)
                arguments = bundle
            }
        }

        /**
         * Guard against stacking dialogs: set by show and cleared only in onDestroyView, so while
         * any instance is showing, later show calls on any instance do nothing.
         */
        private var isShow = false

        /**
         * Public flag set to true by doPayType when a pay helper is launched, and reset to false
         * on each successful show and on each dismiss.
         */
        var recharge = false
    }

    /**
     * Calls made while another instance is still up are dropped rather than queued. A show that
     * goes through also clears recharge, so it only reflects payments started from this showing.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isShow) {
            showAllowingLoss(manager, tag)
            isShow = true
            recharge = false
        }
    }

    /**
     * Clears recharge on any dismiss, including outside taps and the dismiss calls in the VIP and
     * more-amount handlers.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        recharge = false
    }

    //region // 使 dialog 可以展示出来，不触发 bug
    private fun showAllowingLoss(manager: FragmentManager, tag: String?) {
        // Sets through reflection the same two DialogFragment flags that show sets, then commits
        // with commitAllowingStateLoss, so showing after the host has saved its state does not
        // throw IllegalStateException.
        try {
            // getDeclaredField looks up the private field on DialogFragment itself; if the library
            // does not declare it under this name, NoSuchFieldException sends control to the
            // fallback below.
            DialogFragment::class.java.getDeclaredField("mDismissed").let { field ->
                field.isAccessible = true
                field.set(this, false)
            }
            DialogFragment::class.java.getDeclaredField("mShownByMe").let { field ->
                field.isAccessible = true
                field.set(this, true)
            }
            // Adds the fragment with no container, which is how a DialogFragment is normally
            // attached; the dialog window is then created by the fragment's own lifecycle.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } catch (e: Exception) {
            // Fallback to the normal show; any exception it throws, such as a state-loss error, is
            // swallowed, so the dialog may simply not appear.
            try {
                super.show(manager, tag)
            } catch (e: Exception) {
            }
        }
    }
    //endregion

    private lateinit var binding: DialogOneKeyRechargeBinding

    /**
     * Created in bindData only when pay_type_list is present; doPayType reads its select value to
     * pick the channel.
     */
    private var payTypeAdapter: PayTypeAdapter? = null

    /**
     * Parsed user/info response; stays null until the request succeeds, and doPayType does nothing
     * while it is null.
     */
    private var userData: User? = null

    /**
     * Inflates the view binding; binding is lateinit, so every other method that uses it must run
     * after this.
     */
    override fun getRootView(): View {
        binding = DialogOneKeyRechargeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        with(binding.root) {
            // The cast assumes the root's parent gives it FrameLayout.LayoutParams; it throws
            // ClassCastException otherwise. The width is forced to the full screen width.
            val params = layoutParams as FrameLayout.LayoutParams
            params.width = ScreenUtil.getScreenWidth()
            layoutParams = params
        }
        arguments?.getString(TITLE_NAME)?.let { binding.tvTitle.text = it }
        // Plain let rather than ?.let, so the block also runs for a missing subtitle and hides the
        // view; null and empty strings both hide it.
        arguments?.getString(SUB_TITLE).let { subTitle ->
            binding.tvSubTitle.isVisible = !subTitle.isNullOrEmpty()
            subTitle?.let { binding.tvSubTitle.text = it }
        }

        // The agreement text and the popup's read-again button both open the same page through
        // openAgreement.
        binding.tvAgreement.clickWithTrigger { openAgreement() }
        binding.vMoreRecharge.clickWithTrigger { clickMore() }
        binding.tvMoreTips2.clickWithTrigger { clickMore() }
        // Both VIP entries open the same store page and close the dialog, which triggers onDismiss
        // and clears recharge.
        binding.tvVip.clickWithTrigger {
            H5.store("vip")
            dismiss()
        }
        binding.tvVipOpen.clickWithTrigger {
            H5.store("vip")
            dismiss()
        }
        // Applies the bold font to the coin, money and bonus-hint views of all three fixed price
        // rows; the rows are filled later by bindData.
        initTypeFace(binding.recharge)
        initTypeFace(binding.recharge1)
        initTypeFace(binding.recharge2)

        // addDotAction runs first so BasePay.createdFrom is already set before any payment can
        // start; getData is asynchronous and returns at once.
        addDotAction()
        getData()
    }

    /**
     * Clears the shared guard so a later show can go through; until this runs, every show call is
     * ignored.
     */
    override fun onDestroyView() {
        isShow = false
        super.onDestroyView()
    }

    private fun initTypeFace(binding: RechargeItemBinding) {
        binding.tvCoin.typeface = FontsUtil.getCenturyGothicBold()
        binding.tvMoney.typeface = FontsUtil.getCenturyGothicBold()
        binding.giveCoinHint.typeface = FontsUtil.getCenturyGothicBold()
    }

    /**
     * Passes createIn as the from extra and marks the opening as coming from this dialog, then
     * closes the dialog.
     */
    private fun clickMore() {
        requireContext().startActivity(Intent(context, RechargeActivity::class.java)
                .putExtra("from", arguments?.getString(CREATE_IN))
                .putExtra("fast_recharge_dialog", true))
        dismiss()
    }

    private fun getData() {
        // Asks user/info for only the pay_type_list and pay_config parts, tagged as created in a
        // box with the caller's createIn.
        post("user/info")
                .addParam("infos", Apis.getApiUserInfo("pay_type_list", "pay_config"))
                .addParam("created_in_action", "box")
                .addParam("created_in", arguments?.getString(CREATE_IN))
                .start {
                    // On any error the callback does nothing: userData stays null, the rows keep
                    // their inflated state and tapping a price has no effect.
                    if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                        userData = JSONUtil.fromJSON(it.responseData, User::class.java)
                        bindData()
                    }
                }

        // Sent alongside the user/info request without waiting for it; the two calls are
        // independent.
        uploadDevice()
    }

    /**
     * Posts device details in the x-device-info header as a JSON string; the response is not read.
     */
    private fun uploadDevice() {
        val deviceInfo = JSONObject()
        deviceInfo.put("device_id", MyApplication.getOAID())
        // device_id, android_id and imei are all filled from getOAID, while oaid reads the OAID
        // field directly.
        deviceInfo.put("android_id", MyApplication.getOAID())
        deviceInfo.put("oaid", MyApplication.OAID)
        deviceInfo.put("device_name", Build.BRAND + " " + Build.MODEL)
        deviceInfo.put("imei", MyApplication.getOAID())
        post("user/set-device-info").addHeader("x-device-info", deviceInfo.toString()).start()
    }

    /**
     * Each stage checks for null: with no pay_config the price rows and more texts are untouched,
     * and with no pay_type_list no adapter is created.
     */
    private fun bindData() {
        userData?.let { user ->
            user.pay_config?.let { payConfig ->
                payConfig.list?.let { list ->
                    val size = list.size
                    // Exactly three items swaps the more button for the tvMoreTips2 text and
                    // detaches tvVipOpen's end constraint; any other count, including zero or
                    // five, shows the more button and pins tvVipOpen's end to the parent.
                    if (size == 3) {
                        binding.vMoreRecharge.isVisible = false
                        binding.tvMoreTips2.isVisible = true
                        val params = binding.tvVipOpen.layoutParams as ConstraintLayout.LayoutParams
                        params.endToEnd = ConstraintLayout.LayoutParams.UNSET
                        binding.tvVipOpen.layoutParams = params
                    } else {
                        binding.vMoreRecharge.isVisible = true
                        binding.tvMoreTips2.isVisible = false
                        val params = binding.tvVipOpen.layoutParams as ConstraintLayout.LayoutParams
                        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        binding.tvVipOpen.layoutParams = params
                    }
                    // At most three rows exist, so extra items are not shown. For a list of two,
                    // recharge2 is not touched and keeps its inflated state.
                    if (size > 0) recharge(binding.recharge, list[0])
                    if (size > 1) recharge(binding.recharge1, list[1])
                    if (size > 2) recharge(binding.recharge2, list[2])
                }
                // A coupon text shows as a tip and the button reads see more; with no coupon the
                // tip is hidden and the button offers more recharge amounts.
                if (payConfig.coupon.isNullOrEmpty()) {
                    binding.tvMoreTips.isVisible = false
                    binding.tvMore.text = resToString(R.string.more_recharge_amount)
                } else {
                    binding.tvMoreTips.isVisible = true
                    binding.tvMoreTips.text = payConfig.coupon
                    binding.tvMore.text = resToString(R.string.see_more)
                }

                // more_text replaces tvMoreTips2's label; when it is null or empty the more-amount
                // string is used.
                if (payConfig.more_text.isNullOrEmpty()) {
                    binding.tvMoreTips2.text = resToString(R.string.more_recharge_amount)
                } else {
                    binding.tvMoreTips2.text = payConfig.more_text
                }
            }

            // Channels scroll horizontally; each successful fetch builds a new adapter, replacing
            // any earlier one.
            user.pay_type_list?.let { payTypeList ->
                binding.rvPay.layoutManager = LinearLayoutManager(binding.rvPay.context, RecyclerView.HORIZONTAL, false)
                payTypeAdapter = PayTypeAdapter(payTypeList, 0)
                binding.rvPay.adapter = payTypeAdapter
            }
        }
    }

    /**
     * A null item leaves the row untouched. Otherwise the row is shown, amounts are formatted by
     * format3Num from their string form, and a tap pays item.rmb.
     */
    private fun recharge(binding: RechargeItemBinding, payItem: PayConfig.PayItem?) {
        payItem?.let { item ->
            binding.root.isVisible = true
            binding.tvMoney.text = OtherUtils.format3Num(item.rmb.toString())
            binding.tvCoinText.text = item.coin_prefix
            binding.tvCoin.text = OtherUtils.format3Num(item.coin.toString())
            // Hidden with INVISIBLE, not GONE, so the label and hint keep their space and all rows
            // stay the same height whether or not these texts exist.
            binding.textViewCoinEncourage.visibility = View.INVISIBLE
            binding.giveCoinHint.visibility = View.INVISIBLE

            if (!item.label.isNullOrEmpty()) {
                binding.textViewCoinEncourage.visibility = View.VISIBLE
                binding.textViewCoinEncourage.text = item.label
            }
            if (!item.intro.isNullOrEmpty()) {
                binding.giveCoinHint.visibility = View.VISIBLE
                binding.giveCoinHint.text = item.intro
            }
            // Only the rmb price is passed on; the coin amount is shown but not used by the
            // payment call.
            binding.vRecharge.onClick {
                doPayType(item.rmb)
            }
        }
    }

    /**
     * Stops at once if the agreement is not accepted. Otherwise it logs a channel-jump action for
     * dating or room callers, reads the selected channel from the adapter, and dispatches on its
     * client string, ignoring case.
     */
    fun doPayType(price: Int) {
        if (!checkAgreement()) return

        // A missing createIn becomes an empty string, which matches neither tracked type, so no
        // action is logged.
        val createIn = arguments?.getString(CREATE_IN) ?: ""

        if (createIn == CreateInType.DATING.value) {
            UploadActionUtils.addAction("dating:recharge_to", "速配-跳转支付渠道", "click")
        } else if (createIn == CreateInType.ROOM.value) {
            UploadActionUtils.addAction("live:recharge_to", "直播-跳转支付渠道", "click")
        }
        // With no fetched userData, no pay_type_list or an empty list, the tap does nothing and
        // recharge stays false.
        userData?.let { user ->
            val payConfig: PayConfig? = user.pay_config
            val payTypeList = user.pay_type_list
            payTypeList?.let {
                if (payTypeList.isNullOrEmpty())
                    return
                // The adapter's select value indexes into the same list the adapter was built
                // from, so the two must stay in step.
                val payType = payTypeList[payTypeAdapter?.select!!]
                // Each branch passes price, the pay_config id, a quantity of 1 and the whole
                // channel to its helper. A client string that matches no branch starts nothing.
                if (payType.client.equals("weixin_h5", true)) {
                    //微信H5支付通道，调用支付前先检查是否安装微信
                    if (isWXAppInstalled()) return@let
                    // Reached only when isWXAppInstalled returned false; a true result leaves the
                    // let early, so recharge is not set.
                    AibeiPayHelper().startPay(context as Activity?, price, payConfig!!.id, 1, payType)
                    // Set only after a helper's startPay has been called, so blocked or unknown
                    // channels leave it false.
                    recharge = true
                } else if (payType.client.equals("qpay_h5", true)) {
                    QWalletPayHelper().startPay(context as Activity?, price, payConfig!!.id, 1, payType)
                    recharge = true
                } else if (payType.client.equals("weixin_app", true)) {
                    //微信通道，调用支付前先检查是否安装微信
                    if (isWXAppInstalled()) return@let
                    WeChatPayHelper().startPay(context as Activity?, price, payConfig!!.id, 1, payType)
                    recharge = true
                } else if (payType.client.equals("alipay", true)) {
                    // For client alipay, a code equal to heli_ali, matched with exact case, picks
                    // the HeLi helper; any other code uses the Ali helper. For example, client
                    // ALIPAY with code heli_ali still reaches HeLiPayHelper, since only client is
                    // matched ignoring case.
                    val code = payType.code
                    if (code == "heli_ali") {
                        HeLiPayHelper().startPay(context as Activity?, price, payConfig!!.id, 1, payType)
                    } else {
                        AliPayHelper().startPay(context as Activity?, price, payConfig!!.id, 1, payType)
                    }
                    recharge = true
                } else if (payType.client.equals("ali_h5", true)) {
                    AibeiPayHelper().startPay(context as Activity?, price, payConfig!!.id, 1, payType)
                    recharge = true
                }
            }
        }
    }

    /**
     * Returns true when payment must stop: the app is missing or reports a supported API level
     * below the fixed threshold. Each case first shows a toast, and false means the app passed
     * both checks.
     */
    private fun isWXAppInstalled(): Boolean {
        // The third argument turns on signature checking for this WXAPI instance.
        val wxapi = WXAPIFactory.createWXAPI(context, Constants._WE_CHAT_APP_ID_, true)
        if (!wxapi.isWXAppInstalled) {
            ToastUtils.getInstance().showToast(context, getString(R.string.pls_install_wechat_first), Toast.LENGTH_SHORT).show()
            return true
        }
        // The install check runs first, so the version toast only appears when the app is present.
        if (wxapi.wxAppSupportAPI < 0x22000001) {
            ToastUtils.getInstance().showToast(context, getString(R.string.pls_update_wechat_first), Toast.LENGTH_SHORT).show()
            return true
        }
        return false
    }

    /**
     * Returns the checkbox state right away. When it is unticked the current tap is refused and a
     * confirm popup is shown instead.
     */
    private fun checkAgreement(): Boolean {
        val pass = binding.cbAgreement.isChecked
        if (!pass) {
            // Read again opens the agreement page. Read and agree ticks the box and runs the check
            // again, which now passes without a popup; no payment starts from here, so the user
            // taps a price again.
            PopConfirmView.getInstance()
                    .setLayoutId(R.layout.customview_popconfirmview_pay_agreement)
                    .setText(getString(R.string.one_key_recharge_agreement))
                    .setNoText(getString(R.string.read_again))
                    .setYesText(getString(R.string.read_and_agree))
                    .setOnNoClickListener {
                        openAgreement()
                    }.setYesClickListener {
                        binding.cbAgreement.isChecked = true
                        checkAgreement()
                    }
                    .show(context)
        }
        // This is the value from before the popup, so an unticked box always ends the current
        // doPayType call.
        return pass
    }

    private fun openAgreement() {
        H5.agreementPay()
    }

    /**
     * These three values are handed to BaseDialogFragment's overridable hooks; how they are
     * applied is decided there.
     */
    override fun getAnimationStyle(): Int {
        return R.style.BSheetDialog
    }

    override fun isBottomShow(): Boolean {
        return true
    }

    override fun touchOutCancel(): Boolean {
        return true
    }

    /**
     * Tracking key copied into BasePay.createdFrom by addDotAction; it keeps its initial value
     * when no createIn branch matches.
     */
    private var payCreateForm: String = ""

    /**
     * Maps createIn to a tracking key, logs a browse action named pop: plus that key, and stores
     * the key in the static BasePay.createdFrom. With no createIn, nothing is logged and
     * createdFrom keeps whatever an earlier caller left.
     */
    private fun addDotAction() {
        arguments?.getString(CREATE_IN)?.let { createIn ->
            if (createIn == CreateInType.CALL_DATING_CARD.value) {
                payCreateForm = "pay_pop_dating_in"
                UploadActionUtils.addAction("pop:${payCreateForm}", "速配卡片--接通--金币余额不足", "browse")
            } else if (createIn == CreateInType.CALL_POP_CHAT.value) {
                payCreateForm = "pay_pop_full_video_invite_in"
                UploadActionUtils.addAction("pop:${payCreateForm}", "全屏视频邀请—点击接通—余额不足", "browse")
            } else if (createIn == CreateInType.CALL_POP_VOICE_CHAT.value) {
                payCreateForm = "pay_pop_full_voice_invite_in"
                UploadActionUtils.addAction("pop:${payCreateForm}", "全屏语音邀请—点击接通—余额不足", "browse")
            } else if (createIn == CreateInType.DATING.value) {
                // The one branch that reads live call state: for DATING, a video call gives
                // pay_pop_video_chat_in, the same key as CALL_VIDEO_ING, and otherwise
                // pay_pop_voice_chat_in, the same as CALL_VOICE_ING.
                if (AVChatManager.isVideoChat) {
                    payCreateForm = "pay_pop_video_chat_in"    //视频聊天（过程中）—余额不足
                    UploadActionUtils.addAction("pop:${payCreateForm}", "视频聊天（过程中）— 余额不足", "browse")
                } else {
                    payCreateForm = "pay_pop_voice_chat_in"    //语音聊天（过程中）—余额不足 （接通）
                    UploadActionUtils.addAction("pop:${payCreateForm}", "语音聊天（过程中）— 余额不足", "browse")
                }
            } else if (createIn == CreateInType.CALL_VIDEO_ING.value) {
                payCreateForm = "pay_pop_video_chat_in"    //视频聊天（过程中）—余额不足
                UploadActionUtils.addAction("pop:${payCreateForm}", "视频聊天（过程中）— 余额不足", "browse")
            } else if (createIn == CreateInType.CALL_VOICE_ING.value) {
                payCreateForm = "pay_pop_voice_chat_in"    //语音聊天（过程中）—余额不足 （接通）
                UploadActionUtils.addAction("pop:${payCreateForm}", "语音聊天（过程中）— 余额不足", "browse")
            } else if (createIn == CreateInType.CALL_VIDEO_CHAT.value) {
                payCreateForm = "pay_pop_chat_video_chat"
                UploadActionUtils.addAction("pop:${payCreateForm}", "消息—视频聊天—余额不足", "browse")
            } else if (createIn == CreateInType.CALL_VOICE_CHAT.value) {
                payCreateForm = "pay_pop_chat_voice_chat"  //弹出充值—消息—语音聊天—余额不足
                UploadActionUtils.addAction("pop:${payCreateForm}", "消息—语音聊天—余额不足", "browse")
            } else if (createIn == CreateInType.CALL_VIDEO_HOME_PAGE.value) {
                payCreateForm = "pay_pop_info_video_chat"     //弹出充值—女个人资料—视频通话—余额不足（接通）
                UploadActionUtils.addAction("pop:${payCreateForm}", "女个人资料—视频通话—余额不足", "browse")
            } else if (createIn == CreateInType.CALL_VOICE_HOME_PAGE.value) {
                payCreateForm = "pay_pop_info_voice_chat"   //弹出充值—女个人资料—语音通话—余额不足（接通）
                UploadActionUtils.addAction("pop:${payCreateForm}", "女个人资料—语音通话—余额不足", "browse")
            } else if (createIn == CreateInType.CALL_VIDEO_MATCH.value) {
                payCreateForm = "pay_pop_star_in"    //金币余额不足（接通）
                UploadActionUtils.addAction("pop:${payCreateForm}", "星球界面--接通--金币余额不足", "browse")
            } else if (createIn == CreateInType.VIDEO_CHAT_ASK_GIFT_DIALOG.value) {
                //视频聊天—收到索要礼物—赠送 弹出充值 余额不足（ 赠送）
                payCreateForm = "pay_pop_video_chat_ask_gift_send"
                UploadActionUtils.addAction("pop:${payCreateForm}", "视频聊天—收到索要礼物—赠送—余额不足", "browse")
            } else if (createIn == CreateInType.VOICE_CHAT_ASK_GIFT_DIALOG.value) {
                //语音聊天—收到索要礼物—赠送 弹出充值 余额不足（ 赠送）
                payCreateForm = "pay_pop_voice_chat_ask_gift_send"
                UploadActionUtils.addAction("pop:${payCreateForm}", "语音聊天—收到索要礼物—赠送—余额不足", "browse")
            } else if (createIn == CreateInType.VIDEO_CHAT_GIVE_GIFT.value) {
                //视频聊天 赠送礼物 弹出充值 余额不足 （赠送）
                payCreateForm = "pay_pop_video_chat_gift_send"
                UploadActionUtils.addAction("pop:${payCreateForm}", "视频聊天（赠送礼物）— 余额不足", "browse")
            } else if (createIn == CreateInType.VOICE_CHAT_GIVE_GIFT.value) {
                //语音聊天 赠送礼物 弹出充值 余额不足 （赠送）
                payCreateForm = "pay_pop_voice_chat_gift_send"
                UploadActionUtils.addAction("pop:${payCreateForm}", "语音聊天（赠送礼物）—余额不足", "browse")
            } else if (createIn == CreateInType.HIT_ON_NEAR.value) {
                //搭讪 弹出充值 余额不足
                payCreateForm = "pay_pop_city_accost_in"
                UploadActionUtils.addAction("pop:${payCreateForm}", "同城—搭讪—余额不足", "browse")
            } else if (createIn == CreateInType.HIT_ON_HOME_PAGE.value) {
                //搭讪 弹出充值 余额不足 （搭讪）
                payCreateForm = "pay_pop_info_accost"
                UploadActionUtils.addAction("pop:${payCreateForm}", "女个人资料—搭讪—余额不足", "browse")
            } else if (createIn == CreateInType.FANS_GROUP_HOME_PAGE.value) {
                //弹出充值—女个人资料—粉丝团—加入—余额不足
                payCreateForm = "pay_pop_info_fans_team_in"
                UploadActionUtils.addAction("pop:${payCreateForm}", "女个人资料—粉丝团—加入—余额不足", "browse")
            } else if (createIn == CreateInType.FANS_GROUP_ME.value) {
                //弹出充值—我的—粉丝团—续费—余额不足
                payCreateForm = "pay_pop_mine_fans_team_renew"
                UploadActionUtils.addAction("pop:${payCreateForm}", "我的—粉丝团—续费—余额不足", "browse")
            } else if (createIn == CreateInType.FANS_GROUP_ROOM.value) {
                //弹出充值—直播间—粉丝团—加入/续费—余额不足
                payCreateForm = "pay_pop_live_fans_team_in"
                UploadActionUtils.addAction("pop:${payCreateForm}", "直播间—粉丝团—加入/续费—余额不足", "browse")
            } else if (createIn == CreateInType.ROOM_GAME_GIVE_GIFT.value) {
                //直播间—XX（用户名）的游戏弹窗—赠送—余额不足 送礼
                payCreateForm = "pay_pop_live_game_send"
                UploadActionUtils.addAction("pop:${payCreateForm}", "直播间—XX（用户名）的游戏弹窗—赠送—余额不足", "browse")
            } else if (createIn == CreateInType.ROOM_GIVE_GIFT.value) {
                //直播间—选择礼物—赠送—余额不足 送礼
                payCreateForm = "pay_pop_live_gift_send"
                UploadActionUtils.addAction("pop:${payCreateForm}", "直播间—选择礼物—赠送—余额不足", "browse")
            } else if (createIn == CreateInType.ROOM_DOODLE_GIFT.value) {
                //直播间—选择礼物—涂鸦—赠送—余额不足 送礼
                payCreateForm = "pay_pop_live_gift_graffiti_send"
                UploadActionUtils.addAction("pop:${payCreateForm}", "直播间—选择礼物—涂鸦—赠送—余额不足", "browse")
            } else if (createIn == CreateInType.ROOM_GAME_WHEEL_GIFT.value) {
                //直播间—游戏—转盘—余额不足 送礼
                payCreateForm = "pay_pop_live_game_wheel"
                UploadActionUtils.addAction("pop:${payCreateForm}", "直播间—游戏—转盘—余额不足", "browse")
            } else if (createIn == CreateInType.VOICE_ROOM_GIVE_GIFT.value) {
                //语音房--礼物面板--赠送礼物--金币余额不足 送礼
                payCreateForm = "pay_pop_voice_room_gift_send"
                UploadActionUtils.addAction("pop:${payCreateForm}", "语音房--礼物面板--赠送礼物--金币余额不足", "browse")
            } else if (createIn == CreateInType.VOICE_ROOM_DOODLE_GIFT.value) {
                //语音房--涂鸦--金币余额不足 送礼
                payCreateForm = "pay_pop_voice_room_graffiti"
                UploadActionUtils.addAction("pop:${payCreateForm}", "语音房--涂鸦--金币余额不足", "browse")
            } else if (createIn == CreateInType.VOICE_ROOM_GAME_WHEEL_GIFT.value) {
                //语音房--转盘--金币余额不足 送礼
                payCreateForm = "pay_pop_voice_room_wheel"
                UploadActionUtils.addAction("pop:${payCreateForm}", "语音房--转盘--金币余额不足", "browse")
            } else if (createIn == CreateInType.CHAT_GIVE_GIFT.value) {
                //弹出充值—消息—礼物—余额不足（赠送）
                payCreateForm = "pay_pop_chat_gift_send"
                UploadActionUtils.addAction("pop:${payCreateForm}", "消息—礼物—余额不足", "browse")
            } else if (createIn == CreateInType.CHAT_ASK_GIFT_GIVE.value) {
                //弹出充值—消息—收到索要礼物—赠送—余额不足（赠送）
                payCreateForm = "pay_pop_chat_ask_gift_send"
                UploadActionUtils.addAction("pop:${payCreateForm}", "消息—收到索要礼物—赠送—余额不足", "browse")
            } else if (createIn == CreateInType.CHAT_SEND_MESSAGE.value) {
                //弹出充值—消息—发送消息—余额不足
                payCreateForm = "pay_pop_chat_send"
                UploadActionUtils.addAction("pop:${payCreateForm}", "消息—发送消息—余额不足", "browse")
            } else if (createIn == CreateInType.CHAT_AUTO_REPLY_GIVE_GIFT.value) {
                //弹出充值—消息—tip送她小口红——回复更快—赠送—余额不足
                payCreateForm = "pay_pop_chat_gift_tips_send"
                UploadActionUtils.addAction("pop:${payCreateForm}", "消息—tip送她小口红回复更快—赠送—余额不足", "browse")
            } else if (createIn == CreateInType.BUY_WARD.value) {
                //弹出充值—我的—商城—开通守护—余额不足
                payCreateForm = "pay_pop_mine_shop_guard"
                UploadActionUtils.addAction("pop:${payCreateForm}", "我的—商城—开通守护—余额不足", "browse")
            } else if (createIn == CreateInType.BUY_LIMO.value) {
                payCreateForm = "pay_pop_mine_shop_car"
                //弹出充值—我的—商城—购买座驾—余额不足
                UploadActionUtils.addAction("pop:${payCreateForm}", "我的—商城—购买座驾—余额不足", "browse")
            } else if (createIn == CreateInType.VIDEO_LIST_ACTIVITY.value) {
                //弹出充值—女个人资料—私密视频—余额不足
                payCreateForm = "pay_pop_info_private_video"
                UploadActionUtils.addAction("pop:${payCreateForm}", "女个人资料—私密视频—余额不足", "browse")
            } else if (createIn == CreateInType.VIDEO_CHAT.value) {
                //弹出充值—消息—私密视频—余额不足
                payCreateForm = "pay_pop_chat_private_video"
                UploadActionUtils.addAction("pop:${payCreateForm}", "消息—私密视频—余额不足", "browse")
            } else if (createIn == CreateInType.PHOTO_LIST_ACTIVITY.value || createIn == CreateInType.PHOTO_CHAT.value) {
                payCreateForm = "pay_pop_private_photo_coins_in"
                UploadActionUtils.addAction("pop:${payCreateForm}", "私密照片-余额不足-充值金币", "browse")
            } else if (createIn == CreateInType.PICK_PICK.value) {
                //弹出充值—挑一挑—立即接通/主播区域—余额不足
                payCreateForm = "pay_pop_pick_pick_in"
                UploadActionUtils.addAction("pop:${payCreateForm}", "挑一挑—立即接通/主播区域—余额不足", "browse")
            } else if (createIn == CreateInType.PICK_PICK_RANDOM.value) {
                //弹出充值—挑一挑—随缘匹配—余额不足
                payCreateForm = "pay_pop_pick_pick_random_in"
                UploadActionUtils.addAction("pop:${payCreateForm}", "挑一挑—随缘匹配—余额不足", "browse")
            } else if (createIn == CreateInType.PAY_POP_LUCK_ACCOST.value) {
                //弹出充值—搭讪—今日缘分降临—一键搭讪—余额不足
                payCreateForm = "pay_pop_luck_accost"
                UploadActionUtils.addAction("pop:${payCreateForm}", "搭讪—今日缘分降临—一键搭讪—余额不足", "browse")
            } else if (createIn == CreateInType.CALL_POP_CHAT_FIRST.value) {
                //弹窗视频邀请—视频看看—余额不足
                payCreateForm = "pay_pop_pop_video_invite_in"
                UploadActionUtils.addAction("pop:${payCreateForm}", "弹窗视频邀请—视频看看—余额不足", "browse")
            } else if (createIn == CreateInType.CALL_POP_CHAT_TWO.value) {
                //弹窗—全屏视频邀请—2-接通—余额不足
                payCreateForm = "pay_pop_full_video_invite_2_in"
                UploadActionUtils.addAction("pop:${payCreateForm}", "弹窗-全屏视频邀请—2-接通—余额不足", "browse")
            } else if (createIn == CreateInType.CALL_POP_CHAT_THREE.value) {
                //弹窗—全屏视频邀请—3-接通—余额不足
                payCreateForm = "pay_pop_full_video_invite_3_in"
                UploadActionUtils.addAction("pop:${payCreateForm}", "弹窗-全屏视频邀请—3-接通—余额不足", "browse")
            } else if (createIn == CreateInType.STAR_STAR_VIDEO.value) {
                //缘分匹配-视频聊-开始匹配-余额不足
                payCreateForm = "pay_pop_luck_video_in"
                UploadActionUtils.addAction("pop:${payCreateForm}", "缘分匹配-视频聊-开始匹配-余额不足", "browse")
            } else if (createIn == CreateInType.STAR_STAR_VOICE.value) {
                //缘分匹配-语音聊-开始匹配-余额不足
                payCreateForm = "pay_pop_luck_voice_in"
                UploadActionUtils.addAction("pop:${payCreateForm}", "缘分匹配-语音聊-开始匹配-余额不足", "browse")
            } else if (createIn == CreateInType.SYS_POP_PUSH_CALL.value) {
                //视频邀请-回拨弹窗—点击回拨—余额不足
                payCreateForm = "pay_pop_video_invite_dial_back_in"
                UploadActionUtils.addAction("pop:${payCreateForm}", "视频邀请-回拨弹窗—点击回拨—余额不足", "browse")
            }
            // Runs for any non-null createIn, matched or not, so an unmatched type overwrites
            // BasePay.createdFrom with this dialog's initial value.
            BasePay.createdFrom = payCreateForm
        }
    }

}
