package com.pelvonor.chat.modules.redpacket

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.facebook.drawee.view.SimpleDraweeView
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.DialogRedPacketBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.RedPacketMsgData
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.MusicManager
import com.pelvonor.chat.refactor.base.BaseBindingDialogFragment
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.JSONUtil
import com.pelvonor.chat.utils.OtherUtils

/**
 * 奖励红包（宝箱）：未开时点“开”请求 gain_url 领取，开后列出获得的物品；进度条显示 progress_items 第一项
 */
class RedPacketDialog : BaseBindingDialogFragment<DialogRedPacketBinding>() {
    private var data: RedPacketMsgData? = null
    private var gainCallback: (() -> Unit)? = null

    fun setDataSet(data: RedPacketMsgData) {
        this.data = data
    }

    fun setGainCallback(callback: () -> Unit) {
        gainCallback = callback
    }

    override fun touchOutCancel() = true

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.button.onClick { dismiss() }
        binding.open.onClick { data?.let { gain(it) } }
        data?.let { show(it) }
    }

    private fun show(d: RedPacketMsgData) {
        binding.bottomText.text = d.bottom_text
        val progress = d.progress_items?.firstOrNull()
        binding.progressBar.visibility = if (progress == null) View.GONE else View.VISIBLE
        binding.progressText.visibility = binding.progressBar.visibility
        if (progress != null) {
            binding.progressBar.progress = progress.percent
            binding.progressText.text = progress.progress_text
        }
        val opened = d.is_open == 1
        binding.open.visibility = if (opened) View.GONE else View.VISIBLE
        binding.recyclerView.visibility = if (opened) View.VISIBLE else View.GONE
        binding.recyclerView.adapter = ItemsAdapter(d.items ?: emptyList())
    }

    private fun gain(d: RedPacketMsgData) {
        if (d.gain_url.isNullOrEmpty()) return
        binding.open.isEnabled = false
        val request = JsonObjectRequest(ApiUtils.getApiMiddle(d.gain_url, ""), null, { response ->
            if (!MySingleton.showErrorCode(context, response)) {
                // 返回新的红包数据时以它为准，否则只把当前红包标为已开
                val newData = JSONUtil.fromJSON(response.optString("red_packet", "null"), RedPacketMsgData::class.java)
                    ?: d.copy(is_open = 1)
                data = newData
                gainCallback?.invoke()
                if (isAdded) {
                    show(newData)
                    if (!newData.sound_url.isNullOrEmpty()) {
                        MusicManager.getInstance().StartMusic(OtherUtils.getFileUrl(newData.sound_url), 0)
                    } else {
                        MusicManager.getInstance().startLocalMusic(requireContext(), "red_packet_gold", R.raw.red_packet_gold, 0)
                    }
                }
            }
            if (isAdded) binding.open.isEnabled = true
        }, { error ->
            MySingleton.showVolleyError(context, error)
            if (isAdded) binding.open.isEnabled = true
        })
        request.retryPolicy = DefaultRetryPolicy(5000, 0, 1f)
        MySingleton.getInstance().addToRequestQueue(request)
    }

    private class ItemsAdapter(private val items: List<RedPacketMsgData.Items>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val size = OtherUtils.dpToPx(48)
            val layout = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                setPadding(size / 6, 0, size / 6, 0)
                addView(SimpleDraweeView(context), LinearLayout.LayoutParams(size, size))
                repeat(2) { addView(TextView(context).apply { setTextColor(Color.WHITE); textSize = 12f }) }
            }
            return object : RecyclerView.ViewHolder(layout) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val layout = holder.itemView as LinearLayout
            (layout.getChildAt(0) as SimpleDraweeView).setImageURI(OtherUtils.getFileUrl(item.pic))
            (layout.getChildAt(1) as TextView).text = item.name
            (layout.getChildAt(2) as TextView).text = item.number_text
        }
    }
}
