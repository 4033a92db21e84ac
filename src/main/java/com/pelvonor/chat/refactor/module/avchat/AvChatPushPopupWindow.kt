/*
 * Shows an incoming-call banner across the top of the current activity, filled from the caller's
 * info, and passes the user's choice to the accept and refuse listeners. Showing it registers a
 * receiver for "end_dating" messages; that receiver shows a toast and closes the banner. The
 * dismiss listener set in init removes the receiver again.
 */
package com.pelvonor.chat.refactor.module.avchat

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.base.ActivityList
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.databinding.PopupAvChatPushBinding
import com.pelvonor.chat.refactor.model.SpeedDatingInfo
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.ToastUtils
import org.json.JSONObject

class AvChatPushPopupWindow(val context: Context,speedDatingInfo: SpeedDatingInfo?) : PopupWindow() {


    /**
     * 接听回调任务。
     * 只返回是否接听（也就是true）。
     */
    var onAcceptListener: ((Boolean) -> Unit)? = null
    /**
     * Refusal callback, invoked with true after the close button has dismissed the banner.
     */
    var onRefuseListener: ((Boolean) -> Unit)? = null

    /**
     * 动态接听推送的消息处理。具体来说：处理对方取消了本次电话的处理
     */
    private val msgReceiver: (String, String, JSONObject) -> Boolean = { _, _, _ ->
        ToastUtils.showToast(R.string.chat_remote_is_cancel)
        dismiss()
        true
    }

    init {
        val binding = PopupAvChatPushBinding.inflate(LayoutInflater.from(context))

        //点击整体 - 触发接听方法
        binding.clLayout.onClick {
            // Tapping anywhere on the banner or on the call button accepts; neither path dismisses
            // the banner here.
            onAcceptListener?.invoke(true)
        }
        //点击接通 - 触发接听方法
        binding.tvBtnCall.onClick {
            onAcceptListener?.invoke(true)
        }

        //点击关闭 - 触发拒绝方法
        binding.ivCancel.onClick {
            // Dismissing first unregisters the receiver, and only then does the refuse callback
            // run.
            dismiss()
            onRefuseListener?.invoke(true)
        }
        //初始化呼入信息
        speedDatingInfo?.apply {
            //存储呼入id
            AVChatManager.beCalledId = uid
            binding.gender.setGenderAge("2",age.toString(),1)
            binding.tvNickname.text = nickname
            val defaultAvatar =  avatar
            ImageLoader.displayImage(context,defaultAvatar,binding.ivAvatar,168,168)

            // A non-empty datingCover replaces the avatar in ivAvatar; otherwise the avatar is
            // loaded into the same view a second time.
            if (datingCover.isNotEmpty())
                ImageLoader.displayImage(context,datingCover,binding.ivAvatar,false )
            else ImageLoader.displayImage(context,defaultAvatar,binding.ivAvatar,false)
        }

        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        //popupWindow入场动画Style
        animationStyle = R.style.UniversalDialogAnimationStyle
        isOutsideTouchable = true
        //移除消息监听
        setOnDismissListener {
            MsgCenter.unRegisterMsgReceiver(msgReceiver)
        }

    }

    fun show() {
        val topActivity = ActivityList.getTopActivity()
        // With no top activity, nothing is shown and no receiver is registered.
        if (topActivity != null) {
            // Registered on each show and kept until this window is dismissed. The dismiss
            // listener unregisters it.
            MsgCenter.registerMsgReceiver(msgReceiver,"end_dating")
            val window = topActivity.window
            showAtLocation(window.decorView, Gravity.TOP, 0, 0)
        }
    }

}
