/*
 * Shows a group member's profile card as a full-width bottom-sheet dialog and lets the viewer act
 * on that member. The caller builds the dialog with get(), which stores the group id and user id
 * as arguments. initView wires the buttons, reads those arguments and calls initData, which posts
 * to group-chat/user-card and passes the parsed GroupUserCardInfo to bindData. The mute, kick-out
 * and block actions read that cached info to choose their request. Mute and block reload the card
 * through initData when they finish, while a successful kick-out closes the dialog and reports the
 * new member counts through the callback set by setCallBack.
 */
package com.pelvonor.chat.im.ui.group

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.R
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.PopConfirmView
import com.pelvonor.chat.customview.PopLockAccountView
import com.pelvonor.chat.databinding.DialogGroupUserCardBinding
import com.pelvonor.chat.im.vo.GroupInfo
import com.pelvonor.chat.im.vo.GroupUserCardInfo
import com.pelvonor.chat.refactor.base.BaseDialogFragment
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.pelvonor.common.utils.clickWithTrigger

/**
 * Only one card can be open at a time, because the companion flag is shared by every instance. The
 * flag is set in show and cleared in onDestroyView.
 */
class GroupUserCardDialog : BaseDialogFragment() {

    companion object {
        private const val GROUP_ID = "group_id"
        private const val UID = "uid"
        // Keeps a second card from being shown while one is already open
        private var isShow = false

        /**
         * The ids travel as fragment arguments rather than constructor parameters, so they are
         * still available if the fragment is recreated. initView reads them back.
         */
        fun get(groupId: String, uid: String): GroupUserCardDialog {
            return GroupUserCardDialog().apply {
                arguments = Bundle().apply {
                    putString(GROUP_ID, groupId)
                    putString(UID, uid)
                }
            }
        }
    }

    /**
     * Receives the user_total and user_online strings from the kick-out response. It is only
     * invoked after a kick-out succeeds.
     */
    private var callBack: ((String, String) -> Unit)? = null
    private lateinit var binding: DialogGroupUserCardBinding
    /**
     * Stays null until the first card request succeeds. While it is null, every action handler
     * does nothing.
     */
    private var groupUserCardInfo: GroupUserCardInfo? = null
    private lateinit var groupId: String
    private lateinit var uid: String

    /**
     * A second show call made while a card is still open is ignored completely, so that dialog is
     * never attached.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isShow) {
            super.show(manager, tag)
            isShow = true
        }
    }

    override fun getRootView(): View {
        binding = DialogGroupUserCardBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * This runs after the dialog exists, so the window width can be widened to MATCH_PARENT here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireDialog().window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initView() {
        binding.btnClose.clickWithTrigger { dismiss() }
        binding.btnReport.clickWithTrigger { H5.feedback("type=report&report_uid=$uid&report_type=user") }
        binding.ivCopy.clickWithTrigger {
            OtherUtils.copyToClipboard(context, uid)
            ToastUtils.getInstance().showToast(getString(R.string.copy_success))
        }
        binding.shutUp.clickWithTrigger { shutUp() }
        binding.kickOut.clickWithTrigger { kickOut() }
        binding.userBlock.clickWithTrigger { userBlock() }

        binding.ivLoading.setImageResource(R.drawable.loading_img_anim)
        // A missing argument becomes an empty string, so the lateinit ids are always initialised
        // before initData uses them.
        groupId = arguments?.getString(GROUP_ID) ?: ""
        uid = arguments?.getString(UID) ?: ""
        initData()
    }

    /**
     * Clearing the flag here, before the view is torn down, lets the next card open.
     */
    override fun onDestroyView() {
        isShow = false
        super.onDestroyView()
    }

    /**
     * Returns this so the call can be chained after get().
     */
    fun setCallBack(callBack: ((String, String) -> Unit)?): GroupUserCardDialog {
        this.callBack = callBack
        return this
    }

    /**
     * Also serves as the refresh path after a mute or block change. It shows the looping loading
     * animation again until bindData stops it.
     */
    fun initData() {
        binding.ivLoading.visibility = View.VISIBLE
        (binding.ivLoading.drawable as AnimationDrawable).start()
        post(this, "group-chat/user-card")
            .addParam("to_uid", groupId)
            .addParam("uid", uid)
            .start(GroupUserCardInfo::class.java) {
                // Any failed request closes the dialog instead of leaving an empty card on screen.
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    this.groupUserCardInfo = it.parsedData
                    bindData()
                } else {
                    dismiss()
                }
            }
    }

    private fun bindData() {
        (binding.ivLoading.drawable as AnimationDrawable).stop()
        binding.ivLoading.visibility = View.GONE
        // group_nickname takes priority as the main name. When it is set, the account nickname is
        // shown beside it in brackets.
        groupUserCardInfo?.let {
            val avatar = it.avatar
            ImageLoader.displayImage(this, avatar, binding.ivAvatar)
            if (TextUtils.isEmpty(it.group_nickname)) {
                binding.tvNickname.text = it.nickname
                binding.tvNickname2.visibility = View.GONE
            } else {
                binding.tvNickname.text = it.group_nickname
                binding.tvNickname2.visibility = View.VISIBLE
                binding.tvNickname2.text = "(${getString(R.string.nickname)}:${it.nickname})"
            }
            binding.genderAgeView.setGenderAge(it.gender, it.age, 1)
            // The level is clamped to the last index of the image table. For example, with 10
            // images a wealth level of 15 shows index 9.
            binding.ivWealthLevel.setImageResource(
                ImageRes.imageWealthRes[it.wealth_level.toInt().coerceAtMost(ImageRes.imageWealthRes.size - 1)]
            )
            binding.ivLevel.setImageResource(
                ImageRes.imageLiveLevelRes[it.live_level.toInt().coerceAtMost(ImageRes.imageLiveLevelRes.size - 1)]
            )
            if (TextUtils.isEmpty(it.city) && TextUtils.isEmpty(it.distance_text)) {
                binding.tvLocation.visibility = View.GONE
                binding.locationLine.visibility = View.GONE
            } else {
                binding.tvLocation.visibility = View.VISIBLE
                binding.locationLine.visibility = View.VISIBLE
                // Location text is built from city and distance. City "A" with distance "3km"
                // gives "A  •  3km", and distance alone gives just "3km".
                var location = if (TextUtils.isEmpty(it.city)) "" else it.city
                if (TextUtils.isEmpty(location)) {
                    if (!TextUtils.isEmpty(it.distance_text)) {
                        location = it.distance_text
                    }
                } else if (!TextUtils.isEmpty(it.distance_text)) {
                    location = "$location  •  ${it.distance_text}"
                }
                binding.tvLocation.text = location
            }

            binding.tvUid.text = it.id

            if (TextUtils.isEmpty(it.field_sign)) {
                binding.tvSign.visibility = View.GONE
            } else {
                binding.tvSign.visibility = View.VISIBLE
                binding.tvSign.text = it.field_sign
            }

            // The row of moderation buttons only appears when the server sends foot_button "1".
            // Each button label is then chosen from the current shut_up and user_block states.
            if (it.foot_button == "1") {
                binding.bottomLayout.visibility = View.VISIBLE
                binding.shutUp.text = getString(if (it.shut_up == "0") R.string.ban_talk else R.string.cancel_ban_talk)
                binding.kickOut.text = getString(R.string.group_kick_out)
                binding.userBlock.text = getString(if (it.user_block == "0") R.string.blocked_account else R.string.cancel_blocked_account)
            } else {
                binding.bottomLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Toggles the member's mute state. The request sends the opposite of the cached shut_up value,
     * so "0" sends "1" and anything else sends "0".
     */
    private fun shutUp() {
        groupUserCardInfo?.let {
            val callback = {
                post(this, "group-chat/shut-up")
                    .addParam("to_uid", groupId)
                    .addParam("uid", uid)
                    .addParam("shut_up", if (it.shut_up == "0") "1" else "0")
                    .start {
                        if (it.requestErrorCode == ErrorCode.NO_ERROR)
                            initData()
                    }
            }
            // Only muting asks for confirmation first. The action is attached to the "no"
            // listener, whose button shows the confirm text, while the "yes" button shows the
            // cancel text.
            if (it.shut_up == "0") {
                val name = if (it.group_nickname.isEmpty()) it.nickname else it.group_nickname
                PopConfirmView.getInstance()
                    .setLayoutId(R.layout.customview_popconfirmview_group_chat)
                    .setTitle(getString(R.string.ban_talk))
                    .setText("确认要将 $name 禁言10分钟？")
                    .setYesText(getString(R.string.cancel_action))
                    .setNoText(getString(R.string.confirm_ban_talk))
                    .setOnNoClickListener { callback() }
                    .show(activity)
            } else {
                // Unmuting is sent straight away without a prompt.
                callback()
            }
        }
    }

    /**
     * Asks for confirmation and then removes the member from the group. The same yes/no swap
     * applies here: the "no" button carries the confirm action.
     */
    private fun kickOut() {
        groupUserCardInfo?.let {
            val name = if (it.group_nickname.isEmpty()) it.nickname else it.group_nickname
            PopConfirmView.getInstance()
                .setLayoutId(R.layout.customview_popconfirmview_group_chat)
                .setTitle(getString(R.string.group_kick_out))
                .setText("确认要将 $name 移出群聊吗？")
                .setYesText(getString(R.string.cancel_action))
                .setNoText(getString(R.string.confirm_kick_out))
                .setOnNoClickListener {
                    post(this, "group-chat/kick-out")
                        .addParam("to_uid", groupId)
                        .addParam("uid", uid)
                        .start(GroupInfo::class.java) {
                            // On success the dialog closes first and then hands the group's
                            // updated totals to the caller. Nothing happens on failure.
                            if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                                dismiss()
                                val parsedData = it.parsedData
                                callBack?.invoke(parsedData.user_total, parsedData.user_online)
                            }
                        }
                }
                .show(activity)
        }
    }

    /**
     * Chooses the block flow from the cached user_block value. The value "0" opens the lock popup,
     * and anything else sends the unlock request directly.
     */
    private fun userBlock() {
        groupUserCardInfo?.let {
            if (it.user_block == "0") {
                // uid must be numeric, because toLong throws NumberFormatException otherwise.
                // Either path reloads the card afterwards through initData.
                PopLockAccountView.getInstance().setUid(uid.toLong())
                    .setCallback { initData() }
                    .show(context)
            } else {
                PopLockAccountView.getInstance().setUid(uid.toLong())
                    .setCallback { initData() }
                    .unLockRequest(context)
            }
        }
    }

    /**
     * Supplies the animation style the base dialog uses for its enter and exit transitions.
     */
    override fun getAnimationStyle(): Int {
        return R.style.BSheetDialog
    }

    /**
     * Tells the base dialog to anchor this card to the bottom of the screen as a sheet.
     */
    override fun isBottomShow(): Boolean {
        return true
    }

    /**
     * Lets the viewer dismiss the card by tapping outside it.
     */
    override fun touchOutCancel(): Boolean {
        return true
    }

}
