package com.pelvonor.chat.modules.index

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.R
import com.pelvonor.chat.customview.BaseFragment
import com.pelvonor.chat.customview.LoadMoreRecyclerView
import com.pelvonor.chat.model.BannerDataBean
import com.pelvonor.chat.model.BannerListBean
import com.pelvonor.chat.model.LiveList2Model.LiveList2Bean
import com.pelvonor.chat.model.SystemSkinModel
import com.pelvonor.chat.modules.index.IndexLiveList3RecycledViewPoolPreloadHelper.ViewType
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.refactor.net.Apis
import com.pelvonor.chat.utils.OtherUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 直播大厅的一个分类（参数 type：hot / beauty / fresh 或服务器下发的分类名）：两列直播间，
 * “hot” 另按 index_data 在顶部显示横幅、走马灯与新人主播。
 */
class IndexLiveListChildFragment3 : BaseFragment() {

    private lateinit var recyclerView: LoadMoreRecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout
    private val rooms = ArrayList<LiveList2Bean>()
    private val fresh = ArrayList<LiveList2Bean>()
    private val news = ArrayList<String>()
    private var banner: BannerListBean? = null
    private var page = 1
    private var avatarSize = 0
    private val type get() = arguments?.getString("type") ?: "hot"
    private val indexData get() = arguments?.getSerializable("index_data") as SystemSkinModel.Menu.IndexData?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_index_live_list_child, container, false)
        avatarSize = (OtherUtils.getScreenWidth(requireContext()) - OtherUtils.dpToPx(28)) / 2
        refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
        refreshLayout.setOnRefreshListener { reload() }
        recyclerView = view.findViewById<LoadMoreRecyclerView>(R.id.recyclerView)!!
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = if (adapter.getItemViewType(position) == ViewType.TYPE_ITEM.ordinal) 1 else 2
        }
        recyclerView.layoutManager = layoutManager
        IndexLiveList3RecycledViewPoolPreloadHelper.getInstance().association(recyclerView)
        recyclerView.adapter = adapter
        recyclerView.setOnLoaMoreListener {
            page++
            loadRooms()
        }
        view.findViewById<View>(R.id.ivIsTop)!!.setOnClickListener { recyclerView.smoothScrollToPosition(0) }
        reload()
        return view
    }

    private fun reload() {
        page = 1
        recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE)
        loadRooms()
        if (type == "hot") {
            if (indexData?.broadcast_list?.is_show == 1) loadNews()
            loadBanner()
        }
    }

    private fun loadRooms() {
        post(this, Apis.LIVE_LIST).addParam("type", type).addParam("page", page).start(IndexLiveListData::class.java) {
            if (!isAdded) return@start
            refreshLayout.finishRefresh()
            recyclerView.loadingComplete()
            val data = it.parsedData?.data
            if (it.requestErrorCode != ErrorCode.NO_ERROR || data == null) {
                if (page > 1) page--
                return@start
            }
            if (page == 1) {
                rooms.clear()
                fresh.clear()
                data.fresh?.let { list -> fresh.addAll(list) }
            }
            val list = data.list ?: emptyList()
            list.forEach { room -> if (rooms.none { r -> r.roomid == room.roomid }) rooms.add(room) }
            recyclerView.setStatus(if (list.isEmpty()) LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA else LoadMoreRecyclerView.Status.STATUS_NORMAL)
            adapter.notifyDataSetChanged()
        }
    }

    private fun loadNews() {
        post(this, Apis.LIVE_NEWS).start(IndexLiveNewsData::class.java) {
            val list = it.parsedData?.data?.list
            if (!isAdded || it.requestErrorCode != ErrorCode.NO_ERROR || list == null) return@start
            news.clear()
            news.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }

    private fun loadBanner() {
        post(this, Apis.INDEX_BANNER).addParam("code", "live").start(BannerDataBean::class.java) {
            if (!isAdded || it.requestErrorCode != ErrorCode.NO_ERROR) return@start
            banner = it.parsedData?.data
            adapter.notifyDataSetChanged()
        }
    }

    private val roomClick = View.OnClickListener { v ->
        val room = v.tag as? LiveList2Bean ?: return@OnClickListener
        RoomController.getInstance().setRoom_cover(room.room_cover)
        RoomController.getInstance().setRoom_enter_cover(room.room_enter_cover)
        RoomController.getInstance().startVoiceRoom(context, room.roomid)
    }

    /**
     * 顶部各行：横幅、走马灯、新人主播（仅 hot 且有数据时）
     */
    private fun headers(): List<ViewType> {
        val list = ArrayList<ViewType>()
        if (type != "hot") return list
        if (banner != null && banner!!.ad_nums > 0) list.add(ViewType.TYPE_BANNER)
        if (news.isNotEmpty()) list.add(ViewType.TYPE_NEWS)
        if (fresh.isNotEmpty() && indexData?.newcomer?.is_show == 1) list.add(ViewType.TYPE_NEW_ANCHOR)
        return list
    }

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = headers().size + rooms.size

        override fun getItemViewType(position: Int): Int {
            val headers = headers()
            return if (position < headers.size) headers[position].ordinal else ViewType.TYPE_ITEM.ordinal
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                ViewType.TYPE_BANNER.ordinal -> IndexLiveList3RecycledViewPoolPreloadHelper.BannerViewHolder(inflater.inflate(R.layout.index_live_list_item_type_banner, parent, false))
                ViewType.TYPE_NEWS.ordinal -> IndexLiveList3RecycledViewPoolPreloadHelper.NewsViewHolder(inflater.inflate(R.layout.index_live_list_item_type_news, parent, false))
                ViewType.TYPE_NEW_ANCHOR.ordinal -> IndexLiveList3RecycledViewPoolPreloadHelper.NewAnchorViewHolder(inflater.inflate(R.layout.index_live_list_item_type_recycler, parent, false))
                else -> IndexLiveList3RecycledViewPoolPreloadHelper.ItemViewHolder(inflater.inflate(R.layout.index_live_list_item_type_default, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val index = position - headers().size
            when (holder) {
                is IndexLiveList3RecycledViewPoolPreloadHelper.BannerViewHolder -> holder.bindViewHolder(banner, context)
                is IndexLiveList3RecycledViewPoolPreloadHelper.NewsViewHolder -> holder.bindViewHolder(news)
                is IndexLiveList3RecycledViewPoolPreloadHelper.NewAnchorViewHolder -> holder.bindViewHolder(fresh, roomClick)
                is IndexLiveList3RecycledViewPoolPreloadHelper.ItemViewHolder -> {
                    holder.bindViewHolder(rooms[index], roomClick, avatarSize)
                    holder.setHotFlagViewStatus(context, type, index + 1)
                }
            }
        }
    }
}
