/*
 * Shows a chat conversation in a RecyclerView, choosing a view holder for each message by its data
 * type. messageList is the list on screen, and newList is the target that getDiffResult compares
 * it against. setMessageList replaces the whole conversation, and addMessage appends one message
 * and adjusts the avatar flag of the previous last message. The avatar, ChatInfo and VIP setters
 * each post a main-thread diff that marks every item as changed with a payload, so the holders
 * refresh through onBindPayloads rather than a full rebind.
 */
package com.pelvonor.chat.im.ui.chat

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.im.ui.chat.viewholder.AccostGiftViewHolder
import com.pelvonor.chat.im.ui.chat.viewholder.AudioViewHolder
import com.pelvonor.chat.im.ui.chat.viewholder.BaseMessageViewHolder
import com.pelvonor.chat.im.ui.chat.viewholder.BottleTipsViewHolder
import com.pelvonor.chat.im.ui.chat.viewholder.BottleViewHolder
import com.pelvonor.chat.im.ui.chat.viewholder.ChatViewHolder
import com.pelvonor.chat.im.ui.chat.viewholder.ClickGivingGiftViewHolder
import com.pelvonor.chat.im.ui.chat.viewholder.CustomViewHolder
import com.pelvonor.chat.im.ui.chat.viewholder.DemandGiftChatViewHolder
import com.pelvonor.chat.im.ui.chat.viewholder.EmotionViewHolder
import com.pelvonor.chat.im.ui.chat.viewholder.ErrorViewHolder
import com.pelvonor.chat.im.ui.chat.viewholder.GifFaceViewHolder
import com.pelvonor.chat.im.ui.chat.viewholder.GiftViewHolder
import com.pelvonor.chat.im.ui.chat.viewholder.GirlDynamicUpdateViewHolder
import com.pelvonor.chat.im.ui.chat.viewholder.PictureViewHolder
import com.pelvonor.chat.im.ui.chat.viewholder.PrivatePhotoViewHolder
import com.pelvonor.chat.im.ui.chat.viewholder.PrivateVideoViewHolder
import com.pelvonor.chat.im.ui.chat.viewholder.RoomAtViewHolder
import com.pelvonor.chat.im.ui.chat.viewholder.ShareDatingViewHolder
import com.pelvonor.chat.im.ui.chat.viewholder.SuperTipViewHolder
import com.pelvonor.chat.im.ui.chat.viewholder.TextViewHolder
import com.pelvonor.chat.im.ui.chat.viewholder.TipViewHolder
import com.pelvonor.chat.im.ui.chat.viewholder.UnknownViewHolder
import com.pelvonor.chat.im.ui.chat.viewholder.VideoChatTipsViewHolder
import com.pelvonor.chat.im.ui.chat.viewholder.VideoViewHolder
import com.pelvonor.chat.im.util.AppExecutors
import com.pelvonor.chat.im.vo.ChatInfo
import com.pelvonor.chat.im.vo.DataType
import com.pelvonor.chat.im.vo.Message

/**
 * messageLongClickCallBack is handed only to the holder types built with it below; the tip, error,
 * custom, dynamic-update, bottle-tips, super-tip, gift-tip and unknown holders do not receive it.
 */
class ChatAdapter(
    private val messageLongClickCallBack: ((View, Message, Int) -> Unit),
) : RecyclerView.Adapter<BaseMessageViewHolder>() {

    /**
     * Set true at the end of addMessage; playAnimation only runs while it is true and clears it
     * after starting.
     */
    private var animationPlayable = false
    /**
     * Set true by addMessage and never reset here.
     */
    private var isAddMsgEvent = false
    private var chatInfo: ChatInfo? = null
    private var messageList: MutableList<Message> = arrayListOf()
    /**
     * Target list for the next diff, while messageList is always the old side.
     */
    private var newList: List<Message> = arrayListOf()
    private var avatar: String = ""

    /**
     * leftVipLevel and rightVipLevel are passed unchanged to every holder on each bind.
     */
    private var leftVipLevel: String = ""
    private var rightVipLevel: String = ""

    override fun getItemCount(): Int {
        return messageList.size
    }

    override fun getItemViewType(position: Int): Int {
        return try {
            // Takes the first DataType whose value equals the message's data_type. For example, a
            // data_type matching no entry gives UNKNOWN.index.
            DataType.values().filter {
                // If data is null, the !! throws, and the catch below maps that message to
                // UNKNOWN.
                it.value == messageList[position].data?.data_type!!
            }.let {
                if (it.isNotEmpty()) it[0].index else DataType.UNKNOWN.index
            }
        } catch (e: Exception) {
            DataType.UNKNOWN.index
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMessageViewHolder {
        return when (viewType) {
            DataType.TEXT.index -> TextViewHolder(parent, messageLongClickCallBack)
            DataType.GIFT.index -> GiftViewHolder(parent, messageLongClickCallBack)
            DataType.CHAT.index -> ChatViewHolder(parent, messageLongClickCallBack)
            DataType.ACCOST_GIFT.index -> AccostGiftViewHolder(parent, messageLongClickCallBack)
            DataType.PRIVATE_PHOTO.index -> PrivatePhotoViewHolder(parent, messageLongClickCallBack)
            DataType.PRIVATE_VIDEO.index -> PrivateVideoViewHolder(parent, messageLongClickCallBack)
            DataType.TIP.index -> TipViewHolder(parent)
            DataType.ERROR.index -> ErrorViewHolder(parent)
            DataType.AUDIO.index -> AudioViewHolder(parent, messageLongClickCallBack)
            DataType.GIF_FACE.index -> GifFaceViewHolder(parent, messageLongClickCallBack)
            DataType.CUSTOM.index -> CustomViewHolder(parent)
            DataType.PICTURE.index -> PictureViewHolder(parent, messageLongClickCallBack)
            DataType.VIDEO.index -> VideoViewHolder(parent, messageLongClickCallBack)
            DataType.VIDEO_CHAT_TIPS.index -> VideoChatTipsViewHolder(parent, messageLongClickCallBack)
            DataType.SHARE_DATING.index -> ShareDatingViewHolder(parent, messageLongClickCallBack)
            DataType.DEMAND_GIFT_CHAT.index -> DemandGiftChatViewHolder(parent, messageLongClickCallBack)
            DataType.GIRL_DYNAMIC_UPDATE.index -> GirlDynamicUpdateViewHolder(parent)
            DataType.ROOM_AT.index -> RoomAtViewHolder(parent, messageLongClickCallBack)
            DataType.BOTTLE.index -> BottleViewHolder(parent, messageLongClickCallBack)
            DataType.BOTTON.index -> BottleTipsViewHolder(parent)
            DataType.SUPER_TIP.index -> SuperTipViewHolder(parent)
            DataType.EMOTION.index -> EmotionViewHolder(parent, messageLongClickCallBack)
            DataType.CLICK_GIVE_TIP.index -> ClickGivingGiftViewHolder(parent)
            // AUTO_REPLY_REFUSE messages reuse the text layout.
            DataType.AUTO_REPLY_REFUSE.index -> TextViewHolder(parent, messageLongClickCallBack)
            else -> UnknownViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: BaseMessageViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind, which RecyclerView routes to the two-argument
        // overload below; a non-empty one comes from the Bundle payloads of diffResultUpdate.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            holder.chatInfo = chatInfo
            // The partial bind gets only the single message, without the list or the position.
            holder.onBindPayloads(messageList[position], avatar, leftVipLevel, rightVipLevel)
        }
        // RecyclerView calls this overload for every bind, so the first row always gets a 28dp top
        // margin, and recycled rows always have it cleared.
        if (position == 0) {
            (holder.itemView).setPadding(0, ScreenUtil.dip2px(28f), 0, 0)
        } else {
            (holder.itemView).setPadding(0, 0, 0, 0)
        }
    }

    override fun onBindViewHolder(holder: BaseMessageViewHolder, position: Int) {
        holder.chatInfo = chatInfo
        // The full list and position are passed so a holder can look at neighbouring messages.
        holder.onBind(
            messageList, messageList[position], position,
            avatar,
            leftVipLevel,
            rightVipLevel
        )
    }

    fun setAvatar(avatar: String) {
        this.avatar = avatar
        diffResultUpdate()
    }

    fun setChatInfo(chatInfo: ChatInfo) {
        this.chatInfo = chatInfo
        diffResultUpdate()
    }

    fun setLeftVipState(leftVipLevel: String) {
        this.leftVipLevel = leftVipLevel
        diffResultUpdate()
    }

    fun setRightVipState(rightVipLevel: String) {
        this.rightVipLevel = rightVipLevel
        diffResultUpdate()
    }

    private fun diffResultUpdate() {
        AppExecutors.mainThread().execute {
            // Snapshots the current messages as the new list. The diff then finds the same ids in
            // the same order, so it reports changes only and no moves or inserts.
            newList = messageList.toList()
            // With changePayload true, every pair with the same id counts as changed and gets a
            // Bundle payload. For example, 5 messages produce 5 payload rebinds.
            getDiffResult(true).dispatchUpdatesTo(this@ChatAdapter)
        }
    }

    fun addMessage(message: Message) {
        animationPlayable = false
        isAddMsgEvent = true
        if (messageList.size > 0) {
            // The previous last message keeps its avatar only when its direct differs from the new
            // message's. For example, two outgoing messages in a row leave the avatar only on the
            // newer one.
            messageList.last().data?.showAvatar = messageList.last().data?.direct != message.data?.direct
            notifyDataSetChanged()
        }
        // The newest message always shows its avatar.
        message.data?.showAvatar = true
        messageList.add(message)
        notifyDataSetChanged()
        animationPlayable = true
    }

    fun setMessageList(newList: List<Message>) {
        this.newList = newList
        // On the first load there is nothing to diff against, so the list is filled and fully
        // redrawn.
        if (messageList.isEmpty()) {
            messageList.addAll(newList)
            notifyDataSetChanged()
        } else {
            // The diff must be computed before messageList is overwritten, because the callback
            // reads messageList as the old list.
            val diffResult = getDiffResult(false)
            messageList.clear()
            notifyDataSetChanged()
            messageList.addAll(newList)
            notifyDataSetChanged()
            diffResult.dispatchUpdatesTo(this)
        }
    }

    private fun getDiffResult(changePayload: Boolean): DiffUtil.DiffResult {
        return DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return messageList.size
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Identity is chat_text_id alone, so two messages with equal ids count as the same
                // row.
                return messageList[oldItemPosition].chat_text_id == newList[newItemPosition].chat_text_id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Contents match when id, state and data are all equal; the data comparison relies
                // on the equals of its type.
                return (messageList[oldItemPosition].chat_text_id == newList[newItemPosition].chat_text_id
                        && messageList[oldItemPosition].state == newList[newItemPosition].state
                        && messageList[oldItemPosition].data == newList[newItemPosition].data) && !changePayload
            }

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                if (changePayload) {
                    // The Bundle is empty; it only signals a partial bind.
                    return Bundle()
                }
                // Without payloads, the default returns null, which leads to a full rebind.
                return super.getChangePayload(oldItemPosition, newItemPosition)
            }
        })
    }

    /**
     * 在 ViewHolder 附加到窗口时调用
     * 最后一条消息延迟显示右侧消息
     *
     * @param holder ViewHolder
     */
    override fun onViewAttachedToWindow(holder: BaseMessageViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Only the holder whose positionValue is the last index reveals its rightMessage view, 300
        // ms after it is attached.
        if (holder.positionValue == itemCount - 1) {
            holder.binding.rightMessage.postDelayed(
                {
                    holder.binding.rightMessage.visibility = View.VISIBLE
                },
                300L
            )
        }
    }

    private fun playAnimation(animationView: View) {
        if (!animationPlayable) return
        // Both axes grow from 70% to full size together over 300 ms.
        val oaX = ObjectAnimator.ofFloat(animationView, "scaleX", 0.7f, 1f)
        val oaY = ObjectAnimator.ofFloat(animationView, "scaleY", 0.7f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.duration = 300
        animatorSet.playTogether(oaX, oaY)
        animatorSet.start()
        // Clearing the flag limits this to one run until addMessage sets it again.
        animationPlayable = false
    }

    /**
     * Linear scan returning the first index with this chat_text_id, or -1 when none matches.
     */
    fun findPosition(chat_text_id: String): Int {
        messageList.forEachIndexed { index, message ->
            if (chat_text_id == message.chat_text_id) {
                return index
            }
        }
        return -1
    }

    fun updateMessage(pair: Pair<Message?, Message?>) {
    }

}
