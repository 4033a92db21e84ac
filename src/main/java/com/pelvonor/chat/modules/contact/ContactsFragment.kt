/*
 * Shows a user list with a count label, as a base that subclasses extend by supplying the server
 * load for one page. After the layout is bound, initRecyclerView takes the recycler and count
 * views from it. initView shows a loading popup and registers a factory that builds one VH per
 * row. Each VH sets its listeners once and reads the row's data from view tags at click time, so
 * setData must have run for that row first. A row click opens HomepageActivity for that user, and
 * the room button enters that user's voice room.
 */
package com.pelvonor.chat.modules.contact

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelvonor.chat.R
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.databinding.ItemContactListBinding
import com.pelvonor.chat.model.User
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.refactor.base.BaseRecyclerViewHolder
import com.pelvonor.chat.refactor.base.RecyclerViewFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.databinding.FragmentContactsBinding
import com.pelvonor.chat.refactor.intface.OnCreateViewHolder
import com.pelvonor.chat.refactor.pub.PopLoading
import com.pelvonor.chat.refactor.util.ImageLoader
import android.content.Intent

abstract class ContactsFragment : RecyclerViewFragment<User>() {


    /**
     * Assigned in initRecyclerView, so calling setCount before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvCount: TextView


    /**
     * Subclasses call this after a successful load; each call replaces the text and makes the
     * label visible.
     */
    fun setCount(text: CharSequence) {
        tvCount.setText(text)
        tvCount.visibility = View.VISIBLE
    }

    override fun initRecyclerView() {
        // Binds the already inflated layout rather than inflating it again; throws if layout is
        // still null.
        val inflate = FragmentContactsBinding.bind(layout!!)
        fragmentRecyclerView = inflate.fragmentRecyclerView
        tvCount = inflate.tvCount
    }

    override fun initView() {
        super.initView()
        // The popup stays up until a subclass's load callback calls PopLoading.hide().
        PopLoading.setText(getString(R.string.pop_loading)).isColours(true)
            .show(activity)
        setViewHolder(object : OnCreateViewHolder<User> {
            override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<User> {
                return VH(ItemContactListBinding.inflate(LayoutInflater.from(activity), parent, false))
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_contacts
    }

    private inner class VH(private val binding: ItemContactListBinding) :
        BaseRecyclerViewHolder<User>(binding.root) {

        /**
         * Listeners are attached once per holder, so a recycled holder gets the current row's data
         * through the tags that setData writes.
         */
        init {
            itemView.onClick {
                // The tag holds the uid written in setData, which is passed as "uid" with request
                // code 1.
                startActivityForResult(
                    Intent(
                        context,
                        HomepageActivity::class.java
                    ).putExtra("uid", it.tag as Int), 1
                )
            }
            // The tag here is the whole User, so the cover fields are copied onto the controller
            // before the room starts.
            binding.tvInRoom.onClick {
                val item = it.tag as User
                RoomController.getInstance().room_cover = item.room_cover
                RoomController.getInstance().room_enter_cover = item.room_enter_cover
                RoomController.getInstance().startVoiceRoom(context, item.in_room)
            }
        }

        override fun setData(itemData: User, position: Int) {
            itemView.tag = itemData.uid
            ImageLoader.displayImage(binding.avatar.context, itemData.avatar, binding.avatar)
            binding.nickname.text = itemData.nickname
            binding.sign.text = itemData.sign
            binding.genderAgeView.setGenderAge(
                itemData.gender.toString(),
                itemData.age.toString(),
                1
            )
            // Reset first because holders are recycled; if vip_data or level is null, the previous
            // row's badge stays hidden.
            binding.ivVipLevel.visibility = View.GONE
            // A level of "0" hides the badge, and any other string is mapped to an image by
            // ImageRes.getVipLevel.
            itemData.vip_data?.level?.let { vip ->
                if (vip == "0") {
                    binding.ivVipLevel.visibility = View.GONE
                } else {
                    binding.ivVipLevel.visibility = View.VISIBLE
                    binding.ivVipLevel.setImageResource(ImageRes.getVipLevel(vip))
                }
            }
            // Shown only when in_room is non-empty and not "0": "0" stays hidden, while "123"
            // shows in_room_text.
            binding.tvInRoom.visibility = View.GONE
            itemData.in_room?.let { room ->
                if (room.isNotEmpty()) {
                    binding.tvInRoom.text = itemData.in_room_text
                    binding.tvInRoom.visibility = if (room == "0") View.GONE else View.VISIBLE
                    binding.tvInRoom.tag = itemData
                }
            }
        }
    }


}
