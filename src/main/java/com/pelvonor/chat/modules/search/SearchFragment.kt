/*
 * Shows a search screen with two lists: locally stored search history, laid out as chips sized to
 * their text, and a paged list of live-list history fetched from the server, whose rows open a
 * profile, enter a voice room or send an accost message. onActivityCreated runs initView first,
 * because it creates the lateinit adapters that the history observer and the server callback later
 * notify, and then starts both loads. The page counter and liveListHistoryList are shared by the
 * pull-to-refresh/load-more listener, the network callback and cityHitOn, which looks rows up by
 * index or identity.
 */
package com.pelvonor.chat.modules.search

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Response
import com.jiandanlangman.requester.post
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.R
import com.pelvonor.chat.common.im.other.LKMessageSend
import com.pelvonor.chat.databinding.SearchFragmentBinding
import com.pelvonor.chat.db.models.SearchHistory
import com.pelvonor.chat.im.repository.SearchHistoryRepository
import com.pelvonor.chat.im.ui.chat.ChatActivity
import com.pelvonor.chat.model.GiftList
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.search.adapter.ListAdapter
import com.pelvonor.chat.modules.search.adapter.SearchHistoryAdapter
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.widget.recyclerview2.LoadStatus
import com.pelvonor.chat.utils.OtherUtils

/**
 * clickCallBack receives the text of a tapped history entry, and hideSoftInputCallBack runs before
 * every navigation or send from the server list.
 */
class SearchFragment( val clickCallBack: ((content:String)->Unit)? = null, val hideSoftInputCallBack:()-> Unit = {} ) : Fragment() {

    lateinit var binding: SearchFragmentBinding
    private val searchHistoryList = ArrayList<SearchHistory>()
    private lateinit var searchHistoryAdapter : SearchHistoryAdapter
    val liveListHistoryList = ArrayList<ListAdapter.NearListModel.NearBean>()
    private lateinit var liveListHistoryListAdapter: ListAdapter
    // One-based number of the last requested server page; load-more moves it forward before the
    // request, and a failed load-more moves it back.
    private var page = 1

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View {
        binding = SearchFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Re-created by the system (a rotation) without the search screen's callbacks: closes
        // instead
        if (clickCallBack == null) {
            parentFragmentManager.beginTransaction().remove(this).commit()
            return
        }
        initView()
        initSearchHistoryData()
        page = 1
        loadDataFromServer(page)
    }

    private fun initView() {
        val paint = Paint().apply { textSize = OtherUtils.sp2px(13f).toFloat() }
        val historyPadding = OtherUtils.dpToPx(24)
        val historyMaxWidth = OtherUtils.getScreenWidth(MyApplication.applicationContext)-OtherUtils.dpToPx(10)
        // One span per pixel, so each history item spans its measured text width
        val gridLayoutManager = GridLayoutManager(context, historyMaxWidth)
        gridLayoutManager.spanSizeLookup = object : androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = searchHistoryList[position]
                // Text width plus padding becomes the span count; for example 80px of text plus
                // 72px padding takes 152 of historyMaxWidth spans. It is capped at historyMaxWidth
                // because GridLayoutManager rejects an item needing more spans than the grid has.
                val currentItemWidth = paint.measureText(item.name).toInt() + historyPadding
                return if (currentItemWidth > historyMaxWidth) historyMaxWidth else currentItemWidth
            }
        }
        binding.searchHistory.layoutManager = gridLayoutManager
        searchHistoryAdapter = SearchHistoryAdapter(searchHistoryList){
            clickCallBack?.invoke(it)
        }
        binding.searchHistory.adapter = searchHistoryAdapter
        // The visible list is emptied at once, then the stored rows are deleted through the
        // repository.
        binding.clearSearchHistory.onClick {
            searchHistoryAdapter.list.clear()
            searchHistoryAdapter.notifyDataSetChanged()
            SearchHistoryRepository.getInstance().deleteAll()
        }

        binding.liveListHistory.layoutManager = LinearLayoutManager(context)
        binding.liveListHistory.setEnablePullToRefresh(true);
        binding.liveListHistory.setEnableLoadMore(true);
        // Refresh restarts at page 1; load-more advances the counter before requesting, relying on
        // loadDataFromServer to undo the step on failure.
        binding.liveListHistory.setOnLoadStatusChangedListener { status ->
            if (status == LoadStatus.STATUS_REFRESHING) {
                page = 1
                loadDataFromServer(page)
            }
            if (status == LoadStatus.STATUS_LOADING_MORE) {
                page ++
                loadDataFromServer(page)
            }
        }
        // The three listeners handle profile, room and accost taps in that order; each gets its
        // row's ViewHolder from the clicked view's tag.
        liveListHistoryListAdapter = ListAdapter(liveListHistoryList,
            View.OnClickListener { v ->
                val holder = v.tag as ListAdapter.ViewHolder
                val item = holder.model
                if (item != null) {
                    hideSoftInputCallBack.invoke()
                    startActivity(Intent(activity, HomepageActivity::class.java).putExtra("uid", item.uid))

                }
            },
            View.OnClickListener { view: View ->
                val holder = view.tag as ListAdapter.ViewHolder
                val item = holder.model
                // A non-empty in_room other than "0" is the only case that enters a room;
                // otherwise the tap does nothing.
                if (item != null && !TextUtils.isEmpty(item.in_room) && !TextUtils.equals(item.in_room, "0")) {
                    // When is_in_live is "1", the row's covers are copied into RoomController
                    // before startVoiceRoom is called.
                    if (TextUtils.equals("1", item.is_in_live)) {
                        RoomController.getInstance().room_cover = item.room_cover
                        RoomController.getInstance().room_enter_cover = item.room_enter_cover
                    }
                    hideSoftInputCallBack.invoke()
                    RoomController.getInstance().startVoiceRoom(context, item.`in_room`)
                }
            },
            View.OnClickListener { v ->
                val holder = v.tag as ListAdapter.ViewHolder
                val item = holder.model

                if (item != null) {
                    hideSoftInputCallBack.invoke()
                    // "0" takes the animate-and-send path; any other value opens a chat, which
                    // asserts uid, nickname and avatar are non-null.
                    if (TextUtils.equals(item.is_accost_city, "0")) {
                        holder.binding.fav.visibility = View.GONE
                        // Translation is reset first so the measured window position is the
                        // overlay's untranslated one; with the icon at y=800 and the overlay at
                        // y=300, translationY becomes 500 and the overlay sits over the icon.
                        binding.favAnim.translationY = 0f
                        val location = IntArray(2)
                        holder.binding.fav.getLocationInWindow(location)
                        binding.favAnim.x = location[0].toFloat()

                        val favAnimLocation = IntArray(2)
                        binding.favAnim.getLocationInWindow(favAnimLocation)
                        val y = location[1] - favAnimLocation[1]
                        binding.favAnim.translationY = y.toFloat()

                        binding.favAnim.visibility = View.VISIBLE
                        val favUpAnima = AnimationUtils.loadAnimation(activity, R.anim.anim_fav_up)
                        binding.favAnim.animation = favUpAnima
                        binding.favAnim.animation.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {

                            }

                            override fun onAnimationEnd(animation: Animation) {
                                binding.favAnim.visibility = View.GONE
                            }

                            override fun onAnimationRepeat(animation: Animation) {

                            }
                        })
                        binding.favAnim.animation.start()
                        // The adapter position is used directly as an index into
                        // liveListHistoryList.
                        cityHitOn(item.accost_msg_content, holder.adapterPosition)

                    } else {
                        ChatActivity.toChat(requireActivity(), item.uid!!, item.nickname!!, item.avatar!!)
                    }
                }
            })
        binding.liveListHistory.adapter = liveListHistoryListAdapter
    }



    private fun initSearchHistoryData() {
        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed.
        SearchHistoryRepository.getInstance().loadAll().observe(viewLifecycleOwner, object : Observer<List<SearchHistory>?> {
            override fun onChanged(searchHistories: List<SearchHistory>?) {
                searchHistoryList.clear()
                if (searchHistories != null) {
                    searchHistoryList.addAll(searchHistories as ArrayList<SearchHistory>)
                    // Reversing the repository's order puts the last returned entry first.
                    searchHistoryList.reverse()
                }
                binding.groupSearchHistory.visibility = if (searchHistoryList.isEmpty()) View.GONE else View.VISIBLE
                searchHistoryAdapter.notifyDataSetChanged()
            }
        })
    }

    // Every response, success or failure, ends with setLoadStatus so the refresh or load-more
    // indicator stops.
    private fun loadDataFromServer(page:Int){
        post(this, "user/info")
            .addParam("infos", "live_list_history")
            .addParam("page", page)
            .start(ListAdapter.NearListModel::class.java) { response: Response<ListAdapter.NearListModel> ->
                var loadStatus = LoadStatus.STATUS_NORMAL
                if (response.requestErrorCode == ErrorCode.NO_ERROR) {
                    val list = response.parsedData.live_list_history as ArrayList<ListAdapter.NearListModel.NearBean>
                    // A page shorter than 20 items is taken as the last one; for example 12 items
                    // on page 3 gives STATUS_NO_MORE_DATA and stops load-more.
                    if (list.size < 20){
                        loadStatus = LoadStatus.STATUS_NO_MORE_DATA
                    }
                    // Page 1 replaces the list; later pages append, so 40 rows plus 15 new ones
                    // notify an insertion of 15 at position 40.
                    if (page == 1){
                        liveListHistoryList.clear()
                        liveListHistoryList.addAll(list)
                        liveListHistoryListAdapter.notifyDataSetChanged()
                    }else{
                        val previousSize = liveListHistoryList.size
                        liveListHistoryList.addAll(list)
                        liveListHistoryListAdapter.notifyItemRangeInserted(previousSize,list.size)
                    }
                    // The section is hidden whenever the combined list is empty, including after
                    // an empty first page.
                    binding.groupLiveListHistory.visibility = if (liveListHistoryList.isEmpty()) View.GONE else View.VISIBLE
                }else{
                    loadStatus = LoadStatus.STATUS_LOAD_FAILED
                    // A failed page above 1 undoes the load-more increment; if page 3 fails, the
                    // counter returns to 2 and the next load-more asks for 3 again.
                    if (page > 1) {
                        // The parameter shadows the field, so the qualified name is needed to
                        // change the fragment's counter.
                        this@SearchFragment.page = page - 1
                    }
                }
                binding.liveListHistory.setLoadStatus(loadStatus)
            }

    }

    // Sends the accost message for the row at position and records the outcome in the row's
    // is_accost_city flag, "1" on success and "0" on failure.
    internal fun cityHitOn( msgContent:String?, position:Int ) {
        val currentItem = liveListHistoryList[position]
        LKMessageSend.getInstance().sendCityHitOnTextMessage(
            activity, msgContent, currentItem.nickname, currentItem.avatar, currentItem.uid!!.toInt(), null,
            object : LKMessageSend.SendMessageResult {
                override fun onFailure() {
                    currentItem.is_accost_city = "0"
                    // The row is found again by identity because a refresh may have replaced or
                    // moved items while the send ran; if it is gone, index is -1 and no row is
                    // redrawn.
                    val index = liveListHistoryList.indexOfFirst { it === currentItem }
                    if (index >= 0 && binding.liveListHistory.adapter != null) {
                        binding.liveListHistory.adapter!!.notifyItemChanged(index)
                    }
                }


                override fun onSuccess(giftItem: GiftList.GiftItem?) {
                    currentItem.is_accost_city = "1"
                    val index = liveListHistoryList.indexOfFirst { it === currentItem }
                    if (index >= 0 && binding.liveListHistory.adapter != null) {
                        binding.liveListHistory.adapter!!.notifyItemChanged(index)
                    }


                    if (giftItem != null) {
                        // Effect lengths of 100 or less are raised to 3000 before the effect is
                        // shown.
                        if (giftItem.effect_length <= 100) {
                            giftItem.setEffect_length(3000)
                        }
                        binding.accostGiftEffectView.visibility = View.VISIBLE
                        binding.accostGiftEffectView.setData(giftItem)
                        // When playback starts, the device vibrates and the send animation runs on
                        // the effect view.
                        binding.accostGiftEffectView.setPlayStarListener {
                            OtherUtils.vibrator(context)
                            OtherUtils.startAccostSendAnimation(binding.accostGiftEffectView)
                        }
                        binding.accostGiftEffectView.showGiftEffect()
                    }
                }
            })
    }
}
