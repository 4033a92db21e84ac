/*
 * Shows one Dynamic and its paged comment list, entered through a shared-element transition.
 * onCreate reads an id, an optional transition name and an optional prefilled Dynamic JSON from
 * the intent, then wires pull-to-refresh and load-more to loadData. loadData requests the page
 * held in page and replaces the adapter's Dynamic on page 1 or appends to it on later pages.
 * Refresh, load-more and both response handlers share page, so a failure rolls it back. Back
 * presses first close a tagged video overlay, then scroll to the top and run the return
 * transition.
 */
package com.pelvonor.chat.modules.dynamic

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.app.SharedElementCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.R
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.customview.LoadMoreRecyclerView
import com.pelvonor.chat.databinding.ActivityDynamicDetailBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.Dynamic
import com.pelvonor.chat.modules.dynamic.adapter.DynamicCommentAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.JSONUtil
import org.json.JSONObject

class DynamicDetailActivity2 : BaseActivity() {
    private lateinit var binding: ActivityDynamicDetailBinding
    private lateinit var dynamicCommentAdapter: DynamicCommentAdapter
    private var id = 0
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        // Content transitions must be requested before the content view is set, so this runs
        // before super.onCreate and inflation.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)
        binding = ActivityDynamicDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (MyApplication.getInstance().isXiaoXinDong) {
            setStatusBarStyle(R.color.xxd_dark, false, false)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            binding.recyclerView.setHintTextColor(0xCDFFFFFF.toInt())
            binding.back.setImageResource(R.drawable.icon_back_bai)
        } else {
            binding.back.setImageResource(R.drawable.icon_back_hei)
        }

        binding.back.setOnClickListener { onBackPressed() }
        binding.refreshLayout.setColorSchemeColors(0xFFFD4C5C.toInt(), 0xFFFFA940.toInt(), 0xFF00FFFF.toInt(), 0xFF0000FF.toInt())
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            loadData()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        dynamicCommentAdapter = DynamicCommentAdapter(this)
        binding.recyclerView.adapter = dynamicCommentAdapter
        binding.recyclerView.setOnLoaMoreListener { page++; loadData() }

        if (intent.hasExtra("id")) {
            id = intent.getIntExtra("id", 0)
            // A 0 from getIntExtra means the extra is missing or was stored as a String, so the
            // String form is parsed with toInt, which needs a numeric value.
            if (id == 0) {
                id = intent.getStringExtra("id")?.toInt() ?: 0
            }
        }
        if (intent.hasExtra("transitionName")) {
            binding.recyclerView.transitionName = intent.getStringExtra("transitionName")
        }

        // A passed-in Dynamic fills the list without a request; otherwise the first page is
        // fetched.
        if (intent.hasExtra("dynamic")) {
            val json = intent.getStringExtra("dynamic")
            val dynamic = JSONUtil.fromJSON<Dynamic>(json, Dynamic::class.java)
            dynamicCommentAdapter.setDynamic(dynamic)
        } else {
            loadData()
        }

        // Without a usable id no request can be built, so the screen closes.
        if (id == 0) {
            finish()
            return
        }

        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onSharedElementEnd(sharedElementNames: MutableList<String>?, sharedElements: MutableList<View>?, sharedElementSnapshots: MutableList<View>?) {
                super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots)
                // Reloads after the enter transition ends, so fresh data follows the animation.
                loadData()
            }
        })
    }

    override fun onBackPressed() {
        // An open video overlay consumes the back press.
        if (checkHasBigVideoView()) return
        binding.recyclerView.scrollToPosition(0)
        // Posting lets the scroll to the top be laid out before the return transition; the
        // isFinishing check keeps repeated presses from finishing twice.
        binding.recyclerView.post {
            if (!isFinishing) finishAfterTransition()
        }
    }

    private fun loadData() {
        val apiDynamicView = ApiUtils.getApiDynamicView("&id=$id&page=$page")
        val request = JsonObjectRequest(apiDynamicView, null, Response.Listener<JSONObject> { jsonObject ->
            if (!MySingleton.showErrorCode(this, jsonObject)) {
                var status = LoadMoreRecyclerView.Status.STATUS_NORMAL
                val dynamic = JSONUtil.fromJSON<Dynamic>(jsonObject, Dynamic::class.java)
                if (page == 1) {
                    dynamicCommentAdapter.setDynamic(dynamic)
                } else {
                    dynamicCommentAdapter.addAll(dynamic)
                }
                val commentList = dynamic.comment_list
                // 判断有没有更多数据
                if (commentList == null || commentList.isEmpty()) {
                    status = LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA
                } else if (page == 1 && dynamic.comment_list.size < 20) {
                    status = LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA
                }
                binding.recyclerView.setStatus(status)
                binding.recyclerView.adapter?.notifyDataSetChanged()
            } else {
                // A failed first page leaves nothing to show, so the screen closes; a failed later
                // page steps page back, e.g. 3 to 2, so the next load-more asks for 3 again.
                if (page == 1) {
                    finish()
                }
                if (page > 1) page--
            }
            binding.refreshLayout.isRefreshing = false
            binding.recyclerView.loadingComplete()
        }, Response.ErrorListener { volleyError ->
            MySingleton.showVolleyError(this@DynamicDetailActivity2, volleyError)
            if (page > 1) page--
            binding.refreshLayout.isRefreshing = false
            binding.recyclerView.loadingComplete()
        })
        // 5000 ms timeout, up to 3 retries, and a multiplier of 1.0 keeps every retry at 5 s.
        request.retryPolicy = DefaultRetryPolicy(5 * 1000, 3, 1.0f)
        MySingleton.getInstance().addToRequestQueue(request)
    }

    private fun checkHasBigVideoView(): Boolean {
        val rootView = if (window.decorView is ViewGroup) (window.decorView as ViewGroup) else null
        if (rootView != null) {
            // Only the topmost decor child is checked; a CharSequence tag equal to
            // "isBigVideoView" marks it, and it is clicked instead of leaving.
            val view = rootView.getChildAt(rootView.childCount - 1)
            if (view.tag != null && view.tag is CharSequence && TextUtils.equals("isBigVideoView", view.tag as CharSequence)) {
                view.performClick()
                return true
            }
        }
        return false
    }
}
