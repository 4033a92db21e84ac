/*
 * Shows a paged list of users returned by the server for the `id` passed in the intent, titled by
 * the intent's `type` extra. Pull-to-refresh resets `page` to 1 and load-more increments it; both
 * then call `loadData`, which requests that page and fills the shared `dataList` read by
 * `ListAdapter`. A failed load rolls `page` back. Tapping a row opens `HomepageActivity` for that
 * user's uid.
 */
package com.pelvonor.chat.modules.dynamic

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.R
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.customview.LoadMoreRecyclerView
import com.pelvonor.chat.databinding.ActivityDynamicPermissionUserListBinding
import com.pelvonor.chat.databinding.ItemDynamicPermissionUserListBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.JSONUtil
import com.pelvonor.chat.utils.OtherUtils

class DynamicPermissionUserListActivity : BaseActivity() {
    /**
     * Read from the intent's "id" extra, defaulting to 0, and sent in every request's query
     * string.
     */
    private var id = 0
    data class Model(
        var uid: String = "",
        var avatar: String = "",
        var nickname: String = "",
        var gender: String = "",
        var age: String = "",
        var sign: String = ""
    )

    private lateinit var binding: ActivityDynamicPermissionUserListBinding
    private var dataList = mutableListOf<Model>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDynamicPermissionUserListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { onBackPressed() }
        // If `type` is neither value, the title keeps whatever text the layout gives it.
        if (intent.getStringExtra("type") == "disabled") {
            binding.title.text = getString(R.string.dynamic_invisible_people)
        } else if (intent.getStringExtra("type") == "protected") {
            binding.title.text = getString(R.string.dynamic_visible_people)
        }
        id = intent.getIntExtra("id", 0)
        binding.refreshLayout.setColorSchemeColors(
            0xfffd4c5c.toInt(), 0xffffa940.toInt(),
            0xff00ffff.toInt(), 0xff0000ff.toInt()
        )
        binding.refreshLayout.setOnRefreshListener {
            // Resetting to page 1 makes the next successful non-empty response replace the list
            // instead of appending to it.
            page = 1
            loadData()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = ListAdapter()
        binding.recyclerView.setOnLoaMoreListener {
            // The page is advanced before the request; `loadData` steps it back if the request
            // fails.
            page++
            loadData()
        }
        loadData()
    }

    /**
     * The page number is 1-based and shared by refresh, load-more and the response handlers.
     */
    private var page = 1
    private fun loadData() {
        val jsonObjectRequest = JsonObjectRequest(ApiUtils.getApiUserInfo("dynamic_permission_user&id=$id&page=$page"), null, {
            if (!MySingleton.showErrorCode(this, it)) {
                var status = LoadMoreRecyclerView.Status.STATUS_NORMAL
                // This local list shadows the field; `this.dataList` is the one the adapter reads.
                val dataList: MutableList<Model> =
                    JSONUtil.fromJson2List(it.optString("dynamic_permission_user"), Model::class.java)
                if (dataList.isNotEmpty()) {
                    if (page == 1) {
                        // Fewer than a full page (20) on the first load means there is nothing more to fetch
                        if (dataList.size < 20)
                            status = LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA
                        this.dataList.clear()
                        binding.recyclerView.adapter?.notifyDataSetChanged()
                    }
                    this.dataList.addAll(dataList)
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                } else {
                    // An empty page marks the end, so load-more stops firing.
                    status = LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA
                }
                binding.recyclerView.status = status
            } else {
                // If the server reports an error code, the optimistic increment is undone so the
                // next load-more asks for the same page again. Page 1 is never lowered.
                if (page > 1)
                    page--
            }
            // Both spinners are cleared on every outcome, so neither indicator stays stuck.
            binding.refreshLayout.isRefreshing = false
            binding.recyclerView.loadingComplete()
        }
        ) {
            MySingleton.showVolleyError(this, it)
            if (page > 1)
                page--
            binding.refreshLayout.isRefreshing = false
            binding.recyclerView.loadingComplete()
        }
        // Volley grows the timeout by timeout × multiplier on each retry. With 5000 ms and 1.0,
        // the attempts wait 5, 10, 20 and 40 seconds.
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
            5000,
            3,
            1.0f
        )
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest)
    }


    inner class ListAdapter : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding =
                ItemDynamicPermissionUserListBinding.inflate(layoutInflater, parent, false)
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val data = dataList[position]
            // The model is stored on the holder so the click listener can read the current row's
            // data.
            holder.model = data
            holder.binding.avatar.setImageURI(OtherUtils.getFileUrl(data.avatar))
            holder.binding.nickname.text = data.nickname
            holder.binding.genderAgeView.setGenderAge(data.gender, data.age)
            holder.binding.sign.text = data.sign
        }
    }

    inner class ViewHolder(val binding: ItemDynamicPermissionUserListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        lateinit var model: Model

        init {
            // The listener is set once per holder. It finds the holder through the tag, so a
            // recycled view opens the user bound to it at click time.
            itemView.tag = this
            itemView.setOnClickListener {
                val model = (it.tag as ViewHolder).model
                startActivity(
                    Intent(
                        this@DynamicPermissionUserListActivity,
                        HomepageActivity::class.java
                    ).putExtra("uid", model.uid)
                )
            }
        }
    }
}
