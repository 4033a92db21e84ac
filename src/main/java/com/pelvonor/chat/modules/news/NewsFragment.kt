package com.pelvonor.chat.modules.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.databinding.FragmentNewsBinding
import com.pelvonor.chat.im.ui.chatlist.ChatListFragment
import com.pelvonor.chat.im.ui.chatlist.ChatListViewModel
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.utils.OtherUtils

/**
 * 首页“消息”页：会话列表、对你感兴趣入口、一键已读
 */
class NewsFragment : Fragment() {
    private var binding: FragmentNewsBinding? = null
    private var chatListFragment = ChatListFragment()
    private val viewModel: ChatListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (a rotation), the pager shows the list page the child manager
        // restored, not the new one
        childFragmentManager.fragments.filterIsInstance<ChatListFragment>().firstOrNull()?.let { chatListFragment = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentNewsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding ?: return
        b.topSpace.layoutParams.height = OtherUtils.getStatusBarHeight(context)
        b.tab2.visibility = View.GONE
        b.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = chatListFragment
            override fun getCount() = 1
        }
        // 双击标题回到列表顶部
        b.tab1.setOnClickListener {
            if (OtherUtils.isFastDoubleClick(300) && chatListFragment.view != null) chatListFragment.scrollToTop()
        }
        b.clearAll.onClick { viewModel.readAllChat() }
        b.interestLayout.onClick { H5.aggregate(it.context) }
        // 聚合会话只在入口上显示前三个头像和未读红点
        viewModel.chatsAggregation.observe(viewLifecycleOwner) { list ->
            val chats = list ?: emptyList()
            b.interestLayout.visibility = if (chats.isEmpty()) View.GONE else View.VISIBLE
            listOf(b.sdvAvatar1, b.sdvAvatar2, b.sdvAvatar3).forEachIndexed { i, avatar ->
                avatar.visibility = if (i < chats.size) View.VISIBLE else View.GONE
                if (i < chats.size) avatar.setImageURI(OtherUtils.getFileUrl(chats[i].avatar))
            }
            b.unread.visibility = if (chats.any { it.unreads > 0 }) View.VISIBLE else View.GONE
        }
        setNearCount(PreferenceManager.getInstance().nearCount)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun setNearCount(nearCount: String?) {
        binding?.tvPeople?.text = OtherUtils.format3Num(nearCount ?: "0") + getString(R.string.news_people_playing)
    }

    /** 依次滚到下一个未读会话 */
    fun scrollToUnread() {
        if (chatListFragment.view != null) chatListFragment.scrollToUnread()
    }

    /** 消息页引导：发起对话 */
    fun showTabMsgGuide() {
        if (chatListFragment.view != null) chatListFragment.guideChat()
    }
}
