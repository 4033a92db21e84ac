/*
 * Shows a horizontal strip of the other users in a speed-dating room, with a count label in front
 * of a fixed string. Attaching resets the list and label to zero and subscribes to
 * "room_user_list" messages through MsgCenter, and detaching unsubscribes. Each message that
 * arrives while both speed-dating states hold is parsed into UserInfo, has the current user
 * removed, and updates the label and adapter.
 */
package com.pelvonor.chat.refactor.module.avchat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.databinding.LayoutAvchatLookAtMeBinding
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.model.UserInfo
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chat.refactor.util.AsyncTaskUtil
import com.pelvonor.chat.refactor.util.JSONUtil
import com.pelvonor.chat.refactor.util.OtherUtil
import org.json.JSONObject

class LookAtMeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutAvchatLookAtMeBinding.inflate(LayoutInflater.from(context), this)

    private val userListAdapter: DatingUserListAdapter

    init {
        binding.userList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        userListAdapter = DatingUserListAdapter(context)
        binding.userList.adapter = userListAdapter
    }

    /**
     * The adapter gets this view's context only after the replaceViewContext call, so it sees
     * whatever context that call leaves in place.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        OtherUtil.replaceViewContext(this, AVChatManager.getCurrentActivityInstance())
        userListAdapter.setContext(context)
        userListAdapter.setData(mutableListOf())

        binding.lookAtMeCountView.text =
            "0" + context.getString(R.string.speed_dating_looking_at_you)

        MsgCenter.registerMsgReceiver(msgReceiver, "room_user_list")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MsgCenter.unRegisterMsgReceiver(msgReceiver)
    }

    /**
     * The first two message arguments are ignored, every message goes to handleCustomMsg, and the
     * lambda always returns false.
     */
    private val msgReceiver = ({ _: String, _: String, msg: JSONObject ->
        handleCustomMsg(msg)
        false
    })

    /**
     * Messages that arrive in any other chat or dating state are dropped without touching the
     * view; getJSONArray throws JSONException when "data" is missing or is not an array.
     */
    private fun handleCustomMsg(msg: JSONObject) {
        if (AVChatManager.avChatStatusLiveData.value == AVChatManager.Status.SPEED_DATING && AVChatManager.datingStatusLiveData.value == AVChatManager.SpeedDatingStatus.SPEED_DATING) {
            val onlineArray = msg.getJSONArray("data")
            // Everyone in the room except the current user
            val userList =
                JSONUtil.fromJSONArray(onlineArray, UserInfo::class.java).filter {
                    it.id != PreferenceManager.getInstance().userId.toString()
                }
            // Example: a list of three users that includes the current user gives a userList size
            // of 2, so the label reads "2" followed by the looking-at-you string.
            AsyncTaskUtil.executeMainIntensiveTask {
                binding.lookAtMeCountView.text =
                    "${userList.size}${context.getString(R.string.speed_dating_looking_at_you)}"
                userListAdapter.setData(userList)
            }
        }
    }
}
