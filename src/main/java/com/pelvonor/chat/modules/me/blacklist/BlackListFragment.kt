/*
 * Shows the user's blacklist as a paged list. loadDataFromServer posts a user/info request for the
 * given page, and the parsed BlackList response feeds setListData, the error view and the load
 * status of the RecyclerViewFragment base. Each row is drawn by BlacklistViewHolder, which stores
 * the user's uid in the row's tag so that a tap opens HomepageActivity for that user.
 */
package com.pelvonor.chat.modules.me.blacklist

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.annotations.SerializedName
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.databinding.BlacklistItemBinding
import com.pelvonor.chat.model.User
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.refactor.base.BaseRecyclerViewHolder
import com.pelvonor.chat.refactor.base.RecyclerViewFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.intface.OnCreateViewHolder
import com.pelvonor.chat.refactor.model.BaseResponseMode
import com.pelvonor.chat.refactor.net.Apis
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.widget.recyclerview2.LoadStatus

class BlackListFragment : RecyclerViewFragment<User>() {

    override fun initView() {
        super.initView()
        setViewHolder(object : OnCreateViewHolder<User> {
            override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<User> {
                return BlacklistViewHolder(BlacklistItemBinding.inflate(LayoutInflater.from(activity), parent, false))
            }

        })
    }

    override fun loadDataFromServer(page: Int) {
        post("user/info").addParam("infos", Apis.getApiUserInfo("black_list")).addParam("page", page).start(BlackList::class.java) {
            // Starts as normal and changes only on the branches below. A successful request with a
            // non-ok status or a null list leaves it normal and sets no data. A page of 20 entries
            // keeps it normal, while a page of 7 makes it no more data.
            var status = LoadStatus.STATUS_NORMAL
            if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                if (it.parsedData.status == "ok" && it.parsedData.blackList != null) {
                    setListData(it.parsedData.blackList!!)
                    errorView.hide()
                    // fewer than a full page means there is nothing more to load
                    if (it.parsedData.blackList!!.size < 20)
                        status = LoadStatus.STATUS_NO_MORE_DATA
                }
            } else {
                // A failed request shows the empty view only when no list was parsed, and it
                // always reports a failed load.
                if (it.parsedData.blackList == null)
                    errorView.showEmptyView()
                status = LoadStatus.STATUS_LOAD_FAILED
            }
            setLoadStatus(status)
        }
    }

    data class BlackList(
        @SerializedName("black_list")
        val blackList: ArrayList<User>?
    ) : BaseResponseMode()

    private inner class BlacklistViewHolder(private val binding: BlacklistItemBinding) : BaseRecyclerViewHolder<User>(binding.root) {
        init {
            // The uid is read back from the tag that setData stores, so the cast to Int relies on
            // setData having run for this row.
            itemView.onClick {
                startActivity(
                    Intent(
                        context,
                        HomepageActivity::class.java
                    ).putExtra("uid", it.tag as Int)
                )
            }
        }

        override fun setData(itemData: User, position: Int) {
            itemView.tag = itemData.uid
            // Only the first row draws its top divider.
            binding.topLine.visibility = if (position == 0) View.VISIBLE else View.GONE
            ImageLoader.displayImage(context!!, itemData.avatar, binding.sdvAvatar)
            binding.tvNickname.text = itemData.nickname
            binding.tvSign.text = itemData.sign
            binding.tvTime.text = itemData.last_online_at_text
        }
    }
}
