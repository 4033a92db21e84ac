/*
 * Lists the user's own bottles page by page from "bottle/list" and lets each one be deleted
 * through "bottle/delete", either by a swipe-revealed button or by a long-press bottom sheet.
 * initView samples the day or night flag before registering the holder factory, and each
 * ViewHolder reads that flag once in its init to pick colours and backgrounds. Both delete paths
 * go through del, which changes the adapter only after the server confirms. emptyCallBack fires
 * when a successful delete leaves the list with no items.
 */
package com.pelvonor.chat.modules.drift_bottle

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.ItemMyBottleListBinding
import com.pelvonor.chat.model.MyBottle
import com.pelvonor.chat.refactor.base.BaseRecyclerViewHolder
import com.pelvonor.chat.refactor.base.RecyclerViewFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.intface.OnCreateViewHolder
import com.pelvonor.chat.refactor.util.JSONUtil
import com.pelvonor.chat.refactor.widget.BSheetDialog
import com.pelvonor.chat.refactor.widget.recyclerview2.LoadStatus
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.common.widget.swipereveallayout.ViewBinderHelper
import com.tencent.qcloud.timchat.utils.TimeUtil

class MyBottleFragment : RecyclerViewFragment<MyBottle.DataBean>() {
    /**
     * Invoked by del only when a successful delete leaves the adapter with zero items.
     */
    var emptyCallBack: (() -> Unit)? = null
    /**
     * Read only in initView, so it must be assigned before the view is initialised to be shown
     * without waiting for the server.
     */
    var data: ArrayList<MyBottle.DataBean>? = null

    private var isDayTime = false

    /**
     * One helper is shared by all holders and keyed by bottle id, so swipe state follows the item
     * rather than the recycled row view.
     */
    private val viewBinderHelper = ViewBinderHelper()

    init {
        // Opening one row's swipe layout closes any other open row.
        viewBinderHelper.setOpenOnlyOne(true)
    }


    override fun initView() {
        super.initView()
        view?.findViewById<RecyclerView>(R.id.fragmentRecyclerView)?.addItemDecoration(object : RecyclerView.ItemDecoration() {})


        // Sampled once here and set before setViewHolder below, because every holder reads this
        // flag when it is created.
        isDayTime = OtherUtils.getTimeState()

        if (isDayTime) {
            Color.parseColor("#B87749")
        } else {
            ResourcesCompat.getColor(resources, R.color.white, null)
        }

        setViewHolder(object : OnCreateViewHolder<MyBottle.DataBean> {
            override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<MyBottle.DataBean> {
                val binding = ItemMyBottleListBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        })
        data?.let {
            setListData(it)
        }
    }


    /**
     * The requested page is sent as is, and the reply decides both the list contents and the load
     * status.
     */
    override fun loadDataFromServer(page: Int) {
        post("bottle/list")
            .addParam("page", page)
            .start { response ->
                var status = LoadStatus.STATUS_NORMAL
                if (response.requestErrorCode == ErrorCode.NO_ERROR) {
                    val json = JSONUtil.fromJSON(response.responseData, MyBottle::class.java)
                    setListData(json.data as ArrayList<MyBottle.DataBean>)
                    // A page with fewer than 20 entries counts as the last. With 12 items the
                    // status becomes STATUS_NO_MORE_DATA, while exactly 20 leaves it normal so
                    // another page can be requested.
                    if (json.data!!.size < 20) {
                        status = LoadStatus.STATUS_NO_MORE_DATA
                    }
                } else {
                    // Any request error marks the load as failed, and the list is left untouched.
                    status = LoadStatus.STATUS_LOAD_FAILED
                }
                setLoadStatus(status)
            }
    }

    inner class ViewHolder(val binding: ItemMyBottleListBinding) :
        BaseRecyclerViewHolder<MyBottle.DataBean>(binding.root) {

        init {
            // The theme is applied once per holder, so recycled holders keep the colours chosen
            // when initView ran.
            if (isDayTime) {
                binding.swipeRevealLayout.setBackgroundColor(Color.parseColor("#FF3D4D"))
                binding.itemLayout.setBackgroundResource(R.drawable.shape_item_bottle_bg)
                binding.tvContent.setTextColor(Color.parseColor("#414141"))
                binding.tvTime.setTextColor(Color.parseColor("#C2C2C2"))
            } else {
                binding.swipeRevealLayout.setBackgroundColor(Color.parseColor("#D83845"))
                binding.itemLayout.setBackgroundResource(R.drawable.shape_item_bottle_bg_night)
                binding.tvContent.setTextColor(Color.WHITE)
                binding.tvTime.setTextColor(Color.parseColor("#A091C5"))
            }
        }


        override fun setData(itemData: MyBottle.DataBean, position: Int) {
            // Binding by id lets the helper restore or reset the open or closed state when this
            // holder is reused for another bottle.
            viewBinderHelper.bind(binding.swipeRevealLayout, itemData.id.toString())

            binding.tvContent.text = itemData.content
            binding.tvTime.text = TimeUtil.getTimeStrMill(itemData.created_at)

            // The row is closed right away, while the delete request is still pending.
            binding.del.onClick {
                del(itemData, position)
                viewBinderHelper.closeLayout(itemData.id.toString())
            }

            binding.itemLayout.setOnLongClickListener {
                showDialog(itemData, position)
                viewBinderHelper.closeLayout(itemData.id.toString())
                // Returning true consumes the long press so no click follows it.
                true
            }
        }


    }


    /**
     * The sheet has a single delete entry with id 0, and choosing it takes the same del path as
     * the swipe button.
     */
    private fun showDialog(itemData: MyBottle.DataBean, position: Int) {
        BSheetDialog.Builder(requireContext())
            .addItem(0, R.string.delete, 0xFFFF3D4D.toInt())
            .setOnItemClickListener {
                when (it) {
                    0 -> {
                        del(itemData, position)
                    }
                }
            }.build().show()
    }


    /**
     * On a request error nothing is removed and nothing is shown.
     */
    private fun del(itemData: MyBottle.DataBean, position: Int) {
        post("bottle/delete")
            .addParam("id", itemData.id)
            .start {
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    adapter?.delItemData(position)
                    // For example, deleting the only remaining bottle leaves itemCount at 0 and
                    // triggers emptyCallBack.
                    if (adapter != null && adapter?.itemCount == 0) {
                        emptyCallBack?.let {
                            it()
                        }
                    }
                }
            }
    }
}
