package com.pelvonor.chat.im.ui.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jiandanlangman.requester.post
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.common.im.IInterface.LKChatView
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.common.util.string.StringUtil
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.GiftEffectView
import com.pelvonor.chat.customview.PopMenuView
import com.pelvonor.chat.databinding.ChatActivityBinding
import com.pelvonor.chat.databinding.ChatTextLongClickPopMenuBinding
import com.pelvonor.chat.im.IMManager
import com.pelvonor.chat.im.Login
import com.pelvonor.chat.im.db.AppDBHelper
import com.pelvonor.chat.im.db.entity.MessageState
import com.pelvonor.chat.im.util.AppExecutors
import com.pelvonor.chat.im.vo.ChatInfo
import com.pelvonor.chat.im.vo.DataType
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.im.vo.Resource
import com.pelvonor.chat.im.vo.Status
import com.pelvonor.chat.model.EmotionList
import com.pelvonor.chat.model.GiftList
import com.pelvonor.chat.model.RoomAnnounce
import com.pelvonor.chat.modules.avchat.ChatGiftDialogFragment
import com.pelvonor.chat.modules.chat.ForwardActivity
import com.pelvonor.chat.modules.customerService.CustomerServiceLoginDialog
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.me.PhotoListActivity
import com.pelvonor.chat.modules.me.VideoListActivity
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.constants.CreateInType
import com.pelvonor.chat.refactor.model.PopListData2
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.module.avchat.widget.AVChatCallMenuDialog
import com.pelvonor.chat.refactor.pub.PopLoading
import com.pelvonor.chat.utils.FontsUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.pelvonor.chat.utils.resToColor
import com.pelvonor.chat.utils.resToString
import com.pelvonor.common.log.Log
import com.pelvonor.common.utils.clickWithTrigger
import com.qw.curtain.lib.Curtain
import com.qw.curtain.lib.IGuide
import com.qw.curtain.lib.shape.RoundShape
import com.tencent.qcloud.timchat.model.StaffPhotoAction
import com.tencent.qcloud.timchat.model.StaffVideoAction
import com.tencent.qcloud.timchat.ui.ChatBackgroundActivity
import com.tencent.qcloud.timchat.ui.customview.FiveHeartDetailDialog
import com.tencent.qcloud.timchat.utils.FileUtil
import com.tencent.qcloud.timchat.utils.MediaUtil
import com.tencent.qcloud.timchat.utils.RecorderUtil

import java.util.ArrayList

import kotlin.math.abs

class ChatActivity : BaseActivity(), LKChatView {

    companion object {
        @JvmStatic
        fun toChat(context: Context, uid: String) {
            context.startActivity(Intent(context, ChatActivity::class.java).apply { putExtra("uid", uid) })
        }

        @JvmStatic
        fun toChat(context: Context, uid: String, nickName: String, avatar: String) {
            context.startActivity(Intent(context, ChatActivity::class.java).apply {
                putExtra("uid", uid)
                putExtra("nickName", nickName)
                putExtra("avatar", avatar)
            })
        }

        const val CHAT_BACKGROUND = 1
        const val PRIVATE_PHOTO_LIBRARY = 2
        const val PRIVATE_VIDEO_LIBRARY = 3
        const val GO_TO_RECHARGE = 4
    }

    private lateinit var intentNickname: String
    private lateinit var intentAvatar: String
    lateinit var binding: ChatActivityBinding
    var uid: String = ""

    val viewModel by viewModels<ChatViewModel>()
    private var isJustOpen = true

    private var longClickPopWindow: LongClickPopWindow? = null

    private lateinit var layoutManager: LinearLayoutManager

    private var accostGiftHeight = 0
    private var title = ""
    var isRunning = false
    var detainShowing = false
    private var vipHasShow: Boolean = false

    private val animatorListener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            binding.chatFastToBottom.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChatActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.navigationBarColor = resToColor(R.color.compatibility_xxd_chat_bg_70)
        // The root's measured height is only known after layout, so the background and float layer
        // are sized in a posted task.
        binding.bg.post {
            binding.bg.layoutParams = binding.bg.layoutParams.apply { height = binding.root.measuredHeight }
            binding.vFloatLayer.layoutParams = binding.vFloatLayer.layoutParams.apply { height = binding.root.measuredHeight }
        }

        binding.topFloat.setPadding(0, OtherUtils.getStatusBarHeight(this), 0, 0)
        hideStatusBar()
        layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager

        binding.coins.typeface = FontsUtil.getCenturyGothicRegular()
        binding.tvSysMoney.typeface = FontsUtil.getCenturyGothicRegular()

        // Registered before any early return in onCreate, so the unregister in onDestroy always
        // has a matching registration.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter().apply {
            addAction("fav")
            addAction("unFav")
            addAction("setAsBlack")
            addAction("unSetAsBlack")
        })

        // Extras, views and data are set up on every create, including a recreated instance with
        // saved state.
        run {
            uid = intent.getStringExtra("uid")?: ""
            intentNickname = intent.getStringExtra("nickName")?: ""
            intentAvatar = intent.getStringExtra("avatar")?: ""

            // With no uid the screen closes at once. onBackPressed takes the direct path for an
            // empty uid, so no pop/list request is made.
            if (uid.isEmpty()) {
                onBackPressed()
                return
            }
            chatAdapter.setAvatar(OtherUtils.getFileUrl(intentAvatar))
            setChatBg(PreferenceManager.getInstance().getCurrentChatBg(uid))

            binding.tvTitle.text = intentNickname
            initChatInputView()
            setListeners()

            // initData needs the database. If it is not open yet, initData runs from the init
            // callback once the database is created.
            if (AppDBHelper.getAppDatabase() != null) {
                initData()
            } else {
                IMManager.updateUserInfo()
                AppDBHelper.init(object : AppDBHelper.Callback {
                    override fun onCreate() {
                        initData()
                    }

                })
            }
            initUserType()
        }
    }

    fun initData() {
        viewModel.uid = uid
        syncMessages()
        setCoinVisible()
        observe()
    }

    override fun onResume() {
        super.onResume()
        isRunning = true
        refreshCoinsMoneyHeartView()
        binding.chatInput.hideInputMethod()
        // Set when a video call is started from the call menu. On the next resume the bottom is
        // rechecked once and the flag is cleared.
        if (isVideoCall) {
            checkIsAtRealBottom(200)
            isVideoCall = false
        }
        PopLoading.hide()
    }

    /**
     * The loading animation stays until the sync callback runs.
     */
    fun syncMessages() {
        showLoadingAnim()
        viewModel.syncMessages {
            hideLoadingAnim()
        }
    }

    private fun showLoadingAnim() {
        binding.loading.visibility = View.VISIBLE
        (binding.loading.drawable as AnimationDrawable).start()
    }


    fun hideLoadingAnim() {
        binding.loading.visibility = View.GONE
        (binding.loading.drawable as AnimationDrawable).stop()
    }

    var chatGiftDialogFragment: ChatGiftDialogFragment? = null


    private fun initChatInputView() {
        binding.chatInput.setChatView(this)
        // System chats get no input bar.
        binding.chatInput.visibility = if (isSystemChatter()) View.GONE else View.VISIBLE
        binding.chatInput.initData(uid) {
            scrollToBttom()
        }
    }


    private fun setListeners() {
        binding.btnBack.onClick {
            onBackPressed()
        }
        binding.btnMore.setOnClickListener { clickMore() }
        binding.rlAvatar.setOnClickListener {
            if (!isSystemChatter() && !isStaffChatter()) {
                avatarClick()
            }
        }
        binding.ivHeadLevel.setOnClickListener { heartClick() }
        binding.chatFastToBottom.setOnClickListener {
            fastToBottom()
            viewModel.readChat()
        }

        binding.btnClose.setOnClickListener { tipClose() }

        binding.exchargeBtn.setOnClickListener { }

        binding.recyclerView.adapter = chatAdapter
        binding.recyclerView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                binding.chatInput.hideInputMethod()
            }
            false
        }
        binding.chatRelativeSecond.setOnTouchListener { _, _ ->
            binding.chatInput.hideInputMethod()
            false
        }
        binding.recyclerView.addOnScrollListener(recyclerViewScrollListener)
    }

    private val recyclerViewScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            accostGiftAnimation()
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            lastItemPosition = layoutManager.findLastVisibleItemPosition()
            val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Once scrolling settles on the last item while the hint is showing, the hint
                // fades out and paging goes back to page 1.
                if (lastItemPosition >= chatAdapter.itemCount - 1) { //如果滚动到最后一条消息
                    if (binding.chatFastToBottom.visibility != View.GONE) {
                        hideNewMsgHint()
                        viewModel.page = 1
                    }
                }
                // Reaching the first item while idle asks the view model for older messages.
                if (firstItemPosition == 0) {
                    viewModel.loadMore()
                    Log.e("加载更多", " $firstItemPosition")
                }
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                binding.chatInput.hideInputMethod()
            }
        }
    }

    private fun accostGiftAnimation() {
        //根据搭讪礼物在屏幕中的位置缩放显示
        val centerY = ScreenUtil.getDisplayHeight() / 2
        for (i in 0 until binding.recyclerView.childCount) {
            val childAt = binding.recyclerView.getChildAt(i) ?: continue
            val accostGiftLayout = childAt.findViewById<ConstraintLayout>(R.id.accostGiftLayout)
            if (childAt.tag == "AccostGift") {
                // The height is taken from the first gift layout seen. Later gift rows keep that
                // first value.
                if (accostGiftHeight == 0) {
                    accostGiftHeight = accostGiftLayout.measuredHeight
                }
                val maxHeight = OtherUtils.dpToPx(300)
                val rect = Rect()
                accostGiftLayout.getGlobalVisibleRect(rect)
                val viewY = rect.bottom - rect.height() / 2
                val distanceY = viewY - centerY
                // Inside a 300 dp band centred on the screen middle, the scale falls linearly from
                // 1.4 at the centre to 1.0 at the band edge. Outside the band it stays 1. For
                // example, a gift a quarter of the band (75 dp) from centre gets 1.4 - 0.4 * 0.5 =
                // 1.2.
                var scale =
                    if (centerY - maxHeight / 2 > viewY || centerY + maxHeight / 2 < viewY) 1f //如果View不在屏幕中心范围区域内
                    else 1.4f - 0.4f * (abs(distanceY) / (maxHeight.toFloat() / 2)) //根据View在屏幕中心高度范围内占比计算
                // Keeps the scale within 1 to 1.4 whatever the distance works out to.
                if (scale > 1.4f) {
                    scale = 1.4f
                } else if (scale < 1f) {
                    scale = 1f
                }
                accostGiftLayout.scaleX = scale
                accostGiftLayout.scaleY = scale
            }
        }
    }

    private fun setData() {
        checkIfIsPolice()
        setDraft(uid)
        if (!isStaffChatter() && !isStaffSer() && !isSystemChatter()) {
            // When both the current user and the peer have gender 1, the heart level is hidden and
            // vipHasShow is false.
            if (PreferenceManager.getInstance().userGender == 1 && viewModel._chatInfo.gender == 1) {
                vipHasShow = false
                binding.ivHeadLevel.visibility = View.GONE
            } else {
                vipHasShow = true
                setHeartViewVisibility(View.VISIBLE)
                setChattersVipView()
            }
        }
    }

    /**
     * Precedence matters here. When the current user serves as staff, the peer is either system or
     * a normal user, never staff. The staff branch is reached only for users who are not staff
     * servers.
     */
    private fun initUserType() {
        if (isStaffSer()) {
            if (isSystemChatter()) {
                setDataWhileSystem()
            } else {
                setDataWhileUser()
            }
        } else if (isSystemChatter()) {
            setDataWhileSystem()
        } else if (isStaffChatter()) {
            setDataWhileStaff()
        } else {
            setDataWhileUser()
        }
    }

    //系统账号
    private fun setDataWhileSystem() {
        setHeartViewVisibility(View.GONE)
        binding.btnMore.visibility = View.GONE
        binding.clear.visibility = View.VISIBLE
        binding.rlAvatar.visibility = View.GONE
        binding.avatar.setImageURI(OtherUtils.getFileUrl(intentAvatar))
        chatAdapter.setAvatar(OtherUtils.getFileUrl(intentAvatar))
        binding.clear.clickWithTrigger {
            viewModel.delAllText()
        }
    }

    //客服账号
    private fun setDataWhileStaff() {
        binding.btnMore.visibility = View.GONE
        initStaffData()
        binding.chatInput.setGiftShowed(false)
        setHeartViewVisibility(View.GONE)
        viewModel.readStaff()
    }

    //用户账号
    private fun setDataWhileUser() {
        binding.btnMore.visibility = View.VISIBLE
        binding.chatInput.setGiftShowed(true)
        setHeartViewVisibility(View.VISIBLE)

        // A negative chat state clears all messages, except for staff servers.
        if (viewModel._chatInfo.state < 0 && !isStaffSer()) {
            viewModel.delAllText()
        }
        viewModel.fetchTabMsgGuide()
        viewModel.fetchMyVipLevel()
    }

    private fun setChatBg(chat_background_url: String) {
        if (TextUtils.isEmpty(chat_background_url) || isSystemChatter() || isStaffSer()) {
            binding.bg.setImageBitmap(null)
            binding.vFloatLayer.layoutParams = binding.vFloatLayer.layoutParams.apply { height = 0 }
        } else {
            OtherUtils.displayImage(this, chat_background_url, binding.bg, -1, false)
            binding.vFloatLayer.layoutParams = binding.vFloatLayer.layoutParams.apply { height = binding.bg.measuredHeight }
        }
    }

    /**
     * 刷新界面金币等信息
     */
    private fun refreshCoinsMoneyHeartView() {
        if (!isStaffChatter() && !isSystemChatter() && !isStaffSer()) {
            viewModel.coinInfo.observe(this) { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        resource.data ?: return@observe
                        if (isFemale()) {
                            binding.coins.text = resource.data.money
                            binding.tvSysMoney.text = resource.data.sys_money
                        }
                        // The heart level is shown only for positive uids.
                        if (uid.toInt() > 0 && !isStaffChatter()) {
                            setHeartViewVisibility(View.VISIBLE)
                            initHeartView(viewModel._chatInfo.relation_score)
                        } else {
                            setHeartViewVisibility(View.GONE)
                        }
                    }
                    else ->{}
                }
            }
        }
    }

    private fun setHeartViewVisibility(visibility: Int) {
        // Only a VISIBLE request does anything, and only when the two users are not both gender 1.
        // Hiding happens through initHeartView with a score of 0.
        if (!(PreferenceManager.getInstance().userGender == 1 && viewModel._chatInfo.gender == 1)) {
            if (visibility == View.VISIBLE) {
                initHeartView(viewModel._chatInfo.relation_score)
            }
        }
    }

    private fun observe() {
        if (!isStaffSer() && !isSystemChatter()) {
            viewModel.chatInfo.observe(this) { resource: Resource<ChatInfo> ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        resource.data ?: return@observe
                        viewModel._chatInfo = resource.data
                        title = resource.data.nickname ?: ""
                        binding.tvTitle.text = resource.data.nickname

                        binding.avatar.setImageURI(OtherUtils.getFileUrl(resource.data.avatar))
                        binding.avatar.visibility = View.VISIBLE

                        if (resource.data.chat_background.isNotEmpty()) {
                            // The background is applied only when the server value differs from
                            // the one stored for this uid, and the new value is then stored. An
                            // empty value clears the image but keeps the stored one.
                            if (resource.data.chat_background != PreferenceManager.getInstance().getCurrentChatBg(resource.data.uid)) {
                                setChatBg(resource.data.chat_background)
                                PreferenceManager.getInstance().setCurrentChatBg(resource.data.chat_background, resource.data.uid)
                            }
                        } else {
                            binding.bg.setImageBitmap(null)
                        }
                        // The adapter avatar is replaced only when it differs from the one passed
                        // in the intent.
                        if (resource.data.avatar != intentAvatar) {
                            chatAdapter.setAvatar(resource.data.avatar?: "")
                        }

                        if (!isSystemChatter() && !isStaffChatter()) {
                            setTipContent(resource.data.ann)

                            setCityDistance(resource.data)

                            binding.vOnline.visibility = if (resource.data.is_online == 1) View.VISIBLE else View.GONE
                            binding.tvOnline.visibility = if (resource.data.is_online == 1) View.VISIBLE else View.GONE
                            initAvatarState()
                            chatAdapter.setChatInfo(resource.data)
                        } else {
                            binding.rlTip.visibility = View.GONE
                        }
                        setData()
                    }

                    else -> {}
                }
            }
        }

        viewModel.newMessage.observe(this) {
            chatAdapter.addMessage(it)
            // Only the current user's own messages force a jump to the bottom.
            if (it.uid == Login.uid) {
                fastToBottom()
            }
        }

        viewModel.updateMessage.observe(this) {
            chatAdapter.updateMessage(it)
        }

        viewModel.messages.observe(this) {
            chatAdapter.setMessageList(it)
            // Auto-scrolls only when the reader was already within the last three items of the new
            // list. For example, with 50 items it scrolls only if the last visible position is 47
            // or more, so reading older history is not interrupted.
            if (layoutManager.findLastVisibleItemPosition() >= chatAdapter.itemCount - 3) {
                scrollToBttom()
            }
            // Only the first list delivery starts the bottom check, at a 100 ms delay.
            if (isJustOpen) {
                isJustOpen = false
                checkIsAtRealBottom(100)
            }
        }

        viewModel.unread.observe(this) {
            updateMsgUnread(it ?: 0)
        }

        viewModel.messageAction.observe(this, MessageActionObserver<Unit>(this))


        viewModel.favState.observe(this) { it ->
            ToastUtils.getInstance().showToast(this, resources.getString(if (it == 0) R.string.fav_delete_success else R.string.fav_success))
        }

        viewModel.black.observe(this) { it ->

            ToastUtils.getInstance().showToast(this, resources.getString(if (it == 0) R.string.blacklist_delete_success else R.string.blacklist_add_success))
        }
        viewModel.bg.observe(this) {
            setChatBg(viewModel._chatInfo.chat_background)
        }
        viewModel.tabMsgGuide.observe(this) {
            showGuide(it)
        }

        viewModel.newMsgHintData.observe(this) {
            // Messages sent by the current user are ignored here, since newMessage already scrolls
            // for them.
            if (it == null || it.uid == Login.uid) return@observe
            newMsgCount += 1
            if (chatAdapter.itemCount > 0) {
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                // Counts as "not at bottom" when more than one item is below the last visible one.
                // For example, with 20 items, a last visible position of 17 shows the hint while
                // 18 or 19 marks the message read. With an empty adapter the counter still grows
                // but nothing is shown.
                if (lastPosition < chatAdapter.itemCount - 2) { //不在底部，显示消息提示
                    binding.chatFastNewMessage.text = getString(R.string.unread_translate_msg_hint, newMsgCount)
                    if (binding.chatFastToBottom.visibility != View.VISIBLE && newMsgCount > 0)
                        showNewMsgHint()
                    lastItemPosition = lastPosition
                } else {    //在最底部，标记消息已读
                    newMsgCount = 0
                    isNeedScroll = true
                    lastItemPosition = chatAdapter.itemCount - 1
                    viewModel.readMessage(it.chat_text_id)
                }
            }
        }
    }

    fun showGiftEffectView(giftItem: GiftList.GiftItem, isAnim: Boolean = true) {
        if (isAnim) { //播放礼物全屏动画
            binding.chatGiftEffectView.visibility = View.VISIBLE
            binding.chatGiftEffectView.setPlayEndEventListener(object : GiftEffectView.PlayEndEventListener {
                override fun onPlayEnd() {
                    binding.chatGiftEffectView.visibility = View.GONE
                    binding.chatGiftEffectView.mute()
                }
            })
            binding.chatGiftEffectView.setData(giftItem)
            binding.chatGiftEffectView.showGiftEffect()
        } else {
            // Effect lengths of 100 or less are replaced with 3000 before the accost effect plays.
            if (giftItem.effect_length <= 100) {
                giftItem.effect_length = 3000
            }
            binding.accostGiftEffectView.visibility = View.VISIBLE
            binding.accostGiftEffectView.setPlayStarListener {
                OtherUtils.vibrator(this@ChatActivity)
                OtherUtils.startAccostReceiveAnimation(binding.accostGiftEffectView)
            }
            binding.accostGiftEffectView.setData(giftItem)
            binding.accostGiftEffectView.showGiftEffect()
        }
    }

    private var lastItemPosition = 0
    private var isNeedScroll = false
    private var newMsgCount = 0

    /**
     * Scrolls to the end, then checks again after the delay. While the last item is still not
     * visible, it keeps rechecking every 1000 ms (the default). With an empty list both sides are
     * -1, so the loop stops.
     */
    private fun checkIsAtRealBottom(delay: Long = 1000) {
        scrollToBttom()

        binding.root.postDelayed(Runnable {
            lastItemPosition = layoutManager.findLastVisibleItemPosition()
            if (lastItemPosition < chatAdapter.itemCount - 1) {
                checkIsAtRealBottom()
            }
        }, delay)
    }

    fun typing() {
        binding.tvTitle.text = resToString(R.string.chat_typing)
        // After 3000 ms the title goes back to the last stored nickname, which is empty until chat
        // or staff info has arrived.
        binding.tvTitle.postDelayed({
            binding.tvTitle.text = title
        }, 3000)
    }

    private fun checkIfIsPolice() {
        if (viewModel._chatInfo.is_police == 1) {
            binding.tvPolice.visibility = View.VISIBLE
            binding.tvPolice.text = getString(R.string.text_admin)
            binding.tvPolice.setTextColor(Color.WHITE)
            binding.tvPolice.setBackgroundResource(R.drawable.shape_gradient_primary_secondary_corners_100)
        } else {
            binding.tvPolice.visibility = View.GONE
        }
    }

    private fun updateMsgUnread(unReadCount: Int) {
        // Counts above 99 show "99+". Counts of 10 or more use the wider background.
        val unreadCountString = if (unReadCount > 99) "99+" else unReadCount.toString()
        binding.tvUnreadCount.text = unreadCountString
        // Zero hides the badge.
        if (unReadCount == 0) {
            binding.tvUnreadCount.visibility = View.GONE
        } else {
            binding.tvUnreadCount.visibility = View.VISIBLE
            binding.tvUnreadCount.setBackgroundResource(
                if (unReadCount >= 10) R.drawable.unread_point
                else R.drawable.point1)
        }
    }

    private fun setTipContent(content: RoomAnnounce?) {
        if (content != null) {
            // Only the "text_chat_top_ann" code is shown. Null hides the tip, and any other code
            // leaves it as it was.
            if (content.code == "text_chat_top_ann") {
                binding.msgTopNotifyTitle.text = content.content
                binding.rlTip.visibility = View.VISIBLE
                binding.ivTip.visibility = View.VISIBLE
                scrollToBttom()
            }
        } else {
            binding.rlTip.visibility = View.GONE
        }
    }

    private fun setCityDistance(chatInfo: ChatInfo) {
        // Shows "city · distance" when both exist, the city alone when there is no distance text,
        // and the distance alone when there is no city. With neither, the view is left unchanged.
        if (chatInfo.city != null) {
            binding.cityDistance.visibility = View.VISIBLE
            binding.cityDistance.text = chatInfo.city.toString()
            val distanceText = chatInfo.distance_text
            if (!TextUtils.isEmpty(distanceText)) {
                binding.cityDistance.text = chatInfo.city + " · " + distanceText
            }
        }
        if (chatInfo.city == null) {
            val distanceText = chatInfo.distance_text
            if (distanceText != null) {
                binding.cityDistance.visibility = View.VISIBLE
                binding.cityDistance.text = distanceText.toString()
            }
        }
    }

    fun showGuide(content: String) {
        // Waits 150 ms. Empty content shows no guide.
        binding.root.postDelayed({
            if (content.isNotEmpty()) {
                showGuideDialog()
            }
        }, 150)
    }

    /**
     * 显示新手引导
     */
    fun showGuideDialog() {
        OtherUtils.onEvent("私聊详情引导页展示", "tab_msg_detail_guide_show")
        Curtain(this)
            .with(binding.chatInput.sendBtn)
            .withPadding(binding.chatInput.sendBtn, OtherUtils.dpToPx(8))
            .withShape(binding.chatInput.sendBtn, RoundShape(100f))
            .setTopView(R.layout.layout_guide_chat)
            .setCancelBackPressed(false)
            .setCallBack(object : Curtain.CallBack {
                override fun onShow(iGuide: IGuide) {
                }

                override fun onDismiss(iGuide: IGuide) {
                }
            })
            .show()
    }


    /**
     * 读取草稿并填入输入框
     */
    private fun setDraft(uid: String) {
        if (isNotSystemChatter()) {
            AppExecutors.diskIO().execute {
                val draft = viewModel.getDraft(uid) ?: ""
                AppExecutors.mainThread().execute {
                    setInputText(draft)
                }
            }
        }
    }

    /**
     * 退出前保存草稿并标记已读
     */
    fun closeActivity() {
        // The draft is stored trimmed.
        viewModel.addDraft(binding.chatInput.text.trim().toString())
        viewModel.readChat()
        MyApplication.getInstance().removeActivity(this@ChatActivity)
    }
    var menuDialog: AVChatCallMenuDialog? = null
    private fun clickMore() {
        PopMenuView.getInstance()
            .setLineColor(R.color.black06)
            .setTextColor(R.color.black80)
            .addMenu(getString(R.string.help), View.OnClickListener { sendHelp() })
            .addMenu(resources.getString(R.string.view_profile), View.OnClickListener { startActivity(Intent(this, HomepageActivity::class.java).putExtra("uid", viewModel.uid)) })
            .addMenu(resources.getString(R.string.chat_background), View.OnClickListener {
                val intent = Intent(this, ChatBackgroundActivity::class.java)
                intent.putExtra("type", "private")
                startActivityForResult(intent, CHAT_BACKGROUND)
            })
            .addMenu(resources.getString(if (viewModel.getFav() == 0) R.string.fav_add else R.string.fav_delete), View.OnClickListener { viewModel.fav() })
            .addMenu(resources.getString(if (viewModel.getBlackValue() == 0) R.string.blacklist_add else R.string.blacklist_delete), View.OnClickListener { viewModel.black() })
            .addMenu(resources.getString(R.string.chat_clear), View.OnClickListener { viewModel.delAllText() })
            .addMenu(OtherUtils.dpToPx(6), R.color.black80, resources.getString(R.string.chat_report),
                View.OnClickListener { H5.feedback("type=report&report_uid=" + viewModel.uid + "&report_type=msg") })
            .addMenu(resources.getString(R.string.chat_cancel), View.OnClickListener { })
            .show(this)
    }

    fun avatarClick() {
        val intent = Intent(this, HomepageActivity::class.java)
        startActivity(intent.putExtra("uid", uid.toInt()))
    }

    private fun heartClick() {
        FiveHeartDetailDialog(this).show()
    }

    val chatAdapter = ChatAdapter { view, message, position ->
        longMessageClick(view, message)
    }

    private fun initAvatarState() {
        binding.tvStatus.visibility = View.VISIBLE
        // Live takes precedence over speed dating, which takes precedence over a room. An in_room
        // of "0" or empty means not in a room.
        if (viewModel._chatInfo.is_in_live == "1") {
            binding.tvStatus.text = getString(R.string.search_living)
            binding.tvStatus.setBackgroundResource(R.drawable.dt_zhibo_txk)
        } else if (viewModel._chatInfo.is_in_dating == "1") {
            binding.tvStatus.text = getString(R.string.chat_speed_dating)
            binding.tvStatus.setBackgroundResource(R.drawable.dt_supei_txk)
        } else if (viewModel._chatInfo.in_room != "0" && viewModel._chatInfo.in_room.isNotEmpty()) {
            binding.tvStatus.text = getString(R.string.chat_in_live_room)
            binding.tvStatus.setBackgroundResource(R.drawable.dt_fangjian_txk)
        } else {
            binding.tvStatus.visibility = View.GONE
        }
    }

    private fun tipClose() {
        binding.rlTip.visibility = View.GONE
    }

    fun fastToBottom() {
        newMsgCount = 0
        binding.chatFastToBottom.animate().cancel()
        binding.chatFastToBottom.visibility = View.GONE
        scrollToBttom()
    }

    override fun sending() {
        viewModel.sendTyping()
    }

    override fun selectedBG(isSelected: Boolean) {
        binding.vFilterFocus.visibility = View.VISIBLE
        binding.voiceSendingView.isSelected = isSelected
        binding.voiceSendingView.setVoiceContent(isSelected)
    }


    override fun getIdentify(): String {
        return viewModel.uid
    }

    /**
     * 新消息提示
     */
    private fun showNewMsgHint() {
        binding.chatFastToBottom.animate().cancel()
        binding.chatFastToBottom.alpha = 0f
        // ViewPropertyAnimator keeps the last listener set. Clearing it stops the fade-in's end
        // from running animatorListener, which would hide the button again.
        binding.chatFastToBottom.animate().alpha(1f).setDuration(200).setListener(null).start()
        // Set last so it wins over a hide fired by the end callback of a fade-out that was just
        // cancelled.
        binding.chatFastToBottom.visibility = View.VISIBLE
    }

    private fun hideNewMsgHint() {
        newMsgCount = 0
        binding.chatFastToBottom.animate().cancel()
        binding.chatFastToBottom.alpha = 1f
        // The button is hidden only when the fade-out ends, through animatorListener.
        binding.chatFastToBottom.animate().alpha(0f).setDuration(200).setListener(animatorListener).start()
    }

    override fun scrollToBttom() {
        binding.recyclerView.scrollToPosition(chatAdapter.itemCount - 1)
    }

    override fun sendAVChatVideo() {
        startVideoCall()
    }
    var isVideoCall = false

    private fun startVideoCall() {
        if (menuDialog == null) {
            menuDialog = AVChatCallMenuDialog(viewModel.uid.toInt(), {
                // 发起视频通话
                isVideoCall = true
                AVChatManager.call(this, viewModel.uid.toInt(), "video", CreateInType.PM_CHAT.value, CreateInType.CALL_VIDEO_CHAT.value)
            }, {
                sendGift()
            })
        }
        // The dialog is built once and reused. Showing a DialogFragment that is already added
        // throws, hence the check.
        if (menuDialog?.isAdded != true) {
            menuDialog?.show(supportFragmentManager, "AVChatCallMenuDialog")
        }
    }

    override fun endSendVoice() {
        binding.vFilterFocus.visibility = View.GONE
        // After an overtime the tick handler has already stopped the recorder, so only the view is
        // hidden here.
        if (overtime) {
            binding.voiceSendingView.visibility = View.GONE
        } else {
            binding.voiceSendingView.release()
            binding.voiceSendingView.visibility = View.GONE
            recorder.stopRecording()
        }
        binding.voiceSendingView.setBase()
        binding.voiceSendingView.isSelected = false
        // Recordings under 1 have their cache file deleted instead of being sent.
        if (recorder.timeInterval < 1) {
            ToastUtils.getInstance().showToast(resources.getString(R.string.chat_audio_too_short))
            FileUtil.deleteCacheFile(recorder.filePath)
        } else {
            viewModel.sendAudio(recorder.filePath, recorder.timeInterval)
        }
    }

    override fun setInputText(text: String) {
        binding.chatInput.setText(text)
    }

    override fun sendPrivatePhoto() {
        val intent = Intent(this, PhotoListActivity::class.java)
        startActivityForResult(intent.putExtra("type", "select").putExtra("uid", Login.uid), PRIVATE_PHOTO_LIBRARY)
    }

    private var staffVideoAction: StaffVideoAction? = null

    /**
     * The bottom check is scheduled now at 200 ms, and again at 500 ms when the action completes.
     */
    override fun sendStaffPhoto() {
        PopLoading.setText(getString(R.string.sending)).show(this)
        StaffPhotoAction(this, uid, intentNickname, intentAvatar) {
            checkIsAtRealBottom(500)
            PopLoading.hide()
        }.SelectPicture()
        checkIsAtRealBottom(200)
    }

    override fun sendStaffVideo() {
        PopLoading.setText(getString(R.string.sending)).show(this)
        // Created once and kept, because onActivityResult forwards every result to this same
        // instance.
        if (staffVideoAction == null) {
            staffVideoAction = StaffVideoAction(this, uid, intentNickname, intentAvatar) {
                checkIsAtRealBottom(500)
                PopLoading.hide()
            }
        }
        staffVideoAction?.selectVideo()
        checkIsAtRealBottom(200)
    }

    override fun sendGift() {
        chatGiftDialogFragment = ChatGiftDialogFragment(this, window.decorView)
            .setSendGiftCallBack {
                viewModel.sendGift(it, 1)
            }.setDemandGiftCallBack {
                viewModel.demandGift(it)
            }
        chatGiftDialogFragment?.show(supportFragmentManager, "ChatGiftDialogFragment")
    }

    override fun sendPrivateVideo() {
        startActivityForResult(Intent(this, VideoListActivity::class.java).putExtra("type", "select").putExtra("uid", Login.uid), PRIVATE_VIDEO_LIBRARY)
    }

    override fun cancelSendVoice() {
        binding.vFilterFocus.visibility = View.GONE
        binding.voiceSendingView.release()
        binding.voiceSendingView.visibility = View.GONE
        recorder.stopRecording()
        binding.voiceSendingView.setBase()
        binding.voiceSendingView.isSelected = false
    }

    override fun startSendVoice() {
        overtime = false
        elapsedTime = 0
        binding.voiceSendingView.visibility = View.VISIBLE
        binding.voiceSendingView.setBase()
        binding.voiceSendingView.setOnChronometerTickListener {
            //大于60设为超时 结束录音
            if (elapsedTime > if (firstTime) 59 else 60) {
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
     * 帮助与客服
     */
    override fun sendHelp() {
        H5.help()
    }

    override fun sendText() {
        // Trims every character up to and including the space, which covers control characters.
        val content = binding.chatInput.text.toString().trim { it <= ' ' }
        if (!StringUtil.isEmpty(content)) {
            checkIsStaff()
        } else {
            ToastUtils.getInstance().showToast(resToString(R.string.chat_no_text))
        }
    }

    override fun sendEmotion(emotion: EmotionList.Data.DataList) {
        viewModel.sendEmotion(emotion)
    }

    /**
     * @param gif_id   gif_id
     * @param filename gif_name
     */
    fun sendGifFace(gif_id: Int, filename: String) {
        viewModel.sendGifFace(gif_id.toString(), filename)
    }

    //判断是客服还是普通聊天发消息
    private fun checkIsStaff() {
        // Input that isSendJsonText accepts is cleared without being sent.
        if (OtherUtils.isSendJsonText(binding.chatInput.text.toString())) {
            binding.chatInput.setText("")
            return
        }

        if (isStaffSer()) {
            val staffId = PreferenceManager.getInstance().getStaffId()
            // Without a stored staff id the login dialog opens and the typed text stays in the
            // input.
            if (TextUtils.isEmpty(staffId)) {
                CustomerServiceLoginDialog(this).show()
            } else {
                val text = binding.chatInput.text.toString()
                viewModel.sendText(text, staffId)
                binding.chatInput.setText("")
            }
        } else {
            viewModel.sendText(binding.chatInput.text.toString(), "")
            binding.chatInput.setText("")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            CHAT_BACKGROUND -> viewModel.getBG()
            PRIVATE_PHOTO_LIBRARY -> if (resultCode == RESULT_OK && data != null) {
                val id = data.getIntExtra("id", 0)
                val filename = data.getStringExtra("filename") ?: ""
                // Width and height arrive as strings and are parsed to Int. A missing value
                // becomes 0.
                val width = data.getStringExtra("width") ?: "0"
                val height = data.getStringExtra("height") ?: "0"
                viewModel.sendPhoto(id.toString(), filename, width.toInt(), height.toInt())
            }

            PRIVATE_VIDEO_LIBRARY -> if (resultCode == RESULT_OK && data != null) {
                val id = data.getIntExtra("id", 0)
                val cover_filename = data.getStringExtra("cover_filename") ?: ""
                val length = data.getIntExtra("length", 0)
                val filename = data.getStringExtra("filename") ?: ""
                val width = data.getStringExtra("width") ?: "0"
                val height = data.getStringExtra("height") ?: "0"
                viewModel.sendVideo(id.toString(), cover_filename, length.toString(), filename, width.toInt(), height.toInt())
            }

            GO_TO_RECHARGE -> {
                //充值返回后刷新VIP等级
                viewModel.fetchMyVipLevel()
            }
            else -> {}
        }
        // Runs for every request code, after the cases above.
        staffVideoAction?.onActivityResult(requestCode, resultCode, data)
    }

    private var currentHeart = 0
    var STAFF_STATUS_NO_ORDER = 0
    val STAFF_STATUS_ORDER = 1
    val STAFF_STATUS_OFFLINE = 2

    fun initHeartView(heart: Int) {
        currentHeart = heart
        // A score of 0 hides the heart. Levels 1 to 4 have their own images, and any other value
        // uses the level 5 image.
        if (heart == 0) {
            binding.ivHeadLevel.visibility = View.GONE
        } else {
            binding.ivHeadLevel.visibility = View.VISIBLE
            binding.ivHeadLevel.setImageDrawable(ResourcesCompat.getDrawable(resources, getHeartImgRid(heart), null))
        }
    }

    private fun setChattersVipView() {
        // A null level changes nothing. An empty or "0" level hides the title badge, but the
        // adapter is still told the level.
        viewModel._chatInfo.vip_data?.level?.let {
            if (it.isNotEmpty() && it != "0") {
                binding.ivVipTitleLevel.visibility = View.VISIBLE
                binding.ivVipTitleLevel.setImageResource(ImageRes.getVipLevel(it))
            } else {
                binding.ivVipTitleLevel.visibility = View.GONE
            }
            chatAdapter.setLeftVipState(it)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused instance refreshes the coin and heart views for the new intent; its uid is not
        // re-read.
        setCoinVisible()
        refreshCoinsMoneyHeartView()
    }

    private fun setCoinVisible() {
        if (!isStaffSer() && !isSystemChatter() && !isStaffChatter() && isFemale()) {
            binding.linearMyCoins.visibility = View.VISIBLE
            binding.coins.text = viewModel._chatInfo.money
            binding.tvSysMoney.text = viewModel._chatInfo.sys_money
        } else {
            binding.linearMyCoins.visibility = View.GONE
        }
    }

    private fun getVipImgRid(vipLevel: String): Int {
        when (vipLevel) {
            "1", "2", "3", "99", "188" -> return R.drawable.icon_chat_vip
        }
        return R.drawable.icon_chat_vip_normal
    }

    private fun getHeartImgRid(level: Int): Int {
        return when (level) {
            1 -> R.drawable.siliao_miyou_1
            2 -> R.drawable.siliao_miyou_2
            3 -> R.drawable.siliao_miyou_3
            4 -> R.drawable.siliao_miyou_4
            else -> R.drawable.siliao_miyou_5
        }
    }

    private fun isSystemChatter(): Boolean {
        // Uids below 1000 are treated as system accounts. The uid must parse as an integer.
        return uid.toInt() < 1000
    }

    private fun isNotSystemChatter(): Boolean {
        return !isSystemChatter()
    }

    private fun isFemale(): Boolean {
        return PreferenceManager.getInstance().getUserGender() == 2
    }

    private fun isStaffSer(): Boolean {
        return PreferenceManager.getInstance().getIsStaffSer() == "1"
    }

    private fun isStaffChatter(): Boolean {
        return getIdentify() == PreferenceManager.getInstance().getStaffUid()
    }

    private fun longMessageClick(view: View, message: Message) {
        //长按菜单项位标记：文本消息 7，其他 1，发送失败再加 8
        val type =
            (if (message.data?.data_type == DataType.TEXT.value) 7 else 1) or
                    if (message.state == MessageState.FAILURE) 8 else 0
        // The flags are computed first, but system chats return before any popup is built.
        // Long-press therefore shows nothing there.
        if (isSystemChatter()) return  //不显示

        // Only actions 4 (forward the text) and 8 (resend) are handled here. Any other action
        // value from the popup does nothing.
        longClickPopWindow = LongClickPopWindow(type, ChatTextLongClickPopMenuBinding.inflate(layoutInflater)) { action ->
            when (action) {
                4 -> forward(arrayListOf(message.data?.txtMsg ?: ""))
                8 -> repeatMessage(message)
            }
        }.apply { show(view) }
    }

    fun forward(contentList: ArrayList<String?>) {
        // Does nothing for an empty list or an empty first entry. The whole list is passed on.
        if (contentList.size == 0) {
            return
        }
        val content = contentList[0]
        if (TextUtils.isEmpty(content)) {
            return
        }
        startActivity(Intent(this, ForwardActivity::class.java).putExtra("textContent", contentList))
    }

    fun repeatMessage(message: Message) {
        viewModel.repeatMessage(message)
    }

    private var elapsedTime = 0
    private var firstTime = true
    private val recorder = RecorderUtil()

    private var overtime = false

    private fun initStaffData() {
        viewModel.staffInfo.observe(this) { resource ->
            if (resource.status == Status.SUCCESS) {
                val data = resource.data ?: return@observe
                title = data.nickname ?: ""
                binding.tvTitle.text = title
            }
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    fun isMyStaffUser(): Boolean {
        return isStaffSer()
    }

    fun isStaffUser(): Boolean {
        return isStaffChatter()
    }

    /**
     * Normal chats send a pop/list request first and leave only in its callback; the response body
     * is ignored. The draft is saved and the chat marked read after super.onBackPressed in both
     * branches.
     */
    internal fun superOnBackPressed() = super.onBackPressed()
    override fun onBackPressed() {
        if (uid.isEmpty() || isSystemChatter()) {
            super.onBackPressed()
            closeActivity()
        } else {
            post("pop/list")
                .addParam("to_uid", uid)
                .addParam("position", "chat_back")
                .start(PopListData2::class.java) { _ ->
                    super.onBackPressed()
                    closeActivity()
                }
        }
    }

    override fun onPause() {
        super.onPause()
        isRunning = false
        binding.chatInput.hideInputMethod()
        binding.chatGiftEffectView.mute()
        MediaUtil.getInstance().stop()
    }


    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The block and favourite actions are handled independently; each broadcast matches at
            // most one of them.
            if (intent.action != null) {
                if (intent.action == "unSetAsBlack") {
                    viewModel.setBlack(0)
                } else if (intent.action == "setAsBlack") {
                    viewModel.setBlack(1)
                }
                if (intent.action == "unFav") {
                    viewModel.setFav(0)
                } else if (intent.action == "fav") {
                    viewModel.setFav(1)
                }
            }
        }
    }
}
