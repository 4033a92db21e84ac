/*
 * Updates the chat's staff banner from a Staff resource. On success with data, it shows the work
 * time row and status icon, then picks a layout by comparing status with three constants on the
 * activity. Loading, error and null data change nothing. The order-taking status also schedules
 * StaffReplyRunnable after the staff's reply delay.
 */
package com.pelvonor.chat.im.ui.chat

import android.view.View
import androidx.lifecycle.Observer
import com.pelvonor.chat.R
import com.pelvonor.chat.im.vo.Resource
import com.pelvonor.chat.im.vo.Status
import com.pelvonor.chat.model.Staff

internal class StaffDataObserver<T>(private val activity: ChatActivity) : Observer<Resource<Staff>> {
    override fun onChanged(staffResource: Resource<Staff>) {
        when (staffResource.status) {
            Status.SUCCESS -> {
                val staff = staffResource.data
                if (staff != null) {
                    activity.binding.rlChatStaffWorktime.setVisibility(View.VISIBLE)
                    activity.binding.chatStaffStatus.setVisibility(View.VISIBLE)
                    activity.binding.chatStaffWorktime.setText(staff.data.work_time)
                    // For the no-order status the icon shows online and the hint layout is hidden.
                    if (activity.STAFF_STATUS_NO_ORDER == staff.data.status) {
                        activity.binding.chatStaffStatus.setImageResource(R.drawable.chat_staff_status_online)
                        activity.binding.chatStaffLayout.setVisibility(View.GONE)
                    } else if (activity.STAFF_STATUS_ORDER == staff.data.status) {
                        activity.binding.chatStaffStatus.setImageResource(R.drawable.chat_staff_status_online)
                        // The layout shows the staff message. The runnable waits data.reply
                        // milliseconds, so a reply of 3000 posts it 3 s later.
                        activity.binding.chatStaffLayout.setVisibility(View.VISIBLE)
                        activity.binding.chatStaffLayoutBg.setImageResource(R.drawable.huangsechangxing_daitouying)
                        activity.binding.chatStaffLayoutTv.setText(staff.data.msg)
                        activity.binding.root
                            .postDelayed(StaffReplyRunnable(this), staff.data.reply.toLong())
                    } else if (activity.STAFF_STATUS_OFFLINE == staff.data.status) {
                        // Offline changes only the layout and its background, and the status icon
                        // keeps whatever it showed before.
                        activity.binding.chatStaffLayout.setVisibility(View.VISIBLE)
                        activity.binding.chatStaffLayoutBg.setImageResource(R.drawable.huisechangxing_daitouying)
                    }
                }
                // A status matching none of the three constants updates only the work time and
                // visibility.
                return
            }

            else -> return
        }
    }
}
