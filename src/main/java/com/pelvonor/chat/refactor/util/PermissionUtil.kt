/*
 * Checks runtime permissions, the battery-optimization exemption and the notification switch, and
 * when one is missing starts RequestPermissionsActivity and waits for a broadcast with the result.
 * Every public request method goes through dispatchPermissionRequest. It either calls the callback
 * at once with true, or stores it in callbackMap under a generated key and sends that key to the
 * activity. The receiver registered in init reads the key back from the result broadcast, accepts
 * it only when it carries this process id, and calls the stored callback and then drops it.
 */
package com.pelvonor.chat.refactor.util

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import android.os.Process
import android.os.SystemClock
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import com.pelvonor.chat.refactor.RefactorLibrary
import com.pelvonor.chat.refactor.pub.RequestPermissionsActivity
import kotlin.random.Random

/**
 *  权限工具
 */
object PermissionUtil {

    /**
     * Compared with the broadcast's pid extra, so results meant for other processes using the same
     * action are ignored.
     */
    private val pid = Process.myPid()
    private val context: Application
    private val powerManager: PowerManager
    private val notificationManager: NotificationManagerCompat
    /**
     * Keyed by the generated noticeStr. An entry is added just before the activity starts and
     * removed when its result broadcast arrives.
     */
    private val callbackMap = HashMap<String, ((granted: Boolean) -> Unit)>()
    private val ignoreBatteryOptimizationsPermission =
        arrayOf("ignoreBatteryOptimizations")// 假权限 请求忽略电池优化
    private val enableNotificationsPermission =
        arrayOf("enableNotifications")// 假权限 请求启用通知权限

    init {
        // Runs on first access to PermissionUtil and reads RefactorLibrary.application, which
        // therefore has to be usable by then.
        context = RefactorLibrary.application
        powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        notificationManager = NotificationManagerCompat.from(context)
        // Registered once on the application context, for the whole life of the object.
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A missing extra gives -1, which matches no real process id, so such broadcasts
                // are dropped.
                val receivePid = intent.getIntExtra("pid", -1)
                if (receivePid == pid) {
                    val noticeStr = intent.getStringExtra("noticeStr").orEmpty()
                    // The callback runs on the main thread, because the receiver is registered
                    // without a handler. A missing granted extra counts as denied, and an unknown
                    // key does nothing.
                    callbackMap[noticeStr]?.invoke(intent.getBooleanExtra("granted", false))
                    // Removing after the call makes each callback one-shot: a repeated broadcast
                    // with the same key finds nothing.
                    callbackMap.remove(noticeStr)
                }
            }
        }, IntentFilter("com.pelvonor.chat.action.requestPermissionsResult"))
    }

    fun hasPermissions(vararg permissions: String): Boolean {
        for (permission in permissions) {
            // The first denied permission ends the loop with false. An empty argument list returns
            // true.
            if (ActivityCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_DENIED
            ) {
                return false
            }
        }
        return true
    }

    fun isIgnoreBatteryOptimizations(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            powerManager.isIgnoringBatteryOptimizations(context.packageName)
        } else true

    fun isNotificationsEnabled(): Boolean = notificationManager.areNotificationsEnabled()

    /**
     * 带提示的权限请求
     */
    fun requestPermissions(
        hint: String,
        permissions: Array<String>,
        callback: ((granted: Boolean) -> Unit)
    ) {
        dispatchPermissionRequest(hint, permissions, callback)
    }

    /**
     * 带提示的权限请求 提示由 stringResId 提供
     */
    fun requestPermissions(
        hint: Int,
        permissions: Array<String>,
        callback: ((granted: Boolean) -> Unit)
    ) {
        dispatchPermissionRequest(hint, permissions, callback)
    }

    fun requestIgnoreBatteryOptimizations(callback: ((granted: Boolean) -> Unit)) {
        dispatchPermissionRequest("", ignoreBatteryOptimizationsPermission, callback)
    }

    fun requestEnableNotifications(callback: ((granted: Boolean) -> Unit)) {
        dispatchPermissionRequest("", enableNotificationsPermission, callback)
    }

    /**
     * 权限请求分发
     * @param hint 提示 可以是 String 也可以是 Int stringResId
     * @param permissions 权限字符串数组
     * @param callback 授权结果回调
     */
    private fun dispatchPermissionRequest(
        hint: Any,
        permissions: Array<String>,
        callback: ((granted: Boolean) -> Unit)
    ) {
        // The special names are checked only at index 0. When one matches and its state is not yet
        // granted, the when ends without reaching hasPermissions and the request goes to the
        // activity.
        when {
            permissions.isNotEmpty() && "ignoreBatteryOptimizations" == permissions[0] -> {
                if (isIgnoreBatteryOptimizations()) {
                    callback.invoke(true)
                    return
                }
            }
            permissions.isNotEmpty() && "enableNotifications" == permissions[0] -> {
                if (isNotificationsEnabled()) {
                    callback.invoke(true)
                    return
                }
            }
            // An empty array matches neither name check and passes hasPermissions, so the callback
            // gets true at once.
            hasPermissions(*permissions) -> {
                callback.invoke(true)
                return
            }
        }
        // Pid, underscore, uptime and a random 0..999 joined with no separator between the last
        // two. For example, pid 1234, time 56789 and random 42 give "1234_5678942".
        val noticeStr = pid.toString() + "_" + SystemClock.elapsedRealtime() +
                Random.nextInt(0, 1000)
        // Stored before startActivity, so the callback is already in the map when the result
        // broadcast arrives.
        callbackMap[noticeStr] = callback
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context, not from an activity.
        val intent = Intent(context, RequestPermissionsActivity::class.java)
            .putExtra("noticeStr", noticeStr)
            .putExtra("pid", pid)
            .putExtra("permissions", permissions)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A String goes under "hint" and an Int resource id under "hintResId". Any other type adds
        // no hint extra.
        when (hint) {
            is String -> {
                intent.putExtra("hint", hint)
            }

            is Int -> {
                intent.putExtra("hintResId", hint)
            }
        }
        context.startActivity(intent)
    }

}
