/*
 * Widens a view's touch target by installing a TouchDelegate on its parent.
 */
package com.pelvonor.chat.utils

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

//方便其他地方调用
fun View.setTouchDelegate(expandTouchWidth: Int){
    val parentView = this.parent as View
    // Posting waits for layout so the hit rect is measured; expandTouchWidth 20 grows each side by
    // 20 px, and a later call for a sibling replaces the parent's single delegate.
    parentView.post( object : Runnable{
        override fun run() {
            val rect = Rect()
            this@setTouchDelegate.getHitRect(rect) // 获取目标子View的rect
            rect.top -= expandTouchWidth //增加顶部的触摸区域
            rect.bottom += expandTouchWidth
            rect.left -= expandTouchWidth
            rect.right += expandTouchWidth
            parentView.touchDelegate = TouchDelegate(rect, this@setTouchDelegate) //为父节点设置touchDelegate
        }
    })
}
