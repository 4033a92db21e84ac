package com.pelvonor.chat.modules.room.widgets

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.DialogSettingPerformanceBinding
import com.pelvonor.chat.databinding.ItemSettingPerformanceBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.http.NormalPostRequest
import com.pelvonor.chat.model.GiftList
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.session.gift.GiftListHelper
import com.pelvonor.chat.refactor.base.BaseBindingDialogFragment
import com.pelvonor.chat.refactor.constants.CreateInType
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.JSONUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils

/**
 * 主播设置技能：填写表演内容并选一个礼物作为点播价格，提交到 user/create-skill
 */
class SettingPerformanceDialog : BaseBindingDialogFragment<DialogSettingPerformanceBinding>() {
    private val pages = ArrayList<RecyclerView>()
    private var selectedId = ""

    override fun isBottomShow() = true

    override fun touchOutCancel() = true

    override fun initView() {
        binding.preformRecommendLayout.visibility = View.GONE
        binding.giftViewpager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun getItemPosition(obj: Any) = POSITION_NONE
            override fun instantiateItem(container: ViewGroup, position: Int): Any = pages[position].also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
        binding.dialogFinish.setOnClickListener { commit() }
        val roomId = RoomController.getInstance().roomManager?.roomId ?: ""
        GiftListHelper.getGiftListString(CreateInType.ROOM.value, roomId, { json ->
            if (isAdded) {
                val gifts = JSONUtil.fromJSON(json, GiftList::class.java)?.getGift_list() ?: emptyList()
                selectedId = gifts.firstOrNull()?.id ?: ""
                pages.clear()
                // 每页 2 行 4 列
                gifts.chunked(8).forEach {
                    pages.add(RecyclerView(requireContext()).apply {
                        layoutManager = GridLayoutManager(context, 4)
                        adapter = GiftAdapter(it)
                    })
                }
                binding.giftViewpager.adapter?.notifyDataSetChanged()
            }
        })
    }

    private fun commit() {
        val content = binding.dialogEditext.text.toString().trim()
        if (content.isEmpty()) {
            ToastUtils.getInstance().showToast("请填写表演内容")
            return
        }
        if (selectedId.isEmpty()) {
            ToastUtils.getInstance().showToast("请选择礼物")
            return
        }
        binding.dialogFinish.isEnabled = false
        val request = NormalPostRequest(ApiUtils.getApiUserCreateSkill(), { response ->
            if (isAdded) {
                binding.dialogFinish.isEnabled = true
                if (!MySingleton.showErrorCode(context, response)) dismiss()
            }
        }, { error ->
            if (isAdded) binding.dialogFinish.isEnabled = true
            MySingleton.showVolleyError(context, error)
        }, mapOf("content" to content, "gift_id" to selectedId))
        MySingleton.getInstance().addToRequestQueue(request)
    }

    private inner class Holder(val item: ItemSettingPerformanceBinding) : RecyclerView.ViewHolder(item.root)

    private inner class GiftAdapter(private val gifts: List<GiftList.GiftItem>) : RecyclerView.Adapter<Holder>() {
        override fun getItemCount() = gifts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemSettingPerformanceBinding.inflate(layoutInflater, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val gift = gifts[position]
            holder.item.itemImge.setImageURI(OtherUtils.getFileUrl(gift.filename))
            holder.item.itemName.text = gift.name
            holder.item.itemPrice.text = getString(R.string.setting_performance_price, OtherUtils.format3Num(gift.price))
            holder.item.itemSelected.visibility = if (gift.id == selectedId) View.VISIBLE else View.INVISIBLE
            holder.itemView.setOnClickListener {
                selectedId = gift.id
                pages.forEach { it.adapter?.notifyDataSetChanged() }
            }
        }
    }
}
