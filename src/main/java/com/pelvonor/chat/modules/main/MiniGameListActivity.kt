/*
 * Shows mini games in a four-column grid, taken from the "miniGameLists" Intent extra. Tapping an
 * item opens QuickGameDialogFragment with the URL stored in the tapped view's tag.
 */
package com.pelvonor.chat.modules.main

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.databinding.ActivityMiniGameListBinding

class MiniGameListActivity : BaseActivity() {
    private lateinit var binding: ActivityMiniGameListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMiniGameListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    private fun initView() {
        binding.titleBarSubpage.apply {
            title.text = "更多游戏"
            backBtn.setOnClickListener {
                onBackPressed()
            }
            backBtn.visibility = View.VISIBLE
            topBarRightBtn.visibility = View.GONE
        }
        binding.gameList.apply {
            layoutManager = GridLayoutManager(this@MiniGameListActivity, 4)
            val adapter = MiniGameListAdapter()
            // The adapter must set each item view's tag to a String URL, otherwise this cast
            // throws.
            adapter.onClickListener = View.OnClickListener { view ->
                val url = view.tag as String
                QuickGameDialogFragment.newInstance(url).show(supportFragmentManager, "QuickGameDialogFragment")
            }
            // If the extra is missing, the grid stays empty.
            intent.getParcelableArrayListExtra<MiniGameList>("miniGameLists")?.let {
                adapter.miniGameLists.addAll(it)
            }
            // The adapter is attached after it is filled, so the first layout already shows every
            // game.
            this.adapter = adapter
        }
    }
}
