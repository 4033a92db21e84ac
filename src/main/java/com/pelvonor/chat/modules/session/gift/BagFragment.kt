/*
 * Shows the user's bag of gift items in a four-column grid and keeps one of them selected. The
 * fragment and its adapter share one list of strings: the slot at index holds the selected
 * type_id, and the adapter highlights whichever cell matches it. setCurrentSelectedList must be
 * called before the view is created, because initView hands that list to the adapter. Each
 * onResume fetches the bag over the network, submits it, then restores or picks a selection and
 * reports it to the listener. refreshBagItem lowers a count after a gift is sent and refetches
 * once the count runs out.
 */
package com.pelvonor.chat.modules.session.gift

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.FragmentGiftBinding
import com.pelvonor.chat.databinding.RoomBagGiftItemBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.BagItemList
import com.pelvonor.chat.modules.firstrecharge1yuan.FirstRecharge1YuanHelper
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.session.gift.bag.BagGiftSelectedListener
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.FontsUtil
import com.pelvonor.chat.utils.JSONUtil
import com.pelvonor.chat.utils.OtherUtils
import org.json.JSONObject

class BagFragment : Fragment() {

    private lateinit var binding: FragmentGiftBinding
    private lateinit var adapter: Adapter

    /**
     * The slot at index holds the selected type_id, and an empty string means nothing is chosen
     * yet; the adapter reads the same list object.
     */
    private var currentSelectedList: MutableList<String>? = null
    private var index = 0
    /**
     * This is the adapter position of the highlighted cell, kept so the old cell can be rebound to
     * lose its highlight when the selection moves.
     */
    private var currentIndex = 0

    private var bagGiftSelectedListener: BagGiftSelectedListener? = null

    companion object {
        fun newInstance(): BagFragment {
            return BagFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGiftBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Items are matched by type_id and compared only by count, so a change to name or price alone
     * does not rebind a cell.
     */
    private val diffCallback = object : DiffUtil.ItemCallback<BagItemList.BagItem>() {
        override fun areItemsTheSame(oldItem: BagItemList.BagItem, newItem: BagItemList.BagItem): Boolean {
            return oldItem.type_id == newItem.type_id
        }

        override fun areContentsTheSame(oldItem: BagItemList.BagItem, newItem: BagItemList.BagItem): Boolean {
            return oldItem.number == newItem.number
        }
    }
    /**
     * The click first writes the new type_id into the shared slot, then rebinds the old and new
     * positions, so each cell repaints against the updated slot.
     */
    private val onClickListener: View.OnClickListener = View.OnClickListener { v ->
        val viewHolder = v.tag as ViewHolder
        val item = viewHolder.item
        if (item != null) currentSelectedList?.set(index, item.type_id)
        adapter.notifyItemChanged(currentIndex)
        currentIndex = viewHolder.adapterPosition
        adapter.notifyItemChanged(currentIndex)
        bagGiftSelectedListener?.onBagGiftSelected(0, item)
    }

    private fun initView() {
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        // With no animator, the notifyItemChanged calls that move the selection repaint cells
        // without the default change animation.
        binding.recyclerView.itemAnimator = null
        // The !! throws if setCurrentSelectedList was not called before the view was created.
        adapter = Adapter(diffCallback, onClickListener, currentSelectedList!!, index)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(decor)
    }

    fun setCurrentSelectedList(currentSelectedList: MutableList<String>, index: Int) {
        this.currentSelectedList = currentSelectedList
        this.index = index
    }

    fun setBagGiftSelectedListener(bagGiftSelectedListener: BagGiftSelectedListener) {
        this.bagGiftSelectedListener = bagGiftSelectedListener
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    private fun initData() {
        val url: String = ApiUtils.getApiUserInfo("bag_item_list")
        val jsObjRequest = JsonObjectRequest(
            url,
            null,
            Response.Listener<JSONObject> { response ->
                if (!MySingleton.showErrorCode(response)) {
                    val bagGiftList = JSONUtil.fromJSON(response, BagItemList::class.java)
                    adapter.submitList(bagGiftList.bag_item_list)
                    selectedCurrentItem()
                }
            },
            Response.ErrorListener { }
        )

        // The request times out after 5000 ms and retries 3 times; a multiplier of 1 keeps every
        // retry at 5000 ms.
        jsObjRequest.retryPolicy = DefaultRetryPolicy(
            5000,
            3,
            1f
        )
        MySingleton.getInstance().addToRequestQueue(jsObjRequest)
    }

    private fun selectedCurrentItem() {
        if (adapter.currentList.isNotEmpty()) {
            binding.includeEmpty.root.setVisibility(View.GONE)
            binding.recyclerView.setVisibility(View.VISIBLE)

            // When no gift is chosen yet, the first item becomes the default selection.
            if (currentSelectedList!![index].isEmpty()) {
                currentSelectedList!![index] = adapter.currentList[0].type_id
                adapter.notifyItemChanged(0)
                currentIndex = 0
            }


            // If the stored id matches no item, no cell is selected, currentIndex keeps its old
            // value and the listener is not called.
            for (item in adapter.currentList) {
                if (item.type_id == currentSelectedList!![index]) {
                    currentIndex = adapter.currentList.indexOf(item)
                    binding.recyclerView.layoutManager?.scrollToPosition(currentIndex)
                    bagGiftSelectedListener?.onBagGiftSelected(0, item)
                }
            }
        } else {
            // An empty bag swaps the grid for the empty-state view.
            binding.includeEmpty.root.setVisibility(View.VISIBLE)
            binding.recyclerView.setVisibility(View.GONE)
        }
    }

    /**
     * 背包礼物打赏成功 回调  刷新背包数据
     */
    fun refreshBagItem(giftId: String, number: Int) {
        // For example, with a count of "5", sending 2 leaves "3" and repaints the cell, while
        // sending 5 gives 0, so the slot is cleared and initData refetches and selects the first
        // item.
        for (item in adapter.currentList) {
            if (item.type_id == giftId) {
                val num = item.number.toInt() - number
                if (num <= 0) {
                    currentSelectedList!![index] = ""
                    currentIndex = 0
                    initData()

                    // Running out of the room's free guide gift also opens the first-recharge
                    // dialog after the helper has initialised it.
                    if (TextUtils.equals(
                            giftId,
                            RoomController.getInstance().roomManager.roomStateInfo.send_free_gift_guide.gift_id
                        )
                    ) {
                        FirstRecharge1YuanHelper.initFirstRechargeDialog {
                            FirstRecharge1YuanHelper.showFirstRecharge1YuanDialog(
                                requireActivity().supportFragmentManager
                            ) { }
                        }
                    }

                } else {
                    // The count is changed on the listed item itself and then rebound.
                    item.number = "$num"
                    adapter.notifyItemChanged(adapter.currentList.indexOf(item))
                }
            }
        }
    }

    /**
     * This holds the fragment's own selection list and index, so any write to that slot shows up
     * on the next bind of a cell.
     */
    class Adapter(
        diffCallback: DiffUtil.ItemCallback<BagItemList.BagItem>,
        val onClickListener: View.OnClickListener,
        val currentSelectedList: MutableList<String>,
        val index: Int
    ) :
        ListAdapter<BagItemList.BagItem, ViewHolder>(diffCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                RoomBagGiftItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), onClickListener
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position)
            holder.item = item
            holder.binding.root.tag = holder

            OtherUtils.displayImage(
                holder.binding.imageViewGiftIcon.context,
                item.item.filename,
                holder.binding.imageViewGiftIcon,
                R.drawable.liwuquesheng
            )

            val name = item.item.name
            var number = item.number

            // Long counts are shortened to units of ten thousand
            if (number.length > 7) {
                // For example, "12345678" has 8 characters and becomes "1234w", while "1234567"
                // stays as it is; the last four digits are dropped without rounding.
                number = number.substring(0, number.length - 4) + "w"
            }

            holder.binding.textViewName.setText(name + "×" + number)

            holder.binding.textViewNum.setText(item.item.price_text)
            // The highlight depends only on whether this item's type_id equals the shared
            // selection slot.
            if (item.type_id == currentSelectedList[index]) {
                holder.binding.root.setBackground(holder.binding.root.resources.getDrawable(R.drawable.room_gift_item_bg))
                holder.binding.textViewNum.setTextColor(holder.binding.textViewNum.resources.getColor(R.color.gift_layout_selected_price))
            } else {
                holder.binding.root.setBackground(null)
                holder.binding.textViewNum.setTextColor(holder.binding.textViewNum.resources.getColor(R.color.gray_9))
            }

        }
    }

    class ViewHolder(
        val binding: RoomBagGiftItemBinding,
        listener: View.OnClickListener
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * This is set on every bind and read by the click listener, which finds the holder through
         * the root view's tag.
         */
        var item: BagItemList.BagItem? = null

        init {
            // All cells share one listener, which tells them apart by the holder stored in the
            // root view's tag.
            binding.root.setOnClickListener(listener)
            binding.textViewNum.typeface = FontsUtil.centuryGothicBold
        }
    }


    /**
     * Cells in the first column (position % 4 == 0) lose their left margin and cells in the last
     * column (position % 4 == 3) lose their right margin, matching the grid's span count of 4. The
     * method leaves outRect unchanged and works only through layout params.
     */
    private val decor: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration(){
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ){
            val position: Int = parent.getChildAdapterPosition(view)
            // A view with no adapter position gives -1, and -1 % 4 is -1 in Kotlin, so neither
            // branch applies to it.
            if ((position) % 4 == 0) {
                val params: RecyclerView.LayoutParams =
                    view.layoutParams as RecyclerView.LayoutParams
                params.leftMargin = 0
                view.layoutParams = params
            } else if ((position) % 4 == 3) {
                val params: RecyclerView.LayoutParams =
                    view.layoutParams as RecyclerView.LayoutParams
                params.rightMargin = 0
                view.layoutParams = params
            }
        }
    }

}
