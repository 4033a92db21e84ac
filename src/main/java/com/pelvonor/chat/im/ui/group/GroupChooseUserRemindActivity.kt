/*
 * Hosts GroupChooseUserRemindFragment so a group member can be picked, then returns the pick as an
 * activity result. The companion starter puts group_id and group_role into the intent. onCreate
 * copies both into the fragment's arguments. The fragment's callback returns uid and nickname with
 * RESULT_OK and then finishes.
 */
package com.pelvonor.chat.im.ui.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelvonor.chat.R
import com.pelvonor.chat.refactor.base.AppBarActivity
import com.pelvonor.chat.utils.resToString

class GroupChooseUserRemindActivity : AppBarActivity() {
    companion object {
        fun toGroupChooseUserRemind(
            activity: Activity,
            groupId: String,
            groupRole: String?,
            requestCode: Int
        ) {
            val intent = Intent(activity, GroupChooseUserRemindActivity::class.java)
            intent.putExtra("group_id", groupId)
            // groupRole may be null, and the extra is then stored as null.
            intent.putExtra("group_role", groupRole)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = R.string.group_choose_user_remind.resToString()
        val fragment = GroupChooseUserRemindFragment()
        fragment.chooseUserRemind = { uid, nickname ->
            setResult(RESULT_OK, Intent().putExtra("uid", uid).putExtra("nickname", nickname))
            finish()
        }
        // These keys match the starter's extras, so the fragment receives the same two values.
        fragment.arguments = Bundle().apply {
            putString("group_id", intent.getStringExtra("group_id"))
            putString("group_role", intent.getStringExtra("group_role"))
        }
        setFragment(fragment)
    }
}
