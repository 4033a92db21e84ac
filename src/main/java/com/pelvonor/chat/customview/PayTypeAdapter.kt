/*
 * Shows a list of payment channel tiles and tracks which one is selected. onCreateViewHolder
 * inflates each tile, and onBindViewHolder sets its width, picks its background by comparing its
 * position with select, and turns the item's code into a label and icon. Tapping a tile stores its
 * position in select and refreshes every item, so only that tile keeps the highlight. A null list
 * counts as empty.
 */
package com.pelvonor.chat.customview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.ItemPayTypeBinding
import com.pelvonor.chat.model.PayTypeListBean
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.util.ScreenUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.resToString

/**
 * select is the position of the highlighted tile, and callers can read or set it. The default 0
 * highlights the first item. A value outside the list's positions highlights nothing.
 */
class PayTypeAdapter(private val payTypeList: List<PayTypeListBean>?, var select: Int = 0) :
    RecyclerView.Adapter<PayTypeViewHolder>() {

    /**
     * Computed once, when the adapter is created, so every tile gets the same width. Three tiles
     * fit across the screen after the 48 dp space is taken out. For example, a screen width of
     * 1080 with a dp result of 144 gives (1080 - 144) / 3 = 312. Integer division drops any
     * remainder.
     */
    private var itemWidth = (ScreenUtil.getScreenWidth()-OtherUtils.dpToPx(48)) / 3
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayTypeViewHolder {
        // Inflating against the parent without attaching it gives the root layout params that fit
        // the parent, so onBindViewHolder can change their width.
        return PayTypeViewHolder(
            ItemPayTypeBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: PayTypeViewHolder, position: Int) {
        // The existing params object is changed in place and then assigned back. Assigning it
        // again makes the view lay itself out with the new width.
        holder.binding.root.layoutParams =
            holder.binding.root.layoutParams.apply {
                width = itemWidth
            }
        // The list cannot be null here: when it is null, getItemCount returns 0 and no item is
        // bound. A position past the end of the list would make get throw.
        val bean = payTypeList?.get(position)
        // Both branches set a background because holders are reused. Without the else branch, a
        // reused tile would keep the highlight from the item it showed before.
        if (position == select) {
            holder.binding.clPayType.setBackgroundResource(R.drawable.shape_bg_yellow_border_yellow_r8)
        } else {
            holder.binding.clPayType.setBackgroundResource(R.drawable.shape_bg_gray_f7_r8)
        }
        // The listener keeps the position this tile had when it was bound. A new listener replaces
        // it on each bind.
        holder.binding.clPayType.onClick {
            select = position
            // Every item is bound again, not just the two that changed. That way the tile that was
            // highlighted before loses its border, and the tapped tile gets it.
            notifyDataSetChanged()
        }
        // Map the payment channel code to its label and icon
        when {
            // The comparison ignores case, and a null bean or null code matches no listed code. An
            // unlisted code clears the label and icon.
            bean?.code.equals("xqt_wx_wap", true) -> {
                // Several codes give the same label and icon. Each listed code is different, so
                // the order of the branches does not change which one matches.
                holder.binding.tvPay.text = resToString(R.string.recharge_type_wx)
                holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_weixin)
            }
            bean?.code.equals("qf_wx_qr", true) -> {
                holder.binding.tvPay.text = resToString(R.string.recharge_type_wx_scan)
                holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_weixin)
            }
            bean?.code.equals("sheng_wx_wap", true) -> {
                holder.binding.tvPay.text = resToString(R.string.recharge_type_wx)
                holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_weixin)
            }
            bean?.code.equals("xqt_ali_app", true) -> {
                holder.binding.tvPay.text = resToString(R.string.recharge_type_zfb)
                holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_zhifubao)
            }
            bean?.code.equals("alipay", true) -> {
                holder.binding.tvPay.text = resToString(R.string.recharge_type_zfb)
                holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_zhifubao)
            }
            bean?.code.equals("qpay", true) -> {
                holder.binding.tvPay.text = resToString(R.string.recharge_type_qq)
                holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_qq)
            }
            bean?.code.equals("aibei", true) -> {
                holder.binding.tvPay.text = resToString(R.string.recharge_type_wx)
                holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_weixin)
            }
            bean?.code.equals("aibei_wx", true) -> {
                holder.binding.tvPay.text = resToString(R.string.recharge_type_wx)
                holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_weixin)
            }
            bean?.code.equals("aibei_ali", true) -> {
                holder.binding.tvPay.text = resToString(R.string.recharge_type_zfb)
                holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_zhifubao)
            }
            bean?.code.equals("aibei_tenpay", true) -> {
                holder.binding.tvPay.text = resToString(R.string.recharge_type_cft)
                holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_caifutong)
            }
            bean?.code.equals("aibei_bank", true) -> {
                holder.binding.tvPay.text = resToString(R.string.recharge_type_bank_union)
                holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_yinlian)
            }
            bean?.code.equals("aibei_jd", true) -> {
                holder.binding.tvPay.text = resToString(R.string.recharge_type_jd)
                holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_jingdong)
            }
            bean?.code.equals("aibei_qpay", true) -> {
                holder.binding.tvPay.text = resToString(R.string.recharge_type_qq)
                holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_qq)
            }
            bean?.code.equals("pullmi_wx", true) -> {
                holder.binding.tvPay.text = resToString(R.string.recharge_type_wx)
                holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_weixin)
            }
            bean?.code.equals("pullmi_ali", true) -> {
                holder.binding.tvPay.text = resToString(R.string.recharge_type_zfb)
                holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_zhifubao)
            }
            bean?.code.equals("tongle_wx", true) -> {
                holder.binding.tvPay.text = resToString(R.string.recharge_type_wx)
                holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_weixin)
            }
            bean?.code.equals("xqt2_wx_wap", true) -> {
                holder.binding.tvPay.text = resToString(R.string.recharge_type_wx)
                holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_weixin)
            }
            bean?.code.equals("wx", true) -> {
                holder.binding.tvPay.text = resToString(R.string.recharge_type_wx)
                holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_weixin)
            }
            bean?.code.equals("xz_wx", true) -> {
                holder.binding.tvPay.text = resToString(R.string.recharge_type_wx)
                holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_weixin)
            }
            bean?.code.equals("heli_ali", true) -> {
                holder.binding.tvPay.text = resToString(R.string.recharge_type_zfb)
                holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_zhifubao)
            }
            else -> {
                // Both the label and the icon are cleared. Otherwise a reused holder would still
                // show the last channel it displayed.
                holder.binding.tvPay.text = ""
                holder.binding.ivPay.setImageDrawable(null)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero items, so the RecyclerView binds nothing.
        return payTypeList?.size ?: 0;
    }
}
