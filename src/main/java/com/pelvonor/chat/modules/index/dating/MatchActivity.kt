/*
 * Hosts IndexMatchFragment in fragment_container under a back icon with dark status bar icons, and
 * records an upload action whenever back is pressed.
 */
package com.pelvonor.chat.modules.index.dating

import android.os.Bundle
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.ActivityMatchBinding
import com.pelvonor.chat.refactor.base.RootActivity
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.common.utils.clickWithTrigger

class MatchActivity : RootActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityMatchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.clickWithTrigger {
            onBackPressed()
        }
        setStatusBarIconAndTextStyle(RootActivity.StatusBarIconAndTextStyle.DARK)
        // Added only on first creation; after recreation the fragment manager restores it, and
        // adding again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, IndexMatchFragment())
                .commitAllowingStateLoss()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super, for both the system back key and the back icon, which calls this
        // method.
        UploadActionUtils.addAction("dating:luck_recommend_close", "速配-缘分推荐-退出", "browse")
    }
}
