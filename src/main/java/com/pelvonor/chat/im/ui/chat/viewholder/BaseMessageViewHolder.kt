/*
 * Binds one chat message row for a RecyclerView, shared by the message-type subclasses. onBind
 * stores the message and its neighbours, resets the views this recycled row may still show and
 * wires the avatar and retry clicks. setLeft or setRight then fills the received or sent side:
 * avatar, name, role tag, pay badge, send state and the long-press hook. onBindPayloads and the
 * *Payloads methods refresh only the avatar-related parts for partial updates. Pay badges come
 * from a JSON coin log held in the message data, parsed by the helper methods in this class.
 */
package com.pelvonor.chat.im.ui.chat.viewholder

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.R
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.databinding.MessageItemBinding
import com.pelvonor.chat.im.Login
import com.pelvonor.chat.im.db.entity.MessageState
import com.pelvonor.chat.im.ui.chat.ChatActivity
import com.pelvonor.chat.im.ui.group.GroupChatActivity
import com.pelvonor.chat.im.vo.ChatInfo
import com.pelvonor.chat.im.vo.DataType
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.im.vo.MessageData
import com.pelvonor.chat.model.Coin_log
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.utils.JSONUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.common.image.ImageSize
import com.pelvonor.common.log.Log
import com.pelvonor.common.utils.clickWithTrigger
import com.tencent.qcloud.timchat.utils.TimeUtil
import kotlin.properties.Delegates
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the row's current bind state; subclasses add the message body and call setLeft or setRight
 * after onBind.
 */
open class BaseMessageViewHolder(
    val parent: ViewGroup,
    val binding: MessageItemBinding,
    val messageLongClickCallBack: ((View, Message, Int) -> Unit)? = null
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned only in onBind; reading it before the first bind throws IllegalStateException from
     * the notNull delegate.
     */
    var positionValue by Delegates.notNull<Int>()
    /**
     * The lateinit fields below are first assigned in onBind; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var messageList: List<Message>
    lateinit var message: Message
    lateinit var avatar: String
    lateinit var leftVipLevel: String
    lateinit var rightVipLevel: String
    /**
     * While true, long presses on a message bubble are consumed but the callback is not invoked.
     */
    var isPlayVoice = false
    var isGroup = false
    /**
     * When null, initAvatarState leaves the status tag as setLeftAvatarShow left it (invisible).
     */
    var chatInfo: ChatInfo? = null

    /**
     * position must index messageList, because the timestamp check reads the entry just before it.
     */
    open fun onBind(
        messageList: List<Message>,
        message: Message,
        position: Int,
        avatar: String,
        leftVipLevel: String = "0",
        rightVipLevel: String = "0",
    ) {
        this.messageList = messageList
        this.message = message
        this.avatar = avatar
        this.positionValue = position
        this.leftVipLevel = leftVipLevel
        this.rightVipLevel = rightVipLevel


        // A recycled holder can still carry views and visibility from another message, so the
        // containers and flags are reset before anything is drawn.
        binding.systemMessage.visibility = View.GONE
        binding.customLayout.removeAllViews()
        binding.leftMessage.removeAllViews()
        binding.rightMessage.removeAllViews()
        binding.rightMessage.visibility = View.GONE
        ImageLoader.displayAnimatedWebp(
            parent.context,
            R.drawable.webp_loading_round,
            binding.sending
        )
        binding.timestamp.text = TimeUtil.getChatTimeStrMill(message.created_at_ms)
        // The first row always shows its time because it has no previous message to compare with.
        if (position == 0) {
            binding.timestamp.visibility = View.VISIBLE
        } else {
            // Show the time only when more than three minutes passed since the previous message
            val current = message.created_at_ms - messageList[(position - 1)].created_at_ms
            // Example: the previous message at 10:00:00.000 and this one at 10:03:01.000 differ by
            // 181000 ms, so the time shows; a gap of exactly 180000 ms hides it.
            binding.timestamp.visibility = if (current > 180000) View.VISIBLE else View.GONE
        }

        // The lambdas in this method capture the message parameter, so a later onBindPayloads that
        // replaces the message field does not change what these listeners act on. Retry is sent to
        // whichever of the two chat activities hosts the row; any other context ignores the tap.
        binding.sendError.clickWithTrigger(1000) {
            when (binding.sendError.context) {
                is ChatActivity -> {
                    (binding.sendError.context as ChatActivity).repeatMessage(message)
                }

                is GroupChatActivity -> {
                    (binding.sendError.context as GroupChatActivity).repeatMessage(message)
                }
            }
        }
        binding.leftAvatar.setOnClickListener {
            // toInt() throws NumberFormatException if uid is not numeric; for uids of 1000 or less
            // the tap does nothing.
            if (message.uid.toInt() > 1000) {
                when (binding.leftAvatar.context) {
                    is ChatActivity -> {
                        (binding.leftAvatar.context as ChatActivity).avatarClick()
                    }

                    is GroupChatActivity -> {
                        // In a group chat, taps on an owner's or manager's avatar are ignored;
                        // every other role opens the group avatar action.
                        when (message.role) {
                            "owner", "manager" -> {
                            }

                            else -> {
                                (binding.leftAvatar.context as GroupChatActivity).avatarClick(
                                    message.uid
                                )
                            }
                        }
                    }
                }
            }
        }
        binding.leftAvatar.setOnLongClickListener {
            if (message.uid.toInt() > 1000) {
                when (binding.leftAvatar.context) {
                    is GroupChatActivity -> {
                        // Prefers the group nickname and falls back to the account nickname when
                        // it is empty.
                        val nameCard =
                            if (message.group_nickname.isNotEmpty()) message.group_nickname else message.nickname
                        (binding.leftAvatar.context as GroupChatActivity).avatarLongClick(
                            message.uid, nameCard
                        )
                    }
                }
            }
            // Returns true in every case, so the long press is consumed even when no action runs
            // and no click follows it.
            return@setOnLongClickListener true
        }
        binding.rightAvatar.setOnClickListener {
            if (message.uid.toInt() > 1000) {
                // Opens the homepage with the logged-in user's uid, not the message's uid, since
                // the right side is the user's own message.
                binding.rightAvatar.context.startActivity(
                    Intent(
                        binding.rightAvatar.context, HomepageActivity::class.java
                    ).putExtra("uid", Login.uid.toInt())
                )
            }
        }
        // isGroup is decided here from the hosting activity and is read by every later set* call,
        // so onBind must run before them.
        when (binding.tvRightName.context) {
            is GroupChatActivity -> {
                isGroup = true
                binding.tvLeftName.visibility = View.VISIBLE
                binding.tvRightName.visibility = View.VISIBLE
            }

            else -> {
                isGroup = false
                binding.tvLeftName.visibility = View.GONE
                binding.tvRightName.visibility = View.GONE
            }
        }
    }

    /**
     * Swaps in the new message data without resetting any views or listeners, for partial updates
     * of a row that is already bound.
     */
    open fun onBindPayloads(
        message: Message,
        avatar: String,
        leftVipLevel: String = "0",
        rightVipLevel: String = "0",
    ) {
        this.message = message
        this.avatar = avatar
        this.leftVipLevel = leftVipLevel
        this.rightVipLevel = rightVipLevel
    }

    /**
     * Fills the received side. Visibility set on the avatar here is overridden by
     * setLeftAvatarShow, which runs last and decides the final state.
     */
    open fun setLeft() {
        if (isGroup) {
            // In a group each sender has their own avatar in the message; in a one-to-one chat the
            // avatar passed to onBind is used.
            binding.leftAvatar.setImageURI(OtherUtils.getFileUrl(message.avatar))
            binding.tvLeftName.text =
                if (message.group_nickname.isNotEmpty()) message.group_nickname else message.nickname
            setRoleTag(binding.tvLeftName, message.role)

        } else {
            binding.leftAvatar.setImageURI(OtherUtils.getFileUrl(avatar))
        }

        binding.leftAvatar.visibility = View.VISIBLE

        binding.leftMessage.visibility = View.VISIBLE
        binding.evaluate.visibility = View.GONE

        leftPayStatus()
        setMessageOnLongClickListener(binding.leftMessage)

        setLeftAvatarShow()

    }

    /**
     * Starts from hidden and shows the avatar, name, VIP icon and status only when data.showAvatar
     * is true; null data or null showAvatar leaves them hidden. INVISIBLE keeps the avatar's space
     * so bubbles stay aligned with rows that show it.
     */
    private fun setLeftAvatarShow() {
        binding.leftAvatar.visibility = View.INVISIBLE
        binding.tvStatus.visibility = View.INVISIBLE
        binding.leftVipLevel.visibility = View.INVISIBLE
        if (isGroup) {
            binding.tvLeftName.visibility = View.GONE
        }
        if (message.data?.showAvatar != null) {
            if (message.data?.showAvatar == false) {
                binding.leftAvatar.visibility = View.INVISIBLE
                binding.tvStatus.visibility = View.INVISIBLE
                binding.leftVipLevel.visibility = View.INVISIBLE
                if (isGroup) {
                    binding.tvLeftName.visibility = View.GONE
                }
            } else {
                binding.leftAvatar.visibility = View.VISIBLE
                if (isGroup) {
                    binding.tvLeftName.visibility = View.VISIBLE
                }
                showLeftVipIcon(leftVipLevel)
                initAvatarState()
            }
        }
    }

    /**
     * Checks run in order, so the first match wins: with is_in_live "1" and in_room "5" the living
     * label is shown, not the room label.
     */
    private fun initAvatarState() {
        if (chatInfo != null) {
            binding.tvStatus.visibility = View.VISIBLE
            when {
                chatInfo?.is_in_live == "1" -> {
                    binding.tvStatus.text =
                        parent.context.getString(R.string.chat_room_living)
                    binding.tvStatus.setBackgroundResource(R.drawable.dt_zhibo_txk)
                }

                chatInfo?.is_in_dating == "1" -> {
                    binding.tvStatus.text =
                        parent.context.getString(R.string.chat_speed_dating)
                    binding.tvStatus.setBackgroundResource(R.drawable.dt_supei_txk)
                }

                // Any in_room value other than the string "0" selects the in-room label.
                chatInfo?.in_room != "0" -> {
                    binding.tvStatus.text =
                        parent.context.getString(R.string.chat_in_live_room)
                    binding.tvStatus.setBackgroundResource(R.drawable.dt_fangjian_txk)
                }

                else -> {
                    binding.tvStatus.visibility = View.GONE
                }
            }

        }
    }

    /**
     * An empty level or "0" removes the icon with GONE; any other level is mapped to a drawable by
     * ImageRes.getVipLevel.
     */
    private fun showLeftVipIcon(vipLevel: String) {
        if (vipLevel.isEmpty() || vipLevel == "0") {
            binding.leftVipLevel.visibility = View.GONE
        } else {
            binding.leftVipLevel.visibility = View.VISIBLE
            binding.leftVipLevel.setImageResource(ImageRes.getVipLevel(vipLevel))
        }
    }

    private fun showRightVipIcon(vipLevel: String) {
        if (vipLevel.isEmpty() || vipLevel == "0") {
            binding.rightVipLevel.visibility = View.GONE
        } else {
            binding.rightVipLevel.visibility = View.VISIBLE
            binding.rightVipLevel.setImageResource(ImageRes.getVipLevel(vipLevel))
        }
    }

    /**
     * Fills the sent side, including the send state indicators that only outgoing messages show.
     */
    open fun setRight() {
        if (isGroup) {
            binding.rightAvatar.setImageURI(OtherUtils.getFileUrl(message.avatar))
            binding.tvRightName.text =
                if (message.group_nickname.isNotEmpty()) message.group_nickname else message.nickname
            setRoleTag(binding.tvRightName, message.role)
        } else {
            binding.rightAvatar.setImageURI(OtherUtils.getFileUrl(avatar))
        }
        binding.rightAvatar.setImageURI(OtherUtils.getFileUrl(Login.getAvatar()))
        binding.rightAvatar.visibility = View.VISIBLE

        binding.rightMessage.visibility = View.VISIBLE

        rightPayStatus()
        showStatus()
        setMessageOnLongClickListener(binding.rightMessage)

        setRightAvatarShow()
    }

    /**
     * Mirrors setLeftAvatarShow for the sent side, without the status tag.
     */
    fun setRightAvatarShow() {
        binding.rightAvatar.visibility = View.INVISIBLE
        binding.rightVipLevel.visibility = View.INVISIBLE
        if (isGroup) {
            binding.tvRightName.visibility = View.GONE
        }
        if (message.data?.showAvatar != null) {
            if (message.data?.showAvatar == false) {
                binding.rightAvatar.visibility = View.INVISIBLE
                binding.rightVipLevel.visibility = View.INVISIBLE
                if (isGroup) {
                    binding.tvRightName.visibility = View.GONE
                }
            } else {
                binding.rightAvatar.visibility = View.VISIBLE
                if (isGroup) {
                    binding.tvRightName.visibility = View.VISIBLE
                }
                showRightVipIcon(rightVipLevel)
            }
        }
    }

    /**
     * Reads message and positionValue when the press happens, so it reports the latest values
     * stored in this holder.
     */
    fun setMessageOnLongClickListener(view: View) {
        view.setOnLongClickListener {
            if (!isPlayVoice) {
                messageLongClickCallBack?.invoke(it, message, positionValue)
            }
            return@setOnLongClickListener true
        }
    }

    /**
     * Returns null for an empty string, a missing key or any parse error, which is printed and
     * swallowed. The value under key is read as a string with optString and handed to
     * JSONUtil.fromJSON.
     */
    fun getCoinLog(jsonString: String, key: String): Coin_log? {
        if (jsonString.isEmpty()) return null
        var coinLog: Coin_log? = null
        try {
            val jsonObject = JSONObject(jsonString)
            if (jsonObject.has(key)) {
                coinLog =
                    JSONUtil.fromJSON(jsonObject.optString(key), Coin_log::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return coinLog
    }

    /**
     * Only the first array element is used; if it is not a JSON object the cast throws inside the
     * try, and null is returned.
     */
    fun getCustom(jsonString: String): Custom? {
        if (jsonString.isEmpty()) return null
        var custom: Custom? = null
        try {
            val jsonArray = JSONArray(jsonString)
            if (jsonArray.length() > 0) {
                custom = JSONUtil.fromJSON(jsonArray.get(0) as JSONObject, Custom::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return custom
    }

    /**
     * True only when is_accost reads as "1" through optString, so both the string "1" and the
     * number 1 match; malformed JSON gives false.
     */
    fun isAccost(jsonString: String): Boolean {
        if (jsonString.isEmpty()) return false
        try {
            val jsonObject = JSONObject(jsonString)
            if (jsonObject.has("is_accost")) {
                if (jsonObject.optString("is_accost") == "1") {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Gifts never show the badge. For other messages, the coin log entry is looked up under the
     * sender's uid, and the badge shows when coins is non-zero or sys_money is negative; for
     * example coins 0 and sys_money -5 shows it, coins 0 and sys_money 5 does not.
     */
    fun leftPayStatus() {
        binding.leftPayIcon.visibility = View.GONE
        if (message.data?.data_type != DataType.GIFT.value) {
            if (message.data?.coin_log != null) {
                // The non-null check above lets these !! reads succeed unless data changes between
                // the reads.
                val coinLog = getCoinLog(message.data?.coin_log!!, message.uid)
                val accost = isAccost(message.data?.coin_log!!)
                if (coinLog != null) {
                    if (coinLog.coins != 0L || coinLog.sys_money < 0) {
                        binding.leftPayIcon.visibility = View.VISIBLE
                        if (accost) {
                            binding.leftPayIcon.setImageResource(R.drawable.icon_accost_chat)
                        } else {
                            binding.leftPayIcon.setImageResource(R.drawable.sl_hb_x)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same lookup as leftPayStatus, plus a text showing what was earned. Example: coins 0, money
     * 0, sys_money 20 hides the icon and shows "+20" with the text_lb string; coins 10 with the
     * rest 0 shows the icon and an empty text.
     */
    protected fun rightPayStatus() {
        binding.rightPayIcon.visibility = View.GONE
        binding.rightPayStatus.visibility = View.GONE
        if (message.data?.data_type != DataType.GIFT.value) {
            if (message.data?.coin_log != null) {
                val accost = isAccost(message.data?.coin_log!!)
                val coinLog = getCoinLog(message.data?.coin_log!!, message.uid)
                if (coinLog != null) {
                    // The status view is made visible only when at least one of the three amounts
                    // is non-zero.
                    if (coinLog.coins != 0L || coinLog.money != 0L || coinLog.sys_money != 0L) {
                        if (coinLog.coins != 0L || coinLog.sys_money < 0) {
                            binding.rightPayStatus.text = ""
                            binding.rightPayIcon.visibility = View.VISIBLE
                            if (accost) {
                                binding.rightPayIcon.setImageResource(R.drawable.icon_accost_chat)
                            } else {
                                binding.rightPayIcon.setImageResource(R.drawable.sl_hb_x)
                            }
                        }
                        // sys_money takes precedence: when it is positive, money is not shown even
                        // if it is non-zero.
                        if (coinLog.sys_money > 0) {
                            binding.rightPayStatus.text =
                                "+" + coinLog.sys_money + parent.context.getString(R.string.text_lb)
                        } else if (coinLog.money != 0L) {
                            binding.rightPayStatus.text =
                                "+" + coinLog.money + parent.context.getString(R.string.text_money)
                        }
                        binding.rightPayStatus.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Exactly one of the sending spinner and the retry button is visible per state, and the ad
     * error text is hidden in all three.
     */
    private fun showStatus() {
        when (message.state) {
            MessageState.SENDING -> {
                binding.sendError.visibility = View.GONE
                binding.sending.visibility = View.VISIBLE
                binding.errorAdText.visibility = View.GONE
            }

            MessageState.NORMAL -> {
                binding.sendError.visibility = View.GONE
                binding.sending.visibility = View.GONE
                binding.errorAdText.visibility = View.GONE
            }

            MessageState.FAILURE -> {
                binding.sendError.visibility = View.VISIBLE
                binding.sending.visibility = View.GONE
                binding.errorAdText.visibility = View.GONE
            }
        }
    }


    /**
     * Does nothing when data.width is null; a missing height is passed as 0. The image size and
     * two dp-converted sizes, 180×240 and 148×148, go to OtherUtils.getWH, whose first and second
     * results become width and height. Only the passed params are changed, so the caller has to
     * apply them to the view.
     */
    fun setImageViewSize(data: MessageData, layoutParams: FrameLayout.LayoutParams) {
        data.width?.let {
            val pair = OtherUtils.getWH(
                ImageSize(data.width ?: 0, data.height ?: 0),
                ImageSize(OtherUtils.dpToPx(180), OtherUtils.dpToPx(240)),
                ImageSize(OtherUtils.dpToPx(148), OtherUtils.dpToPx(148))
            )
            Log.d("图片大小", " " + pair[0] + " " + pair[1])
            layoutParams.width = pair[0]
            layoutParams.height = pair[1]
        }
    }

    /**
     * Partial-update counterpart of setLeft: refreshes avatar, name and role tag without touching
     * the pay badge or long-press listener.
     */
    open fun setLeftPayloads() {
        if (isGroup) {
            binding.leftAvatar.setImageURI(OtherUtils.getFileUrl(message.avatar))
            binding.tvLeftName.text =
                if (message.group_nickname.isNotEmpty()) message.group_nickname else message.nickname
            setRoleTag(binding.tvLeftName, message.role)
        } else {
            binding.leftAvatar.setImageURI(OtherUtils.getFileUrl(avatar))
        }
        setLeftAvatarShow()
    }

    /**
     * Only reruns the visibility and VIP logic; the avatar image and send state stay as the last
     * full bind left them.
     */
    open fun setRightPayloads() {
        setRightAvatarShow()
    }

    /**
     * Example: on a 1080 px wide screen this gives 556 px (556.875 truncated); subclasses may
     * override it.
     */
    open val imageMaxEdge: Int get() {
        return (ScreenUtil.screenWidth * 0.515625).toInt()
    }

    /**
     * Example: on a 1080 px wide screen this gives 256 px (256.5 truncated).
     */
    open val imageMinEdge: Int get() {
        return (ScreenUtil.screenWidth * 0.2375).toInt()
    }

    /**
     * Owner and manager share one label. The else branch clears the drawables, because a recycled
     * TextView may still show an earlier sender's label.
     */
    private fun setRoleTag(textView: TextView, role: String) {
        when (role) {
            "newer" -> {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.icon_group_label_new, 0, 0, 0
                )
            }

            "owner" -> {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.icon_group_label_system, 0, 0, 0
                )
            }

            "manager" -> {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.icon_group_label_system, 0, 0, 0
                )
            }

            else -> {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }
}
