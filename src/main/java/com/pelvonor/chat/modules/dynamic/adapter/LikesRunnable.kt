/*
 * Rebuilds the row of circular avatars for everyone who liked the dynamic. Tapping an avatar opens
 * that user's homepage. It reads likeList's measured width, so it is meant to run after that view
 * has been laid out.
 */
package com.pelvonor.chat.modules.dynamic.adapter

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.pelvonor.chat.R
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.utils.OtherUtils

class LikesRunnable(private val holder: DynamicViewHolder) : Runnable {
    override fun run() {
        // Clearing first stops repeated runs from stacking duplicate avatars.
        holder.binding.likeList.removeAllViews()
        holder.binding.likeList.visibility = View.VISIBLE
        for (likes_info in holder.dynamic.likes) {
            val avatar = SimpleDraweeView(holder.activity)
            holder.binding.likeList.addView(avatar)
            val layoutParams = holder.binding.likeList.let { listView ->
                val size = (listView.measuredWidth - OtherUtils.dpToPx(72)) / 7
                LinearLayout.LayoutParams(size, size)
            }.apply {
                val margin = OtherUtils.dpToPx(4)
                setMargins(
                    margin,
                    margin,
                    margin,
                    margin
                )
            }
            avatar.layoutParams = layoutParams
            val roundingParams: RoundingParams = RoundingParams().apply {
                setRoundAsCircle(true)
            }
            avatar.hierarchy.roundingParams = roundingParams
            avatar.hierarchy.setPlaceholderImage(R.drawable.shape_avatar_default_oval)
            avatar.isFocusable = true
            avatar.isClickable = true
            avatar.setImageURI(OtherUtils.getFileUrl(likes_info.avatar))

            avatar.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = Intent(holder.activity, HomepageActivity::class.java)
                    // The liker's uid is passed so the homepage shows that user.
                    intent.putExtra("uid", likes_info.uid)
                    holder.activity.startActivity(intent)
                }
            })
        }
    }
}
