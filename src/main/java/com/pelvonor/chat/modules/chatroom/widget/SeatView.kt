/*
 * Inflates the voice room seat item layout into this ConstraintLayout through view binding and
 * exposes its child views as public properties. Callers then set the avatar, name, tip, mic,
 * video, cap and game state directly on those views.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.pelvonor.chat.databinding.RoomVoiceGridItemBinding

class SeatView
    /**
     * JvmOverloads generates the one-, two- and three-argument constructors used when the view is
     * created from code or inflated from XML.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : ConstraintLayout(context, attrs, defStyleAttr) {
        // Passing true attaches the inflated children to this view, so every property below points
        // at a view already in its hierarchy.
        private val binding = RoomVoiceGridItemBinding.inflate(LayoutInflater.from(context), this, true)

        val seatAvatar: SimpleDraweeView = binding.civMic
        val defaultBackground: ImageView = binding.ivDefault
        val addImageView: ImageView = binding.ivAdd
        val seatStateAnimImg: ImageView = binding.ivMicAnim
        val seatNameText: TextView = binding.tvSeatNickname
        val seatTipText: TextView = binding.tvTip
        val seatImgVideoIcon: ImageView = binding.ivVideoIcon
        val seatImgMicCLose: ImageView = binding.ivMicClose
        val seatVoiceMotion: VoiceRoomMotionView = binding.voiceMotion
        val seatShouHu: ImageView = binding.ivSeatMicShouhu
        val seatCap: ImageView = binding.cap
        val seatCapNumLayout: View = binding.capNumLayout
        val seatCapNum: TextView = binding.capNum
        val seatUserGameState: ImageView = binding.userGameState
        val seatMicLayout: View = binding.ivMicLayout
    }
