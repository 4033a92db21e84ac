/*
 * Shows gift effects for the peer of an ongoing audio/video chat. It watches the chat status
 * published by AVChatManager. On CHATTING it stores the peer uid and registers a receiver with
 * MsgCenter for "gift_log" messages; any other status unregisters it and resets the uid to 0.
 * onResume and onPause also register and unregister the receiver. Matching messages are parsed
 * into GiftLog and passed to addGiftLog on the main dispatcher. When AVChatManager.storeView is
 * set, the inflated view is cached in fragmentHashMap under the class's simple name and reused by
 * later instances.
 */
package com.pelvonor.chat.refactor.module.avchat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jiandanlangman.requester.Request
import com.jiandanlangman.requester.get
import com.jiandanlangman.requester.post
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.base.BaseFragment
import com.pelvonor.chat.refactor.base.launchWithMainDispatcher
import com.pelvonor.chat.refactor.model.GiftLog
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chat.refactor.util.JSONUtil
import org.json.JSONObject

class AVChatEffectsFragment : BaseFragment() {
    private var remoteUid = 0
    /**
     * Accepts only messages whose nested data object has data_type "gift" and whose top-level uid
     * equals the current peer. optInt defaults to 0, so after a chat ends (remoteUid 0) a message
     * without a uid would also match. The lambda returns false for every message.
     */
    private val msgReceiver = { msgType: String, opType: String, msg: JSONObject ->
        val data = msg.optJSONObject("data")
        if ("gift" == data?.optString("data_type") && remoteUid == msg.optInt("uid", 0)) {
            // The whole message is parsed into GiftLog, not only its data object.
            val giftLog = JSONUtil.fromJSON(msg, GiftLog::class.java)
            // Parsing runs on the thread that delivers the message; only addGiftLog is moved to
            // the main dispatcher.
            launchWithMainDispatcher {
                addGiftLog(giftLog)
            }
        }
        false
    }

    /**
     * In storeView mode the layout id is 0, and onCreateView below returns the cached view without
     * calling super.
     */
    override fun getLayoutId(): Int {
        if (AVChatManager.storeView) {
            return 0
        }
        return R.layout.fragment_avchat_effects
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (AVChatManager.storeView) {
            // Inflates only once per class name, with attachToRoot false, so every later instance
            // gets the same View object.
            if (AVChatManager.fragmentHashMap[javaClass.simpleName] == null) AVChatManager.fragmentHashMap.put(
                javaClass.simpleName,
                inflater.inflate(R.layout.fragment_avchat_effects, container, false)
            )
            // The cached view may still belong to the container of an earlier instance. It is
            // detached first because Android throws IllegalStateException when a view that has a
            // parent is added to another container.
            if (null != AVChatManager.fragmentHashMap.get(javaClass.simpleName) && null != AVChatManager.fragmentHashMap.get(
                    javaClass.simpleName
                )
                        !!.parent
            ) (AVChatManager.fragmentHashMap.get(javaClass.simpleName)!!.parent as ViewGroup).removeView(
                AVChatManager.fragmentHashMap.get(
                    javaClass.simpleName
                )
            )
            return AVChatManager.fragmentHashMap.get(javaClass.simpleName)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initView() {
        // Bound to this fragment's lifecycle, so status updates arrive only while it is started.
        AVChatManager.avChatStatusLiveData.observe(this, { status: AVChatManager.Status ->
            handleStatusChanged(
                status
            )
        })
    }

    override fun onResume() {
        super.onResume()
        onChatResume()
    }

    override fun onPause() {
        super.onPause()
        onChatPause()
    }

    /**
     * Stores the uid before registering, so the receiver's uid check uses the new peer.
     */
    fun onChatStarted(remoteUid: Int, mute: Boolean) {
        this.remoteUid = remoteUid
        onChatResume()
    }

    fun addGiftLog(giftLog: GiftLog) {

    }

    fun onChatResume() {
        MsgCenter.registerMsgReceiver(msgReceiver, "gift_log")
    }

    fun onChatPause() {
        MsgCenter.unRegisterMsgReceiver(msgReceiver)
    }

    /**
     * Unregisters the receiver first, then clears the uid, so no later gift can match the old
     * peer.
     */
    private fun onChatEnded() {
        onChatPause()
        remoteUid = 0
    }

    private fun handleStatusChanged(status: AVChatManager.Status) {
        when (status) {
            AVChatManager.Status.CHATTING -> {
                onChatStarted(AVChatManager.remoteUid, true)
            }
            else -> {
                onChatEnded()
            }
        }
    }

    /**
     * Must be called while the fragment is attached, because activityOrNull is asserted non-null.
     */
    private fun post(url: String): Request {
        return activityOrNull!!.post(url)
    }

    private fun get(url: String): Request {
        return activityOrNull!!.get(url)
    }
}
