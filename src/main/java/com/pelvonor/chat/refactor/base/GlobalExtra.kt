/*
 * Extension helpers for activities, fragments, views and dialogs. They cover dialog window
 * styling, coroutine launching, dispatcher switching, toasts and click handling. Every launch and
 * async helper ends in its Activity variant, which asks ActivityList for the scope bound to that
 * activity and returns null without starting anything when there is none. Fragment variants reach
 * it through the attached activity, or return null when activity is null. View variants reach it
 * through OtherUtil.findContextTargetActivity on the view's context. Every toast overload ends in
 * the two-argument toast, which hands plain text to ToastUtils.
 */
package com.pelvonor.chat.refactor.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.util.OtherUtil
import com.pelvonor.chat.refactor.util.ToastUtils
import com.pelvonor.chat.refactor.widget.NoDoubleClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 设置Dialog的窗口属性
 * 背景为透明色，窗口高宽是WRAP_CONTENT，窗口的Padding是0
 */
fun Dialog.setWindowAttributes(style: DialogStyle) {

    // Nothing is changed when the dialog has no window, so call this once the window exists, for
    // example after the dialog has been created.
    this.window?.let {
        //背景为透明色
        it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //去掉decorView的padding
        it.decorView.setPadding(0, 0, 0, 0)
        // Assigning the params back goes through Window.setAttributes, which tells the window that
        // its attributes changed; editing the fields alone does not trigger that.
        it.attributes = it.attributes.apply {
            // WRAP_CONTENT in both directions lets the window take the size of the dialog's
            // content view.
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }

        // The style chooses the gravity and the enter/exit animation. Any other style keeps the
        // window's current gravity and animations, while the transparent background, zero padding,
        // sizing and the 0.4 dim set below still apply.
        when (style) {
            DialogStyle.STYLE_NORMAL_DIALOG -> {
                it.setGravity(Gravity.CENTER)
                it.setWindowAnimations(R.style.UniversalDialogAnimationStyle)
            }
            DialogStyle.STYLE_BOTTOM_DIALOG -> {
                // Anchors the window to the bottom edge and centres it horizontally, so the dialog
                // sits like a bottom sheet.
                it.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                it.setWindowAnimations(R.style.BSheetDialog)
            }
            else -> {
            }
        }
        //背景遮罩
        it.setDimAmount(0.4f)
    }
}

/**
 * 启动协程，使用Main的上下文，绑定生命收结束协程
 */
fun Activity.launchWithMainDispatcher(block: suspend CoroutineScope.() -> Unit): Job? =
    ActivityList.getCoroutineScope(this)?.launch(Dispatchers.Main, block = block)

/**
 * 启动协程，使用Default的上下文，绑定生命收结束协程
 */
fun Activity.launchWithDefaultDispatcher(block: suspend CoroutineScope.() -> Unit): Job? =
    ActivityList.getCoroutineScope(this)?.launch(Dispatchers.Default, block = block)

/**
 * 启动协程，使用IO的上下文，绑定生命收结束协程
 */
fun Activity.launchWithIODispatcher(block: suspend CoroutineScope.() -> Unit): Job? =
    ActivityList.getCoroutineScope(this)?.launch(Dispatchers.IO, block = block)

/**
 * 启动async协程，使用Main的上下文，绑定生命收结束协程
 */
fun <T> Activity.asyncToMainDispatcher(block: suspend CoroutineScope.() -> T): Deferred<T>? =
    ActivityList.getCoroutineScope(this)?.async(Dispatchers.Main, block = block)

/**
 * 启动async协程，使用Default的上下文，绑定生命收结束协程
 */
fun <T> Activity.asyncToDefaultDispatcher(block: suspend CoroutineScope.() -> T): Deferred<T>? =
    ActivityList.getCoroutineScope(this)?.async(Dispatchers.Default, block = block)

/**
 * 启动async协程，使用IO的上下文，绑定生命收结束协程
 */
fun <T> Activity.asyncToIODispatcher(block: suspend CoroutineScope.() -> T): Deferred<T>? =
    ActivityList.getCoroutineScope(this)?.async(Dispatchers.IO, block = block)

/**
 * 启动协程，使用Main的上下文，绑定生命收结束协程
 */
fun Fragment.launchWithMainDispatcher(block: suspend CoroutineScope.() -> Unit): Job? =
    activity?.launchWithMainDispatcher(block = block)

/**
 * 启动协程，使用Default的上下文，绑定生命收结束协程
 */
fun Fragment.launchWithDefaultDispatcher(block: suspend CoroutineScope.() -> Unit): Job? =
    activity?.launchWithDefaultDispatcher(block = block)

/**
 * 启动协程，使用IO的上下文，绑定生命收结束协程
 */
fun Fragment.launchWithIODispatcher(block: suspend CoroutineScope.() -> Unit): Job? =
    activity?.launchWithIODispatcher(block = block)

/**
 * 启动async协程，使用Main的上下文，绑定生命收结束协程
 */
fun <T> Fragment.asyncToMainDispatcher(block: suspend CoroutineScope.() -> T): Deferred<T>? =
    activity?.asyncToMainDispatcher(block = block)

/**
 * 启动async协程，使用Default的上下文，绑定生命收结束协程
 */
fun <T> Fragment.asyncToDefaultDispatcher(block: suspend CoroutineScope.() -> T): Deferred<T>? =
    activity?.asyncToDefaultDispatcher(block = block)

/**
 * 启动async协程，使用IO的上下文，绑定生命收结束协程
 */
fun <T> Fragment.asyncToIODispatcher(block: suspend CoroutineScope.() -> T): Deferred<T>? =
    activity?.asyncToIODispatcher(block = block)

/**
 * 启动协程，使用Main的上下文，绑定生命收结束协程
 */
fun View.launchWithMainDispatcher(block: suspend CoroutineScope.() -> Unit): Job? =
    OtherUtil.findContextTargetActivity(context)?.launchWithMainDispatcher(block = block)

/**
 * 启动协程，使用Default的上下文，绑定生命收结束协程
 */
fun View.launchWithDefaultDispatcher(block: suspend CoroutineScope.() -> Unit): Job? =
    OtherUtil.findContextTargetActivity(context)?.launchWithDefaultDispatcher(block = block)

/**
 * 启动协程，使用IO的上下文，绑定生命收结束协程
 */
fun View.launchWithIODispatcher(block: suspend CoroutineScope.() -> Unit): Job? =
    OtherUtil.findContextTargetActivity(context)?.launchWithIODispatcher(block = block)

/**
 * 启动async协程，使用Main的上下文，绑定生命收结束协程
 */
fun <T> View.asyncToMainDispatcher(block: suspend CoroutineScope.() -> T): Deferred<T>? =
    OtherUtil.findContextTargetActivity(context)?.asyncToMainDispatcher(block = block)

/**
 * 启动async协程，使用Default的上下文，绑定生命收结束协程
 */
fun <T> View.asyncToDefaultDispatcher(block: suspend CoroutineScope.() -> T): Deferred<T>? =
    OtherUtil.findContextTargetActivity(context)?.asyncToDefaultDispatcher(block = block)

/**
 * 启动async协程，使用IO的上下文，绑定生命收结束协程
 */
fun <T> View.asyncToIODispatcher(block: suspend CoroutineScope.() -> T): Deferred<T>? =
    OtherUtil.findContextTargetActivity(context)?.asyncToIODispatcher(block = block)

/**
 * 切换Main上下文
 */
suspend fun <T> withMainDispatcher(block: suspend CoroutineScope.() -> T): T {
    // withContext suspends the caller, runs the block on Main and resumes in the caller's context
    // with the block's return value; an exception thrown in the block propagates to the caller.
    return withContext(Dispatchers.Main, block = block)
}

/**
 * 切换Default上下文
 */
suspend fun <T> withDefaultDispatcher(block: suspend CoroutineScope.() -> T): T {
    // Same contract as withMainDispatcher, but the block runs on the Default pool for CPU-bound
    // work.
    return withContext(Dispatchers.Default, block = block)
}

/**
 * 切换IO上下文
 */
suspend fun <T> withIODispatcher(block: suspend CoroutineScope.() -> T): T {
    // Same contract again, on the IO dispatcher meant for blocking file or network calls.
    return withContext(Dispatchers.IO, block = block)
}

fun toast(context: Context, message: CharSequence) {
    // Only the text reaches ToastUtils, and toString on a styled CharSequence returns its plain
    // characters, so any spans are dropped.
    ToastUtils.showToast(message.toString())
}

fun toast(context: Context, @StringRes messageResId: Int) {
    // The resource is resolved against the supplied context before it is passed to the
    // CharSequence overload.
    toast(context, context.getString(messageResId))
}

fun View.toast(message: CharSequence) {
    toast(context, message)
}

fun View.toast(@StringRes messageResId: Int) {
    // The resolved string goes to View.toast(CharSequence), which then passes the view's context
    // to the top-level function.
    toast(context.getString(messageResId))
}

fun Activity.toast(message: CharSequence) {
    toast(this, message)
}

fun Activity.toast(@StringRes messageResId: Int) {
    toast(getString(messageResId))
}

fun Fragment.toast(message: CharSequence) {
    // Must be called while the fragment is attached, because activity!! throws
    // NullPointerException when activity is null.
    toast(activity!!, message)
}

fun Fragment.toast(@StringRes messageResId: Int) {
    // The same attachment rule applies here, since the string is resolved through the activity.
    toast(activity!!.getString(messageResId))
}

fun Dialog.toast(message: CharSequence) {
    toast(context, message)
}

fun Dialog.toast(@StringRes messageResId: Int) {
    toast(context.getString(messageResId))
}

fun View.onClick(callback: (view: View) -> Unit) {
    // setOnClickListener replaces any listener already on the view, so only the latest onClick
    // callback is active. Repeated clicks are filtered by NoDoubleClickListener, built here with
    // 400, and the callback runs only for clicks it forwards to onNoDoubleClick.
    setOnClickListener(object : NoDoubleClickListener(400) {
        override fun onNoDoubleClick(v: View) {
            // The callback receives the view that the listener was invoked with.
            callback.invoke(v)
        }
    })
}
