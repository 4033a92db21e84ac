package com.pelvonor.chat.im.ui.group

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.common.im.IInterface.LKChatView
import com.pelvonor.chat.common.util.string.StringUtil
import com.pelvonor.chat.databinding.ChatGroupActivityBinding
import com.pelvonor.chat.databinding.ChatTextLongClickPopMenuBinding
import com.pelvonor.chat.im.IMManager
import com.pelvonor.chat.im.Login
import com.pelvonor.chat.im.db.AppDBHelper
import com.pelvonor.chat.im.db.entity.MessageState
import com.pelvonor.chat.im.ui.chat.ChatAdapter
import com.pelvonor.chat.im.ui.chat.LongClickPopWindow
import com.pelvonor.chat.im.ui.group.at.ATUser
import com.pelvonor.chat.im.vo.Ann
import com.pelvonor.chat.im.vo.ChatBottomState
import com.pelvonor.chat.im.vo.DataType
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.model.EmotionList
import com.pelvonor.chat.modules.chat.ForwardActivity
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.pub.PopLoading
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.pelvonor.chat.utils.resToColor
import com.pelvonor.chat.utils.resToString
import com.pelvonor.common.log.Log
import com.tencent.qcloud.timchat.model.StaffPhotoAction
import com.tencent.qcloud.timchat.model.StaffVideoAction
import com.tencent.qcloud.timchat.utils.FileUtil
import com.tencent.qcloud.timchat.utils.RecorderUtil
import com.tencent.qcloud.ui.ChatInput

import java.io.Serializable
import java.util.ArrayList

/**
 * 群聊聊天页面
 */
class GroupChatActivity : BaseActivity(), LKChatView {
    companion object {
        const val GROUP_ID = "group_id"

        const val GROUP_NICKNAME = "group_nickname"

        const val GROUP_AVATAR = "group_avatar"

        const val GROUP_ROLE = "group_role"

        const val REQUEST_CODE_GROUP_SETTING = 101

        const val REQUEST_CODE_GROUP_CHOOSE_USER_REMIND = 102

        /**
         * JvmOverloads gives Java callers the overloads that omit nickname and avatar, which
         * default to "".
         */
        @JvmOverloads
        fun toGroupChat(
            context: Context,
            groupId: String,
            groupNickname: String = "",
            groupAvatar: String = ""
        ) {
            context.startActivity(Intent(context, GroupChatActivity::class.java).apply {
                putExtra(GROUP_ID, groupId)
                putExtra(GROUP_NICKNAME, groupNickname)
                putExtra(GROUP_AVATAR, groupAvatar)
            })
        }
    }

    var isRunning: Boolean = false

    private lateinit var layoutManager: LinearLayoutManager
    private var lastItemPosition = 0
    private var isNeedScroll = false

    private var elapsedTime = 0
    private val recorder = RecorderUtil()
    private var overtime = false
    private var firstTime = true

    private var longClickPopWindow: LongClickPopWindow? = null

    private var groupId: String = ""
    private var groupNickname: String = ""
    private var groupAvatar: String = ""

    private var newMsgList = arrayListOf<String>()
    private var newAtMeList = arrayListOf<String>()

    private var isJustOpen = true

    /**
     * Used only by the fade-out in hideNewMsgHint. The button becomes GONE once it reaches zero
     * alpha.
     */
    private val animatorListener: AnimatorListenerAdapter =
        object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.chatFastToBottom.visibility = View.GONE
            }
        }

    private val messageLongClickCallBack = { view: View, message: Message, _: Int ->
        longMessageClick(view, message)
    }

    val chatAdapter = ChatAdapter(messageLongClickCallBack)

    lateinit var binding: ChatGroupActivityBinding

    private var staffVideoAction: StaffVideoAction? = null

    val viewModel: GroupChatViewModel by viewModels()

    private val annList: ArrayList<Ann> = arrayListOf()

    /**
     * 6 * 1000 = 6000 ms between announcement changes.
     */
    private val noticeIntervalTime = 6 * 1000L
    private var noticeIndex = 0

    private var stopNoticeShow = false

    private val noticeRunnable = Runnable { showNotice() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChatGroupActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Setup below runs on every creation, including a recreated instance.

        groupId = intent.getStringExtra(GROUP_ID).orEmpty()
        groupNickname = intent.getStringExtra(GROUP_NICKNAME).orEmpty()
        groupAvatar = intent.getStringExtra(GROUP_AVATAR).orEmpty()

        // Without a group id there is nothing to load, so the screen leaves at once.
        if (groupId.isEmpty()) {
            onBackPressed()
            return
        }

        initView()

        setListeners()

        // initData is called directly only when the database already exists. Otherwise user info
        // is refreshed and the database is initialised with a callback bound to this activity.
        if (AppDBHelper.getAppDatabase() != null) {
            initData()
        } else {
            IMManager.updateUserInfo()
            AppDBHelper.init(OnCreateCallback(this))
        }
    }

    private fun initView() {
        window.navigationBarColor = resToColor(R.color.compatibility_xxd_chat_bg_70)

        // Pushes the floating bar below the status bar, whose height is measured at runtime.
        binding.topFloat.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = OtherUtils.getStatusBarHeight(this@GroupChatActivity)
        }

        hideStatusBar()

        layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager

        binding.chatInput.setChatView(this)

        binding.chatInput.setGiftShowed(false)

        initNoticeView()

        showNotice()
    }

    /**
     * 初始化数据
     */
    fun initData() {
        // 获取群聊信息
        viewModel.getGroupInfo(groupId) {
            // The lambda passed here finishes the activity when invoked.
            finish()
        }
        // 同步群聊消息
        syncMessages()
        observe()
    }

    private fun initNoticeView() {
        binding.noticeSwitcher.setFactory(object : ViewSwitcher.ViewFactory {
            override fun makeView(): View {
                return TextView(this@GroupChatActivity)
                    .apply {
                        setTextColor(ContextCompat.getColor(context, R.color.white))
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                        layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                        gravity = Gravity.CENTER_VERTICAL
                        isSingleLine = true
                        ellipsize = TextUtils.TruncateAt.END
                    }
            }
        })
        binding.noticeSwitcher.setInAnimation(this, R.anim.bottom_in)
        binding.noticeSwitcher.setOutAnimation(this, R.anim.top_out)
    }

    private fun showNotice() {
        if (stopNoticeShow) return
        if (annList.isNotEmpty()) {
            // The index wraps round the list, so with three announcements the shown entries go 0,
            // 1, 2, 0. It is not reset when the list is replaced.
            binding.noticeSwitcher.setText(annList[noticeIndex % annList.size].content)
            noticeIndex += 1
        }
        // Reschedules itself every noticeIntervalTime even when the list is empty, so
        // announcements that arrive later show on the next tick. While stopNoticeShow is set the
        // chain stops rescheduling.
        binding.noticeSwitcher.postDelayed(noticeRunnable, noticeIntervalTime)
    }

    /**
     * 群聊设置
     */
    private fun groupSetting() {
        startActivityForResult(Intent(this, GroupSettingActivity::class.java).apply {
            putExtra(GROUP_ID, groupId)
        }, REQUEST_CODE_GROUP_SETTING)
    }

    /**
     * 群成员列表
     */
    private fun groupUserList() {
        GroupUserListActivity.toGroupUserList(this, groupId)
    }

    private fun initChatInputView(chat_bottom_state: ChatBottomState) {
        binding.chatInput.initDataGroupChat(chat_bottom_state)
        scrollToBttom()
    }

    private fun setListeners() {
        binding.btnBack.onClick {
            onBackPressed()
        }

        binding.btnMore.onClick {
            groupSetting()
        }

        binding.ivAvatar.onClick {
            groupSetting()
        }

        binding.tvTitle.onClick {
            groupSetting()
        }

        binding.onlineLayout.onClick {
            groupUserList()
        }

        binding.chatFastToBottom.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Order of priority: the oldest unread @me, then the oldest new message, else the
                // bottom. hideNewMsgHint clears both lists and marks the chat read.
                if (newAtMeList.isNotEmpty()) {
                    // 跳转到@我的未读消息
                    scrollToPositionHighlight(
                        chatAdapter.findPosition(
                            newAtMeList.first()
                        )
                    )
                    hideNewMsgHint()
                } else if (newMsgList.isNotEmpty()) {
                    // 跳转到新消息的第一条消息
                    scrollToPositionHighlight(
                        chatAdapter.findPosition(
                            newMsgList.first()
                        )
                    )
                    hideNewMsgHint()
                } else {
                    fastToBottom()
                }
            }
        })

        binding.noticeClose.onClick {
            // Stores the ids joined with the default ", " separator, e.g. ids 4 and 7 give "4, 7".
            // This must match the format compared in the getAnnList observer.
            PreferenceManager.getInstance().setGroupAnn(
                groupId,
                annList.joinToString { it.id.toString() }
            )
            binding.noticeLayout.visibility = View.GONE
        }

        binding.recyclerView.adapter = chatAdapter

        binding.recyclerView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Returns false so the touch still reaches the list and scrolling works.
                    binding.chatInput.hideInputMethod()
                }
                return false
            }
        })

        binding.chatRelativeSecond.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                binding.chatInput.hideInputMethod()
                return false
            }
        })

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                lastItemPosition = layoutManager.findLastVisibleItemPosition()
                val firstItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        //关闭输入组件
                        binding.chatInput.hideInputMethod()
                    }

                    RecyclerView.SCROLL_STATE_IDLE -> {
                        //滑动到最底部
                        if (lastItemPosition >= chatAdapter.itemCount - 1) {
                            //显示了新消息提示
                            if (binding.chatFastToBottom.visibility != View.GONE) {
                                hideNewMsgHint()
                                viewModel.page = 1
                            }
                        }

                        // The top row is visible, so older messages are requested.
                        if (firstItemPosition == 0) {
                            //加载更多数据
                            viewModel.loadMore()

                            com.pelvonor.common.log.Log.e(
                                "加载更多",
                                " $firstItemPosition"
                            )
                        }
                    }

                    else -> {}
                }
            }
        })
    }

    /**
     * 同步数据
     */
    fun syncMessages() {
        showLoadingAnim()
        viewModel.syncMessages(
            SyncMessagesAction(this)
        )
    }

    private fun showLoadingAnim() {
        binding.loading.visibility = View.VISIBLE
        (binding.loading.drawable as AnimationDrawable).start()
    }

    fun hideLoadingAnim() {
        binding.loading.visibility = View.GONE
        (binding.loading.drawable as AnimationDrawable).stop()
    }

    private fun observe() {
        // 监听群聊信息
        viewModel.chatInfo.observe(this) {
            groupNickname = it.name
            groupAvatar = it.avatar
            ImageLoader.displayImage(this, it.avatar, binding.ivAvatar)
            binding.tvTitle.text = "${it.name}(${it.user_total})"
            binding.tvOnline.text = "${it.user_online}人在线"
            initChatInputView(it.chat_bottom_state)
        }

        // 消息
        viewModel.newMessage.observe(this) {
            chatAdapter.addMessage(it)
            // The user's own messages always jump to the bottom.
            if (it.uid == Login.getUid()) {
                fastToBottom()
            }
        }

        viewModel.updateMessage.observe(this) { (updateMessage, doneMessage) ->
            chatAdapter.updateMessage(updateMessage to doneMessage)
        }

        viewModel.messages.observe(this) {
            chatAdapter.setMessageList(it)
            // Auto-scrolls only when the last visible item is within the final three. With 50
            // items, position 47 or later scrolls, so a user reading older messages is not pulled
            // down.
            if (layoutManager.findLastVisibleItemPosition() >= chatAdapter.itemCount - 3) {
                scrollToBttom()
            }
            // Only the first list delivery checks the bottom. It first rechecks after 100 ms, then
            // uses the default delay.
            if (isJustOpen) {
                isJustOpen = false
                checkIsAtRealBottom(100)
            }
        }

        viewModel.unread.observe(this) {
            updateMsgUnread(it ?: 0)
        }

        viewModel.messageAction.observe(this, MessageActionObserver(this))

        viewModel.newMsgHintData.observe(this) {
            // Null values and the user's own messages never count as new.
            if (it == null || (it.uid == Login.getUid())) return@observe

            newMsgList.add(it.chat_text_id)

            if (chatAdapter.itemCount > 0) {
                val curPosition = layoutManager.findLastVisibleItemPosition()
                // Counts as reading history when the last visible item is before the final two.
                // With 20 items, position 17 shows the hint and 18 or 19 marks the chat read.
                if (curPosition < chatAdapter.itemCount - 2) {
                    // A pending @me hint takes precedence, so the plain count text does not
                    // overwrite it.
                    if (newAtMeList.isEmpty()) {
                        binding.chatFastNewMessage.setTextColor(Color.parseColor("#7D87B8"))
                        binding.chatFastNewMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ql_newxx_up,
                            0
                        )
                        binding.chatFastNewMessage.text =
                            getString(
                                R.string.unread_translate_msg_hint,
                                newMsgList.size
                            )
                    }

                    if (binding.chatFastToBottom.visibility != View.VISIBLE && newMsgList.isNotEmpty()) {
                        showNewMsgHint()
                    }

                    lastItemPosition = curPosition
                } else {
                    // Already near the bottom: the message is treated as seen, tracking is dropped
                    // and the chat is marked read.
                    newMsgList.clear()
                    isNeedScroll = true
                    lastItemPosition = chatAdapter.itemCount - 1
                    viewModel.groupReadChat()
                }
            }
        }

        viewModel.newAtMe.observe(this) {
            if (it == null || (it.uid == Login.getUid())) return@observe

            newAtMeList.add(it.chat_text_id)

            if (chatAdapter.itemCount > 0) {
                val curPosition = layoutManager.findLastVisibleItemPosition()
                // Same near-bottom threshold as for new messages. The @me text always replaces the
                // count text.
                if (curPosition < chatAdapter.itemCount - 2) {
                    binding.chatFastNewMessage.setTextColor(Color.parseColor("#FF4D81"))
                    binding.chatFastNewMessage.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ql_newxx_up_ff4d81,
                        0
                    )
                    binding.chatFastNewMessage.text = getString(R.string.unread_at_me_hint)

                    if (binding.chatFastToBottom.visibility != View.VISIBLE && newAtMeList.isNotEmpty()) {
                        showNewMsgHint()
                    }

                    lastItemPosition = curPosition
                } else {
                    newAtMeList.clear()
                    isNeedScroll = true
                    lastItemPosition = chatAdapter.itemCount - 1
                    viewModel.groupReadChat()
                }
            }
        }

        viewModel.noDisturb.observe(this) {
            // The icon shows whenever the no-disturb value is non-empty.
            binding.ivNoDisturbing.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }

        viewModel.annList.observe(this) {
            // Cleared on every update. When the saved ids match, the list stays empty, so the
            // rotation shows nothing new.
            annList.clear()
            if (it.isNullOrEmpty()) {
                binding.noticeLayout.visibility = View.GONE
            } else {
                // The bar is shown only when the current id string differs from the one saved on
                // close. A new, removed or reordered announcement therefore brings it back.
                val ids = it.joinToString { ann -> ann.id.toString() }
                if (PreferenceManager.getInstance().getGroupAnn(groupId) != ids) {
                    binding.noticeLayout.visibility = View.VISIBLE
                    annList.addAll(it)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        stopNoticeShow = true
    }

    override fun onResume() {
        super.onResume()
        stopNoticeShow = false
        binding.noticeSwitcher.removeCallbacks(noticeRunnable)
        binding.noticeSwitcher.postDelayed(noticeRunnable, noticeIntervalTime)
        binding.chatInput.setInputMode(ChatInput.InputMode.NONE)
        binding.chatInput.hideInputMethod()
    }

    private fun scrollToPositionHighlight(position: Int) {
        // findPosition yields a negative value when the message is not in the adapter; then
        // nothing scrolls.
        if (position < 0) return
        layoutManager.scrollToPositionWithOffset(position, 0)
        // Posted so the row is laid out after the scroll; if it is still not attached, no
        // highlight runs.
        binding.recyclerView.post {
            val view = layoutManager.findViewByPosition(position)
            if (view != null) {
                view.animate().setDuration(1500).setUpdateListener(
                    ScrollHighlightUpdateListener(
                        ArgbEvaluator(),
                        Color.parseColor("#149590FD"),
                        view
                    )
                ).start()
            }
        }
    }

    fun fastToBottom() {
        // The chat is marked read only when something was pending. The button is hidden at once,
        // without the fade used by hideNewMsgHint.
        if (newMsgList.isNotEmpty() || newAtMeList.isNotEmpty()) {
            viewModel.groupReadChat()
        }

        newMsgList.clear()
        newAtMeList.clear()

        binding.chatFastToBottom.animate().cancel()
        binding.chatFastToBottom.visibility = View.GONE
        scrollToBttom()
    }

    // 检查消息是否滚到真正的底部
    private fun checkIsAtRealBottom(time: Long = 1000) {
        // Re-scrolls and polls until the last item is visible, with no limit on the number of
        // retries.
        scrollToBttom()

        binding.root.postDelayed(
            {
                lastItemPosition = layoutManager.findLastVisibleItemPosition()
                if (lastItemPosition < chatAdapter.itemCount - 1) {
                    checkIsAtRealBottom()
                }
            },
            time
        )
    }

    /**
     * 显示消息提示
     */
    private fun showNewMsgHint() {
        binding.chatFastToBottom.animate().cancel()
        binding.chatFastToBottom.alpha = 0f
        // The listener is cleared so the end of this fade-in does not hide the button; only the
        // fade-out in hideNewMsgHint hides it.
        binding.chatFastToBottom.animate().alpha(1f).setDuration(200).setListener(null).start()
        // Cancelling a running fade-out ends it, which runs animatorListener and sets GONE.
        // Visibility is therefore set after the cancel so the button stays shown.
        binding.chatFastToBottom.visibility = View.VISIBLE
    }

    /**
     * 隐藏消息提示
     */
    private fun hideNewMsgHint() {
        if (newMsgList.isNotEmpty() || newAtMeList.isNotEmpty()) {
            viewModel.groupReadChat()
        }

        newMsgList.clear()
        newAtMeList.clear()

        binding.chatFastToBottom.animate().cancel()
        binding.chatFastToBottom.alpha = 1f
        binding.chatFastToBottom.animate().alpha(0f).setDuration(200).setListener(animatorListener)
            .start()
    }

    /**
     * 获取数据的唯一索引
     */
    override fun getIdentify(): String {
        return groupId
    }

    /**
     * 更新消息未读数
     */
    private fun updateMsgUnread(unReads: Int) {
        // Capped for display: 150 shows "99+".
        val content: String = if (unReads > 99) "99+" else unReads.toString()
        binding.tvUnreadCount.text = content
        //未读消息为0
        if (unReads == 0) {
            binding.tvUnreadCount.visibility = View.GONE
        } else {
            binding.tvUnreadCount.visibility = View.VISIBLE
            // Counts from 10 upward use unread_point; single digits use point1.
            binding.tvUnreadCount.setBackgroundResource(if (unReads >= 10) R.drawable.unread_point else R.drawable.point1)
        }
    }

    /**
     * 滚动到底部
     */
    override fun scrollToBttom() {
        binding.recyclerView.scrollToPosition(chatAdapter.itemCount - 1)
    }

    override fun setInputText(text: String?) {
    }

    override fun selectedBG(cancel: Boolean) {
    }

    override fun sendAVChatVideo() {
    }

    override fun sendHelp() {
    }

    override fun sendGift() {
    }

    /**
     * 发送照片
     */
    override fun sendStaffPhoto() {
        StaffPhotoAction(this, groupId, groupNickname, groupAvatar) {
            checkIsAtRealBottom(500)
            PopLoading.hide()
        }
            .setGroup(true)
            .setGroupInfo(viewModel.groupInfo)
            .SelectPicture()
        // Checks the bottom 200 ms after the picker starts, and again 500 ms after the completion
        // callback.
        checkIsAtRealBottom(200)
    }

    /**
     * 发送视频
     */
    override fun sendStaffVideo() {
        // Created once and kept so the forwarding in onActivityResult reaches the same instance.
        if (staffVideoAction == null) {
            staffVideoAction = StaffVideoAction(this, groupId, groupNickname, groupAvatar) {
                checkIsAtRealBottom(500)
                PopLoading.hide()
            }
        }
        staffVideoAction?.setGroup(true)
        staffVideoAction?.setGroupInfo(viewModel.groupInfo)
        staffVideoAction?.selectVideo()
        checkIsAtRealBottom(200)
    }

    override fun sendPrivatePhoto() {
    }

    override fun sendPrivateVideo() {
    }

    /**
     * 发送表情
     */
    override fun sendEmotion(emotion: EmotionList.Data.DataList?) {
        emotion?.let {
            viewModel.sendEmotion(emotion)
        }
    }

    /**
     * 发送gif表情
     */
    fun sendGifFace(gif_id: Int, filename: String) {
        viewModel.sendGifFace(gif_id.toString(), filename)
    }

    override fun sendText() {
        val text = binding.chatInput.text
        // Trimming drops every char up to ' ', control characters included. Whitespace-only input
        // is refused.
        val content = text.toString().trim { it <= ' ' }
        if (StringUtil.isEmpty(content)) {
            ToastUtils.getInstance().showToast(resToString(R.string.chat_no_text))
            return
        }
        // Text recognised by isSendJsonText is cleared, not sent.
        if (OtherUtils.isSendJsonText(text.toString())) {
            binding.chatInput.setText("")
            return
        }

        Log.d(TAG, "sendText: $text ${getAtUid(text)}")
        // The untrimmed text is sent, together with the uids of any mentions.
        viewModel.sendText(text.toString(), getAtUid(text))
        binding.chatInput.setText("")
    }

    /**
     * Joins the uid of each ATUser span with ",", e.g. "12,34". Returns null when there are no
     * mentions.
     */
    private fun getAtUid(editable: Editable): String? {
        val spans = editable.getSpans(0, editable.length, ATUser::class.java)
        return if (spans.isNotEmpty()) {
            spans.joinToString(",") { it.mUid }
        } else {
            null
        }
    }

    override fun sending() {
    }

    /**
     * 松开发语音
     */
    override fun endSendVoice() {
        binding.vFilterFocus.visibility = View.GONE
        // On overtime the tick handler has already released the view and stopped the recorder, so
        // only hiding is left.
        if (overtime) {
            binding.voiceSendingView.visibility = View.GONE
        } else {
            binding.voiceSendingView.release()
            binding.voiceSendingView.visibility = View.GONE
            recorder.stopRecording()
        }
        binding.voiceSendingView.setBase()
        binding.voiceSendingView.isSelected = false
        // Recordings under one time unit are discarded and their cache file is deleted.
        if (recorder.timeInterval < 1) {
            ToastUtils.getInstance()
                .showToast(resources.getString(R.string.chat_audio_too_short))
            FileUtil.deleteCacheFile(recorder.filePath)
        } else {
            viewModel.sendAudio(recorder.filePath, recorder.timeInterval)
        }
    }

    /**
     * 取消语音发送
     */
    override fun cancelSendVoice() {
        binding.vFilterFocus.visibility = View.GONE
        binding.voiceSendingView.release()
        binding.voiceSendingView.visibility = View.GONE
        recorder.stopRecording()
        binding.voiceSendingView.setBase()
        binding.voiceSendingView.isSelected = false
    }

    /**
     * 开始发送语音
     */
    override fun startSendVoice() {
        overtime = false
        elapsedTime = 0// 计时时间
        binding.voiceSendingView.visibility = View.VISIBLE
        binding.voiceSendingView.setBase()

        binding.voiceSendingView.setOnChronometerTickListener {
            // The limit is 59 for the first recording in this activity and 60 afterwards;
            // firstTime never becomes true again. The first recording stops once elapsedTime
            // reaches 60.
            if (elapsedTime > (if (firstTime) {
                    59
                } else {
                    60
                })
            ) {
                firstTime = false
                binding.voiceSendingView.release()
                recorder.stopRecording()
                overtime = true
                elapsedTime = 0
                ToastUtils.getInstance().showToast(getString(R.string.chat_max_voice_time))
            } else {
                elapsedTime++
            }
        }

        binding.voiceSendingView.showRecording()
        recorder.startRecording()
    }

    /**
     * 消息长点击事件
     */
    private fun longMessageClick(view: View, message: Message) {
        // Text messages get flag value 7, others 1. Failed messages also get bit 8 for resending.
        var flags = if (message.data?.data_type == DataType.TEXT.value) 7 else 1
        if (message.state == MessageState.FAILURE) {
            // 重发
            flags = flags or 8
        }
        longClickPopWindow = LongClickPopWindow(
            flags,
            ChatTextLongClickPopMenuBinding.inflate(layoutInflater),
            LongMessageClickAction(this, message)
        )
        longClickPopWindow?.show(view)
    }

    /**
     * 转发
     */
    fun forward(contentList: ArrayList<String?>) {
        // An empty list, or one whose first entry is empty, forwards nothing.
        if (contentList.size == 0) {
            return
        }
        if (TextUtils.isEmpty(contentList[0])) {
            return
        }

        val intent = Intent(this, ForwardActivity::class.java)
        intent.putExtra("textContent", contentList as Serializable)
        startActivity(intent)
    }

    /**
     * 重发
     */
    fun repeatMessage(message: Message) {
        viewModel.repeatMessage(message)
    }

    fun avatarClick(uid: String) {
        GroupUserCardDialog
            .get(groupId, uid)
            .setCallBack { userTotal, userOnline ->
                viewModel.chatInfo.value?.apply {
                    user_total = userTotal
                    user_online = userOnline
                }.let {
                    viewModel.chatInfo.postValue(it)
                }
            }
            .show(supportFragmentManager, "GroupUserCardDialog")
    }

    fun avatarLongClick(uid: String, nickname: String) {
        binding.chatInput.setAT(uid, nickname)
        binding.chatInput.showInputMethod(binding.chatInput.editText)
    }

    fun addAtText() {
        val groupInfo = viewModel.groupInfo
        GroupChooseUserRemindActivity.toGroupChooseUserRemind(
            this, groupId, groupInfo?.role, REQUEST_CODE_GROUP_CHOOSE_USER_REMIND
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_GROUP_SETTING -> {
                    when (data?.getStringExtra("action")) {
                        // 修改群昵称
                        "group_set" -> {
                            // Updates only the cached group info object; the title comes from chat
                            // info.
                            val groupNickname = data.getStringExtra(GROUP_NICKNAME)
                            groupNickname?.let {
                                viewModel.groupInfo?.apply {
                                    this.group_nickname = it
                                }
                            }
                        }
                        // 结束当前页面
                        "finish" -> finish()
                    }
                }

                REQUEST_CODE_GROUP_CHOOSE_USER_REMIND -> {
                    data?.apply {
                        val uid = getStringExtra("uid").orEmpty()
                        val nickname = getStringExtra("nickname").orEmpty()
                        binding.chatInput.text.apply {
                            // Removes the single character before the cursor before the mention is
                            // inserted.
                            val atSelectionEnd: Int = Selection.getSelectionEnd(this)
                            delete(atSelectionEnd - 1, atSelectionEnd)
                        }
                        binding.chatInput.setAT(uid, nickname)
                        // Posted so the keyboard opens after the returned activity's layout
                        // settles.
                        binding.chatInput.post {
                            binding.chatInput.showInputMethod(binding.chatInput.editText)
                        }
                    }
                }
            }
        }

        // Forwarded for every request and result code, not only RESULT_OK.
        staffVideoAction?.onActivityResult(requestCode, resultCode, data)
    }
}
