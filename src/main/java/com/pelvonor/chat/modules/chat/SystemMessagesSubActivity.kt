/*
 * Shows one category of notices, chosen by the "type" intent extra, as a paged list with
 * pull-to-refresh, load-more and a clear-all button. loadData requests the current page and merges
 * the result into dataList, which is the only data ListAdapter reads. The shared page counter is
 * reset by refresh, advanced by load-more and rolled back on failure. clear empties the list once
 * the server accepts the request. Tapping a row or its avatar opens another screen, chosen from
 * the bound SystemMessagesSubModel.
 */
package com.pelvonor.chat.modules.chat

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.R
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.customview.LoadMoreRecyclerView.Status
import com.pelvonor.chat.databinding.ActivitySystemMessagesSubBinding
import com.pelvonor.chat.databinding.ItemNoticeListBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.im.ui.chat.ChatActivity
import com.pelvonor.chat.modules.dynamic.DynamicDetailActivity2
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.JSONUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils

class SystemMessagesSubActivity : BaseActivity() {

    private lateinit var binding: ActivitySystemMessagesSubBinding

    /**
     * Backing list for ListAdapter; every change to it is followed by notifyDataSetChanged so the
     * RecyclerView stays in step.
     */
    private var dataList: MutableList<SystemMessagesSubModel> = ArrayList()

    /**
     * Sent as the type query parameter in both requests, and compared with "like" when rows are
     * bound; it is empty when the extra is missing.
     */
    private var type: String = ""
    /**
     * One-based page index; it is set to 1 by refresh, raised by load-more and lowered again when
     * a later page fails.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySystemMessagesSubBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backBtn.setOnClickListener { onBackPressed() }
        type = intent.getStringExtra("type") ?: ""
        binding.title.text = intent.getStringExtra("type_name") ?: ""
        binding.rightBtn.setOnClickListener {
            clear()
        }

        // The ARGB literals are above Int.MAX_VALUE, so Kotlin types them as Long and toInt() is
        // needed to pass them as color ints.
        binding.refreshLayout.setColorSchemeColors((0xfffd4c5c).toInt(), (0xffffa940).toInt(), (0xff00ffff).toInt(), (0xff0000ff).toInt())
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            loadData()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = ListAdapter()

        binding.recyclerView.setOnLoaMoreListener {
            page++
            loadData()
        }

        loadData()
    }


    private fun loadData() {
        // Both type and page go into the query, so a refresh and a load-more differ only in the
        // page value.
        val path = "notice_msg_list&type=$type&page=$page"
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo(path), null, { jsonObject ->

            if (!MySingleton.showErrorCode(this, jsonObject)) {
                var status = Status.STATUS_NORMAL
                //加入到数据集合中
                val items = JSONUtil.fromJson2List(
                    jsonObject.optString("notice_msg_list"),
                    SystemMessagesSubModel::class.java
                )

                // On the first page, fewer than 20 items ends paging. Later pages only stop when a
                // page comes back empty: a page 3 with 5 items still allows a page 4 request.
                if (items.isNotEmpty()) {
                    if (page == 1) {
                        if (items.size < 20) {
                            status = Status.STATUS_NO_MORE_DATA
                        }
                        // Clearing before addAll on page 1 makes a refresh replace the rows
                        // instead of appending to them.
                        dataList.clear()
                        binding.recyclerView.adapter?.notifyDataSetChanged()
                    }
                    dataList.addAll(items)
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                } else {
                    status = Status.STATUS_NO_MORE_DATA
                    // An empty first page still clears the old rows, so a refresh that finds
                    // nothing shows an empty list.
                    if (page == 1) {
                        dataList.clear()
                        binding.recyclerView.adapter?.notifyDataSetChanged()
                    }
                }

                //更改状态
                binding.recyclerView.setStatus(status)

            } else {
                // Undoing the increment lets the next load-more ask for the same page again. For
                // example, if page 3 fails the counter goes back to 2, and the next scroll
                // requests 3 again.
                if (page > 1) page--
            }
            // These run on every outcome, so neither the refresh spinner nor the load-more footer
            // stays active.
            binding.refreshLayout.isRefreshing = false
            binding.recyclerView.loadingComplete()
        }, {
            MySingleton.showVolleyError(this, it)
            if (page > 1) page--
            binding.refreshLayout.isRefreshing = false
            binding.recyclerView.loadingComplete()
        })
        // Volley policy: 5000 ms initial timeout, up to 3 retries and a backoff multiplier of 1.0,
        // so the timeout does not grow between attempts.
        request.retryPolicy = DefaultRetryPolicy((5 * 1000), 3, 1.0f)
        MySingleton.getInstance().addToRequestQueue(request)
    }

    private fun clear() {

        val request = JsonObjectRequest(
            ApiUtils.getApiNoticeClear("&type=$type") + "&type=$type",
            null,
            {

                if (!MySingleton.showErrorCode(this, it)) {

                    // Only the local list is emptied; no reload follows, and the page counter
                    // keeps its value until the next refresh.
                    dataList.clear()
                    binding.recyclerView.adapter?.notifyDataSetChanged()

                    ToastUtils.getInstance().showToast(getString(R.string.clean_finish))

                }


            }, {
                MySingleton.showVolleyError(this, it)
            })
        request.retryPolicy = DefaultRetryPolicy((5 * 1000), 3, 1.0f)
        MySingleton.getInstance().addToRequestQueue(request)
    }

    inner class ListAdapter : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemNoticeListBinding.inflate(layoutInflater, parent, false)
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        /**
         * Every view property is set on each branch, because recycled holders keep the visibility
         * left by the previous row.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val data = dataList[position]
            holder.data = data

            //显示或切换小红点
            holder.binding.sdvRedPoint.visibility = if (data.recieve_at == "0") View.VISIBLE else View.GONE

            //填充头像
            holder.binding.sdvAvatar.setImageURI(OtherUtils.getFileUrl(data.avatar))

            //填充昵称
            holder.binding.tvNickname.text = data.nickname

            //填充标题
            holder.binding.tvTitle.text = data.data.title

            //填充时间
            holder.binding.tvTime.text = data.created_at_text

            //填充消息
            if (data.data.message != null) {
                // A message that is present but empty is hidden the same way as a null message.
                if (data.data.message!!.isEmpty()) {
                    holder.binding.tvMessage.visibility = View.GONE
                } else {
                    holder.binding.tvMessage.text =
                        HtmlCompat.fromHtml(data.data.message!!, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    holder.binding.tvMessage.visibility = View.VISIBLE
                }
            } else {
                holder.binding.tvMessage.visibility = View.GONE
            }

            //判断是点赞通知还是普通的消息
            if (type == "like") {
                holder.binding.tvMessage.visibility = View.GONE
                holder.binding.sdvLike.visibility = View.VISIBLE
            } else {
                holder.binding.sdvLike.visibility = View.GONE
            }


            //填充右侧内容
            holder.binding.flRightPictureContent.visibility = View.GONE
            // The right-hand frame is shown when either content or picture is non-empty, and
            // hidden when both are empty.
            if (data.target_data.content.isEmpty()) {
                holder.binding.tvContent.visibility = View.GONE
            } else {
                holder.binding.flRightPictureContent.visibility =
                    View.VISIBLE
                holder.binding.tvContent.visibility = View.VISIBLE
                holder.binding.tvContent.text = data.target_data.content
            }

            if (data.target_data.picture.isEmpty()) {
                holder.binding.sdvPicture.visibility = View.GONE
            } else {
                holder.binding.flRightPictureContent.visibility =
                    View.VISIBLE
                // When a picture exists it replaces the text, so a row that has both content and a
                // picture shows only the picture.
                holder.binding.tvContent.visibility = View.GONE
                holder.binding.sdvPicture.visibility = View.VISIBLE
                holder.binding.sdvPicture.setImageURI(OtherUtils.getFileUrl(data.target_data.picture))
            }
        }

    }


    /**
     * The click listeners are set once per holder, but they read whatever data was bound last, so
     * recycling never leaves stale targets behind.
     */
    inner class ViewHolder(val binding: ItemNoticeListBinding) : RecyclerView.ViewHolder(binding.root) {

        //数据对象
        lateinit var data: SystemMessagesSubModel

        init {

            // The holder is stored as the view's tag, so the shared listener can find the row's
            // current data at click time.
            itemView.tag = this
            itemView.setOnClickListener {
                val viewHolder = it.tag as ViewHolder
                val data = viewHolder.data
                // Actions other than the two listed below are ignored, and the tap does nothing.
                when (data.data.action) {
                    "dynamic/view" -> {
                        val intent = Intent(this@SystemMessagesSubActivity, DynamicDetailActivity2::class.java)
                        // toInt() throws NumberFormatException if type_id is not a decimal
                        // integer.
                        intent.putExtra("id", data.data.type_id.toInt())
                        intent.putExtra("type", "comment")
                        startActivity(intent)
                    }

                    "coin/text" -> {
                        ChatActivity.toChat(this@SystemMessagesSubActivity, data.data.type_id)
                    }

                }
            }

            binding.sdvAvatar.tag = this
            binding.sdvAvatar.setOnClickListener {
                // The listener exits early if the tag is missing, so a view without a holder does
                // nothing.
                val tag = it?.tag ?: return@setOnClickListener
                val data = (tag as ViewHolder).data
                // Neither an empty uid nor "0" opens a homepage.
                if (data.uid.isNotEmpty() && data.uid != "0") {
                    startActivity(Intent(this@SystemMessagesSubActivity, HomepageActivity::class.java).putExtra("uid", data.uid))
                }
            }
        }
    }


    /**
     * 系统通知对象
     */
    data class SystemMessagesSubModel(

        //是否已阅读  0未读  >0已读
        var recieve_at: String,

        //创建时间
        var created_at_text: String,

        //发送者用户id
        var uid: String,

        //发送者头像
        var avatar: String,

        //发送者昵称
        var nickname: String,

        //内容数据
        var data: DataModel,

        //目标内容
        var target_data: TargetDataModel,
    ) {

        /**
         * Holds the sender-side payload; action and type_id together choose the screen that a tap
         * on the row opens.
         */
        data class DataModel(

            //发送者昵称
            var nickname: String,

            //消息标题
            var title: String,

            //消息内容
            var message: String?,

            //下一步行为
            var action: String,

            //行为携带的类型id
            var type_id: String,

            //类型
            var type: String,

            )

        /**
         * Both fields are read with isEmpty(), so empty strings, not nulls, are what hide the
         * right-hand preview.
         */
        data class TargetDataModel(

            //目标图片
            var picture: String,

            //目标文字内容
            var content: String,

            )


    }

}
