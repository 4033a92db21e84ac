/*
 * Shows paged search results for the keyword passed as the "search_key" argument, fetched from the
 * "user/info" endpoint with infos=near. Pull-to-refresh reloads page 1 and load-more asks for the
 * next page. Each response either replaces or extends searchResultList, which the adapter shares,
 * and then sets the list's load status. The adapter gets three click handlers: open a user's
 * homepage, enter the user's voice room, or either send a greeting message with a flying animation
 * or open a chat. Each handler hides the soft keyboard through hideSoftInputCallBack before
 * acting.
 */
package com.pelvonor.chat.modules.search

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.R
import com.pelvonor.chat.common.im.other.LKMessageSend
import com.pelvonor.chat.databinding.SearchResultFragment2Binding
import com.pelvonor.chat.im.ui.chat.ChatActivity
import com.pelvonor.chat.model.GiftList
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.search.adapter.ListAdapter
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.refactor.widget.recyclerview2.LoadStatus
import com.pelvonor.chat.utils.OtherUtils

/**
 * 描述：搜索结果显示
 */
class SearchResultFragment(val hideSoftInputCallBack: () -> Unit = {}) : Fragment() {

    private lateinit var adapter: ListAdapter

    private lateinit var binding: SearchResultFragment2Binding

    // This same list instance is handed to ListAdapter, so the UI updates by changing this list
    // and then notifying the adapter.
    val searchResultList = ArrayList<ListAdapter.NearListModel.NearBean>()

    // Holds the last page requested; loadDataFromServer moves it back one when a later page fails.
    private var page = 1
    private var search = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no argument the search string is empty.
        search = arguments?.getString("search_key") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchResultFragment2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView must run before the first load, because the response callback uses the lateinit
        // adapter.
        initView()
        page = 1
        loadDataFromServer(page)
    }

    private fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.setEnablePullToRefresh(true)
        binding.recyclerView.setEnableLoadMore(true)
        binding.recyclerView.setOnLoadStatusChangedListener { status: LoadStatus ->
            if (status == LoadStatus.STATUS_REFRESHING) {
                page = 1
                loadDataFromServer(page)
            }
            if (status == LoadStatus.STATUS_LOADING_MORE) {
                // The counter moves ahead before the request; if the request fails,
                // loadDataFromServer moves it back so the next load-more asks for the same page
                // again.
                page++
                loadDataFromServer(page)
            }
        }
        adapter = ListAdapter(
            searchResultList,
            {
                // Each clicked view carries its ViewHolder as its tag; a holder with no model is
                // ignored.
                val nearBean = (it.tag as ListAdapter.ViewHolder).model ?: return@ListAdapter
                hideSoftInputCallBack()
                UploadActionUtils.addAction(
                    "search:search_user_join#${nearBean.uid}",
                    "搜索结果-用户-进入",
                    "click"
                )
                startActivity(Intent(activity, HomepageActivity::class.java).putExtra("uid", nearBean.uid))
            },
            {
                val nearBean = (it.tag as ListAdapter.ViewHolder).model
                // An empty in_room or "0" means there is no room to enter, so the tap does
                // nothing.
                if (nearBean == null || TextUtils.isEmpty(nearBean.in_room) || TextUtils.equals(nearBean.in_room, "0")) {
                    return@ListAdapter
                }
                // The room covers are copied into RoomController only when is_in_live is "1", and
                // this happens before the room is started.
                if (TextUtils.equals("1", nearBean.is_in_live)) {
                    RoomController.getInstance().room_cover = nearBean.room_cover
                    RoomController.getInstance().room_enter_cover = nearBean.room_enter_cover
                }
                hideSoftInputCallBack()
                RoomController.getInstance().startVoiceRoom(context, nearBean.in_room)
            },
            {
                val holder = it.tag as ListAdapter.ViewHolder
                val nearBean = holder.model ?: return@ListAdapter
                hideSoftInputCallBack()
                // Only "0" takes the greeting path; any other value, null included, opens the chat
                // instead.
                if (TextUtils.equals(nearBean.is_accost_city, "0")) {
                    holder.binding.fav.visibility = View.GONE
                    // translationY is cleared first so that the position measured below is the
                    // untranslated one.
                    binding.favAnim.translationY = 0f
                    val fav1Location = intArrayOf(0, 0)
                    holder.binding.fav.getLocationInWindow(fav1Location)
                    binding.favAnim.x = fav1Location[0].toFloat()

                    val fav2Location = intArrayOf(0, 0)
                    binding.favAnim.getLocationInWindow(fav2Location)
                    // Moves the animation view down to the row's icon, e.g. icon at window y 500
                    // and favAnim at y 120 gives a translationY of 380.
                    binding.favAnim.translationY = (fav1Location[1] - fav2Location[1]).toFloat()
                    binding.favAnim.visibility = View.VISIBLE
                    binding.favAnim.animation =
                        AnimationUtils.loadAnimation(activity, R.anim.anim_fav_up)
                    binding.favAnim.animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}
                        override fun onAnimationEnd(animation: Animation) {
                            binding.favAnim.visibility = View.GONE
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    binding.favAnim.animation.start()
                    // The tapped row's adapter position is used to look the bean up again in
                    // cityHitOn.
                    cityHitOn(nearBean.accost_msg_content, holder.adapterPosition)
                } else {
                    // The uid, nickname and avatar are force-unwrapped, so a null in any of them
                    // throws here.
                    ChatActivity.toChat(
                        requireActivity(),
                        nearBean.uid!!,
                        nearBean.nickname!!,
                        nearBean.avatar!!
                    )
                }

            }
        )
        binding.recyclerView.adapter = adapter
    }

    private fun loadDataFromServer(page: Int) {
        post(this@SearchResultFragment, "user/info")
            .addParam("infos", "near")
            .addParam("search", search)
            .addParam("page", page)
            .start(ListAdapter.NearListModel::class.java) {

                var loadStatus = LoadStatus.STATUS_NORMAL
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    val resultDataList = it.parsedData.near as ArrayList<ListAdapter.NearListModel.NearBean>
                    // Fewer than 10 items are taken as the last page, e.g. 7 results set
                    // STATUS_NO_MORE_DATA.
                    if (resultDataList.size < 10) {
                        loadStatus = LoadStatus.STATUS_NO_MORE_DATA
                    }

                    // Page 1 replaces the whole list; later pages append and notify only the new
                    // range, e.g. 20 rows plus 10 inserts 10 rows at position 20.
                    if (page == 1) {
                        searchResultList.clear()
                        searchResultList.addAll(resultDataList)
                        adapter.notifyDataSetChanged()
                    } else {
                        val positionStart = searchResultList.size
                        searchResultList.addAll(resultDataList)
                        adapter.notifyItemRangeInserted(positionStart, resultDataList.size)
                    }
                    //上报搜索结果浏览
                    val uidList = resultDataList.map { resultBean -> resultBean.uid }
                    // Only this page's uids are reported as browsed, not the whole list.
                    UploadActionUtils.addAction(
                        uidList,
                        "search:search_result#",
                        "搜索结果",
                        "browse"
                    )
                } else {
                    loadStatus = LoadStatus.STATUS_LOAD_FAILED
                    // The counter rolls back only if it still equals the failed page, so a refresh
                    // that started meanwhile is not undone; a failed page 1 is never rolled back.
                    if (page > 1 && this@SearchResultFragment.page == page) {
                        this@SearchResultFragment.page = page - 1
                    }
                }
                // The status is set after every response, success or failure, which ends the
                // refresh or load-more indicator.
                binding.recyclerView.loadStatus = loadStatus
            }
    }

    /**
     * 撩一下-发送搭讪文本消息
     */
    fun cityHitOn(msgContent: String?, position: Int) {
        // position must be a valid index into searchResultList, and the bean's uid must be
        // non-null.
        val nearBean = searchResultList[position]
        LKMessageSend.getInstance().sendCityHitOnTextMessage(
            activity, msgContent, nearBean.nickname, nearBean.avatar, nearBean.uid!!.toInt(), null,
            object : LKMessageSend.SendMessageResult {
                override fun onSuccess(accost_gift: GiftList.GiftItem?) {
                    // Marks the user as greeted, so the next tap on this row opens the chat.
                    nearBean.is_accost_city = "1"
                    // The row is found by identity rather than by position, because a refresh may
                    // have changed the list since the tap; if the bean is gone, nothing is
                    // notified.
                    val index = searchResultList.indexOfFirst { it === nearBean }
                    if (index >= 0 && binding.recyclerView.adapter != null) {
                        binding.recyclerView.adapter!!.notifyItemChanged(index)
                    }
                    if (accost_gift != null) {
                        // Effect lengths of 100 or less are replaced with 3000 before playback.
                        if (accost_gift.effect_length <= 100) {
                            accost_gift.effect_length = 3000
                        }
                        binding.accostGiftEffectView.visibility = View.VISIBLE
                        binding.accostGiftEffectView.setData(accost_gift)
                        // When playback starts, the device vibrates and the accost send animation
                        // runs on the effect view.
                        binding.accostGiftEffectView.setPlayStarListener {
                            OtherUtils.vibrator(context)
                            OtherUtils.startAccostSendAnimation(binding.accostGiftEffectView)
                        }
                        binding.accostGiftEffectView.showGiftEffect()
                    }
                }

                override fun onFailure() {
                    // Restores the flag to "0" and rebinds the row, so the greeting can be tried
                    // again.
                    nearBean.is_accost_city = "0"
                    val index = searchResultList.indexOfFirst { it === nearBean }
                    if (index >= 0 && binding.recyclerView.adapter != null) {
                        binding.recyclerView.adapter!!.notifyItemChanged(index)
                    }
                }
            })
    }

}
