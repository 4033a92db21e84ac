/*
 * Shows a group's members in a paged list. initView reads the group id from the arguments.
 * loadDataFromServer fetches each page for that id and hands it to the base list. It then scans
 * the adapter's data to pick the member after whom a divider appears. Each row holder styles
 * itself from spaceIndexUid and the member's role, and stores a uid in the row's tag that the
 * click handler reads back.
 */
package com.pelvonor.chat.im.ui.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.ItemGroupUserVerticalBinding
import com.pelvonor.chat.im.Login
import com.pelvonor.chat.im.vo.GroupUser
import com.pelvonor.chat.im.vo.GroupUsers
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.refactor.base.BaseRecyclerViewHolder
import com.pelvonor.chat.refactor.base.RecyclerViewFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.intface.OnCreateViewHolder
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.widget.recyclerview2.LoadStatus

class GroupUserListFragment : RecyclerViewFragment<GroupUser>() {

    companion object {
        const val ROLE_OWNER = "owner"
        const val ROLE_MANAGER = "manager"
        const val ROLE_NEWER = "newer"
        const val ROLE_USER = "user"
    }

    /**
     * Uid of the row that shows the divider. It stays empty until setSpaceIndex finds a match, and
     * only setSpaceIndex ever assigns it.
     */
    private var spaceIndexUid = ""
    private var groupId = ""

    override fun initView() {
        super.initView()
        groupId = arguments?.getString("group_id", "") ?: ""
        setViewHolder(object : OnCreateViewHolder<GroupUser> {
            override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<GroupUser> {
                val binding = ItemGroupUserVerticalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // setData fills this tag. Owner and manager rows carry an empty tag, so tapping
                // them opens nothing. Every other row opens that member's homepage.
                binding.layer.onClick {
                    val uid = it.tag as String
                    if (uid.isNotEmpty()) {
                        HomepageActivity.toHomepage(parent.context, uid.toInt())
                    }
                }
                return GroupUserListViewHolder(binding)
            }
        })
    }

    override fun loadDataFromServer(page: Int) {
        post(this, "group-chat/users")
            .addParam("to_uid", groupId)
            .addParam("page", page)
            .start(GroupUsers::class.java) {
                // A page with fewer than 20 entries is treated as the last one. For example, 13
                // users gives STATUS_NO_MORE_DATA, while exactly 20 leaves paging on.
                val status = if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    setListData(it.parsedData.list as ArrayList)
                    // Reads the adapter's current data rather than the response list, then works
                    // out the divider position again from it.
                    adapter?.data?.let { userList ->
                        setSpaceIndex(userList)
                    }
                    if (it.parsedData.list.size < 20) LoadStatus.STATUS_NO_MORE_DATA else LoadStatus.STATUS_NORMAL
                } else {
                    LoadStatus.STATUS_LOAD_FAILED
                }
                setLoadStatus(status)
            }
    }

    // Remembers the member right before the first ordinary user, after whom a divider is shown.
    private fun setSpaceIndex(userList: List<GroupUser>) {
        val size = userList.size
        for (i in 0 until size) {
            if (userList[i].role == ROLE_USER) {
                // The divider needs at least two members before the first user. For [owner,
                // manager, user], i is 2 and the manager's uid is kept. For [owner, user], i is 1
                // and nothing is set.
                if (i > 1) {
                    spaceIndexUid = userList[i - 1].uid
                }
                break
            }
        }
    }

    inner class GroupUserListViewHolder(val binding: ItemGroupUserVerticalBinding) : BaseRecyclerViewHolder<GroupUser>(binding.root) {

        override fun setData(itemData: GroupUser, position: Int) {
            binding.layer.tag = if (itemData.role == ROLE_OWNER || itemData.role == ROLE_MANAGER) "" else itemData.uid
            binding.tvName.text = if (itemData.group_nickname.isEmpty()) itemData.nickname else itemData.group_nickname
            ImageLoader.displayImage(
                binding.ivAvatar.context,
                itemData.avatar,
                binding.ivAvatar
            )
            binding.vInterval.visibility = if (itemData.uid == spaceIndexUid) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps the label's space reserved on every row.
            binding.tvMe.visibility = if (itemData.uid == Login.uid) View.VISIBLE else View.INVISIBLE
            // Owner and manager get the same badge. The else branch clears the drawable so a
            // recycled holder does not keep a previous row's badge.
            when (itemData.role) {
                ROLE_OWNER -> binding.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_group_label_system, 0, 0, 0)
                ROLE_MANAGER -> binding.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_group_label_system, 0, 0, 0)
                ROLE_NEWER -> binding.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_group_label_new, 0, 0, 0)
                else -> binding.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
        }

    }

}
