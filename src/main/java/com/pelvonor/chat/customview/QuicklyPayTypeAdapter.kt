/*
 * Shows a list of payment methods in a RecyclerView, one row each, with a single row highlighted
 * as selected. The shared index select decides which row gets the yellow background during
 * binding. A row click passes its position to callback, moves select to that row and rebinds every
 * row so the highlight follows. Each row's label and icon come from matching the method's code,
 * ignoring case, against a fixed set of codes, and a positive price is appended to the label.
 */
package com.pelvonor.chat.customview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.ItemQuicklyPayTypeBinding
import com.pelvonor.chat.model.PayTypeListBean
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.utils.resToString

/**
 * price defaults to 0, which leaves labels without an amount. callback is a var so it can be set
 * after construction, and it is called only on row clicks, never for the initial selection.
 */
class QuicklyPayTypeAdapter(
  private val payTypeList: List<PayTypeListBean>?,
  private val price: Int = 0, var callback: ((Int) -> Unit)? = null
) :
  RecyclerView.Adapter<QuicklyPayTypeViewHolder>() {

  // No preselection when there are no pay types, otherwise the first one is selected
  private var select = if (payTypeList.isNullOrEmpty()) -1 else 0

  /**
   * attachToRoot is false because RecyclerView adds the row view to its parent itself.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuicklyPayTypeViewHolder {
    return QuicklyPayTypeViewHolder(
      ItemQuicklyPayTypeBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
      )
    )

  }

  override fun onBindViewHolder(holder: QuicklyPayTypeViewHolder, position: Int) {
    val bean = payTypeList?.get(position)

    // This runs on every bind, so a recycled row always has its background reset to either the
    // selected shape or the plain one.
    if (position == select) {
      holder.binding.clPayType.setBackgroundResource(R.drawable.shape_bg_yellow_border_yellow_r8)
    } else {
      holder.binding.clPayType.setBackgroundResource(R.drawable.shape_bg_gray_f7_r8)
    }

    // The listener is replaced on each bind and captures the position this row was bound with.
    holder.binding.clPayType.onClick {
      // callback is invoked before select changes, so at that moment select still holds the
      // previously chosen row.
      callback?.invoke(position)
      select = position
      // Rebinding all rows clears the yellow background from the previously selected row, because
      // updating select alone redraws nothing.
      notifyDataSetChanged()
    }
    if (bean != null) {
      // Branches are tried in order and the first matching code wins. Several codes share one
      // label and icon; for example, "aibei_wx" and "wx" both use recharge_type_wx and
      // icon_chongzhi_weixin. A code that matches no branch sets neither view here.
      if (bean.code.equals("xqt_wx_wap", ignoreCase = true)) {
        holder.binding.tvPay.text = R.string.recharge_type_wx.resToString()
        holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_weixin)
      } else if (bean.code.equals("qf_wx_qr", ignoreCase = true)) {
        holder.binding.tvPay.text = R.string.recharge_type_wx_scan.resToString()
        holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_weixin)
      } else if (bean.code.equals("sheng_wx_wap", ignoreCase = true)) {
        holder.binding.tvPay.text = R.string.recharge_type_wx.resToString()
        holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_weixin)
      } else if (bean.code.equals("xqt_ali_app", ignoreCase = true)) {
        holder.binding.tvPay.text = R.string.recharge_type_zfb.resToString()
        holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_zhifubao)
      } else if (bean.code.equals("alipay", ignoreCase = true)) {
        holder.binding.tvPay.text = R.string.recharge_type_zfb.resToString()
        holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_zhifubao)
      } else if (bean.code.equals("qpay", ignoreCase = true)) {
        holder.binding.tvPay.text = R.string.recharge_type_qq.resToString()
        holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_qq)
      } else if (bean.code.equals("aibei", ignoreCase = true)) {
        holder.binding.tvPay.text = R.string.recharge_type_wx.resToString()
        holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_weixin)
      } else if (bean.code.equals("aibei_wx", ignoreCase = true)) {
        holder.binding.tvPay.text = R.string.recharge_type_wx.resToString()
        holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_weixin)
      } else if (bean.code.equals("aibei_ali", ignoreCase = true)) {
        holder.binding.tvPay.text = R.string.recharge_type_zfb.resToString()
        holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_zhifubao)
      } else if (bean.code.equals("aibei_tenpay", ignoreCase = true)) {
        holder.binding.tvPay.text = R.string.recharge_type_cft.resToString()
        holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_caifutong)
      } else if (bean.code.equals("aibei_bank", ignoreCase = true)) {
        holder.binding.tvPay.text = R.string.recharge_type_bank_union.resToString()
        holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_yinlian)
      } else if (bean.code.equals("aibei_jd", ignoreCase = true)) {
        holder.binding.tvPay.text = R.string.recharge_type_jd.resToString()
        holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_jingdong)
      } else if (bean.code.equals("aibei_qpay", ignoreCase = true)) {
        holder.binding.tvPay.text = R.string.recharge_type_qq.resToString()
        holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_qq)
      } else if (bean.code.equals("pullmi_wx", ignoreCase = true)) {
        holder.binding.tvPay.text = R.string.recharge_type_wx.resToString()
        holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_weixin)
      } else if (bean.code.equals("pullmi_ali", ignoreCase = true)) {
        holder.binding.tvPay.text = R.string.recharge_type_zfb.resToString()
        holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_zhifubao)
      } else if (bean.code.equals("tongle_wx", ignoreCase = true)) {
        holder.binding.tvPay.text = R.string.recharge_type_wx.resToString()
        holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_weixin)
      } else if (bean.code.equals("xqt2_wx_wap", ignoreCase = true)) {
        holder.binding.tvPay.text = R.string.recharge_type_wx.resToString()
        holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_weixin)
      } else if (bean.code.equals("wx", ignoreCase = true)) {
        holder.binding.tvPay.text = R.string.recharge_type_wx.resToString()
        holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_weixin)
      } else if (bean.code.equals("xz_wx", ignoreCase = true)) {
        holder.binding.tvPay.text = R.string.recharge_type_wx.resToString()
        holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_weixin)
      } else if (bean.code.equals("heli_ali", ignoreCase = true)) {
        holder.binding.tvPay.text = R.string.recharge_type_zfb.resToString()
        holder.binding.ivPay.setImageResource(R.drawable.icon_chongzhi_zhifubao)
      }
      // The suffix is added only when a label is present and price is positive. For example, a
      // label L with price 30 becomes L(30, then the unit_money string, then a closing
      // parenthesis.
      if (holder.binding.tvPay.text.length > 0 && price > 0) {
        holder.binding.tvPay.text =
          "" + holder.binding.tvPay.text + "(" + price + R.string.unit_money.resToString() + ")"
      }


    }
  }

  /**
   * A null list yields zero rows, so onBindViewHolder is never called for it.
   */
  override fun getItemCount(): Int {
    return payTypeList?.size ?: 0
  }
}
