package com.pelvonor.chat.refactor.widget.lunarCalendar

import kotlin.math.abs

/**
 * 农历月、日的名称
 */
object Util {
    private val MONTH_NAMES = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")
    private val NUMBERS = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十")

    /** 如 1 -> 正，-4(闰四月) -> 闰四 */
    fun getLunarNameOfMonth(month: Int): String =
        (if (month < 0) "闰" else "") + MONTH_NAMES[(abs(month) - 1).coerceIn(0, 11)]

    /** 如 1 -> 初一，20 -> 二十，21 -> 廿一 */
    fun getLunarNameOfDay(day: Int): String = when {
        day <= 10 -> "初" + NUMBERS[(day - 1).coerceAtLeast(0)]
        day < 20 -> "十" + NUMBERS[day - 11]
        day == 20 -> "二十"
        day < 30 -> "廿" + NUMBERS[day - 21]
        else -> "三十"
    }
}
