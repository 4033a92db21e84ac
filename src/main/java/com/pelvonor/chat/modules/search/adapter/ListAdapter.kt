/*
 * Binds a list of nearby-user records to rows of a RecyclerView item layout. Each row shows an
 * avatar, name, gender and age, optional city, job, constellation and distance tags, a status pill
 * and up to three photo thumbnails. The three click listeners passed in are attached once per row
 * when the row is created. Each clicked view carries its ViewHolder as its tag, so a listener can
 * read the holder's model to find the tapped record. onBindViewHolder fills that model before any
 * view. The nested classes describe the record shape: NearListModel holds two NearBean lists.
 */
package com.pelvonor.chat.modules.search.adapter

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.ItemIndexNearByBinding
import com.pelvonor.chat.model.VoiceSign
import com.pelvonor.chat.refactor.model.BaseResponseMode
import com.pelvonor.chat.utils.OtherUtils

/**
 * The adapter reads datas by position on every bind and uses its size as the item count, so rows
 * reflect whatever the list holds when RecyclerView asks.
 */
class ListAdapter(
    val datas: List<NearListModel.NearBean>,
    val rootOnClickListener: View.OnClickListener,
    val onlineLayoutOnClickListener: View.OnClickListener,
    val favOnClickListener: View.OnClickListener
) :
    RecyclerView.Adapter<ListAdapter.ViewHolder>() {
    /**
     * A res-scheme Uri built from the drawable's resource id, so Fresco can load the animated
     * in-room icon like any other Uri; it is built once and reused for every row.
     */
    private val livingAnimationUri = Uri.Builder().scheme("res").path(R.drawable.tc_zhib0_ing.toString()).build()
    /**
     * Set from the parent here and read in onBindViewHolder for strings and colors; RecyclerView
     * always creates a holder before binding it.
     */
    private lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = ItemIndexNearByBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Listeners are attached once per created row, not on every bind; the ViewHolder init sets
        // itself as the tag on these same three views.
        binding.root.setOnClickListener(rootOnClickListener)
        binding.onlineLayout.setOnClickListener(onlineLayoutOnClickListener)
        binding.llFav.setOnClickListener(favOnClickListener)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = datas[position]
        holder.model = bean
        holder.binding.avatar.setImageURI(OtherUtils.getFileUrl(bean.avatar))
        holder.binding.nickname.text = bean.nickname
        holder.binding.genderAgeView.setGenderAge(bean.gender.toString(), bean.age.toString())

        // A tag is hidden when its value is null or empty; the text is still assigned, so a hidden
        // tag keeps its current value.
        if (TextUtils.isEmpty(bean.city)) {
            holder.binding.city.visibility = View.GONE
        } else {
            holder.binding.city.visibility = View.VISIBLE
        }
        holder.binding.city.text = bean.city

        if (TextUtils.isEmpty(bean.job)) {
            holder.binding.job.visibility = View.GONE
        } else {
            holder.binding.job.visibility = View.VISIBLE
        }
        holder.binding.job.text = bean.job



        if (TextUtils.isEmpty(bean.constellation)) {
            holder.binding.constellation.visibility = View.GONE

        } else {
            // A constellation equal to the localized secret string is hidden just like an empty
            // one.
            if (TextUtils.equals(context.getString(R.string.secret), bean.constellation)) {
                holder.binding.constellation.visibility = View.GONE

            } else {
                holder.binding.constellation.visibility = View.VISIBLE

            }

        }
        holder.binding.constellation.text = bean.constellation


        if (TextUtils.isEmpty(bean.distance_text)) {
                holder.binding.location.visibility = View.GONE

        } else {

            holder.binding.location.visibility = View.VISIBLE
        }
        holder.binding.location.text = bean.distance_text


        // The dot shows only when is_online is exactly "1"; null or any other value hides it.
        if (TextUtils.equals("1", bean.is_online)) {
            holder.binding.dot.visibility = View.VISIBLE
        } else {
            holder.binding.dot.visibility = View.GONE
        }


        // This visibility depends only on last_online_at_text, even in the in-room branch below,
        // which replaces the pill's text.
        holder.binding.onlineLayout.visibility = if (TextUtils.isEmpty(bean.last_online_at_text)) View.GONE else View.VISIBLE
        // A null, empty or "0" in_room means not in a room, so the pill gets online or offline
        // styling and last-online text; any other value, such as "5", takes the living branch.
        if (TextUtils.isEmpty(bean.in_room) || TextUtils.equals(bean.in_room, "0")) {
            if (TextUtils.equals("1", bean.is_online)) {
                holder.binding.onlineLayout.setBackgroundResource(R.drawable.shape_index_near_by_tag_bg_online)
                holder.binding.online.setTextColor(ResourcesCompat.getColor(context.resources, R.color.index_near_by_fragment_item_tag_text_color_online, null))
            } else {
                holder.binding.onlineLayout.setBackgroundResource(R.drawable.shape_index_near_by_tag_bg)
                holder.binding.online.setTextColor(ResourcesCompat.getColor(context.resources, R.color.index_near_by_fragment_item_tag_text_color, null))
            }
            holder.binding.online.text = bean.last_online_at_text
            // Recycled rows may still carry the end drawable and the animation from an earlier
            // in-room bind, so both are cleared here.
            holder.binding.online.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            holder.binding.sdvOnlineIcon.visibility = View.GONE
            holder.binding.sdvOnlineIcon.controller = null
        } else {
            holder.binding.onlineLayout.setBackgroundResource(R.drawable.shape_index_near_by_tag_bg_living)
            holder.binding.online.setTextColor(ResourcesCompat.getColor(context.resources, R.color.index_near_by_fragment_item_tag_text_color_living, null))
            holder.binding.online.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_home_tc_zbz_jr, 0)

            holder.binding.sdvOnlineIcon.visibility = View.VISIBLE
            // Passing the view's current controller as the old one lets Fresco reuse it on a
            // recycled row instead of starting fresh.
            val controller = Fresco.newDraweeControllerBuilder()
                .setUri(livingAnimationUri)
                .setAutoPlayAnimations(true)
                .setOldController(holder.binding.sdvOnlineIcon.controller)
                .build()
            holder.binding.sdvOnlineIcon.controller = controller

            // Shows the living text when is_in_live is "1" and the go-with-him text otherwise;
            // last_online_at_text is not shown in this branch.
            holder.binding.online.setText(if (TextUtils.equals("1", bean.is_in_live)) context.getString(R.string.chat_room_living) else context.getString(R.string.go_with_him))
        }

        holder.binding.fav.visibility = View.VISIBLE
        // Only an exact "0" picks the grey icon; null or any other value shows the private-chat
        // icon.
        if (TextUtils.equals(bean.is_accost_city, "0")) {
            holder.binding.fav.setImageResource(R.drawable.icon_home_tc_gz_hui)
        } else {
            holder.binding.fav.setImageResource(R.drawable.icon_home_tc_siliao)
        }

        // Each thumbnail is reset to GONE before its check, so a recycled row never keeps pictures
        // from its previous record; a list of two photos shows the first two thumbnails and hides
        // the third.
        holder.binding.dynamicPic1.visibility = View.GONE
        if (bean.dynamic_photo_list != null && bean.dynamic_photo_list!!.size > 0) {
            holder.binding.dynamicPic1.visibility = View.VISIBLE
            holder.binding.dynamicPic1.setImageURI(OtherUtils.getFileUrl(bean.dynamic_photo_list!![0].filename))
        }
        holder.binding.dynamicPic2.visibility = View.GONE
        if (bean.dynamic_photo_list != null && bean.dynamic_photo_list!!.size > 1) {
            holder.binding.dynamicPic2.visibility = View.VISIBLE
            holder.binding.dynamicPic2.setImageURI(OtherUtils.getFileUrl(bean.dynamic_photo_list!![1].filename))
        }
        holder.binding.dynamicPic3.visibility = View.GONE
        if (bean.dynamic_photo_list != null && bean.dynamic_photo_list!!.size > 2) {
            holder.binding.dynamicPic3.visibility = View.VISIBLE
            holder.binding.dynamicPic3.setImageURI(OtherUtils.getFileUrl(bean.dynamic_photo_list!![2].filename))
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * The constructor tags the root, the pill and the fav layout with this holder, which is how
     * the shared listeners map a click back to a record.
     */
    class ViewHolder(val binding: ItemIndexNearByBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until the first bind, then replaced on each bind to point at the record now shown.
         */
        var model: NearListModel.NearBean? =null
        init {
            binding.root.tag = this
            binding.onlineLayout.tag = this
            binding.llFav.tag = this
        }
    }

    /**
     * Response body carrying two lists of the same record type; either may be null.
     */
    class NearListModel() : BaseResponseMode() {

        var near: List<NearBean>? = null
        var live_list_history: List<NearBean>? = null

        class NearBean {
            var uid: String? = null
            var nickname: String? = null
            var avatar: String? = null
            var age: Int = 0
            var gender: Int =0
            var is_accost_city: String? = null
            var accost_msg_content: String? = null
            var live_level: Int = 0
            var wealth_level: Int = 0
            var city: String? = null
            var job: String? = null
            var constellation: String? = null
            var distance_text: String? = null
            var sign: String? = null
            var is_online: String? = null
            var is_in_live: String? = null
            var is_in_dating: String? = null
            var last_online_at_text: String? = null
            var is_fav: String? = null
            var room_cover: String? = null
            var room_enter_cover: String? = null
            var dynamic_photo_list: ArrayList<DynamicPhotoList>? = null
            var in_room: String? = null
            var in_room_text: String? = null
            var user_state_tip_button: UserStateTipButton? = null
            var voice_sign: VoiceSign? = null

            /**
             * Equality rests on uid alone; Kotlin's nullable equals makes two beans with null uids
             * compare equal.
             */
            override fun equals(other: Any?): Boolean {

                return if (other is NearBean) {
                    this.uid.equals(other.uid)
                } else {
                    false
                }

            }

            class UserStateTipButton {
                private val tip_text: String? = null
                private val button_text: String? = null
                val action: String? = null
                val state: String? = null
                val uid: String? = null
            }

            /**
             * One photo entry; its filename is passed through OtherUtils.getFileUrl before it is
             * shown as a thumbnail.
             */
            class DynamicPhotoList {
                var filename: String? = null
            }
        }
    }
}
