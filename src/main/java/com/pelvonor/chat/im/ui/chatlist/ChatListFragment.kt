/*
 * Shows the conversation list in a RecyclerView fed by ChatListViewModel's chatsAndSystem
 * LiveData, and sends taps, pin and delete actions from ChatListAdapter back to the view model.
 * Each list emission hides the loading view, sets the empty state, records the position guideChat
 * highlights, hands the list to the adapter and adjusts the scroll when the first item changes.
 * Online state is refreshed on the first emission, whenever scrolling stops and on every resume.
 * cancelSort is set by the pin callback and cleared by the next non-empty emission, which scrolls
 * to the top.
 */
package com.pelvonor.chat.im.ui.chatlist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.databinding.ChatListFragmentBinding
import com.pelvonor.chat.im.ui.chat.ChatActivity
import com.pelvonor.chat.im.ui.group.GroupChatActivity
import com.pelvonor.chat.im.vo.Chat
import com.pelvonor.chat.modules.chat.SystemMessagesActivity
import com.pelvonor.chat.modules.chat.SystemMessagesSubActivity
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.utils.LinearLayoutManagerSmooth
import com.pelvonor.chat.utils.OtherUtils
import com.qw.curtain.lib.Curtain
import com.qw.curtain.lib.IGuide
import com.qw.curtain.lib.ViewGetter
import com.qw.curtain.lib.shape.RoundShape

class ChatListFragment : Fragment() {

    companion object {
        const val TAG = "ChatListFragment"
    }

    /**
     * Set in onCreateView, so scrollToTop, scrollToUnread and guideChat throw if they are called
     * before the view exists.
     */
    private lateinit var binding: ChatListFragmentBinding
    /**
     * Stays pending until a non-empty list arrives, because an empty emission does not clear it.
     */
    var cancelSort: Boolean = false
    /**
     * Null until the first emission, so the first list never triggers the scroll in
     * firstItemReplacedScrollDown.
     */
    private var firstChat: Chat? = null
    /**
     * Reset to -1 on every emission before the loop, so a stale position never survives a list
     * with no match.
     */
    private var userChatPosition: Int = -1
    /**
     * A fragment field rather than view state, so the observer's first-data refresh runs once per
     * fragment instance, even if the view is recreated.
     */
    private var firstInto: Boolean = true
    private val viewModel: ChatListViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChatListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Needs binding, so it must run after onCreateView; the loading view stays visible until
        // the first emission hides it.
        loadingAnim()
        val adapter = ChatListAdapter(chatClickCallBack, chatTopClickCallBack, chatDelClickCallBack)
        binding.chatList.layoutManager = LinearLayoutManagerSmooth(context)
        binding.chatList.adapter = adapter
        //客服身份时去除动画
        if (PreferenceManager.getInstance().isStaffSer == "1") {
            binding.chatList.itemAnimator = null
        }
        UploadActionUtils.addAction("message:list", "消息-列表", "click")

        // Bound to viewLifecycleOwner so the observer is removed with the view and never touches a
        // destroyed binding.
        viewModel.chatsAndSystem.observe(viewLifecycleOwner, Observer { chatList ->
            binding.conversationLoadingLayout.visibility = View.GONE //加载完成移除loading
            if (chatList != null) {
                binding.includeEmpty.emptyLayout.visibility = if (chatList.isEmpty()) View.VISIBLE else View.GONE
                if (chatList.isNotEmpty() && cancelSort) {
                    cancelSort = false
                    binding.chatList.scrollToPosition(0) //会话从上到下，是需要将置顶的聊天从顶部到自然位置滚动
                }
                userChatPosition = -1
                try {
                    for (chat in chatList) {
                        // A uid that doesn't parse as an Int is skipped. The last chat whose uid
                        // exceeds 1000 wins.
                        if ((chat.uid.toIntOrNull() ?: 0) > 1000) {
                            // indexOf searches from the start, so it returns the index of the
                            // first element equal to chat.
                            userChatPosition = chatList.indexOf(chat)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The adapter gets the new list before the first-item check, so the scroll applies
                // to the updated rows.
                adapter.setChatList(chatList)
                firstItemReplacedScrollDown(chatList)

                //第一次进入时刷新在线状态
                if (firstInto) {
                    firstInto = false
                    viewModel.refreshOnlineState(binding.chatList)
                }
            }
            // A null list shows the empty layout but leaves the adapter's previous rows in place.
            if (chatList == null) {
                binding.includeEmpty.emptyLayout.visibility = View.VISIBLE //没有列表
            }
        })
        binding.chatList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // 滑动停止时，向服务请求一次在线状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // SCROLL_STATE_IDLE arrives once per stop, so a fling causes one refresh, not
                    // one per frame.
                    viewModel.refreshOnlineState(binding.chatList)
                }
            }
        })
    }

    /**
     * Taps that arrive after the fragment has dropped below STARTED, or after it is detached from
     * its activity, are ignored. Every branch except "system" marks the chat read first.
     */
    private val chatClickCallBack: (Chat) -> Unit = { chat ->
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            activity?.let { context ->
                when (chat.chat_type) {
                    "user" -> {
                        viewModel.readChat(chat.uid)
                        ChatActivity.toChat(context, chat.uid, chat.nickname, chat.avatar)
                    }

                    "group" -> {
                        viewModel.readChat(chat.uid)
                        GroupChatActivity.toGroupChat(context, chat.uid, chat.nickname, chat.avatar)
                    }

                    "system" -> {
                        startActivity(Intent(context, SystemMessagesActivity::class.java))
                    }

                    "anns" -> {
                        viewModel.readChat(chat.uid)
                        H5.notice()
                    }

                    else -> {
                        viewModel.readChat(chat.uid)
                        // Any chat_type not matched above opens the sub-list, with the type and
                        // nickname passed as extras.
                        val i = Intent(context, SystemMessagesSubActivity::class.java)
                        i.putExtra("type", chat.chat_type)
                        i.putExtra("type_name", chat.nickname)
                        startActivity(i)
                    }
                }
            }
        }
    }

    /**
     * Example: pinning a chat whose sort is 1 sets cancelSort to true, and the next non-empty list
     * scrolls to position 0; sort 0 sets it to false.
     */
    private val chatTopClickCallBack: (Chat) -> Unit = { chat ->
        //sort 不为 0 时，列表刷新后滚动到顶部
        cancelSort = chat.sort != 0
        viewModel.sortChat(chat)
    }

    private val chatDelClickCallBack: (Chat) -> Unit = { chat ->
        viewModel.delChat(chat)
    }

    fun scrollToTop() {
        binding.chatList.scrollToPosition(0)
    }

    fun scrollToUnread() { //得到第一条未读消息的位置
        val firstVisiblePosition = (binding.chatList.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        val lastVisiblePosition = (binding.chatList.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        // Both positions are NO_POSITION (-1) when no row is completely visible; the view model's
        // result is used directly as the scroll target.
        val scrollPosition = viewModel.getUnreadPosition(firstVisiblePosition, lastVisiblePosition)
        binding.chatList.smoothScrollToPosition(scrollPosition)
    }

    /**
     * 引导：发起对话
     */
    fun guideChat() {
        try {
            // childCount counts views that are laid out, not adapter items, so the guide needs at
            // least two rows on screen.
            if (binding.chatList.layoutManager != null && binding.chatList.layoutManager!!.childCount > 1) {
                // A negative position means no qualifying chat was found.
                if (userChatPosition < 0) {
                    return
                }
                // When no item view comes back for that position, the guide is skipped.
                val holder = ViewGetter.getFromRecyclerView(binding.chatList, userChatPosition) ?: return
                val layout = holder.findViewById<View>(R.id.itemLayout) ?: return

                // Dims the screen, highlights the item's layout with square corners and 8dp of
                // padding, and places the guide layout above it.
                Curtain(this)
                        .setCurtainColor(ContextCompat.getColor(requireActivity(), R.color.black80))
                        .withShape(layout, RoundShape(0f))
                        .withPadding(layout, OtherUtils.dpToPx(8))
                        .setTopView(R.layout.layout_guide_chat_list)
                        .setCallBack(object : Curtain.CallBack {
                            override fun onShow(curtain: IGuide) {
                                // 点击高亮的会话项时关闭引导
                                layout.setOnClickListener { curtain.dismissGuide() }
                            }

                            override fun onDismiss(iGuide: IGuide) {
                            }
                        })
                        .show()
            }
        } catch (error: Throwable) {
            // Catching Throwable means any failure while building or showing the guide is only
            // logged.
            error.printStackTrace()
        }
    }

    private fun loadingAnim() {
        binding.conversationLoadingLayout.visibility = View.VISIBLE
        // Skipped when the fragment is not attached, leaving the loading view visible with no
        // animation.
        activity?.let {
            ImageLoader.displayAnimatedWebp(
                it,
                R.drawable.webp_loading_colours,
                binding.conversationLoadingImage
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The synced chats reach the screen through the chatsAndSystem observer, not through a
        // return value.
        viewModel.syncChats()
        viewModel.refreshOnlineState(binding.chatList)
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, pairing with the refresh started in onResume.
        viewModel.resetRefresh()
    }

    /**
     * 列表首项被替换时，滚动 70dp 以显示新的首项
     */
    private fun firstItemReplacedScrollDown(chatList: List<Chat>) {
        // Returning before firstChat is updated keeps the previous first chat, so it is compared
        // against the next non-empty list.
        if (chatList.isEmpty()) {
            return
        }
        val chat = chatList[0]
        firstChat?.let {
            if (it.uid != chat.uid) {
                // A negative dy scrolls toward the top. Example: the list [A, B] is followed by
                // [C, A, B]; C's uid differs from A's, so the list moves up 70dp and C becomes
                // firstChat.
                binding.chatList.smoothScrollBy(0, -OtherUtils.dpToPx(70))
            }
        }
        firstChat = chat
    }

}
