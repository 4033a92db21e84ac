package com.pelvonor.chat.refactor.module.avchat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Requester
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.databinding.LayoutAvchatTopUserInfoBinding
import com.pelvonor.chat.refactor.model.RoomDatingIn
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.OtherUtil

/**
 * 视频聊天-顶部对方信息：头像、昵称、ID、位置、签名，未关注时显示关注按钮
 */
class AVChatTopInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutAvchatTopUserInfoBinding.inflate(LayoutInflater.from(context), this)
    private var uid = ""
    private var info: RoomDatingIn? = null

    private val roomDatingInObserver = Observer<RoomDatingIn?> { info ->
        this.info = info
        show()
    }

    // 换了对方（新的一通）时，留着的进房信息可能是上一通对方的
    private val remoteUidObserver = Observer<Int> { show() }

    /** 只显示当前对方的进房信息：响铃时还没进这一通的房间，上一通对方的信息不显示 */
    private fun show() {
        val info = info?.takeIf { it.id == AVChatManager.remoteUid.toString() }
        visibility = if (info == null) View.INVISIBLE else View.VISIBLE
        info ?: return
        uid = info.id
        ImageLoader.displayImage(context, info.avatar, binding.rivAvatar, 168, 168)
        binding.tvNickname.text = info.nickname
        binding.tvId.text = "ID:${info.id}"
        val location = info.city.orEmpty().ifEmpty { info.distanceText.orEmpty() }
        binding.tvLocation.text = location
        binding.tvLocation.visibility = if (location.isEmpty()) View.GONE else View.VISIBLE
        binding.tvSign.text = info.sign
        binding.tvFav.visibility = if (info.isFav == "1") View.GONE else View.VISIBLE
    }

    init {
        binding.tvFav.onClick { fav() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        OtherUtil.replaceViewContext(this, AVChatManager.currentActivityInstance)
        (OtherUtil.findContextTargetActivity(context) as? AppCompatActivity)?.let {
            AVChatManager.roomDatingInLiveData.observe(it, roomDatingInObserver)
            AVChatManager.remoteUidLiveData.observe(it, remoteUidObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AVChatManager.roomDatingInLiveData.removeObserver(roomDatingInObserver)
        AVChatManager.remoteUidLiveData.removeObserver(remoteUidObserver)
    }

    private fun fav() {
        if (uid.isEmpty()) return
        Requester.post("user-fav/create", this).addParam("fuid", uid).start {
            if (it.requestErrorCode == ErrorCode.NO_ERROR) binding.tvFav.visibility = View.GONE
        }
    }
}
