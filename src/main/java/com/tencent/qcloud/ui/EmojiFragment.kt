/*
 * Hosts an emoji list view and passes the click callback and delete-button visibility on to it.
 * The binding exists only after initView, so a callback set earlier is kept and applied there,
 * while showDelButton calls made before then are ignored.
 */
package com.tencent.qcloud.ui

import com.torvalia.shengyue.R
import com.pelvonor.chat.databinding.FragmentEmojiBinding
import com.pelvonor.chat.refactor.base.BaseFragment

/**
 * Module:   EmojiFragment
 *
 * Function: 显示emotion 的Fragment
 */
class EmojiFragment : BaseFragment() {
    private var isInitView = false
    private lateinit var binding: FragmentEmojiBinding
    private var callback: ((emoji: String) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_emoji
    }

    override fun initView() {
        binding = FragmentEmojiBinding.bind(layout!!)
        isInitView = true
        if (callback != null) {
            setClickCallback(callback!!)
        }
    }

    fun showDelButton(show: Boolean) {
        if (isInitView) binding.emojiRecyclerView.setEmojiDelBtn(show)
    }

    fun setClickCallback(callback: (emoji: String) -> Unit) {
        if (isInitView) {
            binding.emojiRecyclerView.setClickCallBack(callback)
        } else {
            this.callback = callback
        }
    }
}
