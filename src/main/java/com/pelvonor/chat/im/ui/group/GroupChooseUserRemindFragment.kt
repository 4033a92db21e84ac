/*
 * Shows the group's members page by page so one can be picked for a reminder, and reports the
 * picked member's uid and display name through chooseUserRemind. loadDataFromServer fetches a
 * page, drops the current user, and on page 1 puts an "all" entry first when the viewer's role is
 * owner or manager. setSpaceIndex then scans the adapter's data and records which row gets the
 * divider, and each view holder reads that shared spaceIndexUid when it binds. Each row stores its
 * GroupUser as the tag of its clickable layer, and the click handler reads that tag back.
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
import com.pelvonor.chat.refactor.base.BaseRecyclerViewHolder
import com.pelvonor.chat.refactor.base.RecyclerViewFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.intface.OnCreateViewHolder
import com.pelvonor.chat.refactor.manager.PreferenceManager
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.widget.recyclerview2.LoadStatus

class GroupChooseUserRemindFragment : RecyclerViewFragment<GroupUser>() {
    private var groupId = ""

    /**
     * Uid of the row that shows a divider below it; it keeps its previous value when a scan finds
     * no "user"-role row.
     */
    private var spaceIndexUid = ""

    /**
     * Read from the fragment arguments; only "owner" or "manager" adds the "all" entry.
     */
    private var groupRole = ""

    /**
     * While this is null, taps on a row do nothing.
     */
    var chooseUserRemind: ((uid: String, nickname: String) -> Unit)? = null

    override fun initView() {
        super.initView()
        // If an argument is missing it becomes an empty string, and that empty group id is still
        // sent as to_uid.
        groupId = arguments?.getString("group_id", "") ?: ""
        groupRole = arguments?.getString("group_role", "") ?: ""
        setViewHolder(object : OnCreateViewHolder<GroupUser> {
            override fun createViewHolder(
                parent: ViewGroup, viewType: Int
            ): GroupUserListViewHolder {
                val binding = ItemGroupUserVerticalBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                binding.layer.onClick {
                    // The tag is set in setData, so this is always the user currently bound to the
                    // row.
                    val user = it.tag as GroupUser
                    chooseUserRemind?.invoke(
                        user.uid, user.group_nickname.ifEmpty { user.nickname })
                }
                return GroupUserListViewHolder(binding)
            }
        })
    }

    override fun loadDataFromServer(page: Int) {
        post("group-chat/users").addParam("to_uid", groupId).addParam("page", page)
            .start(GroupUsers::class.java) { managers ->
                var loadStatus = LoadStatus.STATUS_NORMAL
                if (managers.requestErrorCode == ErrorCode.NO_ERROR) {
                    val userList = managers.parsedData.list
                    val mUsers = arrayListOf<GroupUser>().apply {
                        userList.forEach { user ->
                            if (user.uid != PreferenceManager.getInstance().userId.toString()) this.add(
                                user
                            )
                        }
                    }
                    // Added only on page 1, so the "all" entry appears once, at the top.
                    if (page == 1 && (groupRole == ROLE_OWNER || groupRole == ROLE_MANAGER)) mUsers.add(
                        0, GroupUser("all", "", "所有人", "", "")
                    )
                    setListData(mUsers)
                    // The divider position is worked out again over the adapter's data after every
                    // page.
                    adapter?.data?.apply {
                        setSpaceIndex(this)
                    }
                    // This uses the server list's size before the current user is filtered out.
                    // For example, 20 returned and 19 shown still means more pages, while 19
                    // returned ends paging.
                    if (managers.parsedData.list.size < 20) loadStatus =
                        LoadStatus.STATUS_NO_MORE_DATA
                } else loadStatus = LoadStatus.STATUS_LOAD_FAILED
                setLoadStatus(loadStatus)
            }
    }

    /**
     * Stops at the first "user"-role row with a row above it.
     */
    private fun setSpaceIndex(userList: List<GroupUser>) {
        for (i in userList.indices) {
            // i > 0 skips the first row, which has no row above it. For [all, owner, manager, user]
            // the first match is at 3, so the manager row gets the divider.
            if (userList[i].role == "user" && i > 0) {
                spaceIndexUid = userList[i - 1].uid
                break
            }
        }
    }

    inner class GroupUserListViewHolder(val binding: ItemGroupUserVerticalBinding) :
        BaseRecyclerViewHolder<GroupUser>(binding.root) {
        override fun setData(itemData: GroupUser, position: Int) {
            // The click handler in createViewHolder reads this tag.
            binding.layer.tag = itemData
            binding.tvName.text = itemData.group_nickname.ifEmpty { itemData.nickname }

            // The "all" entry always gets the fixed icon and a divider.
            if (itemData.uid == "all") {
                binding.ivAvatar.setImageResource(R.drawable.ql_all)
                binding.vInterval.visibility = View.VISIBLE
            } else {
                ImageLoader.displayImage(
                    binding.ivAvatar.context, itemData.avatar, binding.ivAvatar
                )
                binding.vInterval.visibility =
                    if (itemData.uid == spaceIndexUid) View.VISIBLE else View.GONE
            }

            // INVISIBLE keeps the label's space, so names line up whether or not the label shows.
            binding.tvMe.visibility =
                if (itemData.uid == Login.uid) View.VISIBLE else View.INVISIBLE

            // Owner and manager share one label. The default branch clears the drawable, so a
            // recycled view does not keep another row's label.
            when (itemData.role) {
                ROLE_OWNER, ROLE_MANAGER -> {
                    binding.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.icon_group_label_system, 0, 0, 0
                    )
                }

                ROLE_NEWER -> {
                    binding.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.icon_group_label_new, 0, 0, 0
                    )
                }

                else -> {
                    binding.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, 0, 0
                    )
                }
            }
        }
    }

    companion object {
        /**
         * These strings are compared against the role field from the server and against the
         * group_role argument.
         */
        const val ROLE_OWNER = "owner"  //群主
        const val ROLE_MANAGER = "manager"  //管理员
        const val ROLE_USER = "user"  //成员
        const val ROLE_NEWER = "newer"  //新人
    }
}
