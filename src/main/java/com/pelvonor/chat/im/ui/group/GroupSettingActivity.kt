/*
 * Android screen for one group chat's settings. It reads the group id from the intent, wires click
 * handlers, then posts "group-chat/settings" and fills the views from the reply. The pin and mute
 * switches and the nickname change post to "group-chat/set"; clearing history and leaving post to
 * their own endpoints. Local repositories change only after a request succeeds, and some outcomes
 * are sent back to the caller through setResult with an "action" extra.
 */
package com.pelvonor.chat.im.ui.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.jiandanlangman.requester.BaseParsedData
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Response
import com.jiandanlangman.requester.post
import com.pelvonor.chat.R
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.customview.PopConfirmView
import com.pelvonor.chat.databinding.ActivityGroupSettingBinding
import com.pelvonor.chat.im.repository.ChatListRepository
import com.pelvonor.chat.im.repository.GroupMessageRepository
import com.pelvonor.chat.im.vo.GroupSettingInfo
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chat.refactor.util.ToastUtils

class GroupSettingActivity : BaseActivity() {

    /**
     * Empty when the "group_id" extra is missing; every request here still sends it as "to_uid".
     */
    private var groupId: String = ""
    /**
     * Null until the first settings reply arrives; it is replaced on each reload.
     */
    private var groupInfo: GroupSettingInfo? = null
    private lateinit var binding: ActivityGroupSettingBinding
    /**
     * Taps passed up by the adapter open the full member list, like the member row itself.
     */
    private val userAdapter = GroupUserHorizontalAdapter { toUserList() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityGroupSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        groupId=intent.getStringExtra("group_id")?:""
        initView()
        getGroupInfo()
    }

    private fun initView() {
        binding.ivBack.onClick {
            onBackPressed()
        }
        binding.vGroupUser.onClick { toUserList() }
        binding.tvExit.onClick { exitGroup() }
        binding.tvDeleteChatHistory.onClick { deleteHistory() }
        binding.setTopBtn.onClick { setTop() }
        binding.setNoDisturbingBtn.onClick { setNoDisturbing() }
        binding.tvGroupNicknameTitle.onClick { setGroupNickname() }
        binding.vGroupNotice.onClick { H5.groupNotice(groupId) }
        binding.rvUserList.adapter = userAdapter
        // Five member avatars per row.
        binding.rvUserList.layoutManager = GridLayoutManager(this, 5)
    }

    /**
     * Leaving runs from the "No" listener, whose label is the exit confirmation, while the "Yes"
     * slot holds the cancel label.
     */
    private fun exitGroup() {
        PopConfirmView.getInstance()
                .setLayoutId(R.layout.customview_popconfirmview_group_chat)
                .setText(getString(R.string.exit_group_content))
                .setNoText(getString(R.string.exit_confirm))
                .setYesText(getString(R.string.cancel_action))
                .setTitle(getString(R.string.exit_group_chat))
                .setOnNoClickListener {
                    exit()
                }.show(this)
    }

    private fun deleteHistory() {
        PopConfirmView.getInstance()
                .setLayoutId(R.layout.customview_popconfirmview_group_chat)
                .setText(getString(R.string.delete_chat_history))
                .setYesClickListener {
                    delHistory()
                }.show(this)
    }

    private fun setGroupNickname() {
        // The dialog opens with the nickname now shown; its callback calls the String overload
        // below, which sends the change to the server.
        SetGroupNicknameDialog.get(binding.tvGroupNickname.text.toString()).setCallBack { setGroupNickname(it) }.show(supportFragmentManager, "SetGroupNicknameDialog")

    }

    private fun toUserList() {
        GroupUserListActivity.toGroupUserList(this, groupId)
    }

    private fun getGroupInfo() {
        post(this, "group-chat/settings")
                .addParam("to_uid", groupId)
                .start(GroupSettingInfo::class.java) { it: Response<GroupSettingInfo> ->
                    if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                        groupInfo = it.parsedData
                        // Falls back to the account nickname when the group nickname is null or
                        // empty.
                        binding.tvGroupNickname.text = if(groupInfo?.group_nickname.isNullOrEmpty()) groupInfo?.nickname else groupInfo?.group_nickname
                        binding.tvGroupName.text = groupInfo?.name
                        // Text is null when there is no info or no announcement.
                        binding.tvGroupNotice.text = if (groupInfo == null || groupInfo?.group_ann == null) null else groupInfo?.group_ann?.content
                        // Text wider than the view is aligned to the start; shorter text is
                        // aligned to the end.
                        if (binding.tvGroupNotice.paint.measureText(binding.tvGroupNotice.text as String?) > binding.tvGroupNotice.width) {
                            binding.tvGroupNotice.gravity = Gravity.START
                        } else {
                            binding.tvGroupNotice.gravity = Gravity.END
                        }
                        binding.tvGroupUserNumber.text = "查看" + groupInfo?.user_total +"名群成员"
                        // Any value other than "0", including null, shows the switch as on; the
                        // same holds for mute.
                        binding.setTopBtn.isChecked = "0" != groupInfo?.sort
                        binding.setNoDisturbingBtn.isChecked = "0" != groupInfo?.mute
                        // Only an explicit "0" hides the leave button; a null value leaves it
                        // visible.
                        binding.tvExit.visibility = if ("0" == groupInfo?.show_leave) View.GONE else View.VISIBLE
                        // A missing user list becomes empty, so the grid clears rather than
                        // keeping old entries.
                        userAdapter.userList = groupInfo?.users?: arrayListOf()
                        userAdapter.notifyDataSetChanged()
                    }
                }
    }

    private fun setTop() {
        post(this, "group-chat/set")
                .addParam("to_uid", groupId)
                .addParam("sort", if (binding.setTopBtn.isChecked) "100" else "0")
                .start<BaseParsedData> {
                    if (it.requestErrorCode == ErrorCode.NO_ERROR && ::binding.isInitialized) {
                        // The local chat list takes the switch state at the time of the reply, not
                        // a value from the server.
                        ChatListRepository.getInstance().setGroupSort(groupId, binding.setTopBtn.isChecked)
                    }
                }
    }

    private fun setNoDisturbing() {
        post(this, "group-chat/set")
                .addParam("to_uid", groupId)
                .addParam("mute", if (binding.setNoDisturbingBtn.isChecked) "1" else "0")
                .start(GroupSettingInfo::class.java) { it: Response<GroupSettingInfo> ->
                    if (it.requestErrorCode == ErrorCode.NO_ERROR && ::binding.isInitialized) {
                        ChatListRepository.getInstance().setNoDisturb(groupId, binding.setNoDisturbingBtn.isChecked)
                    }
                }
    }

    private fun setGroupNickname(nickName: String) {
        post(this, "group-chat/set")
                .addParam("to_uid", groupId)
                .addParam("group_nickname", nickName)
                .start<BaseParsedData> {
                    if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                        ToastUtils.showToast(getString(R.string.set_success))
                        // Gives the new nickname back to the caller, then reloads the settings so
                        // the screen shows the server's value.
                        setResult(RESULT_OK, Intent().putExtra("action", "group_set").putExtra("group_nickname", nickName))
                        getGroupInfo()
                    }
                }
    }

    private fun delHistory() {
        post(this, "group-chat/del-history")
                .addParam("to_uid", groupId)
                .start<BaseParsedData> {
                    if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                        // Local messages are removed only after the server confirms the delete.
                        GroupMessageRepository.getInstance().removeAllMessage(groupId)
                    }
                }
    }

    private fun exit() {
        post(this, "group-chat/leave")
                .addParam("to_uid", groupId)
                .start(GroupSettingInfo::class.java) { it: Response<GroupSettingInfo> ->
                    if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                        // Stops receiving on the topic given in the leave reply, then drops the
                        // chat entry and all stored messages before closing with action "finish".
                        MsgCenter.unSubscribe(it.parsedData.topic)
                        ChatListRepository.getInstance().delChat(groupId)
                        GroupMessageRepository.getInstance().delAllMessage(groupId)
                        setResult(RESULT_OK, Intent().putExtra("action", "finish"))
                        finish()
                    }
                }
    }

    companion object {
        /**
         * A null id is passed through as is; onCreate turns it into an empty string.
         */
        fun toGroupSetting(context: Context, groupId: String?) {
            context.startActivity(Intent(context, GroupSettingActivity::class.java).putExtra("group_id", groupId))
        }
    }
}
