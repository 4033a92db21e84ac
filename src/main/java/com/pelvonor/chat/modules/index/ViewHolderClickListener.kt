/*
 * Handles clicks on a nearby-list row. In mass-message mode it toggles the row's selection, capped
 * at 20. Otherwise it routes by view id to a greeting or chat, to voice room entry, or to the
 * user's homepage. The bean comes from the clicked view's tag, which must be the row's ViewHolder,
 * and the holder supplies the checkbox, views and owning fragment.
 */
package com.pelvonor.chat.modules.index

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.pelvonor.chat.R
import com.pelvonor.chat.im.ui.chat.ChatActivity
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils

class ViewHolderClickListener(private val holder: IndexNearByFragment3.ViewHolder) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val model: IndexNearByFragment3.NearListModel.NearBean? =
            (v.tag as IndexNearByFragment3.ViewHolder).model

        // Mass-message mode: clicks toggle the selection instead of opening anything
        if (holder.fragment.massViewState == 1) {
            // The uid is parsed as an Int for selection lookups, so a null model or uid, or a
            // non-numeric uid, throws.
            if (holder.fragment.isSelected(model!!.uid!!.toInt())) {
                holder.bindingViewHolder.cbMassMessage.setChecked(false)
                holder.fragment.removeSelected(model.uid!!.toInt())
            } else {
                // With 20 already selected, a further pick only shows a toast, and the box stays
                // unchecked.
                if (holder.fragment.selectedItems.size >= 20) {
                    ToastUtils.getInstance().showToast(
                        holder.fragment.getActivity(),
                        holder.fragment.getString(R.string.toast_max_select_20)
                    )
                    return
                }
                holder.bindingViewHolder.cbMassMessage.setChecked(true)
                holder.fragment.addSelected(model)
            }
            return
        }
        // The double-click guard applies only outside mass mode, because that branch has already
        // returned.
        if (OtherUtils.isFastDoubleClick()) return
        if (v.getId() == holder.bindingViewHolder.llFav.id) {
            // A value of "0" means the user has not been greeted yet, so the heart plays and a
            // greeting is sent; any other value opens chat. CityHitOnCallback writes "1" on
            // success and "0" on failure, so a failed send can be retried.
            if (TextUtils.equals(model!!.is_accost_city, "0")) {
                // Moves the floating heart onto the tapped item and plays the fly-up animation
                holder.bindingViewHolder.fav.setVisibility(View.GONE)
                // Translation is reset before measuring so that loc2 is the heart's untranslated
                // position. For example, a row heart at y 800 and the overlay at y 200 give a
                // translationY of 600.
                holder.fragment.binding.favAnim.translationY = 0f
                val loc = IntArray(2)
                holder.bindingViewHolder.fav.getLocationInWindow(loc)
                holder.fragment.binding.favAnim.x = loc[0].toFloat()
                val loc2 = IntArray(2)
                holder.fragment.binding.favAnim.getLocationInWindow(loc2)
                val diff = loc[1] - loc2[1]
                holder.fragment.binding.favAnim.translationY = diff.toFloat()
                holder.fragment.binding.favAnim.visibility = View.VISIBLE
                val animation: Animation = AnimationUtils.loadAnimation(
                    holder.fragment.getActivity(),
                    R.anim.anim_fav_up
                )
                holder.fragment.binding.favAnim.setAnimation(animation)
                holder.fragment.binding.favAnim.getAnimation().setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        holder.fragment.binding.favAnim.setVisibility(View.GONE)
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
                holder.fragment.binding.favAnim.getAnimation().start()
                // adapterPosition is -1 if the holder is no longer bound.
                holder.fragment.cityHitOn(model.accost_msg_content, holder.adapterPosition)
            } else {
                ChatActivity.toChat(
                    holder.fragment.getActivity()!!, model.uid!!, model.nickname!!,
                    model.avatar!!
                )
            }
        } else if (v.getId() == holder.bindingViewHolder.onlineLayout.id) {
            // Only a non-empty in_room other than "0" enters the room; otherwise the tap does
            // nothing. Covers are set only when is_in_live is "1".
            if (!TextUtils.isEmpty(model!!.in_room) && !TextUtils.equals(model.in_room, "0")) {
                if (TextUtils.equals("1", model.is_in_live)) {
                    RoomController.getInstance().setRoom_cover(model.room_cover)
                    RoomController.getInstance().setRoom_enter_cover(model.room_enter_cover)
                }
                RoomController.getInstance()
                    .startVoiceRoom(holder.fragment.getContext(), model.in_room)
            }
        } else {
            // Logs the click with the uid before opening the homepage.
            UploadActionUtils.addAction("local:user_join#" + model!!.uid, "同城列表-用户-进入", "click")

            holder.fragment
                .startActivity(
                    Intent(holder.fragment.getActivity(), HomepageActivity::class.java)
                        .putExtra("uid", model.uid)
                )
        }
    }
}
