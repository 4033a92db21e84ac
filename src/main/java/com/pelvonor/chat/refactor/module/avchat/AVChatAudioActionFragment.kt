/*
 * Drives the action overlay for an audio call and reacts to call-status changes and pushed
 * gift-request messages. Status arrives from AVChatManager's LiveData, both when the view is first
 * set up and through an observer added on attach. Each status change registers or unregisters a
 * MsgCenter receiver depending on whether a chat is in progress. A matching "demand_gift_dating"
 * message opens a SelectDialog on the top activity, and one button choice posts a gift-log
 * request. When AVChatManager.storeView is set, the inflated view is cached and reused across
 * fragment instances.
 */
package com.pelvonor.chat.refactor.module.avchat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.jiandanlangman.requester.post
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.base.ActivityList
import com.pelvonor.chat.refactor.base.BaseFragment
import com.pelvonor.chat.refactor.base.launchWithMainDispatcher
import com.pelvonor.chat.refactor.constants.CreateInType
import com.pelvonor.chat.refactor.databinding.FragmentAvchatActionVoiceBinding
import com.pelvonor.chat.refactor.databinding.LayoutAvchatAudioCallingBinding
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.model.DemandGiftDating
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chat.refactor.util.JSONUtil
import com.pelvonor.chat.refactor.util.ScreenUtil
import com.pelvonor.chat.refactor.widget.SelectDialog
import org.json.JSONObject

class AVChatAudioActionFragment : BaseFragment() {

    private lateinit var binding: FragmentAvchatActionVoiceBinding

    /**
     * Kept as a field so that a later message can dismiss the dialog still showing before a new
     * one is built.
     */
    internal var demandGiftDatingDialog: SelectDialog? = null

    private val msgType = arrayOf(
        "demand_gift_dating"
    )

    /**
     * The same lambda instance is passed to register and unregister so that MsgCenter can match
     * it; the middle string argument is ignored.
     */
    private val msgReceiver: (String, String, JSONObject) -> Boolean = { type: String, _: String, msg: JSONObject ->
        handleMsg(type, msg)
    }

    /**
     * Held while handleMsg launches the main-dispatcher block that replaces the dialog.
     */
    private val objectLock = Any()

    override fun getLayoutId(): Int {
        return R.layout.fragment_avchat_action_voice
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When views are stored, reuse the cached view for this fragment class
        if (AVChatManager.storeView) {
            // The cache is keyed by simple class name, so every instance of this class shares one
            // view; it is detached from its old parent first because a view can have only one
            // parent.
            var view = AVChatManager.fragmentHashMap[javaClass.simpleName] as? View
            if (view != null) {
                (view.parent as? ViewGroup)?.removeView(view)
                return view
            } else {
                // On first creation the inflated view is stored so later instances take the branch
                // above.
                view = super.onCreateView(inflater, container, savedInstanceState)!!
                AVChatManager.fragmentHashMap[javaClass.simpleName] = view
                return view
            }
        } else {
            return super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun initView() {
        super.initView()
        binding = FragmentAvchatActionVoiceBinding.bind(layout!!)
        binding.actionTopLine.apply {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = ScreenUtil.statusBarHeight
        }
        // Applies the current status at once, without waiting for the observer; the !! requires
        // the LiveData to hold a value before the view is initialised.
        handleStatusChanged(AVChatManager.avChatStatusLiveData.value!!)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AVChatManager.avChatStatusLiveData.observe(this, statusObserve)
    }

    override fun onDetach() {
        super.onDetach()
        // Removing the observer and the receiver here stops status updates and dialogs once the
        // fragment is detached.
        AVChatManager.avChatStatusLiveData.removeObserver(statusObserve)
        MsgCenter.unRegisterMsgReceiver(msgReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        childFragmentManager.fragments.apply {
            if (isNotEmpty()) {
                // All child fragments are removed in one transaction, committed synchronously and
                // allowed even after state has been saved.
                childFragmentManager.beginTransaction().also { transaction ->
                    forEach {
                        transaction.remove(it)
                    }
                }.commitNowAllowingStateLoss()
            }
        }
    }

    private fun handleStatusChanged(status: AVChatManager.Status) {
        if (activity == null || requireActivity().isFinishing)
            return
        // Re-evaluated on every status change: the receiver is registered while chatting and
        // unregistered otherwise.
        handleDemandGiftRegister()
        if (status == AVChatManager.Status.CALLING) {
            // The calling layout's views are looked up inside this fragment's root, so that layout
            // must be part of it.
            LayoutAvchatAudioCallingBinding.bind(binding.root).avchatInvitedTv.text =
                resources.getString(R.string.avchat_waiting_receive)
        }
    }

    private fun handleDemandGiftRegister() {
        if (AVChatManager.isChatting()) {
            MsgCenter.registerMsgReceiver(msgReceiver, *msgType)
        } else {
            MsgCenter.unRegisterMsgReceiver(msgReceiver)
        }
    }

    private fun handleMsg(type: String, msg: JSONObject): Boolean {
        try {
            when (type) {
                "demand_gift_dating" -> {
                    val demandGiftDating = JSONUtil.fromJSON(msg, DemandGiftDating::class.java)
                    // Only messages whose datingId equals the local user id lead to a dialog; all
                    // others are ignored.
                    if (demandGiftDating.datingId == PreferenceManager.getInstance().userId) {
                        synchronized(objectLock) {
                            launchWithMainDispatcher {
                                if (demandGiftDatingDialog?.isShowing == true) {
                                    demandGiftDatingDialog?.dismiss()
                                }
                                // With no top activity nothing is shown, and the field keeps its
                                // old dialog.
                                ActivityList.getTopActivity()?.let {
                                    demandGiftDatingDialog =
                                        SelectDialog.Builder(it)
                                            .setTitle(demandGiftDating.data.introTitle)
                                            .setImageURI(demandGiftDating.data.filename)
                                            .setMessage(demandGiftDating.data.introContent)
                                            .setCancelable(true)
                                            .setNegativeButtonText(demandGiftDating.data.buttonLeftText)
                                            .setPositiveButtonText(demandGiftDating.data.buttonRightText)
                                            .setListener { btnIndex: Int, _: Boolean ->
                                                if (btnIndex == 0 && demandGiftDating.data.buttonRightType == "send_gift"){
                                                    // The gift is sent only when the listener reports
                                                    // index 0 and buttonRightType is "send_gift".
                                                    sendGift(demandGiftDating.data.giftId, demandGiftDating.roomId)
                                                }
                                            }
                                            .build()
                                    demandGiftDatingDialog?.show()
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Parse failures or missing fields are printed and swallowed.
            e.printStackTrace()
        }
        // Always false, whatever the message type or outcome.
        return false
    }

    internal fun sendGift(giftId: String, roomUid: String) {
        // Posts a single gift to the remote user; roomid and chat_room_id both take
        // AVChatManager.roomId, while the roomUid argument goes into created_in_id.
        post("gift-log/create")
            .addParam("gift_id", giftId)
            .addParam("to_uid", AVChatManager.remoteUid)
            .addParam("roomid", AVChatManager.roomId)
            .addParam("chat_room_id", AVChatManager.roomId)
            .addParam("number", 1)
            .addParam("created_in", CreateInType.DATING.value)
            .addParam("created_in_id", roomUid)
            .addParam("dot_create_from", CreateInType.VOICE_CHAT_ASK_GIFT_DIALOG.value)
            .start()
    }

    /**
     * Created at construction, so it exists before onAttach adds it and onDetach removes the same
     * instance.
     */
    private val statusObserve = Observer<AVChatManager.Status> { status ->
        handleStatusChanged(status)
    }
}
