/*
 * Hosts one VoiceChatFragment beneath a back button. toVoiceChat starts the screen from any
 * Context. onCreate inflates the binding and marks the fragment's arguments with a
 * VoiceChatActivityInto flag. It then swaps the fragment into contentLayout.
 */
package com.pelvonor.chat.modules.index

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.pelvonor.chat.R
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.customview.BaseFragment
import com.pelvonor.chat.databinding.ActivityIndexVoiceChatBinding
import com.pelvonor.chat.refactor.base.onClick

class IndexVoiceChatActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun toVoiceChat(context: Context) {
            context.startActivity(Intent(context, IndexVoiceChatActivity::class.java))
        }
    }

    lateinit var binding: ActivityIndexVoiceChatBinding
    /**
     * Built when the activity is constructed, so it exists before onCreate gives it arguments.
     */
    private val voiceChatFragment: VoiceChatFragment = VoiceChatFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIndexVoiceChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val bundle = Bundle()
        //点进这个界面
        bundle.putBoolean("VoiceChatActivityInto", true)
        // The arguments are attached before setFragment adds the fragment, so the fragment can
        // read the flag from its first lifecycle call.
        voiceChatFragment.arguments = bundle
        setFragment(voiceChatFragment)
        binding.backButton.onClick {
            onBackPressed()
        }
    }

    private fun setFragment(fragment: BaseFragment) {
        // If contentLayout is missing from the inflated layout, the lookup yields null and no
        // fragment is added.
        findViewById<View?>(R.id.contentLayout)?.apply {
            val transaction = supportFragmentManager.beginTransaction()
            // replace drops any fragment already in contentLayout, and commit schedules the change
            // rather than running it at once.
            transaction.replace(R.id.contentLayout, fragment).commit()
        }
    }
}
