/*
 * Shows a four-column grid of gifts fetched through GiftListHelper, and records the chosen gift by
 * writing its id into one slot of a string list owned by the caller. The caller must call
 * setCurrentSelectedList before the view is created, because initView hands that list to the
 * Adapter, which reads it on every bind to decide which cell is highlighted. Gift data arrives in
 * onActivityCreated, where the type argument picks the request. Each response is parsed into a
 * GiftList, submitted to the adapter, then matched against the stored selection by
 * selectedCurrentItem, which onResume also runs. Clicks and that matching both report the chosen
 * gift to the listener.
 */
package com.pelvonor.chat.modules.session.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.FragmentGiftBinding
import com.pelvonor.chat.databinding.RoomGiftItemBinding
import com.pelvonor.chat.model.GiftList
import com.pelvonor.chat.model.GiftList.GiftItem
import com.pelvonor.chat.utils.FontsUtil
import com.pelvonor.chat.utils.JSONUtil
import com.pelvonor.chat.utils.OtherUtils

class GiftFragment : Fragment() {
    private lateinit var binding: FragmentGiftBinding
    /**
     * Shared with the caller and the Adapter; only the entry at index belongs to this fragment,
     * and it holds the chosen gift id.
     */
    private var currentSelectedList: MutableList<String>? = null
    /**
     * Adapter position of the highlighted cell, kept so that a new click can also refresh the cell
     * it replaces.
     */
    private var currentIndex = 0
    private var index = 0
    private var giftSelectedListener: GiftSelectedListener? = null
    /**
     * Must run before onViewCreated, or initView fails on the null list. The index must be a valid
     * position in the list, since it is read and written with plain indexing.
     */
    fun setCurrentSelectedList(currentSelectedList: MutableList<String>, index: Int) {
        this.currentSelectedList = currentSelectedList
        this.index = index
    }

    fun setGiftSelectedListener(giftSelectedListener: GiftSelectedListener) {
        this.giftSelectedListener = giftSelectedListener
    }

    /**
     * Ids decide whether two entries are the same gift, so a changed price or flag on the same id
     * is rebound in place rather than treated as a new row.
     */
    private val diffCallback: DiffUtil.ItemCallback<GiftItem> = object : DiffUtil.ItemCallback<GiftItem>() {
        override fun areItemsTheSame(oldItem: GiftItem, newItem: GiftItem): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: GiftItem, newItem: GiftItem): Boolean = oldItem == newItem
    }
    private val onClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // onBindViewHolder sets this tag, so every clicked root view carries its holder.
            val viewHolder = v.tag as ViewHolder
            val item: GiftItem? = viewHolder.item
            if (item != null && currentSelectedList != null) {
                currentSelectedList!![index]=item.id
            }

            // Refreshing the old position first makes it rebind with the new id already in the
            // slot, which drops its highlight; refreshing the new position then draws the
            // highlight. For example, with currentIndex 0 and a click on position 3, rows 0 and 3
            // rebind and currentIndex becomes 3.
            adapter.notifyItemChanged(currentIndex)
            currentIndex = viewHolder.getAdapterPosition()
            adapter.notifyItemChanged(currentIndex)
            // The listener is told twice, first with the gift's intro text, then with the gift
            // itself; both calls pass null when the holder has no item.
            giftSelectedListener?.onGiftSelected(0, item?.intro)
            giftSelectedListener?.onGiftSelected(0, item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGiftBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private lateinit var adapter: Adapter

    private fun initView() {
        // Four cells per row.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        // With no item animator, notifyItemChanged rebinds the cells without the default change
        // animation.
        binding.recyclerView.itemAnimator = null
        // Passes the same list object, so the adapter compares against whatever ids the fragment
        // writes into it.
        adapter = Adapter(diffCallback,onClickListener,currentSelectedList!!,index)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(decor)
    }

    /**
     * Runs after onViewCreated, so adapter is already set when a response callback submits to it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val bundle: Bundle? = arguments
        if (bundle != null) {
            val type = bundle.getString("type")
            val createdIn = bundle.getString("createdIn")
            val roomId = bundle.getString("roomId")
            // Nothing is requested unless all three arguments are present, and a type other than
            // the three handled values also loads nothing.
            if (type != null && createdIn != null && roomId != null) {
                when (type) {
                    "" -> GiftListHelper.getGiftListString(
                        createdIn,
                        roomId,
                        { response ->
                            val giftList = JSONUtil.fromJSON(
                                response,
                                GiftList::class.java
                            )
                            // Each branch parses the response the same way; only the
                            // GiftListHelper request differs.
                            adapter.submitList(giftList.getGift_list())
                            selectedCurrentItem()
                        })

                    "1" -> GiftListHelper.getChatGiftListString(
                        createdIn,
                        roomId,
                        { response ->
                            val giftList = JSONUtil.fromJSON(
                                response,
                                GiftList::class.java
                            )
                            adapter.submitList(giftList.getGift_list())
                            selectedCurrentItem()
                        })

                    "5" -> GiftListHelper.getLimoGiftListString(
                        createdIn,
                        roomId,
                        { response ->
                            val giftList = JSONUtil.fromJSON(
                                response,
                                GiftList::class.java
                            )
                            adapter.submitList(giftList.getGift_list())
                            selectedCurrentItem()
                        })

                }
            }
        }
    }

    /**
     * An empty decoration, so it adds no offsets and draws nothing on the cells.
     */
    private val decor: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {}
    private fun selectedCurrentItem() {
        // An empty list, as in onResume before any response has arrived, leaves the selection
        // untouched.
        if (adapter.currentList.isEmpty().not()) {

            // Nothing selected yet: fall back to the first gift
            if (currentSelectedList!![index] == "") {
                val giftItem = adapter.currentList[0]
                currentSelectedList!![index]= giftItem.id
                adapter.notifyItemChanged(0)
                currentIndex = 0
            }
            // Each gift whose id matches the slot is scrolled to and reported. For example, with
            // an empty slot and gifts a, b, c, the slot becomes a's id and row 0 rebinds, then the
            // loop finds a at 0, scrolls there and notifies the listener.
            adapter.currentList.forEach { item ->

               if(item.id==currentSelectedList!![index]){
                   // indexOf compares whole items by equality and returns the first equal entry.
                   currentIndex= adapter.currentList.indexOf(item)
                   binding.recyclerView.layoutManager?.scrollToPosition(currentIndex)
                   giftSelectedListener?.onGiftSelected(0, item.intro)
                   giftSelectedListener?.onGiftSelected(0, item)
               }
            }
        }
    }

    /**
     * Each time the fragment resumes, scrolls back to the stored gift and reports it to the
     * listener again.
     */
    override fun onResume() {
        super.onResume()
        selectedCurrentItem()
    }

    /**
     * Binds gift cells and highlights the one whose id sits in currentSelectedList at index.
     * Because the list is read at bind time, a change to the slot shows only after the affected
     * rows are rebound.
     */
    class Adapter(
        diffCallback: DiffUtil.ItemCallback<GiftItem>,
        val onClickListener: View.OnClickListener,
        val currentSelectedList: MutableList<String>,
        val index: Int
    ) : ListAdapter<GiftItem, ViewHolder>(diffCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = RoomGiftItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return ViewHolder(binding, onClickListener)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item: GiftItem = getItem(position)
            holder.item = item
            // The click listener reads this tag to find the holder and its item.
            holder.binding.root.setTag(holder)
            OtherUtils.displayImage(
                holder.binding.imageViewGiftIcon.getContext(),
                item.filename,
                holder.binding.imageViewGiftIcon,
                R.drawable.liwuquesheng
            )
            holder.binding.imageViewGiftAward.setVisibility(if (item.isStar) View.VISIBLE else View.GONE)
            holder.binding.imageViewGiftXingyun.setVisibility(if (item.isLuck) View.VISIBLE else View.GONE)
            holder.binding.imageViewGiftFans.setVisibility(if (item.isFans) View.VISIBLE else View.GONE)
            holder.binding.imageViewGiftWard.setVisibility(if (item.isWard) View.VISIBLE else View.GONE)
            holder.binding.imageViewGiftActive.setVisibility(if (item.isActive) View.VISIBLE else View.GONE)
            holder.binding.imageViewGiftSound.setVisibility(if (item.isSound) View.VISIBLE else View.GONE)
            // Unlike the boolean badges above, this badge depends on the numeric gift type and is
            // shown only for type 5.
            holder.binding.imageViewGiftYitian.setVisibility(if (item.type != 5) View.GONE else View.VISIBLE)

            holder.binding.textViewName.setText(item.name)
            // The price is turned into a string, formatted by OtherUtils.format3Num and followed
            // by the coin label.
            holder.binding.textViewPrice.text = OtherUtils.format3Num(item.price.toString()) + holder.binding.textViewPrice.resources.getString(
                R.string.text_coin
            )

            // Both branches set the background and the price colour, because holders are reused
            // across positions and would otherwise keep the previous gift's look.
            if (item.id == currentSelectedList[index]) {
                // Each selected cell starts its own copy of the show animation.
                holder.binding.imageViewGiftIcon.startAnimation(
                    AnimationUtils.loadAnimation(holder.binding.imageViewGiftIcon.context, R.anim.anim_gift_show)
                )
                holder.binding.root.background =
                    holder.binding.root.resources.getDrawable(R.drawable.room_gift_item_bg)
                holder.binding.textViewPrice.setTextColor(
                    holder.binding.textViewPrice.resources.getColor(
                        R.color.gift_layout_selected_price
                    )
                )
            } else {
                // Holders are recycled, so a cell that was once selected may still be running its
                // show animation. It has to be stopped here.
                if (holder.binding.imageViewGiftIcon.animation != null) {
                    holder.binding.imageViewGiftIcon.animation.cancel()
                    holder.binding.imageViewGiftIcon.clearAnimation()
                    holder.binding.imageViewGiftIcon.animation = null
                }
                holder.binding.root.background = null
                holder.binding.textViewPrice.setTextColor(holder.binding.textViewPrice.resources.getColor(R.color.gray_9))
            }
        }
    }

    /**
     * All holders share the fragment's one click listener; item stays null until the first bind.
     */
    class ViewHolder(val binding: RoomGiftItemBinding, onClickListener: View.OnClickListener) :
        RecyclerView.ViewHolder(binding.root) {
        var item: GiftItem? = null

        init {
            binding.root.setOnClickListener(onClickListener)
            // Set once at creation, since the font does not depend on the bound gift.
            binding.textViewPrice.typeface = FontsUtil.centuryGothicBold
        }
    }

    companion object {
        /**
         * Stores the three strings as arguments; onActivityCreated reads them back under the same
         * keys to choose the request and its parameters.
         */
        fun newInstance(type: String, createdIn: String, roomId: String): GiftFragment {
            val args = Bundle()
            val fragment = GiftFragment()
            args.putString("type", type)
            args.putString("createdIn", createdIn)
            args.putString("roomId", roomId)
            fragment.arguments = args
            return fragment
        }
    }
}
