package com.pelvonor.chat.im.vo

import com.pelvonor.chat.model.Coin_log
import com.pelvonor.chat.model.GiftList

/**
 * 聊天页的一次性动作：对方正在输入、不入库的提示消息、错误、礼物特效、余额变化、亲密度变化。
 * 空的 typingUid/errMsg/err_code 读作 ""。
 */
class MessageAction(
    typingUid: String? = "",
    val noDBMessage: Message? = null,
    errMsg: String? = "",
    err_code: String? = "",
    gift: GiftList.GiftItem? = null,
    coin_log: Coin_log? = null,
    val relationScore: Int? = null
) {
    val typingUid: String = typingUid ?: ""
    val errorMsg: String = errMsg ?: ""
    val errorCode: String = err_code ?: ""
    val giftItem: GiftList.GiftItem? = gift
    val coinLog: Coin_log? = coin_log
}
