/*
 * Screen titled with the fav string that hosts a new FavFragment in AppBarActivity's frame; to()
 * opens it.
 */
package com.pelvonor.chat.modules.me

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.pelvonor.chat.R
import com.pelvonor.chat.modules.contact.FavFragment
import com.pelvonor.chat.refactor.base.AppBarActivity

class FavActivity : AppBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.fav))
        setFragment(FavFragment())
    }

    companion object{
        /**
         * Plain intent without extras, so the fragment receives no arguments.
         */
        fun to(context: Context){
            context.startActivity(Intent(context, FavActivity::class.java))
        }
    }
}
