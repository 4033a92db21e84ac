/*
 * Hosts a single bottle fragment, which is opened through toBottle and receives the activity's
 * back presses.
 */
package com.pelvonor.chat.modules.drift_bottle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelvonor.chat.refactor.base.RootActivity

/**@Description#  漂流瓶*/

class BottleActivity: RootActivity() {

    private val bottleFragment = BottleFragment()
    companion object {
        @JvmStatic
        fun toBottle(context: Context) {
            context.startActivity(Intent(context, BottleActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragment(bottleFragment)
    }

    /**
     * super is not called, so the back press is handled by the fragment alone.
     */
    override fun onBackPressed() {
        bottleFragment.onBackPressed()
    }


}
