/*
 * Opens the group member list screen with a title and hosts GroupUserListFragment. The group_id
 * extra from the launching intent is passed on as the fragment's group_id argument.
 */
package com.pelvonor.chat.im.ui.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelvonor.chat.R
import com.pelvonor.chat.refactor.base.AppBarActivity
import com.pelvonor.chat.utils.resToString

class GroupUserListActivity : AppBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(resToString(R.string.group_user))

        val fragment = GroupUserListFragment()
        fragment.arguments = Bundle().apply {
            // If the extra is absent, null is stored under group_id.
            putString("group_id", intent.getStringExtra("group_id"))
        }
        setFragment(fragment)
    }


    companion object {
        /**
         * Puts groupId under the same group_id key that onCreate reads.
         */
        fun toGroupUserList(context: Context, groupId: String) {
            val intent = Intent(context, GroupUserListActivity::class.java)
            intent.putExtra("group_id", groupId)
            context.startActivity(intent)
        }
    }
}
