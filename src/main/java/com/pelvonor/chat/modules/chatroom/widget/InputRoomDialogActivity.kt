/*
 * Shows a keyboard-attached text box for a room and sends what the user types. It sends a plain
 * message, or a paid bullet or speaker message when one of three toggle TextViews is tagged
 * "check". handleIntent reads prices, an @-target, a preselected toggle and the av-chat flag from
 * the Intent. A TextWatcher keeps sunCount, the character count, and trims pasted text so the
 * field never holds more than MAX_COUNT characters. inputMode, changed only through updateView,
 * swaps between the soft keyboard and the emoji panel using delayed runnables. The draft text is
 * saved to preferences in finish and restored at the end of initView.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.BaseKeyBoardDialogActivity
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.UserHelper
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.common.util.string.StringUtil
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.databinding.ActivityDialogInputPanelBinding
import com.pelvonor.chat.model.FansClubPick
import com.pelvonor.chat.model.User
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomBulletEntity
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomHornEntity
import com.pelvonor.chat.modules.chatroom.widget.InputMode.*
import com.pelvonor.chat.modules.room.Helper.WidgetsHelper
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.manager.getSpValue
import com.pelvonor.chat.refactor.manager.putSpValue
import com.pelvonor.chat.refactor.util.ToastUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.resToString
import org.json.JSONObject

/**
 * 底部弹出的房间文字 仿现在的直播间底部弹出 弹幕发送框，适配全面屏
 */
class InputRoomDialogActivity : BaseKeyBoardDialogActivity<ActivityDialogInputPanelBinding>() {
    /**
     * Target uid for an @-mention; in av-chat mode getRoomId returns it as the room id.
     * getStringExtra can put null here, and the TextWatcher resets it to "" once the text stops
     * starting with the mention tag.
     */
    private var userId: String? = ""
    /**
     * Prices appear only in the hints built from room_input_fly_hint. getIntExtra falls back to
     * the current value, so a later Intent without the extra keeps the earlier price.
     */
    private var bullet_price = 0
    private var broadcast_bullet_price = 0
    private var speaker_price = 0
    private var isAvChat = false
    /**
     * Snapshot of whether the emoji panel was showing when send was tapped; onKeyBoardHidden reads
     * it to decide whether to finish in EMOTICON mode.
     */
    private var isShowEmoji = false

    /**
     * Assigned only in the non-av-chat branch of handleIntent. sendBullet dereferences it with !!,
     * so the paid send path relies on that branch having run.
     */
    private var liveRoomPresenter: ARoomPresenter? = null
    /**
     * Passed to the fans-group panel; the value "voice" hides the fly toggle row.
     */
    private var roomType: String? = ""

    override fun initBinding() {
        super.initBinding()
        binding = ActivityDialogInputPanelBinding.inflate(layoutInflater)
    }

    /**
     * Reapplies extras to the running instance. Prices not present in the new Intent carry over,
     * while userId is replaced even when the new extra is missing.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    @SuppressLint("RestrictedApi")
    fun handleIntent(intent: Intent?) {
        if (intent != null) {
            bullet_price = intent.getIntExtra(BULLET_PRICE, bullet_price)
            broadcast_bullet_price =
                intent.getIntExtra(BROADCAST_BULLET_PRICE, broadcast_bullet_price)
            speaker_price = intent.getIntExtra(SPEAKER_PRICE, speaker_price)
            userId = intent.getStringExtra(UID)
            val name = intent.getStringExtra(NAME)
            // -1 means no preselection, and cleanFly then unchecks all toggles. Values 0, 1 and 2
            // select room fly, global fly and global horn; any other positive value matches no
            // branch in showFlyScreenButton and leaves the toggles as they were.
            val flyType = intent.getIntExtra(FLY_TYPE, -1)
            isAvChat = intent.getBooleanExtra(AV_CHAT, false)

            // The "@name " prefix is inserted only when both uid and name are non-empty; otherwise
            // the text and tag stay as they were.
            if (!userId.isNullOrEmpty() && !name.isNullOrEmpty()) {
                init(userId!!, name)
            }

            if (flyType > -1) {
                showFlyScreenButton(flyType)
            } else {
                cleanFly()
            }
            // The av-chat branch skips RoomController, so liveRoomPresenter and roomType keep
            // their previous values, which are null and "" on first open.
            if (isAvChat) {
                binding.llFly.visibility = View.GONE
            } else {
                roomType = RoomController.getInstance().roomManager.roomType

                val baseRoomHelper = RoomController.getInstance().baseRoomHelper
                liveRoomPresenter = baseRoomHelper.aRoomPresenter

                if ("voice" == roomType) {
                    binding.llFly.visibility = View.GONE
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()

        binding.apply {
            //初始化一体键盘的高度
            val layoutParams = emoticonPickerView.layoutParams
            // The emoji panel starts at the stored keyboard height so swapping keyboard and panel
            // keeps the input bar in place; onKeyBoardShow updates this once the real height is
            // measured.
            layoutParams.height = mSoftKeyboardHeight
            emoticonPickerView.layoutParams = layoutParams
            OtherUtils.showSoftInputFromWindow(editTextMessage)
            // Each toggle works the same way: tapping one already tagged "check" unchecks it and
            // restores the default hint. Otherwise its check function selects it and unchecks the
            // other two, so at most one is selected through these taps.
            tvRoomFly.onClick {
                if (it.tag == "check") {
                    binding.editTextMessage.hint = resToString(com.pelvonor.chat.R.string.liao_ta)
                    setFlyCheckStyle(binding.tvRoomFly, false)
                } else {
                    checkRoomFly()
                }
            }

            tvGlobalFly.onClick {
                if (it.tag == "check") {
                    binding.editTextMessage.hint = resToString(com.pelvonor.chat.R.string.liao_ta)
                    setFlyCheckStyle(binding.tvGlobalFly, false)
                } else {
                    checkGlobalFly()
                }
            }

            tvGlobalHorn.onClick {
                if (it.tag == "check") {
                    binding.editTextMessage.hint = resToString(com.pelvonor.chat.R.string.liao_ta)
                    setFlyCheckStyle(binding.tvGlobalHorn, false)
                } else {
                    checkGlobalHorn()
                }
            }

            inputTypeButton.onClick {
                // updateView ignores a request for the current mode, so this flips between
                // EMOTICON and TEXT.
                updateView(if (inputMode == InputMode.EMOTICON) TEXT else EMOTICON)
            }

            buttonSendMessage.onClick {
                isShowEmoji = this.emoticonPickerView.isShown
                onSendListener()
            }

            editTextMessage.onClick {
                updateView(TEXT)
                isShowEmoji = false
                // The emoji panel is shown by a runnable posted with a delay. It must be removed
                // here, or a queued show could make the panel visible after switching to text.
                binding.root.removeCallbacks(showEmojiRunnable)
                this.emoticonPickerView.visibility = View.INVISIBLE
                inputTypeButton.isChecked = false
            }

            // Any editor action, such as the IME send key, sends the text and is consumed.
            editTextMessage.setOnEditorActionListener { _, _, _ ->
                onSendListener()
                true
            }

            editTextMessage.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    // When the field is empty before a change, sunCount restarts from zero so the
                    // first insertion is counted from scratch.
                    if (editTextMessage.text.toString().equals("")) {
                        sunCount = 0
                    }
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // The watcher's parameters are named start and count and shadow the fields, so
                    // the fields must be written through this@InputRoomDialogActivity.
                    // afterTextChanged later reads count and the selection to trim overflow.
                    this@InputRoomDialogActivity.start = start
                    this@InputRoomDialogActivity.count = count
                    selectionStart = editTextMessage.selectionStart
                    selectionEnd = editTextMessage.selectionEnd


                    //有tag并且当前编辑框内容不是以tag开头时清空标识的接收人uid
                    val tag = editTextMessage.tag
                    val content = s.toString()
                    // The tag is "@name" without the trailing space set by init, so deleting only
                    // that space keeps the target, while editing into the name clears userId.
                    if (tag != null && !content.startsWith(tag.toString())) {
                        userId = ""
                    }
                    // Deleting one character lowers sunCount by 1. Any larger removal or
                    // replacement lowers it by the removed length, not below 0. Nothing is subtracted while
                    // sunCount is 0 or when flag marks the deletion as the trim above.
                    if (before != 0) {
                        if (!flag) {
                            if (before == 1) {
                                if (sunCount != 0) sunCount--
                            } else {
                                if (sunCount != 0) sunCount = maxOf(0, sunCount - before)
                            }
                        }
                    }
                    // flag is reset after every change. It therefore suppresses only the one
                    // onTextChanged call caused by the trim's own s.delete.
                    flag = false

                    //配置emoji的删除按钮
                    emoticonPickerView.setEmojiDelBtn(s.isNotEmpty())
                }

                override fun afterTextChanged(s: Editable) {
                    checkSendButtonEnable(editTextMessage)

                    // Clearing the field resets every counter and skips the limit check.
                    if (s.toString().isEmpty()) {
                        sunCount = 0
                        start = 0
                        count = 0
                        selectionStart = 0
                        selectionEnd = 0
                        return
                    }

                    //限制最大个数一般是30 ,没有超过最大上限的话,处理内容,将数量计入总数
                    if (sunCount + count <= MAX_COUNT) {
                        sunCount += count
                    } else {
                        //超过最大上限的话,减去多余的字数部分
                        flag = true
                        binding.editTextMessage.setSelection(selectionEnd - (count + sunCount - MAX_COUNT))
                        s.delete(
                            selectionStart - (count + sunCount - MAX_COUNT),
                            selectionEnd
                        )
                        sunCount = MAX_COUNT
                    }
                }
            })

            // Any touch on the root that no child consumes closes the dialog, and the touch is
            // consumed.
            root.setOnTouchListener { _, _ ->
                finish()
                true
            }


        }


        // Runs after the TextWatcher is attached, so the "@name " text set by init is counted into
        // sunCount and enables the send button.
        handleIntent(intent)

        fansGroup()

        showFirstInput()

        // The fans-club badge is filled in only when this request succeeds, or when the fans panel
        // reports a change.
        getFansClubGetPickFromServer()


        // Runs last. A non-empty draft replaces any "@name " prefix, and if the draft does not
        // start with the tag, the watcher then clears userId.
        initDraft()
    }


    private fun initDraft() {
        // finish writes the current text under this same key, so an empty value means no draft.
        // The cursor is placed at the end of the restored text.
        val room_input_draft = "room_input_draft"
        val get = getSpValue(room_input_draft, "")
        if (get.isNotEmpty()) {
            binding.editTextMessage.setText(get)
            binding.editTextMessage.setSelection(get.count())
        }
    }




    /**
     * Created on the first tap of the fans button and reused afterwards.
     */
    private var inputTextMsgDialogOfFansGroup: InputTextMsgDialogOfFansGroup? = null

    private fun fansGroup() {

        // A ViewStub inflates only once, so the first tap inflates it and builds the panel, and
        // later taps just toggle show and hide.
        binding.fansGroupBtn.onClick {
            inputTextMsgDialogOfFansGroup?.let {
                if (it.isShow) {
                    it.hide()
                } else {
                    it.show()
                }
            } ?: run {
                inputTextMsgDialogOfFansGroup = InputTextMsgDialogOfFansGroup(
                    binding.fansGroupViewStub.inflate(),
                    this,
                    roomType
                )
                inputTextMsgDialogOfFansGroup!!.setUid(getRoomId())
                inputTextMsgDialogOfFansGroup!!.setOnFansClubGetPickChangeListener(object :
                    InputTextMsgDialogOfFansGroup.OnFansClubGetPickChangeListener {
                    override fun onFansClubGetPickChange() {
                        // The panel stores a new pick in preferences; re-reading it here refreshes
                        // the badge.
                        getFansClubGetPick()
                    }
                })
                inputTextMsgDialogOfFansGroup!!.show()
            }
        }
    }


    /**
     * Refreshes the badge from the JSON cached in PreferenceManager. An empty cache or a pick of
     * "0" shows the empty placeholder; any other pick shows the level image and the club name.
     */
    internal fun getFansClubGetPick() {
        val fansClubPick = PreferenceManager.getInstance().fansClubPick
        if (TextUtils.isEmpty(fansClubPick)) {
            binding.fansGroupEmpty.visibility = View.VISIBLE
            binding.fansGroupLevel.visibility = View.GONE
            binding.fansGroupName.visibility = View.GONE
        } else {
            val clubPick = JSON.parseObject(fansClubPick, FansClubPick::class.java)
            if (TextUtils.equals("0", clubPick.getPick())) {
                binding.fansGroupEmpty.visibility = View.VISIBLE
                binding.fansGroupLevel.visibility = View.GONE
                binding.fansGroupName.visibility = View.GONE
            } else {
                binding.fansGroupEmpty.visibility = View.GONE
                binding.fansGroupLevel.visibility = View.VISIBLE
                binding.fansGroupName.visibility = View.VISIBLE

                binding.fansGroupLevel.setImageResource(ImageRes.getFransGroupLevel(Integer.valueOf(clubPick.club_level)))
                binding.fansGroupName.text = clubPick.club_name
            }
        }
    }

    /**
     * isHorn 0 is a room bullet, 1 a broadcast bullet and 2 a speaker message. For example, 1
     * posts room/send-bullet with id set to the room id and type "broadcast", while 2 posts
     * room/send-speaker with roomid and an empty type.
     */
    private fun sendBullet(isHorn: Int, s: String) {
        post(if (isHorn == 2) "room/send-speaker" else "room/send-bullet")
            .addParam(if (isHorn == 2) "roomid" else "id", getRoomId())
            .addParam("type", if (isHorn == 2) "" else if (isHorn == 0) "room" else "broadcast")
            .addParam("content", s)
            .start {
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    val jsonObject = JSONObject(it.responseData)
                    // The response may carry the new coin balance, which is copied into the cached
                    // user.
                    if (jsonObject.has("has_coins")) {
                        val has_coins = jsonObject.getLong("has_coins")
                        UserHelper.getInstance().user.coins = has_coins
                    }

                    // On success the sender's own message is built locally from the cached profile
                    // and shown at once, so the user sees it without waiting for it to come back
                    // from the room.
                    if (isHorn == 2) {
                        val roomHornEntity = RoomHornEntity()
                        roomHornEntity.uid = PreferenceManager.getInstance().userId.toLong()
                        roomHornEntity.senderName = PreferenceManager.getInstance().userNickName
                        roomHornEntity.avatar = PreferenceManager.getInstance().userAvatar
                        roomHornEntity.wealth_level = UserHelper.getInstance().user.wealth_level
                        roomHornEntity.live_level = UserHelper.getInstance().user.live_level
                        roomHornEntity.content = s
                        roomHornEntity.gender = PreferenceManager.getInstance().userGender
                        roomHornEntity.vip_data = UserHelper.getInstance().user.vip_data
                        roomHornEntity.in_room = getRoomId()
                        roomHornEntity.is_stealth = UserHelper.getInstance().user.is_stealth

                        roomHornEntity.end_in = 60

                        if (liveRoomPresenter!!.widgetsHelper is WidgetsHelper) {
                            (liveRoomPresenter!!.widgetsHelper as WidgetsHelper).showHorn(
                                roomHornEntity
                            )
                        }
                        if (liveRoomPresenter!!.widgetsHelper.roomMessageList != null) {
                            liveRoomPresenter!!.widgetsHelper.roomMessageList.showLocalHorn(
                                roomHornEntity
                            )
                        }
                    } else {
                        val roomBulletEntity = RoomBulletEntity()
                        roomBulletEntity.uid = PreferenceManager.getInstance().userId.toLong()
                        roomBulletEntity.senderName =
                            PreferenceManager.getInstance().userNickName
                        roomBulletEntity.avatar = PreferenceManager.getInstance().userAvatar
                        roomBulletEntity.wealth_level = UserHelper.getInstance().user.wealth_level
                        roomBulletEntity.live_level = UserHelper.getInstance().user.live_level
                        roomBulletEntity.content = s
                        roomBulletEntity.gender = PreferenceManager.getInstance().userGender
                        roomBulletEntity.vip_data = UserHelper.getInstance().user.vip_data
                        roomBulletEntity.in_room = getRoomId()
                        roomBulletEntity.is_stealth = UserHelper.getInstance().user.is_stealth

                        if (liveRoomPresenter!!.widgetsHelper is WidgetsHelper) {
                            (liveRoomPresenter!!.widgetsHelper as WidgetsHelper).showFlyScrren(
                                roomBulletEntity
                            )
                        }

                        // Only room bullets are echoed into the message list; a broadcast bullet
                        // is shown only through showFlyScrren.
                        if (isHorn == 0) {
                            if (liveRoomPresenter!!.widgetsHelper.roomMessageList != null) {
                                liveRoomPresenter!!.widgetsHelper.roomMessageList.showLocalBullet(
                                    roomBulletEntity
                                )
                            }
                        }
                    }
                    // onSendListener has already cleared the field, so the draft saved by finish
                    // here is empty.
                    finish()
                } else {
                    // On failure the text is put back with the cursor at its end so the user can
                    // retry; the dialog stays open.
                    binding.editTextMessage.setText(s)
                    binding.editTextMessage.setSelection(s.length)
                }
            }
    }

    private fun onSendListener() {
        val message = binding.editTextMessage
        val content = message.text.toString()
        if (content.isNotEmpty()) {
            // Text that OtherUtils.isSendJsonText flags is cleared without being sent.
            if (OtherUtils.isSendJsonText(content)) {
                restoreText(true)
                return
            }
            if (binding.tvGlobalHorn.tag == "check" || binding.tvRoomFly.tag == "check" || binding.tvGlobalFly.tag == "check") {
                if (binding.tvGlobalHorn.tag == "check") {
                    // The horn limit applies when the horn is checked; otherwise the fly limit
                    // applies. A send over the limit only shows a toast and keeps the text.
                    if (sunCount > MAX_COUNT_HORN) {
                        ToastUtils.showToast(com.pelvonor.chat.R.string.room_horn_words_limit)
                        return
                    }
                } else {
                    if (sunCount > MAX_COUNT_FLY) {
                        ToastUtils.showToast(com.pelvonor.chat.R.string.room_fly_words_limit)
                        return
                    }
                }
                var isHorn = 0
                // If several toggles were tagged, room fly wins over global fly, which wins over
                // horn. isHorn stays 0 when room fly is checked.
                if (binding.tvRoomFly.tag != "check") {
                    if (binding.tvGlobalFly.tag == "check") {
                        isHorn = 1
                    } else if (binding.tvGlobalHorn.tag == "check") {
                        isHorn = 2
                    }
                }

                sendBullet(isHorn, content)
            } else {
                doSend(content)
            }

            // The field is cleared right after the request starts; failure callbacks fill it in
            // again.
            restoreText(true)
        }
    }

    private fun doSend(content: String) {
        // Av-chat posts room/dating-send with an empty to_uid. The room path posts room/send with
        // to_uid set to userId, which may be "" once the mention was broken.
        post(if (isAvChat) "room/dating-send" else "room/send")
            .addParam("id", getRoomId())
            .addParam("content", content)
            .addParam("to_uid", if (isAvChat) "" else userId)
            .start {
                if (it.requestErrorCode != ErrorCode.NO_ERROR) {
                    //发送失败则缓存填入editText并设置到末尾
                    binding.editTextMessage.setText(content)
                    binding.editTextMessage.setSelection(content.length)
                }
            }
    }

    /**
     * setText("") already fires the watcher, which rechecks the send button. The explicit call
     * covers clearText == false, which only re-evaluates the button.
     */
    private fun restoreText(clearText: Boolean) {
        if (clearText) {
            binding.editTextMessage.setText("")
        }
        checkSendButtonEnable(binding.editTextMessage)
    }

    private fun getFansClubGetPickFromServer() {
        post("user/info")
            .addParam("infos", "club_pick")
            .start {
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    try {
                        // The response is parsed as a User and only its club_pick string is
                        // cached. Parse errors are printed, and the badge is left unchanged.
                        val user = JSON.parseObject<User>(it.responseData, User::class.java)

                        PreferenceManager.getInstance().fansClubPick = user.getClub_pick()
                        getFansClubGetPick()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
    }

    /**
     * sunCount counts characters accepted since the field was last empty. afterTextChanged keeps
     * it at most MAX_COUNT, and onSendListener compares it with the fly and horn limits.
     */
    private var sunCount = 0 // flag判断输入的次数
    private var start = 0 // 字改变的位置
    private var count = 0 // 字改变的个数
    private var flag = false // 是否到达限定字数
    private var selectionStart = 0 // 光标开始位置
    private var selectionEnd = 0 // 光标结束位置

    /**
     * TEXT mode already posts the keyboard show after SHOW_LAYOUT_DELAY. This second attempt after
     * 500 ms shows it again only if the keyboard is still not up.
     */
    private fun showFirstInput() {
        updateView(TEXT)
        binding.root.postDelayed({
            if (!isKeyboardShowed()) {
                OtherUtils.showSoftInputFromWindow(binding.editTextMessage)
            }
        }, 500)
    }

    fun init(uid: String, name: String?) {
        binding.emoticonPickerView.visibility = View.GONE
        binding.inputTypeButton.isChecked = false
        isShowEmoji = false

        userId = uid
        if (uid.isNotEmpty()) {
            name?.let {
                val at = "@$name"
                val insert = "$at "
                binding.editTextMessage.setText(insert)
                binding.editTextMessage.tag = at
                binding.editTextMessage.setSelection(insert.length)
            }
        } else {
            binding.editTextMessage.setText("")
        }
    }

    private fun showFlyScreenButton(flyScreenType: Int) {
        when (flyScreenType) {
            0 -> checkRoomFly()
            1 -> checkGlobalFly()
            2 -> checkGlobalHorn()
        }
    }


    /**
     * 检测发送按钮是否可用
     */
    private fun checkSendButtonEnable(editText: EditText) {
        val textContent = editText.text.toString()
        // Send is enabled only when StringUtil.removeBlanks leaves a non-empty string.
        binding.buttonSendMessage.isEnabled = !TextUtils.isEmpty(StringUtil.removeBlanks(textContent))
    }


    /**
     * Starts as NONE so the first updateView(TEXT) is not skipped as a same-mode call.
     */
    private var inputMode = NONE

    /**
     * Leaves the old mode before entering the new one; requesting the current mode does nothing.
     */
    private fun updateView(newInputMode: InputMode) {
        if (newInputMode == inputMode) {
            return
        }
        // Must run before inputMode is reassigned, because leavingCurrentState switches on the old
        // mode.
        leavingCurrentState()
        inputMode = newInputMode
        when (newInputMode) {
            TEXT -> switchToTextLayout(true)
            EMOTICON -> toggleEmojiLayout()
            else -> {}
        }
    }

    private fun leavingCurrentState() {
        when (inputMode) {
            TEXT -> switchToTextLayout(false)
            EMOTICON -> hideEmojiLayout()
            else -> {}
        }
    }


    private fun showInputMethod(editText: EditText) {
        hideEmojiLayout()
        editText.requestLayout()
        editText.requestFocus()
        OtherUtils.showSoftInputFromWindow(binding.editTextMessage)
    }

    private fun hideInputMethod() {
        // A queued showTextRunnable is cancelled first so it cannot reopen the keyboard after this
        // hide.
        binding.root.removeCallbacks(showTextRunnable)
        OtherUtils.hideSoftInputFromWindow(binding.editTextMessage)
    }


    private fun switchToTextLayout(needShowInputMethod: Boolean) {
        hideEmojiLayout()
        if (needShowInputMethod) {
            // The keyboard is shown after SHOW_LAYOUT_DELAY ms, giving the emoji panel time to
            // hide first.
            binding.root.postDelayed(showTextRunnable, SHOW_LAYOUT_DELAY.toLong())
        } else {
            hideInputMethod()
        }
    }

    private fun toggleEmojiLayout() {
        if (binding.emoticonPickerView.isShown) {
            hideEmojiLayout()
        } else {
            showEmojiLayout()
        }
    }

    private fun showEmojiLayout() {
        // The keyboard is hidden first and the panel appears SHOW_LAYOUT_DELAY ms later, so they
        // do not both take the space at once. The click callback is registered again on every
        // show.
        hideInputMethod()
        binding.root.postDelayed(showEmojiRunnable, SHOW_LAYOUT_DELAY.toLong())
        binding.emoticonPickerView.setClickCallBack {
            onEmojiSelected(it)
        }
    }

    /**
     * These are held as fields so the same instances can be passed to removeCallbacks.
     */
    private val showTextRunnable = Runnable { showInputMethod(binding.editTextMessage) }
    private val showEmojiRunnable =
        Runnable { binding.emoticonPickerView.visibility = View.VISIBLE }


    fun onEmojiSelected(key: String) {
        val editText = binding.editTextMessage
        val text = editText.text
        // "/DEL" sends a single ACTION_DOWN delete key event to the field; other keys are inserted
        // as text.
        if (key == "/DEL") {
            binding.editTextMessage.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        } else {
            // A reversed selection is normalised, and a negative start is clamped to 0. For
            // example, selection 4..2 becomes 2..4 and the key replaces characters 2 and 3; with
            // no selection, start equals end and the key is inserted.
            var start = Math.min(editText.selectionStart, editText.selectionEnd)
            var end = Math.max(editText.selectionStart, editText.selectionEnd)
            if (start < 0) {
                start = 0
            }
            if (end < start) {
                end = start
            }
            text?.replace(start, end, key)
        }
    }


    private fun hideEmojiLayout() {
        binding.root.removeCallbacks(showEmojiRunnable)
        // INVISIBLE keeps the panel's keyboard-height space in the layout, whereas init uses GONE.
        binding.emoticonPickerView.visibility = View.INVISIBLE
    }


    private fun cleanFly() {
        setFlyCheckStyle(binding.tvRoomFly, false)
        setFlyCheckStyle(binding.tvGlobalHorn, false)
        setFlyCheckStyle(binding.tvGlobalFly, false)
        binding.editTextMessage.hint = resToString(com.pelvonor.chat.R.string.liao_ta)
    }

    private fun checkRoomFly() {
        setFlyCheckStyle(binding.tvRoomFly, true)
        setFlyCheckStyle(binding.tvGlobalHorn, false)
        setFlyCheckStyle(binding.tvGlobalFly, false)
        binding.editTextMessage.hint = resources.getString(com.pelvonor.chat.R.string.room_input_fly_hint, bullet_price)
        // Text longer than the fly limit is cleared when switching to room fly; checkGlobalHorn
        // does no such clearing and relies on the check at send time.
        if (sunCount > MAX_COUNT_FLY) {
            binding.editTextMessage.setText("")
        }
    }

    private fun checkGlobalFly() {
        setFlyCheckStyle(binding.tvRoomFly, false)
        setFlyCheckStyle(binding.tvGlobalHorn, false)
        setFlyCheckStyle(binding.tvGlobalFly, true)
        binding.editTextMessage.hint =
            resources.getString(com.pelvonor.chat.R.string.room_input_fly_hint, broadcast_bullet_price)
        if (sunCount > MAX_COUNT_FLY) {
            binding.editTextMessage.setText("")
        }
    }

    private fun checkGlobalHorn() {
        setFlyCheckStyle(binding.tvGlobalHorn, true)
        setFlyCheckStyle(binding.tvRoomFly, false)
        setFlyCheckStyle(binding.tvGlobalFly, false)
        binding.editTextMessage.hint = resources.getString(com.pelvonor.chat.R.string.room_input_fly_hint, speaker_price)

    }

    /**
     * The tag, CHECK or NORMAL, is the state that other code reads through tag == "check"; the
     * colours only mirror it.
     */
    internal fun setFlyCheckStyle(view: TextView, isClick: Boolean) {
        if (isClick) {
            view.tag = CHECK
            view.setTextColor(Color.WHITE)
            view.setBackgroundResource(com.pelvonor.chat.R.drawable.shape_bg_purple_8b79ff_r100)
        } else {
            view.tag = NORMAL
            view.setTextColor(resources.getColor(com.pelvonor.chat.R.color.gray_ad))
            view.setBackgroundResource(com.pelvonor.chat.R.drawable.shape_radius_100_gray_ee_bg)
        }
    }

    //region ---------------------------------------键盘隐藏/显示回调------------------------

    override fun onKeyBoardHidden() {
        super.onKeyBoardHidden()
        // Returns unless isKeyboardShowed() still reports true. Past that, TEXT mode always closes
        // the dialog, while EMOTICON mode closes it only if the panel was showing at the last
        // send.
        if (!isKeyboardShowed()) return

        if (inputMode==TEXT) {
            finish()
        }

        if (isShowEmoji && inputMode == EMOTICON) {
            finish()
        }
    }

    override fun onKeyBoardShow(softKeyboardHeight: Int) {
        super.onKeyBoardShow(softKeyboardHeight)
        val layoutParams = binding.emoticonPickerView.layoutParams
        // The emoji panel is resized to the measured keyboard height.
        layoutParams.height = softKeyboardHeight
        binding.emoticonPickerView.layoutParams = layoutParams


        //初始化弹幕滚动区域至软键盘之上
        if (ScreenUtil.isStatusBarShown(window)) {
            // The room's message list is raised above the keyboard, plus the status bar when it is
            // shown. For example, a keyboard of 800 and a status bar of 60 give a margin of 860.
            setMessageListBottomMargin(softKeyboardHeight + ScreenUtil.getStatusBarHeight(this))
        } else {
            setMessageListBottomMargin(softKeyboardHeight)
        }
    }
    //endregion


    private fun getRoomId(): String? {
        // In av-chat mode the uid extra is used as the room id.
        return if (isAvChat) userId else RoomController.getInstance().roomManager.roomId

    }


    /**
     * 直播间底部输入等布局的距离底部高度配置控制，eg:弹幕滚动区域
     */
    private fun setMessageListBottomMargin(bottomMargin: Int) {
        // Does nothing while liveRoomPresenter is null, as in av-chat mode on first open.
        liveRoomPresenter?.let { it.widgetsHelper.setMessageListBottomMargin(bottomMargin) }
    }

    override fun finish() {
        val room_input_draft = "room_input_draft"
        // The current text is stored as the draft on every close, so an empty field also
        // overwrites the draft with "".
        putSpValue(room_input_draft,binding.editTextMessage.text.toString())

        hideInputMethod()
        // Resets the message list margin that onKeyBoardShow raised.
        setMessageListBottomMargin(0)
        super.finish()
    }

    companion object {
        /**
         * Must equal the literal "check" that the click handlers and onSendListener compare tags
         * against.
         */
        private const val CHECK = "check" // 选中
        private const val NORMAL = "normal" // 未选中
        /**
         * Public Intent extra keys read by handleIntent.
         */
        const val BULLET_PRICE = "bullet_price"
        const val BROADCAST_BULLET_PRICE = "broadcast_bullet_price"
        const val SPEAKER_PRICE = "speaker_price"
        const val UID = "uid"
        const val NAME = "name"
        const val FLY_TYPE = "fly_type"
        const val AV_CHAT = "av_chat"
        /**
         * Delay in milliseconds for posting the keyboard and emoji-panel runnables.
         */
        private const val SHOW_LAYOUT_DELAY = 100
        /**
         * Hard cap enforced while typing; MAX_COUNT_FLY and MAX_COUNT_HORN are checked only when
         * sending or when switching to a fly toggle.
         */
        private const val MAX_COUNT: Int = 30 // 限定最多字数
        private const val MAX_COUNT_FLY: Int = 30
        private const val MAX_COUNT_HORN: Int = 30
    }
}
