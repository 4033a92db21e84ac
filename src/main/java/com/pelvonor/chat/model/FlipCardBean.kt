package com.pelvonor.chat.model

/**
 * 翻牌领奖中的一张牌：isClick 为选中的那张，isFlipAnim 表示下次绑定时要播放翻牌动画。
 */
class FlipCardBean {
    var id: String = ""
    var prize_text: String = ""
    var isClick: Boolean = false
    var isFlipAnim: Boolean = false
}
