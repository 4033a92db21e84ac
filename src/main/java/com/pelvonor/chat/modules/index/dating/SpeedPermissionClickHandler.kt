/*
 * Click handler for the speed-match button. It asks for the room and AV chat permissions with a
 * hint and shows a failure toast if they are denied. On grant it cancels pending message 200 on
 * the fragment's handler, then either closes the screen to open the video chat activity or starts
 * a match.
 */
package com.pelvonor.chat.modules.index.dating

import android.widget.LinearLayout

import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.refactor.constants.ActivityPermissionRequest
import com.pelvonor.chat.refactor.module.avchat.AVChatNewActivity
import com.pelvonor.chat.refactor.util.PermissionUtil
import com.pelvonor.chat.refactor.util.ToastUtils

class SpeedPermissionClickHandler(private val fragment: IndexMatchFragment) : (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        PermissionUtil.requestPermissions(
            fragment.getString(R.string.dating_speed_permission_hint),
            ActivityPermissionRequest.ROOM_AND_AV_CHAT
        ) {
            if (!it) {
                ToastUtils.showToast(fragment.getString(R.string.dating_speed_permission_failed))
            } else {
                fragment.handle.removeMessages(200)
                // Gender 2 goes straight to the video chat screen instead of matching
                if (PreferenceManager.getInstance().userGender == 2) {
                    // The activity is read again after finish(); the chat screen starts only if
                    // that reference is still non-null.
                    fragment.activity?.finish()
                    fragment.activity?.also { activity ->
                        AVChatNewActivity.start(activity)
                    }
                } else {
                    fragment.startMatch()
                }
            }
        }
    }
}
