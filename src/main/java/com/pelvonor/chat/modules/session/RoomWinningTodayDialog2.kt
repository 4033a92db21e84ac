package com.pelvonor.chat.modules.session

import android.content.Context
import com.pelvonor.chat.modules.session.widget.RoomAwardedTodayDialog

/**
 * 今日统计的完整页：全屏展示今日获得、充值、送出，并可跳到金币明细
 */
object RoomWinningTodayDialog2 {
    fun show(context: Context) {
        RoomAwardedTodayDialog().showRoomAwardedDialog(context)
    }
}
