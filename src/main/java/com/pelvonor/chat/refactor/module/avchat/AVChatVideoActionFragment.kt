/*
 * Drives the action overlay of a video chat screen from the shared call status held in
 * AVChatManager. onAttach subscribes to that status, and initView binds the layouts and replays
 * the current status once. Each status change closes open panels and dialogs and turns the
 * "demand_gift_dating" message receiver on or off depending on whether a chat is in progress. It
 * then updates either the calling text or the camera toggle icon. A matching incoming message
 * opens a dialog whose button can post a gift record to the server.
 */
package com.pelvonor.chat.refactor.module.avchat

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import com.jiandanlangman.requester.Request
import com.jiandanlangman.requester.post
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.base.BaseFragment
import com.pelvonor.chat.refactor.base.launchWithMainDispatcher
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.constants.CreateInType
import com.pelvonor.chat.refactor.databinding.FragmentAvchatActionBinding
import com.pelvonor.chat.refactor.databinding.LayoutAvchatCallingBinding
import com.pelvonor.chat.refactor.databinding.LayoutAvchatWaitingBinding
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.manager.PreferenceManager2
import com.pelvonor.chat.refactor.model.DemandGiftDating
import com.pelvonor.chat.refactor.module.avchat.widget.AVChatShareDialog
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chat.refactor.util.JSONUtil
import com.pelvonor.chat.refactor.util.PressEffectUtil
import com.pelvonor.chat.refactor.util.ScreenUtil
import com.pelvonor.chat.refactor.base.ActivityList
import com.pelvonor.chat.refactor.widget.SelectDialog
import org.json.JSONObject

class AVChatVideoActionFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_avchat_action
    }

    private lateinit var binding:FragmentAvchatActionBinding
    private lateinit var layoutAvchatWaitingBinding:LayoutAvchatWaitingBinding
    private lateinit var ivShowDatingWaitOpenVideo:ImageView
    private var avChatShareDialog:AVChatShareDialog? = null
    /**
     * Holds the gift request dialog. Each matching message dismisses the previous one before
     * building a new one.
     */
    internal var demandGiftDatingDialog: SelectDialog? = null
    /**
     * Message types passed to MsgCenter when the receiver is registered.
     */
    private val msgType = arrayOf("demand_gift_dating")
    /**
     * Kept as a field so the same lambda instance can later be unregistered. It yields whatever
     * handleMsg returns.
     */
    private val msgReceiver = { type: String, _: String, msg: JSONObject -> handleMsg(type, msg) }
    private val objectLock = Any()
    private var datingSkillText:String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With storeView on, the view is cached under the class's simple name, so a new instance
        // of this fragment reuses the same view tree. A cached view must be detached from its old
        // parent first, because Android throws when a view that already has a parent is added to
        // another one.
        if(AVChatManager.storeView){
            var view = AVChatManager.fragmentHashMap[javaClass.simpleName] as View?
            if(view != null){
                (view.parent as? ViewGroup)?.removeView(view)
            }else{
                // First use: inflate through the base class and cache the result.
                view = super.onCreateView(inflater, container, savedInstanceState)!!
                AVChatManager.fragmentHashMap[javaClass.simpleName] = view
            }
            return view
        }else{
            return super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun initView() {
        super.initView()
        // Assumes the base class has set layout by now; the later bindings reuse its root.
        binding = FragmentAvchatActionBinding.bind(layout!!)
        val avChatClose = binding.avChatClose
        PressEffectUtil.addPressEffect(avChatClose)
        val actionTopLine = binding.actionTopLine
        (actionTopLine.layoutParams as ConstraintLayout.LayoutParams).topMargin = ScreenUtil.statusBarHeight
        // Moves speed dating to BEFORE_SPEED_DATING only when no call is active and no dating
        // state is set yet.
        if (AVChatManager.avChatStatusLiveData.value == AVChatManager.Status.IDLE
            && AVChatManager.datingStatusLiveData.value == AVChatManager.SpeedDatingStatus.NONE) {
            AVChatManager.datingStatusLiveData.value = AVChatManager.SpeedDatingStatus.BEFORE_SPEED_DATING
        }
        onClick(avChatClose){
            (activity as? AVChatNewActivity)?.actionCloseClick()
        }

        // Publishes the persisted camera preference, so LiveData observers start from the stored
        // value.
        AVChatManager.avChatKanTaLiveData.value = PreferenceManager2.getInstance().avChatKanTa
        // The waiting views live inside this fragment's own root, so they are bound to
        // binding.root.
        layoutAvchatWaitingBinding = LayoutAvchatWaitingBinding.bind(binding.root)
        ivShowDatingWaitOpenVideo = layoutAvchatWaitingBinding.ivShowDatingWaitOpenVideo
        onClick(ivShowDatingWaitOpenVideo){ clickShowDatingWaitOpenVideo() }
        // Renders the status once right away. The `!!` requires the status LiveData to already
        // hold a value.
        handleStatusChanged(AVChatManager.avChatStatusLiveData.value!!)
    }

    /**
     * Kept in a field so the exact instance can be passed to removeObserver.
     */
    private val statusObserve = Observer<AVChatManager.Status>{ status -> handleStatusChanged(status) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Observes with the fragment itself as owner, not its view lifecycle, so the subscription
        // follows the fragment lifecycle.
        AVChatManager.avChatStatusLiveData.observe(this, statusObserve)
    }

    override fun onDetach() {
        super.onDetach()
        AVChatManager.avChatStatusLiveData.removeObserver(statusObserve)
        // Also unregisters here, because handleDemandGiftRegister only unregisters when a status
        // change arrives.
        MsgCenter.unRegisterMsgReceiver(msgReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //不保持Fragment状态
        val childFragmentManager = childFragmentManager
        // Removes every child fragment so none is kept or restored. commitNowAllowingStateLoss
        // runs the removal immediately and does not throw after the state has been saved.
        val fragments = childFragmentManager.fragments
        if(fragments.isNotEmpty()){
            val beginTransaction = childFragmentManager.beginTransaction()
            for (fragment in fragments) {
                beginTransaction.remove(fragment)
            }
            beginTransaction.commitNowAllowingStateLoss()
        }
    }

    private fun handleStatusChanged(status:AVChatManager.Status){
        // Status callbacks can arrive while the fragment is detached or the activity is closing;
        // in that case nothing happens.
        if (activity == null || requireActivity().isFinishing) return
        resetAllDialogToClose()
        handleDemandGiftRegister()
        when(status){
            AVChatManager.Status.CALLING -> {
                // The calling layout is also part of the same root and is bound only when needed.
                val avchatInvitedTv = LayoutAvchatCallingBinding.bind(binding.root).avchatInvitedTv
                avchatInvitedTv.text = resources.getString(R.string.avchat_waiting_receive)
            }
            AVChatManager.Status.SPEED_DATING -> {
                // Leaves the layout's existing text in place when no skill text is set.
                if(!TextUtils.isEmpty(datingSkillText)){
                    layoutAvchatWaitingBinding.datingSkillText.text = HtmlCompat.fromHtml(datingSkillText!!,HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
                showDatingWaitOpenVideo(PreferenceManager2.getInstance().avChatKanTa)
            }
            else -> {

            }
        }
    }

    /**
     * 点击切换是否打开摄像头的本地开关
     */
    private fun clickShowDatingWaitOpenVideo(){
        // Flips the stored flag, writes it to both the LiveData and the preference, then redraws
        // the icon. For example, stored true becomes false, and the icon becomes yh_mr_kqsp.
        val value = !PreferenceManager2.getInstance().avChatKanTa
        AVChatManager.avChatKanTaLiveData.value = value
        PreferenceManager2.getInstance().avChatKanTa = value
        showDatingWaitOpenVideo(value)
    }

    /**
     * 设置给自己看的那个开关是开还是关
     */
    private fun showDatingWaitOpenVideo(isKanTa:Boolean){
       // true shows yh_mr_gbsp and false shows yh_mr_kqsp.
       if (isKanTa){
           ivShowDatingWaitOpenVideo.setImageResource(R.drawable.yh_mr_gbsp)
       }else {
           ivShowDatingWaitOpenVideo.setImageResource(R.drawable.yh_mr_kqsp)
       }
    }

    private fun handleMsg(type: String, msg: JSONObject): Boolean {
        try {
            when (type) {
                "demand_gift_dating" -> {
                    // If parsing fails or a field is missing, the exception is caught below,
                    // printed, and the message is dropped.
                    val demandGiftDatingMsg =
                        JSONUtil.fromJSON(msg, DemandGiftDating::class.java)

                    // Reacts only when the message's datingId equals the current user's id.
                    if (demandGiftDatingMsg.datingId == PreferenceManager.getInstance().userId) {
                        // The lock covers only the call that launches the dialog work.
                        synchronized(objectLock) {
                            this@AVChatVideoActionFragment.launchWithMainDispatcher {
                                demandGiftDatingDialog?.apply {
                                    if (isShowing) dismiss()
                                }
                                // The dialog is built on the top activity rather than on this
                                // fragment's activity. If there is none, the block returns and the
                                // old, already dismissed dialog stays referenced.
                                demandGiftDatingDialog = SelectDialog.Builder(
                                    ActivityList.getTopActivity() ?: return@launchWithMainDispatcher)
                                    .setTitle(demandGiftDatingMsg.data.introTitle)
                                    .setImageURI(demandGiftDatingMsg.data.filename)
                                    .setMessage(demandGiftDatingMsg.data.introContent)
                                    .setCancelable(true)
                                    .setNegativeButtonText(demandGiftDatingMsg.data.buttonLeftText)
                                    .setPositiveButtonText(demandGiftDatingMsg.data.buttonRightText)
                                    .setListener { which, _ ->
                                        if (which == 0) {
                                            // The gift is sent only when which is 0 and the right
                                            // button's type is "send_gift".
                                            if (demandGiftDatingMsg.data.buttonRightType == "send_gift") {
                                                sendGift(
                                                    demandGiftDatingMsg.data.giftId,
                                                    demandGiftDatingMsg.roomId
                                                )
                                            }
                                        }
                                    }
                                    .build()
                                demandGiftDatingDialog?.show()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Always returns false, including after an exception.
        return false
    }

    /**
     * 发起约会赠送礼物
     */
    internal fun sendGift(giftId: String, roomUid: String) {
        // Records one gift to the remote user. AVChatManager.roomId is sent as both roomid and
        // chat_room_id, and the message's roomId goes as created_in_id. No response is handled
        // here.
        post("gift-log/create")
            .addParam("gift_id", giftId)
            .addParam("to_uid", AVChatManager.remoteUid)//接收者id
            .addParam("roomid", AVChatManager.roomId)
            .addParam("chat_room_id", AVChatManager.roomId)
            .addParam("number", 1)
            .addParam("created_in", CreateInType.DATING.value)
            .addParam("created_in_id", roomUid)
            .addParam("dot_create_from", CreateInType.VIDEO_CHAT_ASK_GIFT_DIALOG.value)
            .start()
    }

    private fun post(url: String): Request {
        // Requires an attached activity; otherwise the `!!` throws.
        return activityOrNull!!.post(url)
    }

    /**
     * 处理用户的指定约会（约用户见面的礼物请求）
     * 聊天中时注册消息接收，否则注销
     */
    private fun handleDemandGiftRegister() {
        // Receives gift requests only while chatting. Any other status unregisters the receiver.
        if (AVChatManager.isChatting()) {
            MsgCenter.registerMsgReceiver(msgReceiver, *msgType)
        } else {
            MsgCenter.unRegisterMsgReceiver(msgReceiver)
        }

    }

    private fun resetAllDialogToClose(){
        // The private letter panel is hidden, not removed, and only when it is added and visible.
        if (AVChatManager.privateLetterFragment != null &&
            AVChatManager.privateLetterFragment!!.isAdded) {
            if (AVChatManager.privateLetterFragment!!.isVisible) {
                (activityOrNull as? AVChatNewActivity)?.supportFragmentManager
                    ?.beginTransaction()
                    ?.hide(AVChatManager.privateLetterFragment!!)
                    ?.commitAllowingStateLoss()
            }
        }
        // Each dialog is dismissed only if it exists and is currently showing.
        if(avChatShareDialog!=null&& avChatShareDialog!!.isShowing){
            avChatShareDialog!!.dismiss()
        }
        // The beauty settings dialog is held by AVChatManager, not by this fragment.
        val beautySettingsDialog = AVChatManager.beautySettingsDialog
        if(beautySettingsDialog!=null&& beautySettingsDialog.isShowing){
            beautySettingsDialog.dismiss()
        }
    }
}
