package com.pelvonor.chat.refactor.widget.lunarCalendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.pelvonor.chat.refactor.databinding.ViewGregorianLunarCalendarBinding
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * 公历/农历切换的年、月、日选择器。两种模式之间切换时保持所选日期不变。
 */
class GregorianLunarCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** 所选日期 */
    class CalendarData(val calendar: Calendar)

    private val binding = ViewGregorianLunarCalendarBinding.inflate(LayoutInflater.from(context), this)
    private val years = (MIN_YEAR..MAX_YEAR).map { "${it}年" }.toTypedArray()
    private var gregorian = true
    private var calendar = ChineseCalendar(1990, 0, 1)

    val calendarData: CalendarData
        get() = CalendarData(calendar)

    init {
        orientation = HORIZONTAL
        binding.pickerYear.setOnValueChangedListener { _, _, _ -> onPicked(true) }
        binding.pickerMonth.setOnValueChangedListener { _, _, _ -> onPicked(false) }
        binding.pickerDay.setOnValueChangedListener { _, _, _ -> onPicked(false) }
    }

    fun init(calendar: Calendar, isGregorian: Boolean) {
        val year = calendar.get(Calendar.YEAR).coerceIn(MIN_YEAR, MAX_YEAR)
        this.calendar = ChineseCalendar(year, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        gregorian = isGregorian
        refresh()
    }

    fun toGregorianMode() {
        gregorian = true
        refresh()
    }

    fun toLunarMode() {
        gregorian = false
        refresh()
    }

    private fun refresh() {
        if (gregorian) {
            setValues(binding.pickerYear, years, calendar.get(Calendar.YEAR) - MIN_YEAR)
            setValues(binding.pickerMonth, Array(12) { "${it + 1}月" }, calendar.get(Calendar.MONTH))
            val days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            setValues(binding.pickerDay, Array(days) { "${it + 1}日" }, calendar.get(Calendar.DAY_OF_MONTH) - 1)
        } else {
            val year = calendar.get(ChineseCalendar.CHINESE_YEAR).coerceIn(MIN_YEAR, MAX_YEAR)
            val month = calendar.get(ChineseCalendar.CHINESE_MONTH)
            val months = ChineseCalendar.lunarMonths(year)
            setValues(binding.pickerYear, years, year - MIN_YEAR)
            setValues(binding.pickerMonth, months.map { Util.getLunarNameOfMonth(it) + "月" }.toTypedArray(), months.indexOf(month).coerceAtLeast(0))
            val days = ChineseCalendar.lunarMonthDays(year, month)
            setValues(binding.pickerDay, Array(days) { Util.getLunarNameOfDay(it + 1) }, calendar.get(ChineseCalendar.CHINESE_DATE) - 1)
        }
    }

    private fun onPicked(yearChanged: Boolean) {
        val year = MIN_YEAR + binding.pickerYear.value
        calendar = if (gregorian) {
            val month = binding.pickerMonth.value
            val days = GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH)
            ChineseCalendar(year, month, (binding.pickerDay.value + 1).coerceAtMost(days))
        } else {
            val months = ChineseCalendar.lunarMonths(year)
            val old = calendar.get(ChineseCalendar.CHINESE_MONTH)
            val month = if (!yearChanged) months[binding.pickerMonth.value.coerceIn(0, months.size - 1)]
            else if (old in months) old else -old
            ChineseCalendar.fromLunar(year, month, (binding.pickerDay.value + 1).coerceAtMost(ChineseCalendar.lunarMonthDays(year, month)))
        }
        refresh()
    }

    private fun setValues(picker: NumberPickerView, values: Array<String>, index: Int) {
        picker.displayedValues = null
        picker.minValue = 0
        picker.maxValue = values.size - 1
        picker.displayedValues = values
        picker.value = index.coerceIn(0, values.size - 1)
    }

    private companion object {
        const val MIN_YEAR = 1901
        const val MAX_YEAR = 2099
    }
}
