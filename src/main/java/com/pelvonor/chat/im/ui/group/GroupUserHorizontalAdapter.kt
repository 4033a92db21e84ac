/*
 * Binds a horizontal strip of group members, showing each one's avatar and a name cut to four
 * characters. Every item runs the same clickCallback, which is given no information about the
 * item.
 */
package com.pelvonor.chat.im.ui.group

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.databinding.ItemGroupUserHorizontalBinding
import com.pelvonor.chat.im.vo.GroupUser
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.util.ImageLoader

class GroupUserHorizontalAdapter(val clickCallback: () -> Unit) :
    RecyclerView.Adapter<GroupUserHorizontalViewHolder>() {
    /**
     * The adapter reads this list for both the count and each bind. Assigning a new list does not
     * refresh the view by itself.
     */
    var userList = listOf<GroupUser>()

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): GroupUserHorizontalViewHolder {
        return GroupUserHorizontalViewHolder(
            ItemGroupUserHorizontalBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: GroupUserHorizontalViewHolder, position: Int) {
        val groupUser = userList[position]
        ImageLoader.displayImage(holder.binding.ivAvatar.context,
            groupUser.avatar,
            holder.binding.ivAvatar)
        val nickname = groupUser.group_nickname.ifEmpty { groupUser.nickname }
        // A name longer than four characters keeps its first four and gets "...", so "abcdef"
        // becomes "abcd...". A name of four or fewer is shown whole.
        holder.binding.tvName.text = if (nickname.length > 4) {
            "${nickname.substring(0, 4)}..."
        } else {
            nickname
        }

        // The listener is set again on every bind.
        holder.binding.root.onClick { clickCallback() }
    }

    override fun getItemCount(): Int = userList.size
}
