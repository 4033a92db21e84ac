/*
 * Checks and requests runtime permissions, battery-optimization exemption and notification access
 * for this process. Each request checks its own case first and calls the callback with true at
 * once if it is already satisfied. Otherwise it stores the callback under a unique key and passes
 * an intent to the bridge listener so that an activity can ask the user. That activity's result
 * comes back as a broadcast carrying the key and pid. The receiver runs the matching callback once
 * and then drops it.
 */
package com.pelvonor.chatlibrary.widget.imagepicker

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

import kotlin.random.Random

object PermissionHelper {

    private val pid = Process.myPid()
    /**
     * Read when the object is first accessed, so ImagePickerLibrary.init must already have run or
     * the object's initialization throws.
     */
    private val context = ImagePickerLibrary.getApplication()
    private val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    private val notificationManager = NotificationManagerCompat.from(context)

    /**
     * Maps each pending request key to its callback; entries are added in
     * dispatchPermissionRequest and removed by the receiver.
     */
    private val callbackMap = HashMap<String, (Boolean) -> Unit>()

    init {
        // Results come back as a broadcast; only handle the ones addressed to this process
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A broadcast with no pid extra reads as -1, which never matches a real pid, so it
                // is ignored.
                if (intent.getIntExtra("pid", -1) == pid) {
                    val noticeStr = intent.getStringExtra("noticeStr") ?: ""
                    callbackMap[noticeStr]?.invoke(intent.getBooleanExtra("granted", false))
                    // Removing after invoking makes each callback fire at most once; a second
                    // broadcast with the same key finds nothing.
                    callbackMap.remove(noticeStr)
                }
            }
        }, IntentFilter("com.pelvonor.chat.action.requestPermissionsResult"))
    }

    fun hasPermissions(
        vararg permissions: String
    ): Boolean {
        permissions.forEach {
            // Stops at the first denied permission; an empty array returns true.
            if (ActivityCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

    fun isIgnoreBatteryOptimizations(): Boolean {
        // Before Android M there is no battery-optimization setting to check, so the exemption
        // counts as granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            powerManager.isIgnoringBatteryOptimizations(context.packageName)
        } else {
            true
        }
    }

    fun isNotificationsEnabled(): Boolean {
        return notificationManager.areNotificationsEnabled()
    }

    fun requestPermissions(hint: String, permissions: Array<String>, callback: (Boolean) -> Unit) {
        dispatchPermissionRequest(hint, permissions, callback)
    }

    fun requestPermissions(hint: Int, permissions: Array<String>, callback: (Boolean) -> Unit) {
        dispatchPermissionRequest(hint, permissions, callback)
    }

    private fun dispatchPermissionRequest(hint: Any, permissions: Array<String>, callback: (Boolean) -> Unit) {
        // The first array element may be one of two special markers instead of a permission name;
        // these are checked by their own APIs, not by checkSelfPermission.
        if (permissions.isNotEmpty() && "ignoreBatteryOptimizations" == permissions[0]) {
            if (isIgnoreBatteryOptimizations()) {
                callback.invoke(true)
                return
            }
        } else if (permissions.isNotEmpty() && "enableNotifications" == permissions[0]) {
            if (isNotificationsEnabled()) {
                callback.invoke(true)
                return
            }
        } else if (hasPermissions(*permissions)) {
            callback.invoke(true)
            return
        }

        // Key that ties the result broadcast back to this callback
        val noticeStr = "${pid}_${SystemClock.elapsedRealtime()}${Random.nextInt(1000)}"
        // With pid 1234, elapsedRealtime 50000 and random 7, the key is "1234_500007".
        callbackMap[noticeStr] = callback
        // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the application
        // context, not from an activity.
        val intent = Intent().putExtra("noticeStr", noticeStr).putExtra("pid", pid).putExtra("permissions", permissions).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The hint is sent as text or as a resource id, depending on which requestPermissions
        // overload was called.
        when(hint) {
            is String -> intent.putExtra("hint", hint)
            is Int -> intent.putExtra("hintResId", hint)
        }
        val imagePickerBridgeListener = ImagePickerLibrary.imagePickerBridgeListener
        if (imagePickerBridgeListener != null) {
            imagePickerBridgeListener.openRequestPermissionActivity(context, intent)
        }
    }

}
