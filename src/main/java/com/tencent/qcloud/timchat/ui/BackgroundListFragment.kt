/*
 * Shows a three-column grid of background images and saves the one the user taps. Subclasses
 * supply the setting name in key and fill the list through loadDataFromServer. initView shows a
 * loading popup, and the subclass's load callback hides it. Tapping a cell posts the filename held
 * in that cell's tag to "user/set". On success, a hosting ChatBackgroundActivity is closed with
 * RESULT_OK.
 */
package com.tencent.qcloud.timchat.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.torvalia.shengyue.R
import com.pelvonor.chat.databinding.ItemChatBackgroundBinding
import com.pelvonor.chat.refactor.base.BaseRecyclerViewHolder
import com.pelvonor.chat.refactor.base.RecyclerViewFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.intface.OnCreateViewHolder
import com.pelvonor.chat.refactor.pub.PopLoading
import com.pelvonor.chat.refactor.util.ImageLoader
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.refactor.manager.PreferenceManager

abstract class BackgroundListFragment : RecyclerViewFragment<BackgroundListFragment.Background>() {

    /**
     * The setting name sent as the "key" parameter of "user/set". The value sent with it is the
     * tapped filename.
     */
    abstract val key: String

    data class Background(val filename: String)

    private inner class VH(private val binding: ItemChatBackgroundBinding) : BaseRecyclerViewHolder<Background>(binding.root) {

        init {
            // The handler reads the view's tag, not a captured item, so a recycled holder always
            // sends the filename last bound by setData.
            onClick(itemView) {
                PopLoading.isColours(true).show(activity)
                post(this@BackgroundListFragment, "user/set")
                    .addParam("uid", PreferenceManager.getInstance().userId)
                    .addParam("key", key)
                    .addParam("value", it.tag as String)
                    .start {
                        PopLoading.hide()
                        // The activity closes only when the request succeeds and the host is a
                        // ChatBackgroundActivity. On failure the popup is hidden and the grid
                        // stays open for another try.
                        if (it.requestErrorCode == ErrorCode.NO_ERROR && activity is ChatBackgroundActivity) {
                            (activity as ChatBackgroundActivity).setResult(Activity.RESULT_OK)
                            (activity as ChatBackgroundActivity).finish()
                        }
                    }
            }
        }

        override fun setData(itemData: Background, position: Int) {
            // Storing the filename in the tag is what lets the click handler in init know which
            // background was chosen.
            itemView.tag = itemData.filename
            ImageLoader.displayImage(binding.img.context, itemData.filename, binding.img)
        }

    }

    override fun initView() {
        super.initView()
        fragmentRecyclerView.layoutManager = GridLayoutManager(context, 3)
        // This popup stays up until the subclass's loadDataFromServer callback calls
        // PopLoading.hide().
        PopLoading.setText(getString(R.string.pop_loading)).isColours(true).show(activity)
        setViewHolder(object : OnCreateViewHolder<Background> {
            override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<Background> {
                return VH(ItemChatBackgroundBinding.inflate(LayoutInflater.from(activity), parent, false))
            }
        })
    }

}
