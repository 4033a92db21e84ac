/*
 * Shows centered toasts with a custom layout and shows nothing while the app is in the background.
 * Each call cancels the previous toast and builds a new one on the application context. Both
 * public overloads pass through the private builder, which also applies hook. On SDK 25 only, the
 * init block caches reflective fields for Toast's mTN and its mHandler. hook then swaps that
 * handler for SafelyHandlerWrapper, which drops exceptions raised during dispatch.
 */
package com.pelvonor.chat.refactor.util

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.RefactorLibrary
import com.pelvonor.chat.refactor.base.ActivityList
import java.lang.reflect.Field

object ToastUtils {
    /**
     * Holds the only live toast. cancelToast clears it before the next one is built.
     */
    private var mToast: Toast? = null

    fun showToast(tips :String){
            try {
                if (ActivityList.appIsBackground()){
                    return
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    // On one manufacturer's devices, matched case-insensitively, the window params
                    // are fetched through a reflective getWindowParams call and the type is set to
                    // system alert before showing. If any step fails, the error is printed and
                    // that toast is never shown.
                    if ("smartisan".equals(Build.MANUFACTURER, true)) {
                        try {
                            val toast = showToast(tips, Toast.LENGTH_SHORT)
                            val mWmParams =
                                Class.forName("android.widget.Toast")
                                    .getMethod("getWindowParams")
                                    .invoke(toast)
                            (mWmParams as WindowManager.LayoutParams).type =
                                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                            toast.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        showToast(tips, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    showToast(tips, Toast.LENGTH_SHORT).show()
                }
            }catch (e:WindowManager.BadTokenException){
                e.printStackTrace()
            }
    }

    fun showToast(@StringRes resId:Int){
        val string = RefactorLibrary.application.getResources().getString(resId)
        showToast(string)
    }

    private fun showToast(tips: String, length: Int): Toast {
        var duration = length
        cancelToast()
        mToast = Toast(RefactorLibrary.application)
        hook(mToast)
        val view =
            LayoutInflater.from(RefactorLibrary.application).inflate(R.layout.transient_notification, null)
        val textView = view.findViewById<TextView>(R.id.message)
        textView.text = tips
        mToast!!.view = view
        // Maps LENGTH_SHORT to 0 and any other value to 1, the platform's short and long
        // constants.
        duration = if (duration == Toast.LENGTH_SHORT) 0 else 1
        mToast!!.duration = duration
        mToast!!.setGravity(Gravity.CENTER, 0, 0)
        return mToast!!
    }

    private var instance: ToastUtils? = null

    // 有的手机Toast会出现BadTokenException ,采用Hook的方式规避
    private var sFieldTN: Field? = null
    private var sFieldTNHandler: Field? = null
    /**
     * Returns the object itself. instance simply caches this on the first call.
     */
    fun getInstance(): ToastUtils {
        if (instance == null) {
            instance = this
        }
        return instance as ToastUtils
    }
    private fun cancelToast(){
        mToast?.apply {
            mToast!!.cancel()
            mToast = null
        }
    }

    /**
     * Messages routed to this wrapper are handled by impl. Anything thrown while dispatching is
     * caught and discarded.
     */
    class SafelyHandlerWrapper(private val impl: Handler) : Handler() {
        override fun dispatchMessage(msg: Message) {
            try {
                super.dispatchMessage(msg)
            } catch (e: Exception) {
            }
        }

        override fun handleMessage(msg: Message) {
            impl.handleMessage(msg) //需要委托给原Handler执行
        }
    }

    init {
        // Runs once per process. The range admits SDK 25 only. A failed lookup leaves the later
        // field null.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            try {
                sFieldTN = Toast::class.java.getDeclaredField("mTN")
                sFieldTN!!.setAccessible(true)
                sFieldTNHandler = sFieldTN!!.getType().getDeclaredField("mHandler")
                sFieldTNHandler!!.setAccessible(true)
            } catch (e: Exception) {
            }
        }
    }

    private fun hook(toast: Toast?) {
        // If a field is missing, the resulting exception is absorbed, and the toast stays unhooked
        // but is still shown.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            try {
                val tn = sFieldTN?.get(toast)
                val preHandler = sFieldTNHandler!![tn] as Handler
                sFieldTNHandler!![tn] = SafelyHandlerWrapper(preHandler)
            } catch (e: Exception) {
            }
        }
    }
}
