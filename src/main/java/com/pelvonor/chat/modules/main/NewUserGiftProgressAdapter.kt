/*
 * Shows a horizontal row of new-user gift milestones, each drawn according to its status and
 * offset by a spacer whose width follows the gift's progress. The spacer widths depend on
 * totalWidth, which getItemCount computes before any item is bound. Taps on the animated icon or
 * the claim button both go to giftGet, which passes only claimable gifts to callBack.
 */
package com.pelvonor.chat.modules.main

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.ItemNewUserGiftProgressBinding
import com.pelvonor.chat.model.GiftProgressBean
import com.pelvonor.chat.utils.OtherUtils

class NewUserGiftProgressAdapter(
    private val giftList: List<GiftProgressBean> = ArrayList(),
    private val progressWidth: Int,
    val callBack: (GiftProgressBean) -> Unit
) : RecyclerView.Adapter<NewUserGiftProgressHolder>() {
    /**
     * Space left for the progress spacers once OtherUtils.dpToPx(30) per gift is taken from
     * progressWidth; it stays 0 until getItemCount runs.
     */
    private var totalWidth = 0

    fun getGiftList(): List<GiftProgressBean> {
        return giftList
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NewUserGiftProgressHolder {
        val binding =
            ItemNewUserGiftProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NewUserGiftProgressHolder(binding)
    }

    override fun getItemCount(): Int {
        // RecyclerView asks for the item count before it binds items, so totalWidth is set here
        // before onBindViewHolder reads it. For example, with progressWidth 1000 and dpToPx(120)
        // returning 360 for four gifts, totalWidth is 640.
        totalWidth = progressWidth - OtherUtils.dpToPx(giftList.size * 30)
        return giftList.size
    }

    override fun onBindViewHolder(
        holder: NewUserGiftProgressHolder,
        position: Int
    ) {
        val giftData = giftList[position]

        // A res-scheme URI lets Fresco load the local drawable R.drawable.zc_renwu by its resource
        // id.
        val uri: Uri = Uri.Builder()
            .scheme("res")
            .path(R.drawable.zc_renwu.toString())
            .build()
        // Status 0 shows the gray icon and hides the animation and claim button. Status 1 shows
        // the claim button and an animation that plays on its own. Status 2 shows the received
        // mark and a still icon.
        when (giftData.status) {
            0 -> {
                holder.binding.ivGiftGet.visibility = View.GONE
                holder.binding.tvGiftTitle.visibility = View.VISIBLE
                holder.binding.ivBtnGiftGet.visibility = View.GONE
                holder.binding.newUserTaskGifIcon.visibility = View.GONE

                holder.binding.tvBtnGift.visibility = View.VISIBLE
                holder.binding.ivGrayIcon.visibility = View.VISIBLE
            }

            1 -> {
                holder.binding.ivGiftGet.visibility = View.GONE
                holder.binding.tvGiftTitle.visibility = View.VISIBLE
                holder.binding.ivBtnGiftGet.visibility = View.VISIBLE
                holder.binding.newUserTaskGifIcon.visibility = View.VISIBLE
                // Passing the holder's current controller lets Fresco reuse it when a recycled
                // view is bound again.
                val controller =
                    Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setAutoPlayAnimations(true)
                        .setOldController(holder.binding.newUserTaskGifIcon.controller)
                        .build()
                holder.binding.newUserTaskGifIcon.controller = controller
                holder.binding.tvBtnGift.visibility = View.INVISIBLE
                holder.binding.ivGrayIcon.visibility = View.INVISIBLE
            }

            2 -> {
                holder.binding.ivGiftGet.visibility = View.VISIBLE
                holder.binding.tvGiftTitle.visibility = View.GONE
                holder.binding.ivBtnGiftGet.visibility = View.GONE
                holder.binding.newUserTaskGifIcon.visibility = View.VISIBLE
                val controller =
                    Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setAutoPlayAnimations(false)
                        .setOldController(holder.binding.newUserTaskGifIcon.controller)
                        .build()
                holder.binding.newUserTaskGifIcon.controller = controller
                holder.binding.tvBtnGift.visibility = View.VISIBLE
                holder.binding.ivGrayIcon.visibility = View.INVISIBLE
            }
        }

        val spaceLayoutParams = holder.binding.spaceLeft.layoutParams
        // For example, progress 0.5 with totalWidth 640 gives a spacer 320 pixels wide; toInt
        // drops any fraction.
        spaceLayoutParams.width =
            (giftData.progress * totalWidth).toInt()
        holder.binding.newUserTaskGifIcon.setOnClickListener { giftGet(giftData, position) }
        holder.binding.ivBtnGiftGet.setOnClickListener { giftGet(giftData, position) }
        holder.binding.tvGiftTitle.text = giftData.intro
        holder.binding.tvText.text = giftData.title
        holder.binding.tvBtnGift.text = giftData.button_text
    }

    //新人礼包领取
    private fun giftGet(giftData: GiftProgressBean, position: Int) {
        // Only status 1 counts as claimable, and isFastDoubleClick filters out repeated taps, so
        // both listeners can share this method.
        if (giftData.status == 1 && !OtherUtils.isFastDoubleClick()) {
            callBack.invoke(giftData)
        }
    }
}
