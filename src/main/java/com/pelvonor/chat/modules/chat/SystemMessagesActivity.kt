package com.pelvonor.chat.modules.chat

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.R
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.databinding.ActivitySystemMessagesBinding
import com.pelvonor.chat.databinding.SystemMessagesItemBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.im.repository.UnreadRepository
import com.pelvonor.chat.im.ui.chat.ChatActivity
import com.pelvonor.chat.modules.news.NoticeActivity
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.JSONUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.resToColor

import org.json.JSONObject

@SuppressLint("NotifyDataSetChanged")
class SystemMessagesActivity : BaseActivity() {
    private lateinit var binding: ActivitySystemMessagesBinding

    private var dataList = mutableListOf<SystemMessagesModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySystemMessagesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backBtn.setOnClickListener {
            this.onBackPressed()
        }

        binding.title.setOnClickListener {
            startActivity(Intent(this, NoticeActivity::class.java))
        }

        binding.refreshLayout.isEnabled = false

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = ListAdapter()
    }

    // Reload the list each time the window regains focus
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            loadData()
        }
    }

    private fun loadData() {
        val url = ApiUtils.getApiUserInfo("notice_list")
        val jsonObjectRequest = JsonObjectRequest(url, null,
            { response: JSONObject ->
                if (!MySingleton.showErrorCode(this, response)) {
                    dataList.clear()
                    dataList.addAll(
                        JSONUtil.fromJson2List(
                            response.optString("notice_list"),
                            SystemMessagesModel::class.java
                        )
                    )
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                }
            }, { error ->
                MySingleton.showVolleyError(this, error)
            })
        jsonObjectRequest.setRetryPolicy(
            DefaultRetryPolicy(
                5000,
                3, 1f
            )
        )
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest)
    }

    inner class ListAdapter (): RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = SystemMessagesItemBinding.inflate(layoutInflater,parent,false)
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int = dataList.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val data = dataList[position]
            holder.data = data
            holder.binding.sdvPic.setImageURI(OtherUtils.getFileUrl(data.icon))
            holder.binding.title.text = data.type_name
            holder.binding.content.text = data.content
            holder.binding.time.text = data.created_at_text
            holder.binding.unread.visibility = if(data.unreads == "0") View.GONE else View.VISIBLE
            holder.binding.unread.text = data.unreads

            if(MyApplication.getInstance().isXiaoXinDong){
                holder.binding.title.setTextColor(R.color.black80.resToColor())
            }
        }

    }

    inner class ViewHolder(val binding: SystemMessagesItemBinding) :RecyclerView.ViewHolder(binding.root){
        lateinit var data : SystemMessagesModel

        init {
            itemView.tag = this
            itemView.setOnClickListener { v->
                val mUnreadRepository = UnreadRepository.getInstance()
                mUnreadRepository.read("0", data.unreads.toInt())
                val data = (v!!.tag as ViewHolder).data
                // Announcements and chat-type entries open directly, other types open the sub list
                when (data.type) {
                    "anns" -> H5.notice()
                    "liaoke" -> ChatActivity.toChat(this@SystemMessagesActivity,"0",data.type_name,data.icon)
                    else -> {
                        val intent =
                            Intent(this@SystemMessagesActivity, SystemMessagesSubActivity::class.java)
                        intent.putExtra("type", data.type)
                        intent.putExtra("type_name", data.type_name)
                        startActivity(intent)

                    }
                }
            }
        }
    }


    @Keep
    data class SystemMessagesModel(
        var type: String,
        var nickname: String,
        var created_at: String,
        var icon: String,
        var type_name: String,
        var content: String,
        var created_at_text: String,
        var unreads: String
    )

}
