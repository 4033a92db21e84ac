package com.pelvonor.chat.refactor.widget.lunarCalendar

import java.time.LocalDate
import java.util.GregorianCalendar

/**
 * 可读取农历年、月、日的公历日历(支持1900年1月31日至2100年)。
 * get(CHINESE_YEAR / CHINESE_MONTH / CHINESE_DATE)返回农历，闰月为负数，如闰四月为-4。
 */
class ChineseCalendar(year: Int, month: Int, dayOfMonth: Int) : GregorianCalendar(year, month, dayOfMonth) {

    override fun get(field: Int): Int {
        if (field !in CHINESE_YEAR..CHINESE_DATE) return super.get(field)
        var offset = LocalDate.of(super.get(YEAR), super.get(MONTH) + 1, super.get(DAY_OF_MONTH)).toEpochDay() - BASE.toEpochDay()
        var year = MIN_YEAR
        while (offset >= yearDays(year)) offset -= yearDays(year++)
        var month = 1
        for (m in lunarMonths(year)) {
            month = m
            if (offset < lunarMonthDays(year, m)) break
            offset -= lunarMonthDays(year, m)
        }
        return when (field) {
            CHINESE_YEAR -> year
            CHINESE_MONTH -> month
            else -> offset.toInt() + 1
        }
    }

    companion object {
        const val CHINESE_YEAR = 801
        const val CHINESE_MONTH = 802
        const val CHINESE_DATE = 803
        const val MIN_YEAR = 1900

        /** 农历1900年正月初一 */
        private val BASE = LocalDate.of(1900, 1, 31)

        /**
         * 每年一项：低4位为闰月(0为无)，0x8000到0x10依次表示1到12月是否为大月(30天)，0x10000表示闰月是否为大月
         */
        private val LUNAR_INFO = intArrayOf(
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x0a2e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520
        )

        private fun leapMonth(year: Int) = LUNAR_INFO[year - MIN_YEAR] and 0xf

        /** 农历year年的月份，闰月为负数并排在所闰月份之后 */
        fun lunarMonths(year: Int): List<Int> {
            val leap = leapMonth(year)
            return (1..12).flatMap { if (it == leap) listOf(it, -it) else listOf(it) }
        }

        fun lunarMonthDays(year: Int, month: Int): Int {
            val info = LUNAR_INFO[year - MIN_YEAR]
            val big = if (month < 0) info and 0x10000 else info and (0x10000 shr month)
            return if (big != 0) 30 else 29
        }

        private fun yearDays(year: Int) = lunarMonths(year).sumOf { lunarMonthDays(year, it) }

        /** 农历日期转为公历 */
        fun fromLunar(year: Int, month: Int, day: Int): ChineseCalendar {
            var offset = (MIN_YEAR until year).sumOf { yearDays(it) }.toLong()
            offset += lunarMonths(year).takeWhile { it != month }.sumOf { lunarMonthDays(year, it) }
            val date = BASE.plusDays(offset + day - 1)
            return ChineseCalendar(date.year, date.monthValue - 1, date.dayOfMonth)
        }
    }
}
