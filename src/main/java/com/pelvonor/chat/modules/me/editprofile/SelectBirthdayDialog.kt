/*
 * Shows a birthday picker dialog anchored to the bottom of the screen, where the user picks a date
 * in lunar or Gregorian mode and gets it back as a yyyyMMdd integer plus a type flag. Callers must
 * call setData and setSaveCallBack before the dialog is first shown, because onCreate reads those
 * fields. saveCallback is lateinit, so creating the dialog without it throws. onCreate inflates
 * the layout, styles the window, then wires the controls through initView.
 */
package com.pelvonor.chat.modules.me.editprofile

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.DialogCalendarBinding
import com.pelvonor.chat.refactor.widget.lunarCalendar.ChineseCalendar
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.common.utils.clickWithTrigger
import java.util.Calendar

class SelectBirthdayDialog(context: Context) : AppCompatDialog(context, 0) {

    private lateinit var binding: DialogCalendarBinding
    private var birthday = 0
    /**
     * initView treats any value other than 1 as Gregorian.
     */
    private var birthdayType = 0// 生日类型 1为农历
    private lateinit var saveCallback: ((birthday: Int, birthdayType: Int) -> Unit)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogCalendarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setWindowAttributes()
        initView(birthday, birthdayType, saveCallback)
    }

    fun setData(birthday: Int, birthdayType: Int) {
        this.birthday = birthday
        this.birthdayType = birthdayType
    }

    fun setSaveCallBack(saveCallback: (birthday: Int, birthdayType: Int) -> Unit) {
        this.saveCallback = saveCallback
    }

    private fun setWindowAttributes() {
        window!!.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                // The modified params are assigned back, since changing the returned object alone
                // does not update the window.
                window?.attributes = this
            }
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.JifenTaskDialog)
        }
    }

    fun initView(birthday: Int, birthdayType: Int, saveCallback: ((birthday: Int, birthdayType: Int) -> Unit)) {
        val radioButtonLunarCalendar = binding.radioButtonLunarCalendar
        val radioButtonGregorianCalendar = binding.radioButtonGregorianCalendar
        val calendarView = binding.calendarView

        //初始化时间
        var userCelendar = Calendar.getInstance()
        // A birthday is read as yyyyMMdd, so 19900315 gives year 1990, Calendar month index 2 and
        // day 15. Values up to 10000000, including the default 0, keep today's date.
        if (birthday > 10000000) {
            userCelendar.set(
                birthday.toString().substring(0, 4).toInt(), //年
                birthday.toString().substring(4, 6).toInt() - 1, //月
                birthday.toString().substring(6, 8).toInt()
            )
        }
        radioButtonLunarCalendar.isChecked = birthdayType == 1
        radioButtonGregorianCalendar.isChecked = birthdayType != 1
        //日历调用该方法初始化相关功能
        calendarView.init(userCelendar, (birthdayType != 1))
        // Cancel closes the dialog without calling saveCallback.
        binding.textViewCancel.clickWithTrigger {
            dismiss()
        }
        binding.textViewOk.clickWithTrigger {
            //定义一个对象接收日历中返回的对象
            val calendarData = calendarView.calendarData
            //获取时间
            val calendar = calendarData.calendar
            val calendar1 = calendar as ChineseCalendar
            val year: Int = calendar1.get(Calendar.YEAR)
            val month: Int = calendar1.get(Calendar.MONTH)
            val day: Int = calendar1.get(Calendar.DAY_OF_MONTH)
            // month + 1 undoes the zero-based shift applied when parsing, so the value round-trips
            // through initView.
            val birthday = (year.toString() + OtherUtils.format2Num(month + 1) + OtherUtils.format2Num(day))
                .toInt()
            // The flag comes from the radio button state when OK is pressed, not from the
            // birthdayType passed in.
            val checked = radioButtonLunarCalendar.isChecked
            saveCallback(birthday, if (checked) 1 else 0)
            dismiss()
        }
        // 点击公历 农历 切换
        binding.radioGroupCalendar.setOnCheckedChangeListener { group, _ ->
            if (radioButtonLunarCalendar.isChecked) {
                calendarView.toLunarMode()
            } else {
                calendarView.toGregorianMode()
            }

        }
    }
}
