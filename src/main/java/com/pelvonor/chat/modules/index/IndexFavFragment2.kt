package com.pelvonor.chat.modules.index

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.annotations.SerializedName
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.R
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.BaseFragment
import com.pelvonor.chat.customview.LoadMoreRecyclerView
import com.pelvonor.chat.databinding.FragmentIndexFav2Binding
import com.pelvonor.chat.databinding.IndexFavCountListItemBinding
import com.pelvonor.chat.databinding.ItemContactListBinding
import com.pelvonor.chat.model.User
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.refactor.model.BaseResponseMode
import com.pelvonor.chat.refactor.net.Apis
import com.pelvonor.chat.refactor.util.ImageLoader

/**
 * 首页“关注”页：顶部是关注人数，下面是我关注的人（在房间里的可直接进房），上拉分页。
 */
class IndexFavFragment2 : BaseFragment() {

    private lateinit var binding: FragmentIndexFav2Binding
    private val users = ArrayList<User>()
    private var favCount = "0"
    private var page = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentIndexFav2Binding.inflate(inflater, container, false)
        binding.tabLayout.visibility = View.GONE
        binding.favAnim.visibility = View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setOnLoaMoreListener {
            page++
            load()
        }
        binding.refreshLayout.setOnRefreshListener { reload() }
        binding.backTopView.setRecyclerView(binding.recyclerView)
        binding.backTopView.setOnBackTopListener { reload() }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (users.isEmpty()) reload()
    }

    private fun reload() {
        page = 1
        binding.recyclerView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE)
        load()
    }

    private fun load() {
        post(this, "user/info")
            .addParam("infos", Apis.getApiUserInfo("fav_count", "fav_list"))
            .addParam("page", page)
            .start(Model::class.java) {
                if (!isAdded) return@start
                binding.refreshLayout.isRefreshing = false
                binding.recyclerView.loadingComplete()
                val list = it.parsedData?.list
                if (it.requestErrorCode != ErrorCode.NO_ERROR || list == null) {
                    if (page > 1) page--
                    return@start
                }
                if (page == 1) users.clear()
                users.addAll(list)
                favCount = it.parsedData.count ?: "0"
                binding.recyclerView.setStatus(if (list.size < 20) LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA else LoadMoreRecyclerView.Status.STATUS_NORMAL)
                adapter.notifyDataSetChanged()
            }
    }

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

        override fun getItemCount() = users.size + 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val root = if (viewType == 0) IndexFavCountListItemBinding.inflate(inflater, parent, false).root
            else ItemContactListBinding.inflate(inflater, parent, false).root
            return object : RecyclerView.ViewHolder(root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (position == 0) {
                val header = IndexFavCountListItemBinding.bind(holder.itemView)
                header.title.setText(R.string.fav)
                header.favCount.text = favCount
                header.noFav.visibility = if (users.isEmpty()) View.VISIBLE else View.GONE
                return
            }
            val user = users[position - 1]
            val row = ItemContactListBinding.bind(holder.itemView)
            ImageLoader.displayImage(row.avatar.context, user.avatar, row.avatar)
            row.nickname.text = user.nickname
            row.sign.text = user.sign
            row.genderAgeView.setGenderAge(user.gender.toString(), user.age.toString(), 1)
            val vip = user.vip_data?.level
            row.ivVipLevel.visibility = if (vip == null || vip == "0") View.GONE else View.VISIBLE
            if (vip != null && vip != "0") row.ivVipLevel.setImageResource(ImageRes.getVipLevel(vip))
            val inRoom = user.in_room
            row.tvInRoom.visibility = if (inRoom.isNullOrEmpty() || inRoom == "0") View.GONE else View.VISIBLE
            row.tvInRoom.text = user.in_room_text
            row.tvInRoom.setOnClickListener {
                RoomController.getInstance().room_cover = user.room_cover
                RoomController.getInstance().room_enter_cover = user.room_enter_cover
                RoomController.getInstance().startVoiceRoom(context, inRoom)
            }
            holder.itemView.setOnClickListener {
                startActivity(Intent(context, HomepageActivity::class.java).putExtra("uid", user.uid))
            }
        }
    }

    data class Model(
        @SerializedName("fav_count")
        val count: String?,

        @SerializedName("fav_list")
        val list: ArrayList<User>?
    ) : BaseResponseMode()
}
