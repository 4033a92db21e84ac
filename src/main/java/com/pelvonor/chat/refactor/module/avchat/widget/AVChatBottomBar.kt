/*
 * Bottom control bar for the audio/video chat screen that turns button taps into chat actions and
 * mirrors shared state held in AVChatManager live data. On attach it adds press effects, swaps its
 * context to the current chat activity, registers six observers on that activity's lifecycle, then
 * sets icon state and click handlers; on detach it undoes all of this and clears its fragment
 * references. Camera mask state goes in a loop: initView seeds localMaskViewStateShowLiveData from
 * preferences, switchMask asks the server to flip it, and the observer stores the result in isOpen
 * and redraws the icon. Room data from roomDatingInLiveData fills roomDate and the lucky-gift
 * fields that the gift buttons read later.
 */
package com.pelvonor.chat.refactor.module.avchat.widget

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.RefactorLibrary
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.base.RootActivity
import com.pelvonor.chat.refactor.constants.CreateInType
import com.pelvonor.chat.refactor.databinding.LayoutAvchatBottomControlBarBinding
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.manager.PreferenceManager2
import com.pelvonor.chat.refactor.model.ChatInModel
import com.pelvonor.chat.refactor.model.RoomDatingIn
import com.pelvonor.chat.refactor.model.VideoMask
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity
import com.pelvonor.chat.refactor.pub.InputRoomLiteDialogActivity
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.PressEffectUtil
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.refactor.widget.SelectDialog

class AVChatBottomBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Tags under which the private letter fragment, the more-action dialog and the gift picker are
     * registered with the fragment manager.
     */
    companion object {
        const val PRIVATE_LETTER_FRAGMENT_TAG = "privateLetterFragment"
        const val MORE_ACTION_FRAGMENT_TAG = "AVChatBottomMoreActionDialogFragment"
        const val GIFT_PICK_FRAGMENT_TAG = "AVChatGiftPickerDialogFragment"
    }

    /**
     * Passing this as the parent attaches the inflated layout directly as children of this
     * ConstraintLayout.
     */
    private val binding = LayoutAvchatBottomControlBarBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Created on the first more-button tap, reused for later taps, and dropped on detach.
     */
    private var bottomMoreActionDialogFragment: AVChatBottomMoreFragment? = null

    private val localMaskViewObserve = Observer<Boolean> {
        updateCameraIconState(it)
    }
    private val kanTaObserver = Observer<Boolean> {
        updateKanTaIconState(it)
    }
    /**
     * Keeps the latest room data for the gift button and refreshes the lucky-gift entry from it.
     */
    private val roomDatingInObserver = Observer<RoomDatingIn> {
        roomDate = it
        setLuckyGiftIcon(it.luckyStar)
    }

    /**
     * On any call status change, hides the private letter view if it is added and visible, and
     * dismisses the more-action dialog if it is showing.
     */
    private val statusObserve = Observer<AVChatManager.Status> {
        if(AVChatManager.privateLetterFragment != null) {
            if(AVChatManager.privateLetterFragment!!.isAdded && AVChatManager.privateLetterFragment!!.isVisible) {
                (OtherUtil.findContextTargetActivity(context) as? AVChatNewActivity)?.hideRoomMessageView()
            }
        }
        if(bottomMoreActionDialogFragment != null) {
            if(bottomMoreActionDialogFragment!!.isVisible) {
                bottomMoreActionDialogFragment!!.dismiss()
            }
        }
    }

    private val unreadNumberObserve = Observer<Boolean> {
        binding.unreadNumberTip.visibility = if (it) View.VISIBLE else View.INVISIBLE
    }

    private val chatInObserve = Observer<ChatInModel?> {
        if(it != null) {
            // The bar is hidden only when isPay is "1", the call is video and showMaiStrong is
            // "1"; any other mix shows it, and a null model leaves visibility as it is.
            visibility = if (it.isPay == "1" && AVChatManager.isVideoChat() && it.showMaiStrong == "1") View.GONE else View.VISIBLE
        }
    }



    /**
     * True when preference avChatOpenMask is 0; switchMask reads it to decide which value to send,
     * and updateCameraIconState keeps it in step with the live data.
     */
    private var isOpen = true

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        PressEffectUtil.addPressEffect(binding.moreButton, binding.privateMsgButton, binding.mallButton, binding.kanTaIcon, binding.giftButton, binding.luckyGiftLayout)
        // Runs before the cast below, so the lifecycle owner is taken from the context as it
        // stands after this call.
        OtherUtil.replaceViewContext(this, AVChatManager.currentActivityInstance)
        val activity = context as? AppCompatActivity
        // If the context is not an AppCompatActivity, no observers are registered, but the icons
        // and click handlers are still set up.
        if (activity != null) {
            val owner: LifecycleOwner = activity
            AVChatManager.avChatKanTaLiveData.observe(owner, kanTaObserver)
            AVChatManager.localMaskViewStateShowLiveData.observe(owner, localMaskViewObserve)
            AVChatManager.roomDatingInLiveData.observe(owner, roomDatingInObserver)
            AVChatManager.avChatStatusLiveData.observe(owner, statusObserve)
            AVChatManager.unreadDotLiveData.observe(owner, unreadNumberObserve)
            AVChatManager.chatInLiveData.observe(owner, chatInObserve)
        }
        initView()
        initOnClick()
        isFocusable = true
        isClickable = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PressEffectUtil.removePressEffect(binding.moreButton, binding.privateMsgButton, binding.mallButton, binding.kanTaIcon, binding.giftButton, binding.luckyGiftLayout)
        AVChatManager.avChatKanTaLiveData.removeObserver(kanTaObserver)
        AVChatManager.localMaskViewStateShowLiveData.removeObserver(localMaskViewObserve)
        AVChatManager.roomDatingInLiveData.removeObserver(roomDatingInObserver)
        AVChatManager.avChatStatusLiveData.removeObserver(statusObserve)
        AVChatManager.unreadDotLiveData.removeObserver(unreadNumberObserve)
        AVChatManager.chatInLiveData.removeObserver(chatInObserve)
        // Clearing the shared reference makes the next private-letter tap fetch a fresh fragment
        // from the bridge listener.
        AVChatManager.privateLetterFragment = null
        bottomMoreActionDialogFragment = null
    }

    private fun initView() {
        // Publishes the stored mask preference so every observer starts from the same value, for
        // example avChatOpenMask 0 gives true.
        isOpen = PreferenceManager2.instance.avChatOpenMask == 0
        AVChatManager.localMaskViewStateShowLiveData.value = isOpen

        // Exactly one of the two toggles is shown: gender 2 gets the kanTa icon, every other value
        // gets the camera icon.
        if(PreferenceManager.instance.userGender ==  2) {
            binding.kanTaIcon.visibility = View.VISIBLE
            binding.cameraIcon.visibility = View.GONE
            initKanTaIcon()
        }else {
            binding.kanTaIcon.visibility = View.GONE
            binding.cameraIcon.visibility = View.VISIBLE
            initCameraIcon()

        }
        initSendGiftIcon()
    }

    private fun initOnClick() {
        binding.sendMessage.onClick {
            clickSaySomething()
        }
        binding.moreButton.onClick {
            // The same dialog instance toggles: a tap shows it, a tap while it is visible
            // dismisses it.
            if(bottomMoreActionDialogFragment==null) {
                bottomMoreActionDialogFragment = AVChatBottomMoreFragment()
            }
            if(bottomMoreActionDialogFragment!!.isVisible) {
                bottomMoreActionDialogFragment!!.dismiss()
            }else {
                bottomMoreActionDialogFragment!!.show((context as RootActivity).supportFragmentManager, MORE_ACTION_FRAGMENT_TAG)
            }
        }

        binding.privateMsgButton.onClick {
            clickPrivateLetter()
        }

        binding.mallButton.onClick { }

        binding.kanTaIcon.onClick {
            // A null value counts as true, so the first tap stores false; after that each tap
            // inverts the stored value.
            val status = !(AVChatManager.avChatKanTaLiveData.value ?: true)
            AVChatManager.avChatKanTaLiveData.value = status
            updateKanTaIconState(status)
        }

        binding.cameraIcon.onClick {
            // Answer modes 3 and 4 are reset to 0 and logged before the mask toggle; other
            // non-zero modes are left as they are.
            if(AVChatManager.answerMode != 0) {
                if (AVChatManager.answerMode == 3) {
                    AVChatManager.answerMode = 0
                    UploadActionUtils.addAction("home:pick_pick_invite_open_camera_in_close_camera#"+AVChatManager.remoteUid, "首页-全屏视频邀请-弹出-开启摄像头接通-关闭摄像头", "click")

                } else if (AVChatManager.answerMode == 4) {
                    AVChatManager.answerMode = 0
                    UploadActionUtils.addAction("home:pick_pick_invite_close_camera_in_open_camera#"+AVChatManager.remoteUid, "首页-全屏视频邀请-弹出-关闭摄像头接通-开启摄像头", "click")
                }
            }
            switchMask()
        }

        binding.luckyGiftLayout.onClick {
            try {
                // While tips are enabled a dialog shows the intro text; button id 0 turns tips
                // off, and either button then sends the gift. Any exception here is swallowed.
                if (PreferenceManager2.instance.luckyStarGiftTips) {
                    SelectDialog.Builder(context).setTitle(luckyGiftIntro)
                            .setMessage(luckyGiftIntroSmall)
                            .setNegativeButtonText(context.getString(R.string.send_out))
                            .setPositiveButtonText(context.getString(R.string.dont_remind))
                            .setListener { id, state ->
                                when (id) {
                                    0 -> PreferenceManager2.instance.luckyStarGiftTips = false
                                }
                                sendGift()
                            }.build().show()
                } else {
                    sendGift()
                }
            }catch (e: Exception) {

            }
        }

        binding.giftButton.onClick {
            // roomDate is set only by roomDatingInObserver; a tap before room data has arrived
            // does nothing.
            if (::roomDate.isInitialized) {
                // Passes the remote uid with the room's nickname and avatar to the bridge
                // listener, which does nothing when it is null.
                RefactorLibrary.iBridgeListener?.showGiftPickDialog(GIFT_PICK_FRAGMENT_TAG, AVChatManager.remoteUid.toString(), roomDate.nickname, roomDate.avatar)
            }
        }
    }

    private fun switchMask() {
        // Sends the opposite of the current state, so isOpen true sends open_magisk "0"; only a
        // response with no error flips the live data, and a failed request leaves state unchanged.
        post(this, "user/info")
                .addParam("infos", "magisk_change")
                .addParam("open_magisk", if (isOpen) "0" else "1")
                .start(VideoMask::class.java) {
                    if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                        AVChatManager.localMaskViewStateShowLiveData.value = !isOpen
                    }
                }
    }

    private fun clickSaySomething() {
        val startTime = System.currentTimeMillis()
        // The tap time goes along as an extra together with the remote uid and a flag marking the
        // call screen.
        context.startActivity(Intent(context, InputRoomLiteDialogActivity::class.java).putExtra("av_chat", true).putExtra("uid", AVChatManager.remoteUid.toString()).putExtra("startTime", startTime))
    }

    private fun clickPrivateLetter() {
        // The fragment is shared through AVChatManager and fetched from the bridge listener only
        // while no instance is held.
        if(AVChatManager.privateLetterFragment == null) {
            AVChatManager.privateLetterFragment = RefactorLibrary.iBridgeListener?.getPrivateLetterFragment()
        }
        // Does nothing unless the host activity is AVChatNewActivity.
        val activity = OtherUtil.findContextTargetActivity(context) as? AVChatNewActivity ?: return
        val ft = activity.supportFragmentManager.beginTransaction()
        // An added fragment is hidden or shown depending on visibility; otherwise it is added to
        // the container under its tag. Each commit runs synchronously even after state has been
        // saved.
        if (AVChatManager.privateLetterFragment!!.isAdded) {
            if(AVChatManager.privateLetterFragment!!.isVisible) {
                ft.hide(AVChatManager.privateLetterFragment!!).commitNowAllowingStateLoss()
            }else {
                ft.show(AVChatManager.privateLetterFragment!!).commitNowAllowingStateLoss()
            }
        }else {
            ft.add(R.id.avChatFragmentContainer, AVChatManager.privateLetterFragment!!, PRIVATE_LETTER_FRAGMENT_TAG).commitNowAllowingStateLoss()
        }
    }

    private fun initKanTaIcon() {
        // Initial icons come from stored preferences, not from the live data, which may not have a
        // value yet.
        updateKanTaIconState(PreferenceManager2.instance.avChatKanTa)
    }

    private fun initCameraIcon() {
        updateCameraIconState(PreferenceManager2.instance.avChatOpenMask == 0)
    }

    private fun initSendGiftIcon() {
        ImageLoader.displayAnimatedWebp(context, R.drawable.gif_maker, binding.giftButton)
    }

    private fun updateKanTaIconState(isKanTa: Boolean) {
        if(isKanTa) {
            binding.kanTaIcon.setBackgroundResource(R.drawable.ic_sp_gbdf)
        }else {
            binding.kanTaIcon.setBackgroundResource(R.drawable.ic_sp_gbdf_off)
        }
    }

    private fun updateCameraIconState(isOpen: Boolean) {
        // Writing isOpen here keeps switchMask working from the state last reported by the live
        // data.
        this.isOpen = isOpen
        if(isOpen) {
            binding.cameraIcon.setBackgroundResource(R.drawable.icon_room_bottom_action_camera_dis)
        }else {
            binding.cameraIcon.setBackgroundResource(R.drawable.icon_room_bottom_action_camera)
        }
    }

    /**
     * Set only by setLuckyGiftIcon when the room reports a visible lucky gift.
     */
    private lateinit var luckyGiftId: String
    internal lateinit var luckyGiftIntro: String
    internal lateinit var luckyGiftIntroSmall: String
    private lateinit var roomDate: RoomDatingIn
    /**
     * Sends one lucky gift to the remote user, using the remote uid as recipient, room and
     * creation id; the response is not read.
     */
    internal fun sendGift() {
        post(this, "gift-log/create")
                .addParam("gift_id", luckyGiftId)
                .addParam("to_uid", AVChatManager.remoteUid)
                .addParam("roomid", AVChatManager.remoteUid)
                .addParam("number", 1)
                .addParam("created_in", CreateInType.DATING.value)
                .addParam("created_in_id", AVChatManager.remoteUid)
                .addParam("dot_create_from",  CreateInType.VIDEO_CHAT_GIVE_GIFT.value).start()
    }

    private fun setLuckyGiftIcon(luckyStar: RoomDatingIn.LuckyStar) {
        // is_show 0 hides the entry and keeps any earlier gift fields; a luck value of "1" also
        // shows the tag.
        if (luckyStar.is_show != 0) {
            luckyGiftId = luckyStar.gift_id
            luckyGiftIntro = luckyStar.intro
            luckyGiftIntroSmall = luckyStar.intro_small
            binding.luckyGiftLayout.visibility = View.VISIBLE
            binding.luckyGiftTag.visibility = if (TextUtils.equals("1", luckyStar.luck)) View.VISIBLE else View.GONE
            ImageLoader.displayImage(context, luckyStar.icon, binding.luckyGiftIcon, false)
        } else {
            binding.luckyGiftLayout.visibility = View.GONE
        }
    }

}
