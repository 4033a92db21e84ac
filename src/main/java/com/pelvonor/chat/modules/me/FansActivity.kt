/*
 * Screen titled with the fans string that hosts a new FansFragment in AppBarActivity's frame; to()
 * opens it.
 */
package com.pelvonor.chat.modules.me

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.pelvonor.chat.R
import com.pelvonor.chat.modules.contact.FansFragment
import com.pelvonor.chat.refactor.base.AppBarActivity

class FansActivity : AppBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.fans))
        setFragment(FansFragment())
    }

    companion object{
        /**
         * Plain intent without extras, so the fragment receives no arguments.
         */
        fun to(context: Context){
            context.startActivity(Intent(context, FansActivity::class.java))
        }
    }
}
