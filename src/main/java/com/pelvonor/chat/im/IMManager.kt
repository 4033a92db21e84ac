package com.pelvonor.chat.im

import android.app.KeyguardManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.im.repository.GroupMessageRepository
import com.pelvonor.chat.im.repository.MessageRepository
import com.pelvonor.chat.im.util.MessageSummary
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.modules.LockPushActivity
import com.pelvonor.chat.modules.main.MainActivity

/**
 * IM 入口：维护当前用户的昵称头像(Login)，把仓库推出的新消息发成系统通知
 */
object IMManager {
    private const val CHANNEL_ID = "im_message"
    /** 锁屏期间来的消息数，解锁后清零 */
    private var lockCount = 0

    fun init(context: Context) {
        updateUserInfo()
        val app = context.applicationContext
        MessageRepository.instance.getPushMessage().observeForever { notify(app, it, false) }
        GroupMessageRepository.instance.pushMessage.observeForever { notify(app, it, true) }
    }

    /** 从本地保存的用户资料刷新 */
    fun updateUserInfo() {
        Login.nickname = PreferenceManager.getInstance().userNickName ?: ""
        Login.avatar = PreferenceManager.getInstance().userAvatar ?: ""
    }

    fun setNickname(nickname: String?) {
        Login.nickname = nickname ?: ""
    }

    fun setAvatar(avatar: String?) {
        Login.avatar = avatar ?: ""
    }

    /**
     * 设置里关闭了私信通知时不发。点通知进 MainActivity，由它按 identify/isGroup 打开会话
     */
    private fun notify(context: Context, message: Message?, isGroup: Boolean) {
        if (message == null || PreferenceManager.getInstance().chatPushNotice != 1) return
        val identify = if (isGroup) message.to_uid else message.uid
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val intent = Intent(context, MainActivity::class.java)
            .putExtra("identify", identify)
            .putExtra("isGroup", isGroup)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val pendingIntent = PendingIntent.getActivity(
            context, identify.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val summary = MessageSummary.getSummary(message.data) ?: ""
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(if (isGroup) message.to_nickname else message.nickname)
            .setContentText(if (isGroup) "${message.nickname}: $summary" else summary)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        NotificationManagerCompat.from(context).notify(identify.hashCode(), notification)
        // 锁屏时在锁屏上提示新消息
        if ((context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked) {
            context.startActivity(Intent(context, LockPushActivity::class.java).putExtra("uid", identify).putExtra("isGroup", isGroup)
                .putExtra("count", ++lockCount).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        } else lockCount = 0
    }
}
