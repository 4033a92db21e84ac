/*
 * Collects a chat message in a dialog-style activity, optionally prefilled with an @mention of a
 * user passed in the intent, and posts it to a room endpoint. The inflated panel view is cached on
 * AVChatManager and rebound each time the activity is created. The dialog closes itself when the
 * AV chat status changes after its first value. Input switches between a text mode, which raises
 * the soft keyboard, and an emoticon mode, which hides the keyboard and shows a picker sized to
 * the keyboard height. updateView always leaves the current mode before entering the next one.
 */
package com.pelvonor.chat.refactor.pub

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.databinding.ActivityDialogInputPanelLiteBinding
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.ScreenUtil
import com.pelvonor.chat.refactor.util.StringUtil

class InputRoomLiteDialogActivity : BaseKeyBoardDialogActivity<ActivityDialogInputPanelLiteBinding>() {
    companion object {
        /**
         * Intent extra keys read by handleIntent.
         */
        const val NAME = "name"
        const val UID = "uid"
        const val AV_CHAT = "av_chat"
        /**
         * Delay in milliseconds, passed to postDelayed before showing the keyboard or the picker.
         */
        private const val SHOW_LAYOUT_DELAY = 100
    }

    private var start: Int = 0
    private var count: Int = 0
    private var sunCount: Int = 0
    private var startTime: Long = 0

    /**
     * In AV chat mode this is sent as the request id; otherwise it is sent as to_uid.
     */
    private var remoteUserId: String? = ""
    /**
     * Holds whether the picker was visible at send time and is cleared on field taps and in init.
     * onKeyBoardHidden reads it to decide whether to finish in emoticon mode.
     */
    private var isShowEmoji = false
    private var flag = false
    private var isAvChat: Boolean = false

    /**
     * Starts at NONE so the first updateView(TEXT) call is not skipped by its equality check.
     */
    private var inputMode = InputMode2.NONE
    private var selectionStart: Int = 0
    private var selectionEnd: Int = 0

    /**
     * Both runnables are posted with a delay and removed again on a mode switch, so a pending show
     * cannot fire after the user has moved on.
     */
    private val showEmojiRunnable = Runnable {
        binding.emoticonPickerView.visibility = View.VISIBLE
    }
    private val showTextRunnable = Runnable {
        showInputMethod(binding.editTextMessage)
    }

    override fun initBinding() {
       // Inflated once with a null parent; later instances reuse the same view.
       if(AVChatManager.inputDialogActivityView==null){
           AVChatManager.inputDialogActivityView = LayoutInflater.from(this@InputRoomLiteDialogActivity)
               .inflate(
                   R.layout.activity_dialog_input_panel_lite, null)
       }

        // The cached panel view is reused, so detach it from its previous parent first
        if(AVChatManager.inputDialogActivityView?.parent != null){
            (AVChatManager.inputDialogActivityView?.parent as ViewGroup)
                .removeView(AVChatManager.inputDialogActivityView)
        }
        // Close the dialog on any status change after the first emitted value
        var currentStatus:AVChatManager.Status?=null
        // The first value delivered is only recorded. For example, if A is stored on open, a later
        // B finishes the dialog.
        AVChatManager.avChatStatusLiveData.observe(this){
            if(currentStatus!=null){
                finishAfterTransition()
            }
            currentStatus=it
        }
        // Bound only after the cached view has been detached above.
        binding = ActivityDialogInputPanelLiteBinding.bind(AVChatManager.inputDialogActivityView!!)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()
        OtherUtil.showSoftInputFromWindow(binding.editTextMessage)

        var emoticonPickerView = binding.emoticonPickerView
        // Uses mSoftKeyboardHeight for now; onKeyBoardShow resizes the picker when a real keyboard
        // height is reported.
        emoticonPickerView.layoutParams.apply {
            height = mSoftKeyboardHeight
            emoticonPickerView.layoutParams = this
        }
        binding.inputTypeButton.onClick {
            updateView(if (inputMode == InputMode2.EMOTICON) InputMode2.TEXT else InputMode2.EMOTICON)
        }
        binding.buttonSendMessage.onClick {
            // Captured before onSendListener, which may finish the activity.
            isShowEmoji = binding.emoticonPickerView.isShown
            onSendListener()
        }
        // Resets the picker and toggle even when already in text mode, where updateView returns
        // early.
        binding.editTextMessage.onClick {
            updateView(InputMode2.TEXT)
            isShowEmoji = false

            binding.root.removeCallbacks(showEmojiRunnable)
            binding.emoticonPickerView.visibility = View.INVISIBLE
            binding.inputTypeButton.isChecked = false
        }

        // Any editor action sends, and returning true consumes it.
        binding.editTextMessage.setOnEditorActionListener { _, _, _ ->
            onSendListener()
            true
        }

        binding.editTextMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                checkSendButtonEnable(binding.editTextMessage)
            }

        })

        // Any touch that reaches the root view closes the dialog.
        binding.root.setOnTouchListener { v, event ->
            finish()
            true
        }

        handleIntent(intent)

        showFirstInput()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Called from initView and onNewIntent. The field is prefilled only when both uid and name are
     * present.
     */
    fun handleIntent(intent: Intent?) {
        intent?.apply {
            remoteUserId = getStringExtra(UID)
            startTime = getLongExtra("startTime", 0)
            val name = getStringExtra(NAME)
            isAvChat = getBooleanExtra(AV_CHAT, false)
            if (remoteUserId != null && name != null) {
                init(remoteUserId!!, name)
            }
        }
    }

    private fun onSendListener() {
        val content = binding.editTextMessage.text.toString()
        if (content.isNotEmpty()) {
            // Content matching OtherUtil.isSendJsonText is not sent; the field is just cleared.
            if (OtherUtil.isSendJsonText(content)) {
                restoreText(true)
                return
            }
            doSend(content)
            restoreText(true)
        }
    }

    private fun doSend(content: String) {
        // With AV chat on, this posts to room/dating-send with id=remoteUserId and to_uid="".
        // Otherwise it posts to room/send with id=AVChatManager.roomId and to_uid=remoteUserId.
        post(if (isAvChat) "room/dating-send" else "room/send")
                .addParam("id", if (isAvChat) remoteUserId else AVChatManager.roomId)
                .addParam("content", content)
                .addParam("to_uid", if (isAvChat) "" else remoteUserId)
                .start {
                    // Put the text back so the user can retry
                    if (it.requestErrorCode != ErrorCode.NO_ERROR) {
                        binding.editTextMessage.setText(content)
                        binding.editTextMessage.setSelection(content.length)
                    }
                }
            // Runs right after start, without waiting for the response.
            finish()

    }

    private fun restoreText(clearText: Boolean) {
        if (clearText) {
            binding.editTextMessage.setText("")
        }
        checkSendButtonEnable(binding.editTextMessage)
    }

    private fun showFirstInput() {
        updateView(InputMode2.TEXT)
        // Fallback after 500 ms that raises the keyboard if it is still not reported as shown.
        binding.root.postDelayed({
            if (!isKeyboardShowed) {
                OtherUtil.showSoftInputFromWindow(binding.editTextMessage)
            }
        }, 500)
    }

    fun init(uid: String, name: String?) {
        binding.emoticonPickerView.visibility = View.GONE
        binding.inputTypeButton.isChecked = false
        isShowEmoji = false
        if (uid.isNotEmpty() && name != null) {
            val newName = "@$name"
            val initName = "$newName "
            binding.editTextMessage.setText(initName)
            binding.editTextMessage.tag = newName
            binding.editTextMessage.setSelection(initName.length)
        }
    }

    private fun checkSendButtonEnable(editText: EditText) {
        val textMessage: String = editText.text.toString()
        // Enabled only when the text is non-empty after StringUtil.removeBlanks.
        binding.buttonSendMessage.isEnabled = !TextUtils.isEmpty(StringUtil.removeBlanks(textMessage))
    }

    private fun updateView(mode: InputMode2) {
        // Repeating the same mode is a no-op, so pending runnables are not re-posted.
        if (mode == inputMode) {
            return
        }
        leavingCurrentState()
        inputMode = mode
        when (inputMode) {
            InputMode2.TEXT -> switchToTextLayout(true)
            // Because this toggles, the picker is hidden if it is already shown.
            InputMode2.EMOTICON -> toggleEmojiLayout()
            else -> {}
        }
    }

    private fun leavingCurrentState() {
        when (inputMode) {
            InputMode2.TEXT -> switchToTextLayout(false)
            InputMode2.EMOTICON -> hideEmojiLayout()
            else -> {}
        }
    }

    private fun showInputMethod(editTextMsg: EditText) {
        hideEmojiLayout()
        editTextMsg.requestLayout()
        editTextMsg.requestFocus()
        OtherUtil.showSoftInputFromWindow(binding.editTextMessage)
    }

    private fun hideInputMethod() {
        binding.root.removeCallbacks(showTextRunnable)
        OtherUtil.hideSoftInputFromWindow(binding.editTextMessage)
    }

    private fun switchToTextLayout(show: Boolean) {
        hideEmojiLayout()
        if (show) {
            // The keyboard appears SHOW_LAYOUT_DELAY ms after the picker has been hidden.
            binding.root.postDelayed(showTextRunnable, SHOW_LAYOUT_DELAY.toLong())
        } else {
            hideInputMethod()
        }
    }

    private fun toggleEmojiLayout() {
        val emojiShown = binding.emoticonPickerView.isShown
        if (emojiShown) {
            hideEmojiLayout()
        } else {
            showEmojiLayout()
        }
    }

    private fun showEmojiLayout() {
        hideInputMethod()
        binding.root.postDelayed(showEmojiRunnable, SHOW_LAYOUT_DELAY.toLong())
        // The callback is reassigned on each show and routes picks into onEmojiSelected.
        binding.emoticonPickerView.clickCallBack = {
            onEmojiSelected(it)
        }
    }

    fun onEmojiSelected(key: String) {
        val edit: Editable? = binding.editTextMessage.text
        // "/DEL" is turned into a backspace key event instead of being inserted as text.
        if (key == "/DEL") {
            binding.editTextMessage.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        } else {
            selectionStart = Math.min(binding.editTextMessage.selectionStart, binding.editTextMessage.selectionEnd)
            selectionEnd = Math.max(binding.editTextMessage.selectionStart, binding.editTextMessage.selectionEnd)
            // Both ends are -1 when the field has no selection, so they are clamped to 0.
            if (selectionStart < 0) {
                selectionStart = 0
            }
            if (selectionEnd < selectionStart) {
                selectionEnd = selectionStart
            }
            // Replaces the selected range with the key. For "hello" with a selection of 1..4, the
            // result is "h" + key + "o". A collapsed cursor at 2 simply inserts the key at 2.
            edit?.replace(selectionStart, selectionEnd, key)
        }
    }

    private fun hideEmojiLayout() {
        binding.root.removeCallbacks(showEmojiRunnable)
        binding.emoticonPickerView.visibility = View.INVISIBLE
    }

    override fun onKeyBoardHidden() {
        super.onKeyBoardHidden()
        // Returns when isKeyboardShowed is false after the base handler has run.
        if (!isKeyboardShowed) {
            return
        }
        // 输入文字点返回 关闭
        if (inputMode == InputMode2.TEXT) {
            finish()
        }
        // 点击表情后关闭
        if (isShowEmoji && inputMode == InputMode2.EMOTICON) {
            finish()
        }
    }

    override fun onKeyBoardShow(softKeyboardHeight: Int) {
        super.onKeyBoardShow(softKeyboardHeight)
        // Keeps the picker the same height as the keyboard just reported, so switching modes keeps
        // the panel height.
        binding.emoticonPickerView.layoutParams.apply {
            height = softKeyboardHeight
            binding.emoticonPickerView.layoutParams = this
        }

        // Adds the status bar height to the margin only while the status bar is shown.
        if (ScreenUtil.isStatusBarShown(window)) {
            setMessageListBottomMargin(softKeyboardHeight + ScreenUtil.getStatusBarHeight())
        } else {
            setMessageListBottomMargin(softKeyboardHeight)
        }
    }

    override fun finish() {
        // Every close path passes through here, so the keyboard is hidden and any pending keyboard
        // show is cancelled first.
        hideInputMethod()
        setMessageListBottomMargin(0)
        super.finish()
    }

    private fun setMessageListBottomMargin(bottomMargin: Int) {
    }



}
