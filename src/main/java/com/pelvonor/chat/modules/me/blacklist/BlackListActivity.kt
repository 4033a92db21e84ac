/*
 * Hosts BlackListFragment beneath an app bar titled with the blacklist string; the companion's
 * to() starts it from any Context.
 */
package com.pelvonor.chat.modules.me.blacklist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelvonor.chat.R
import com.pelvonor.chat.refactor.base.AppBarActivity

class BlackListActivity : AppBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = getString(R.string.blacklist)
        setFragment(BlackListFragment())
    }

    companion object {
        fun to(context: Context) {
            context.startActivity(Intent(context, BlackListActivity::class.java))
        }
    }
}
