package com.pelvonor.chat.modules.news

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.databinding.ActivityNoticeBinding
import com.pelvonor.chat.databinding.ItemNoticeListBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import org.json.JSONObject

/**
 * 通知列表（notice/list），下拉刷新
 */
class NoticeActivity : BaseActivity() {
    private lateinit var binding: ActivityNoticeBinding
    private val notices = ArrayList<JSONObject>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoticeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = ListAdapter()
        binding.refreshLayout.setOnRefreshListener { loadData() }
        loadData()
    }

    private fun loadData() {
        val request = JsonObjectRequest(ApiUtils.getApiNoticeList(""), null, { response ->
            if (!MySingleton.showErrorCode(this, response)) {
                notices.clear()
                response.optJSONArray("notice_list")?.let { list ->
                    for (i in 0 until list.length()) list.optJSONObject(i)?.let { notices.add(it) }
                }
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
            binding.refreshLayout.isRefreshing = false
        }, {
            MySingleton.showVolleyError(this, it)
            binding.refreshLayout.isRefreshing = false
        })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getInstance().addToRequestQueue(request)
    }

    private inner class ListAdapter : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemNoticeListBinding.inflate(layoutInflater, parent, false))

        override fun getItemCount() = notices.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val notice = notices[position]
            val b = holder.binding
            b.sdvAvatar.setImageURI(OtherUtils.getFileUrl(notice.optString("avatar")))
            b.tvNickname.text = notice.optString("nickname")
            b.tvTitle.text = notice.optString("title")
            b.tvTime.text = notice.optString("created_at_text")
            val content = notice.optString("content")
            b.tvMessage.visibility = if (content.isEmpty()) View.GONE else View.VISIBLE
            b.tvMessage.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_COMPACT)
            b.sdvRedPoint.visibility = if (notice.optString("recieve_at") == "0") View.VISIBLE else View.GONE
            b.sdvLike.visibility = View.GONE
            b.flRightPictureContent.visibility = View.GONE
        }
    }

    private class ViewHolder(val binding: ItemNoticeListBinding) : RecyclerView.ViewHolder(binding.root)
}
