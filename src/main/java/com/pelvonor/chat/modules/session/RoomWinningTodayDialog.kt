/*
 * Shows a bottom sheet with the user's totals for today (won, recharged and sent), fetched from
 * the server once the view is set up. initView stretches the root to screen width, sets the number
 * font and wires the link that opens the full list dialog. It then starts the request, and the
 * parsed User's today_stat fills the three text views. Each dismissal runs the optional callback
 * that was passed through show.
 */
package com.pelvonor.chat.modules.session

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.DialogWiningTodayBinding
import com.pelvonor.chat.model.Today_stat
import com.pelvonor.chat.model.User
import com.pelvonor.chat.refactor.base.BaseDialogFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.util.JSONUtil
import com.pelvonor.chat.refactor.util.ScreenUtil
import com.pelvonor.chat.utils.FontsUtil
import com.pelvonor.chat.utils.OtherUtils

/**
 * 房间-今日赢取/充值/送出统计
 */
class RoomWinningTodayDialog(private val cancelCallback: (() -> Unit)? = null) : BaseDialogFragment() {

    private lateinit var binding: DialogWiningTodayBinding

    companion object {
        /**
         * Nothing is shown when the context is not a FragmentActivity, because a fragment manager
         * is needed to show the dialog. In that case the callback is never invoked.
         */
        fun show(context: Context, cancelCallback: (() -> Unit)? = null) {
            if (context is FragmentActivity) {
                RoomWinningTodayDialog(cancelCallback).show(context.supportFragmentManager, "RoomWinningTodayDialog")
            }
        }
    }

    override fun getRootView(): View {
        binding = DialogWiningTodayBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.root.run {
            // Assigning layoutParams back to itself makes the view apply the changed width, which
            // changing the field alone would not trigger.
            layoutParams.width = ScreenUtil.getScreenWidth()
            layoutParams = layoutParams
        }
        binding.tvTodayGet.typeface = FontsUtil.centuryGothicBold
        binding.tvTodayRecharge.typeface = FontsUtil.centuryGothicBold
        binding.tvTodayGiving.typeface = FontsUtil.centuryGothicBold
        binding.tvAllList.onClick {
            RoomWinningTodayDialog2.show(it.context)
        }
        getData()
    }

    private fun getData() {
        // The views are updated only when the request has no error and the response parses into a
        // User. Otherwise the text views keep their layout values.
        post("user/info").addParam("infos", "today_stat").start {
            if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                val user = JSONUtil.fromJSON<User>(it.responseData, User::class.java)
                if (user != null) {
                    setData(user.today_stat)
                }
            }
        }
    }

    private fun setData(todayStat: Today_stat) {
        // A null total is formatted as "0", so each field is always filled once data arrives.
        binding.tvTodayGet.text = OtherUtils.format3Num(todayStat.win ?: "0")
        binding.tvTodayRecharge.text = OtherUtils.format3Num(todayStat.pay ?: "0")
        binding.tvTodayGiving.text = OtherUtils.format3Num(todayStat.send ?: "0")
    }

    override fun getAnimationStyle(): Int {
        return R.style.BSheetDialog
    }

    override fun isBottomShow(): Boolean {
        return true
    }

    override fun touchOutCancel(): Boolean {
        return true
    }

    /**
     * This runs on every dismissal, including a touch outside the sheet, which touchOutCancel
     * allows.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        cancelCallback?.invoke()
    }

}
