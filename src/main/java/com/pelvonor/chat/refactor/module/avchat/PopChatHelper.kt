/*
 * Shows incoming video-chat invitation popups and keeps polling for new ones on a timer.
 * checkPopChat has two paths: a tapped push asks the server to join dating and shows the dating
 * popup, while the normal path first checks that the user is out of a room, idle, not in the store
 * and has no recharge dialog open, then asks the server for a pop chat. The reply sets
 * intervalTime, and nextPop re-arms a main-looper handler that calls checkPopChat again after that
 * delay, so the calls form a loop until the interval drops to zero. datingTopics holds the topic
 * list last subscribed, and the popup listeners unsubscribe from it.
 */
package com.pelvonor.chat.refactor.module.avchat

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Requester
import com.pelvonor.chat.refactor.RefactorLibrary
import com.pelvonor.chat.refactor.base.ActivityList
import com.pelvonor.chat.refactor.constants.CreateInType
import com.pelvonor.chat.refactor.model.PopVideoChat
import com.pelvonor.chat.refactor.model.SpeedDatingInfo
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chat.refactor.util.Log
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.UploadActionUtils

object PopChatHelper {

    /**
     * One of these is picked at random and posted to pushMessageData when a pop chat arrives while
     * the app is in the background.
     */
    private val PUSH_MESSAGES = arrayListOf("您有一个未接通话，请点击查看", "缘分女生邀请您视频通话，请点击查看", "她想和您视频通话，请点击查看")
    /**
     * The delay in milliseconds before the next check; at zero or below, nextPop schedules
     * nothing, which ends the polling loop.
     */
    private var intervalTime = 0L
    private var avChatPushPopupWindow: AvChatPushPopupWindow? = null
    /**
     * While true, the normal path skips the server request and only calls nextPop.
     */
    private var inStore = false
    fun setInStore(b: Boolean) { inStore = b }
    private const val AGAIN_MESSAGE = 121
    private var popupWindow: AvChatToPopupWindow? = null
    /**
     * The delayed message re-runs checkPopChat on whatever activity is on top at that moment, not
     * on the context that scheduled it. Returning true marks the message as handled.
     */
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback {
        when (it.what) {
            AGAIN_MESSAGE -> {
                ActivityList.getTopActivity()?.let { activity -> checkPopChat(activity) }
            }
        }
        return@Callback true
    })

    private var datingTopics: MutableList<String> = ArrayList()

    /**
     * Written with postValue from the network callback; observers read it through getPushMessage.
     */
    private val pushMessageData = MutableLiveData<String?>()
    fun getPushMessage(): LiveData<String?> {
        return pushMessageData
    }

    fun checkPopChat(context: Context, isPush: Boolean = false) {

        Log.d("AvChatToPopupWindow"," 弹速配 ${ActivityList.appIsBackground()} ")
        // The push path never calls the pop-video-chat endpoint; it only shows the dating popup
        // and re-arms the timer with the current interval.
        if (isPush){
            UploadActionUtils.addAction("push:video_invite_click", "视频邀请-系统推送-点击", "click")
            joinDatingPop(context)
            nextPop(context)
        } else {
            var closePop = false
            val activity = ActivityList.getTopActivity()
            // closePop becomes true if either recharge dialog fragment is attached to the top
            // FragmentActivity.
            if (activity is FragmentActivity){
                closePop =  activity.supportFragmentManager.findFragmentByTag("OneKeyRechargeDialog") != null
                    || activity.supportFragmentManager.findFragmentByTag("FirstRechargeDialog") != null
            }

            // A missing bridge listener gives null, which is not 0, so this case also falls
            // through to nextPop.
            if (RefactorLibrary.iBridgeListener?.getInRoomState() == 0 && AVChatManager.isIdle() && !inStore && !closePop) {

                // The empty param is 1 when the app is in the background. force_refresh is always
                // 0 here, because this branch only runs when isPush is false.
                Requester.post("room/pop-video-chat", "popVideoChat")
                    .addParam("empty", (if (ActivityList.appIsBackground()) 1 else 0).toString())
                    .addParam("force_refresh", (if (isPush) 1 else 0).toString())
                    .start(PopVideoChat::class.java) {
                        // When the request fails, nothing is rescheduled, so polling stops until
                        // something calls checkPopChat or nextPop again.
                        if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                            val popCount = it.parsedData.popParam?.popCount ?: 0
                            // A count above 3 cancels any pending re-check and schedules no new
                            // one.
                            if (popCount > 3){
                                closePopChatHandle()
                            } else {
                                // The server interval is in seconds. For example, interval 30 with
                                // popCount 2 gives 30000 ms.
                                it.parsedData.popParam?.let { param -> intervalTime = param.interval.toInt() * 1000L }
                                // A count of exactly 3, or a count of 0 while in the foreground,
                                // forces the interval to zero, so the later nextPop calls do
                                // nothing.
                                if (popCount >= 3 || (popCount == 0 && !ActivityList.appIsBackground())) {
                                    intervalTime = 0
                                }
                                // The popup needs a live Activity and a user id. Otherwise the
                                // code just reschedules.
                                if (context is Activity && !context.isFinishing && it.parsedData.userData?.id != null) {
                                    // In the background, only a push message is posted and no
                                    // window is shown.
                                    if (ActivityList.appIsBackground() && !isPush){
                                        pushMessageData.postValue(PUSH_MESSAGES[OtherUtil.randomIndex(0, PUSH_MESSAGES.size-1)])
                                        UploadActionUtils.addAction("push:video_invite_browse", "视频邀请-系统推送", "browse")
                                    } else {
                                        showPopChat(context, it.parsedData)
                                        it.parsedData.userData?.datingServerTopic?.let { topic ->
                                            datingTopics = topic as MutableList<String>
                                            MsgCenter.subscribe(*topic.toTypedArray())
                                        }
                                    }
                                    it.parsedData.userData?.datingServerTopic?.let { topic->
                                        datingTopics = topic as MutableList<String>
                                        MsgCenter.subscribe(*topic.toTypedArray())
                                    }
                                } else {
                                    nextPop(context)
                                }
                            }

                        }
                    }
            } else {
                nextPop(context)
            }
        }
    }

    private fun joinDatingPop(context: Context) {
        // is_dating is sent as 1 only when AVChatManager reports idle.
        Requester.post("room/join-dating", "popVideoChat")
            .addParam("is_dating", if (AVChatManager.isIdle()) 1 else 0)
            .start(SpeedDatingInfo::class.java) {
                // On success the dating popup is shown, and its topic list replaces datingTopics
                // before being subscribed.
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    showDatingPop(context, it.parsedData)
                    val topic = it.parsedData.datingServerTopic
                    datingTopics = topic as MutableList<String>
                    MsgCenter.subscribe(*topic.toTypedArray())
                }
            }
    }

    internal fun showDatingPop(context: Context, speedDatingInfo: SpeedDatingInfo) {
        // The window is built once, using the first context and SpeedDatingInfo it sees. The
        // listeners are reassigned on every call, so they capture the latest context.
        if (avChatPushPopupWindow == null){
            avChatPushPopupWindow = AvChatPushPopupWindow(context, speedDatingInfo)
        }

        avChatPushPopupWindow?.onAcceptListener = {
            AVChatManager.call(
                context,
                AVChatManager.beCalledId,
                null,
                "pop_chat",
                CreateInType.SYS_POP_PUSH_CALL.value
            ) { isSuccess, _, _ ->
                MsgCenter.unSubscribe(*datingTopics.toTypedArray())
                // The topics are unsubscribed whether or not the call succeeds; the window is
                // dismissed only on success.
                if (isSuccess) {
                    avChatPushPopupWindow?.run {
                        if (isShowing) dismiss()
                    }
                    UploadActionUtils.addAction("pop:video_invite_dial_back_click", "视频邀请-回拨弹窗-点击回拨", "click")
                }
            }
        }

        avChatPushPopupWindow?.onRefuseListener = {
            MsgCenter.unSubscribe(*datingTopics.toTypedArray())
        }

        avChatPushPopupWindow?.show()
        UploadActionUtils.addAction("pop:video_invite_dial_back_browse", "视频邀请-回拨弹窗-弹出", "browse")
    }

    fun showing(): Boolean {
        return popupWindow?.isShowing ?: false
    }

    internal fun showPopChat(context: Context, popChat: PopVideoChat) {
        // The pending re-check is cancelled while the popup is up. Both the accept and refuse
        // listeners call nextPop to resume the loop.
        closePopChatHandle()
        if (popupWindow == null) {
            popupWindow = AvChatToPopupWindow()
        }
        popupWindow?.onAcceptListener = {
            MsgCenter.unSubscribe(*datingTopics.toTypedArray())
            nextPop(context)
            val beCalledId = AVChatManager.beCalledId
            if (beCalledId > 0) {
                val popCount = popChat.popParam?.popCount ?: 0
                // Maps the count to a call source: 1 gives FIRST, 2 gives TWO, and any other
                // value, including 0 and 3, gives THREE.
                val type = when (popCount) {
                    1 -> CreateInType.CALL_POP_CHAT_FIRST.value
                    2 -> CreateInType.CALL_POP_CHAT_TWO.value
                    else -> CreateInType.CALL_POP_CHAT_THREE.value
                }
                AVChatManager.call(
                    context,
                    AVChatManager.beCalledId,
                    null,
                    "pop_chat",
                    type
                ) { isSuccess, _, _ ->
                    if (isSuccess) {
                        popupWindow?.run {
                            if (isShowing) dismiss()
                        }
                        if (popCount > 0) {
                            // Accept events are sent only for counts above 0. Count 1 uses the
                            // popup key, and larger counts put the count into the full-screen key.
                            if (popCount == 1) UploadActionUtils.addAction("pop:pop_video_invite_click#${popChat.userData?.id}", "弹窗-弹窗视频邀请-接通", "click")
                            else UploadActionUtils.addAction("pop:full_video_invite_${popCount}_click#${popChat.userData?.id}", "弹窗-全屏视频邀请-接通", "click")
                        }

                        // it is the Boolean argument that AvChatToPopupWindow passes to the accept
                        // listener, and it chooses between the two answer modes.
                        if (it) {
                            AVChatManager.answerMode = 3
                        } else {
                            AVChatManager.answerMode = 4
                        }

                    } else {
                        UploadActionUtils.addAction("pop:video_invite_dial_back_click", "视频邀请-回拨弹窗-点击回拨", "click")
                    }
                }
            }

        }

        popupWindow?.onRefuseListener = {
            MsgCenter.unSubscribe(*datingTopics.toTypedArray())
            nextPop(context)
        }

        popupWindow?.showAsSystem(popChat)

        // Browse events follow the same rule. For example, count 2 with user id 7 sends
        // "pop:full_video_invite_2_browse#7".
        popChat.popParam?.popCount?.let {
            if (it > 0) {
                if (it == 1) UploadActionUtils.addAction("pop:pop_video_invite_browse#${popChat.userData?.id}", "弹窗-弹窗视频邀请-弹出", "browse")
                else UploadActionUtils.addAction("pop:full_video_invite_${it}_browse#${popChat.userData?.id}", "弹窗-弹窗视频邀请-弹出", "browse")
            }
        }
    }

    fun closePopChatHandle() {
        handler.removeMessages(AGAIN_MESSAGE)
    }

    /**
     * Any queued re-check is removed before a new one is sent, so at most one is ever pending.
     */
    fun nextPop(context: Context) {
        if (intervalTime > 0) {
            closePopChatHandle()
            handler.sendEmptyMessageDelayed(AGAIN_MESSAGE, intervalTime)
        }
    }


}
