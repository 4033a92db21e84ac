/*
 * Shows a chat list from ChatListViewModel's chatsAggregation LiveData in a RecyclerView backed by
 * InterestToYouAdapter. onCreate sets the content view, then initView builds the adapter, dialog
 * and listeners before initData starts observing, so the adapter exists when the first list
 * arrives. Item clicks, the scroll listener and the menu callbacks all write canSetChatList, and
 * the observer reads it to decide whether an emitted list is applied. Each onResume requests a
 * chat sync and an online-state refresh.
 */
package com.pelvonor.chat.modules.news

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.ActivityInterestToYouBinding
import com.pelvonor.chat.im.ui.chat.ChatActivity
import com.pelvonor.chat.im.ui.chatlist.ChatListViewModel
import com.pelvonor.chat.modules.news.adapter.InterestToYouAdapter
import com.pelvonor.chat.refactor.base.RootActivity
import com.pelvonor.chat.refactor.constants.CreateInType
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.ScreenUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.common.utils.clickWithTrigger

class InterestToYouActivity : RootActivity() {
    private lateinit var binding: ActivityInterestToYouBinding
    private val viewModelNews: NewsViewModel by viewModels()
    private val viewModelChatList: ChatListViewModel by viewModels()
    private lateinit var interestToYouAdapter: InterestToYouAdapter
    // Blocks list refreshes after opening a chat until scrolling settles or a menu action runs
    private var canSetChatList = true
    private lateinit var menuListDialog: ChatMenuListDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInterestToYouBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarIconAndTextStyle(StatusBarIconAndTextStyle.DARK)
        initView()
        initData()
    }

    private fun initView() {
        (binding.title.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = ScreenUtil.getStatusBarHeight()
        }.also {
            binding.title.layoutParams = it
        }
        binding.backBtn.clickWithTrigger {
            onBackPressed()
        }

        // Both menu actions re-enable refreshes first, so the list that reflects the deleted or
        // read chats is not dropped by the observer.
        menuListDialog = ChatMenuListDialog({
            canSetChatList = true
            viewModelNews.delAllChats(true)
        }, {
            canSetChatList = true
            viewModelNews.readAllChat(true)
        })
        binding.chatMenu.clickWithTrigger {
            // Checking isAdded keeps repeated taps from showing this single dialog instance twice.
            if (!menuListDialog.isAdded) {
                menuListDialog.show(supportFragmentManager, "ChatMenuListDialog")
            }
        }

        binding.title.setOnClickListener {
            // The list only scrolls to the top when OtherUtils.isFastDoubleClick(300) returns true
            // for this tap.
            if (OtherUtils.isFastDoubleClick(300)) {
                binding.rvChatList.smoothScrollToPosition(0)
            }
        }

        binding.rvChatList.apply {
            layoutManager = LinearLayoutManager(this@InterestToYouActivity)
            // On a row click the chat is marked read in the view model, its unread count is zeroed
            // locally and only that row is redrawn. Refreshes are then blocked before the chat
            // screen opens.
            interestToYouAdapter = InterestToYouAdapter(onItemClick = { position, chat ->
                viewModelChatList.readChat(chat.uid)
                chat.unreads = 0
                interestToYouAdapter.notifyItemChanged(position)
                canSetChatList = false
                ChatActivity.toChat(this@InterestToYouActivity, chat.uid, chat.nickname, chat.avatar)
            }, onVideoClick = {
                AVChatManager.call(this@InterestToYouActivity, it.uid.toInt(), null, CreateInType.PM_CHAT.value, CreateInType.CALL_VIDEO_CHAT.value)
            })
            adapter = interestToYouAdapter
        }

        binding.rvChatList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Settling to idle is what lifts a block set by an item click.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    canSetChatList = true
                }
            }
        })
    }

    private fun initData() {
        loadingAnim()
        // Lists emitted while canSetChatList is false are skipped, not queued; the screen catches
        // up only on a later emission. The loading layout stays visible until the first list is
        // applied.
        viewModelChatList.chatsAggregation.observe(this) {
            if (canSetChatList) {
                binding.conversationLoadingLayout.visibility = View.GONE
                // A null list leaves the empty view and the adapter unchanged.
                if (it != null) {
                    binding.includeEmpty.emptyLayout.visibility =
                        if (it.isEmpty()) View.VISIBLE else View.GONE
                    interestToYouAdapter.setChatList(it)
                    // Online state is refreshed after the new list is set, so it targets the rows
                    // now bound.
                    viewModelChatList.refreshOnlineState(binding.rvChatList)
                }
            }
        }
    }

    private fun loadingAnim() {
        binding.conversationLoadingLayout.visibility = View.VISIBLE
        ImageLoader.displayAnimatedWebp(
            this,
            R.drawable.webp_loading_colours,
            binding.conversationLoadingImage
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a chat opened here.
        viewModelChatList.syncChats(true)
        viewModelChatList.refreshOnlineState(binding.rvChatList)
    }
}
