/*
 * Shows the users in a dating or chat room as a list of avatar rows with VIP and wealth badges.
 * setData copies the caller's list and rebinds every row. onBindViewHolder stores each user's uid
 * in the row's tag, loads the avatar and sets both badges. A click reads that tag back and opens
 * the user's home page with the current room id. The held context is used to inflate rows, load
 * images and, cast to Activity, to open that page.
 */
package com.pelvonor.chat.refactor.module.avchat.widget

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.refactor.R
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.constants.CreateInType
import com.pelvonor.chat.refactor.model.UserInfo
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.widget.RoundImageView
import com.pelvonor.chatlibrary.model.ImageRes
import com.pelvonor.chat.refactor.RefactorLibrary

/**
 * Description : 交友或者聊天在房间的用户列表Adapter
 */
class DatingUserListAdapter(private var context: Context) :
    RecyclerView.Adapter<DatingUserListAdapter.UserViewHolder>() {

    /**
     * Owned by the adapter and filled only by setData, so later changes to the caller's list show
     * only after setData is called again.
     */
    private val userInfoList = ArrayList<UserInfo>()

    inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivAvatar: RoundImageView = itemView.findViewById(R.id.userHeader)
        val ivVipLevel: ImageView = itemView.findViewById(R.id.vipLevel)
        val ivWealthLevel: ImageView = itemView.findViewById(R.id.wealthLevel)

        init {
            // The uid is read from the tag at click time rather than captured here, so a recycled
            // holder always opens the user it is currently bound to.
            itemView.onClick {
                // 跳转到详情页
                RefactorLibrary.iBridgeListener?.showUserHomePage(
                    context as Activity,
                    itemView.tag as String,
                    "${AVChatManager.roomId}",
                    CreateInType.DATING.value
                )
            }
        }
    }

    /**
     * 创建item的View
     *
     * @param parent
     * @param viewType
     * @return
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.look_at_me_list_item, parent, false)
        return UserViewHolder(view)
    }

    /**
     * 数据设置到item上
     *
     * @param holder
     * @param position
     */
    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val userData = userInfoList[position]
        // Read back as a String by the click handler in UserViewHolder.
        holder.itemView.tag = userData.uid
        ImageLoader.displayImage(context, userData.avatar, holder.ivAvatar)
        showVipLevel(holder.ivVipLevel, userData.vipData?.level)
        showWealthLevel(holder.ivWealthLevel, userData.wealthLevel)
    }

    /**
     * Only affects rows inflated, images loaded and clicks handled after this call; rows already
     * created keep their inflated views.
     */
    fun setContext(context: Context) {
        this.context = context
    }

    override fun getItemCount(): Int {
        return userInfoList.size
    }

    fun setData(users: List<UserInfo>) {
        userInfoList.clear()
        userInfoList.addAll(users)
        // A full refresh, because the whole list is replaced and no per-item change is known.
        notifyDataSetChanged()
    }

    /**
     * 设置vip等级
     *
     * @param ivVipLevel
     * @param level
     */
    private fun showVipLevel(ivVipLevel: ImageView, level: String?) {
        // A level of "0" hides the badge. A null or empty level hides it as well.
        if (!level.isNullOrEmpty()) {
            // Any level other than "0" gets a badge image from ImageRes.getVipLevel.
            if (level.equals("0", true))
                ivVipLevel.visibility = View.GONE
            else {
                ivVipLevel.setImageResource(ImageRes.getVipLevel(level))
                ivVipLevel.visibility = View.VISIBLE
            }
        } else {
            ivVipLevel.visibility = View.GONE
        }
    }

    /**
     * 设置富豪等级
     *
     * @param ivWealthLevel
     * @param level
     */
    private fun showWealthLevel(ivWealthLevel: ImageView, level: String?) {
        if (!level.isNullOrEmpty()) {
            // A level of "0" hides the badge. A null or empty level hides it as well.
            if (level.equals("0", true))
                ivWealthLevel.visibility = View.GONE
            else {
                // The level is used as an index capped at the last entry; for example, with 10
                // drawables, level "15" uses index 9, so high levels reuse the top badge.
                val drawable =
                    ImageRes.imageWealthRes[level.toInt().coerceAtMost(ImageRes.imageWealthRes.size - 1)]
                ivWealthLevel.setImageResource(drawable)
                ivWealthLevel.visibility = View.VISIBLE
            }
        } else {
            ivWealthLevel.visibility = View.GONE
        }
    }
}
