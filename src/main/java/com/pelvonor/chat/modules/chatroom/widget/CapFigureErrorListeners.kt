package com.pelvonor.chat.modules.chatroom.widget

import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * 查询“变身”状态失败：按钮保持隐藏
 */
object CapFigureStateErrorListener : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        error.printStackTrace()
    }
}

/**
 * 切换“变身”状态失败：按钮保持原状态
 */
object CapFigureChangeErrorListener : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        error.printStackTrace()
    }
}
