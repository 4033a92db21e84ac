package com.pelvonor.chat.refactor.pub

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.widget.SelectDialog

/**
 * 透明的权限申请页。extras：noticeStr、pid、permissions、hint或hintResId。
 * 权限被拒绝且有提示时询问是否去系统设置中开启。结果以广播
 * com.pelvonor.chat.action.requestPermissionsResult(pid、noticeStr、granted)发回申请方。
 * 假权限ignoreBatteryOptimizations/enableNotifications打开对应的系统设置页。
 */
class RequestPermissionsActivity : AppCompatActivity() {
    private lateinit var permissions: Array<String>
    private var hint: String? = null
    private var resultSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissions = intent.getStringArrayExtra("permissions") ?: emptyArray()
        val hintResId = intent.getIntExtra("hintResId", 0)
        hint = if (hintResId != 0) getString(hintResId) else intent.getStringExtra("hint")
        if (savedInstanceState != null) return
        when (permissions.firstOrNull()) {
            "ignoreBatteryOptimizations" -> openSettings(
                Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:$packageName"))
            )
            "enableNotifications" -> openSettings(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            )
            null -> sendResult(true)
            else -> ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (granted()) {
            sendResult(true)
            return
        }
        val message = hint
        if (message.isNullOrEmpty()) {
            sendResult(false)
            return
        }
        SelectDialog.Builder(this).setTitle(R.string.prompt).setMessage(message).setCancelable(false)
            .setListener { action, _ ->
                if (action == SelectDialog.ACTION_POSITIVE_BUTTON_CLICKED) openSettings(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
                ) else sendResult(false)
            }.build().show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SETTINGS) sendResult(granted())
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!resultSent && isFinishing) sendResult(false)
    }

    @Suppress("DEPRECATION")
    private fun openSettings(intent: Intent) {
        try {
            startActivityForResult(intent, REQUEST_SETTINGS)
        } catch (e: Exception) {
            sendResult(granted())
        }
    }

    private fun granted(): Boolean = when (permissions.firstOrNull()) {
        "ignoreBatteryOptimizations" -> Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                (getSystemService(POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(packageName)
        "enableNotifications" -> NotificationManagerCompat.from(this).areNotificationsEnabled()
        else -> permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
    }

    private fun sendResult(granted: Boolean) {
        if (resultSent) return
        resultSent = true
        sendBroadcast(
            Intent("com.pelvonor.chat.action.requestPermissionsResult").setPackage(packageName)
                .putExtra("pid", intent.getIntExtra("pid", -1))
                .putExtra("noticeStr", intent.getStringExtra("noticeStr"))
                .putExtra("granted", granted)
        )
        finish()
    }

    private companion object {
        const val REQUEST_PERMISSIONS = 1
        const val REQUEST_SETTINGS = 2
    }
}
