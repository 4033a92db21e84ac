package com.pelvonor.chat.refactor.base

import android.app.Dialog
import android.view.View

/**
 * 防重复点击，同 View.onClick
 */
fun onClick(view: View, callback: (view: View) -> Unit) = view.onClick(callback)

/**
 * 设置Dialog的窗口属性，同 Dialog.setWindowAttributes
 */
fun setWindowAttributes(dialog: Dialog, style: DialogStyle) = dialog.setWindowAttributes(style)
