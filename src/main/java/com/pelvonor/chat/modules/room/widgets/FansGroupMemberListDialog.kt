/*
 * Shows a two-page dialog for one anchor: page 0 lists guards, page 1 lists fans-group members,
 * and page 1 also offers a join flow. The pager adapter builds each page as a self-contained view
 * that fires its own Volley requests in its init block. Per-request listener objects hold that
 * view and write results back into its list, its load-more status and its refresh spinner. Each
 * page keeps its own 1-based pageIndex, which load-more raises and failures roll back.
 * setTargetTab may run before onCreate, so the choice is parked in targetTab and applied once the
 * pager exists.
 */
package com.pelvonor.chat.modules.room.widgets

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.model.FansGroup
import com.pelvonor.chat.R
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.customview.LoadMoreRecyclerView
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.widgets.SelectDialog
import com.pelvonor.chat.refactor.widget.BSheetDialog
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.FontsUtil
import com.pelvonor.chat.utils.JSONUtil
import org.json.JSONObject

@SuppressLint("StaticFieldLeak")
class FansGroupMemberListDialog(private val activity: Activity, private val room_id: String?, private var uid: String?, private var created_in: String?) : Dialog(activity) {

    /**
     * This is assigned only in onCreate, so setTargetTab uses isInitialized to tell whether the
     * dialog has been created yet.
     */
    private lateinit var pager: ViewPager
    /**
     * This is the guard tab label in the dialog layout; WardListResponseListener rewrites it with
     * the guard count.
     */
    private lateinit var wardTabView: TextView
    /**
     * This holds a tab request made before onCreate, and onCreate reads it once after the adapter
     * is installed.
     */
    private var targetTab: String? = null

    constructor(activity: Activity, room_id: String?, uid: String?) : this(activity, room_id, uid, null)

    /**
     * The context must be an Activity, or the cast throws ClassCastException. room_id, uid and
     * created_in all start null, and a null is concatenated into the request URLs as the text
     * null.
     */
    constructor(context: Context) : this(context as Activity, null, null, null)

    /**
     * This is invoked only from JoinFansGroupResponseListener, after a join response passes
     * showErrorCode.
     */
    private var onJoinedFansGroupListener: (() -> Unit)? = null

    fun setOnJoinedFansGroupListener(listener: () -> Unit) = apply { onJoinedFansGroupListener = listener }

    /**
     * The argument type selects Dialog's own setOnDismissListener, so this wraps the lambda and
     * replaces any dismiss listener set earlier.
     */
    fun setOnDismissListener(listener: () -> Unit) = apply { setOnDismissListener(DialogInterface.OnDismissListener { listener() }) }

    /** 打开某个主播粉丝团的成员列表 */
    fun show(uid: String?, fansGroup: FansGroup, activity: Activity, created_in: String?) {
        // These are stored before show() because the pages are built after onCreate and read the
        // dialog's fields when they start loading.
        this.uid = uid
        this.created_in = created_in
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_fans_group_member_list)
        pager = findViewById(R.id.view_pager)
        wardTabView = findViewById(R.id.ward_tab)
        // Each page starts loading in its own init block, so installing the adapter is what
        // triggers the first requests.
        pager.adapter = FansGroupMemberListAdapter()
        // A pending tab is applied only after the adapter is set, because setTargetTab treats a
        // null adapter as "not created yet".
        targetTab?.let { setTargetTab(it) }
    }

    fun setUid(uid: String?) {
        this.uid = uid
    }

    /**
     * "fans" selects page 1 and "ward" selects page 0; any other value is ignored. Before onCreate
     * the value is stored instead. The adapter always reports 2 pages, so the count check passes
     * once it exists.
     */
    fun setTargetTab(fansOrWard: String?) {
        val pagerAdapter = if (this::pager.isInitialized) pager.adapter else null

        if (pagerAdapter != null) {
            if (pagerAdapter.count > 1) {
                if ("fans" == fansOrWard) {
                    pager.setCurrentItem(1, true)
                } else if ("ward" == fansOrWard) {
                    pager.setCurrentItem(0, true)
                }
            }
        } else {
            targetTab = fansOrWard
        }
    }

    /**
     * Position 0 is the guard page and position 1 is the fans page. The page view itself serves as
     * the key object, so isViewFromObject compares by identity. A page that the pager instantiates
     * again is a new view that reloads from page 1.
     */
    private inner class FansGroupMemberListAdapter : PagerAdapter() {

        override fun getCount(): Int {
            return 2
        }

        override fun isViewFromObject(v: View, o: Any): Boolean {
            return v === o
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = if (position == 0) {
                WardListView(context)
            } else {
                FansGroupMemberListView(context)
            }
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return SpannableString(if (position == 0) context.getString(R.string.guard) else context.getString(R.string.fans_group))
        }
    }

    inner class FansGroupMemberListView(context: Context) : FrameLayout(context) {

        /**
         * This copies the dialog's uid when the page is built, so a later setUid does not change
         * which anchor a join request targets.
         */
        private val uid: String?

        internal var pageIndex = 1
        /**
         * This is either "exp" or "day". It is sent as date_type, flipped by the toggle button,
         * and read by the row adapter to choose the caption.
         */
        internal var type = "exp"

        internal val refreshLayout: SwipeRefreshLayout
        internal val fansListView: LoadMoreRecyclerView
        private val bottomBar: View
        private val joinButton: Button
        private val typeToggleButton: ImageButton

        /**
         * The adapter keeps a reference to this same list, so listeners mutate it in place and
         * then call notifyDataSetChanged.
         */
        internal val fansList: ArrayList<FansList.FansListBean>
        internal val fansListAdapter: FansItemRecyclerViewAdapter

        init {
            this.uid = this@FansGroupMemberListDialog.uid

            View.inflate(context, R.layout.layout_fans_group_member_list_view, this)
            refreshLayout = findViewById(R.id.refresh_layout)
            fansListView = findViewById(R.id.list_view)
            bottomBar = findViewById(R.id.bottom_bar)
            joinButton = findViewById(R.id.join_button)
            typeToggleButton = findViewById(R.id.type_toggle_button)

            joinButton.setOnClickListener(FansJoinClickListener(this))
            typeToggleButton.setOnClickListener(FansToggleTypeClickListener(this))

            fansList = ArrayList()
            fansListAdapter = FansItemRecyclerViewAdapter(fansList)
            fansListView.setAdapter(fansListAdapter)
            // The list starts out allowing load-more; each response then sets NO_MORE_DATA or
            // NORMAL.
            fansListView.setHasMoreItem(true)
            fansListView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
            fansListView.setOnLoadMoreListener(FansLoadMoreListener(this))

            refreshLayout.setOnRefreshListener(FansRefreshListener(this))
            refreshLayout.setColorSchemeResources(R.color.holo_red_light, R.color.holo_orange_light, R.color.holo_green_light, R.color.holo_blue_bright)
            // The first load runs at construction with pageIndex 1 and type "exp".
            getDataFromServer()
        }

        private fun getApiFansList(): String {
            // Example: room_id "r", type "exp", created_in null and pageIndex 2 give the suffix
            // "&room_id=r&date_type=exp&created_in=null&p=2".
            return ApiUtils.getApiFansClubRank("") + "&room_id=" + room_id + "&date_type=" + type + "&created_in=" + created_in + "&p=" + pageIndex
        }

        internal fun getDataFromServer() {
            val request = JsonObjectRequest(getApiFansList(), null, FansListResponseListener(this), FansListErrorListener(this))
            // The timeout is 5000 ms with 0 retries, so a single timeout goes straight to
            // FansListErrorListener.
            request.setRetryPolicy(DefaultRetryPolicy(5000, 0, 1.0f))
            MySingleton.getInstance().requestQueue.add(request)
        }

        /**
         * The icon shows the mode the next tap switches to: in "exp" it shows the day icon. The
         * request uses the current pageIndex, and the list is cleared only if that index is 1.
         */
        internal fun refreshData(type: String) {
            this.type = type
            if ("exp" == type) {
                typeToggleButton.setImageResource(R.drawable.ic_fans_group_sort_day)
            } else if ("day" == type) {
                typeToggleButton.setImageResource(R.drawable.ic_fans_group_sort_exp)
            }
            getDataFromServer()
        }

        internal fun setUserRankData(rank: String?) {
            // A null or empty rank hides the whole bottom bar, join button included. Otherwise the
            // rank is formatted into the second line of the button text.
            if (rank == null || rank.length == 0) {
                bottomBar.visibility = View.GONE
                return
            }

            bottomBar.visibility = View.VISIBLE
            joinButton.text = createJoinButtonText(context.getString(R.string.apply_fans_group), context.getString(R.string.fans_group_remain_days_, rank))
        }

        // The second line is drawn smaller below the button title
        private fun createJoinButtonText(text: String, subText: String): CharSequence {
            val buttonText = SpannableString(text + "\n" + subText)
            // The offset text.length + 1 skips the newline, so only subText is restyled. Example:
            // with a title of 4 characters, the span runs from 5 to the end.
            buttonText.setSpan(JoinButtonTextSpan(this, Color.WHITE), text.length + 1, buttonText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return buttonText
        }

        private fun joinFansGroup() {
            // The sheet has a single item with id 1. Its click passes that id to
            // JoinSelectedListener as the position, with checked set to false.
            BSheetDialog.Builder(context).addItem(1, context.getString(R.string.apply_fans_group))
                .setOnItemClickListener { JoinSelectedListener(this).onSelected(it, false) }.setCancelButtonText("取消").build().show()
        }

        private inner class FansJoinClickListener(private val listView: FansGroupMemberListView) : View.OnClickListener {
            override fun onClick(v: View) {
                listView.joinFansGroup()
            }
        }

        private inner class JoinSelectedListener(private val listView: FansGroupMemberListView) : SelectDialog.OnSelectedListener {
            override fun onSelected(position: Int, checked: Boolean) {
                // Only id 1, the item added in joinFansGroup, sends a request; any other value
                // does nothing.
                if (position == 1) {
                    // The button stays disabled until the response or error listener re-enables
                    // it, so no second join can be sent meanwhile.
                    listView.joinButton.isEnabled = false
                    var url = "&to_uid=${listView.uid}"
                    // created_in is appended only when non-empty. Example: uid "42" with an empty
                    // created_in gives "&to_uid=42".
                    if (!TextUtils.isEmpty(created_in)) {
                        url += "&created_in=${created_in}"
                    }

                    val request = JsonObjectRequest(ApiUtils.getApiFansClubJoin(url), null, JoinFansGroupResponseListener(listView), JoinFansGroupErrorListener(listView))
                    // The timeout is 5000 ms with 3 retries, unlike the list requests.
                    request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
                    MySingleton.getInstance().requestQueue.add(request)
                }
            }
        }

        private inner class JoinFansGroupResponseListener(private val listView: FansGroupMemberListView) : Response.Listener<JSONObject> {
            override fun onResponse(response: JSONObject) {
                // A false return from showErrorCode is treated as success. In that case the list
                // reloads from page 1 to reflect the join, and then the dialog's join callback
                // runs.
                if (!MySingleton.showErrorCode(listView.context, response)) {
                    listView.pageIndex = 1
                    listView.getDataFromServer()
                    onJoinedFansGroupListener?.invoke()
                }
                // The button is re-enabled on both the success and the error-code path.
                listView.joinButton.isEnabled = true
            }
        }

        private inner class JoinFansGroupErrorListener(private val listView: FansGroupMemberListView) : Response.ErrorListener {
            override fun onErrorResponse(volleyError: VolleyError) {
                MySingleton.showVolleyError(listView.context, volleyError)
                listView.joinButton.isEnabled = true
            }
        }

        inner class FansItemRecyclerViewAdapter(private val mValues: List<FansList.FansListBean>) : RecyclerView.Adapter<FansItemRecyclerViewAdapter.ViewHolder>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_list_row_fans_list, parent, false))
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val item = mValues[position]
                // The tag carries the bound item so the click listener can read its uid. Each bind
                // installs a fresh listener.
                holder.containerView.tag = item
                holder.containerView.setOnClickListener(FansItemClickListener(context))

                holder.usernameView.text = item.name

                // The caption follows the page's current type at bind time: "exp" gives the
                // overall contribution label, and anything else gives today's label.
                val timeTip = if (type == "exp") context.getString(R.string.contribution) else context.getString(R.string.contribution_today)
                holder.timeTipView.text = timeTip
            }

            override fun getItemCount(): Int {
                return mValues.size
            }

            inner class ViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

                val usernameView: TextView
                val timeTipView: TextView

                init {
                    usernameView = containerView.findViewById(R.id.username)
                    timeTipView = containerView.findViewById(R.id.time_tip)
                }
            }

            private inner class FansItemClickListener(private val context: Context) : View.OnClickListener {

                override fun onClick(v: View) {
                    val goPage = Intent(context, HomepageActivity::class.java)
                    goPage.putExtra("uid", (v.tag as FansList.FansListBean).uid)
                    context.startActivity(goPage)
                }
            }
        }
    }

    /**
     * Refresh resets to page 1 and clears the load-more status before fetching. The old rows stay
     * until the response clears them.
     */
    private class FansRefreshListener(private val listView: FansGroupMemberListView) : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            listView.pageIndex = 1
            listView.fansListView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE)
            listView.getDataFromServer()
        }
    }

    private class FansLoadMoreListener(private val listView: FansGroupMemberListView) : LoadMoreRecyclerView.OnLoaMoreListener {
        override fun onLoadMore() {
            // The page advances only when more than one row is loaded; with 0 or 1 rows the same
            // page is requested again. Example: 20 rows on page 1 means page 2 is requested.
            if (listView.fansList.size > 1) {
                listView.pageIndex = listView.pageIndex + 1
            }
            listView.getDataFromServer()
        }
    }

    private class FansListResponseListener(private val listView: FansGroupMemberListView) : Response.Listener<JSONObject> {
        override fun onResponse(response: JSONObject) {
            if (!MySingleton.showErrorCode(listView.context, response)) {
                val fansList = JSONUtil.fromJSON<FansList>(response, FansList::class.java)
                // The bottom bar is updated on every successful page, not only the first.
                listView.setUserRankData(fansList.user_rank)
                if (listView.pageIndex == 1) {
                    listView.fansList.clear()
                }
                listView.fansList.addAll(fansList.data)

                // Pages hold up to 20 rows, so a short page ends paging. Example: 7 rows sets
                // NO_MORE_DATA, and 20 rows sets NORMAL.
                if (fansList.data.size < 20) {
                    listView.fansListView.setStatus(LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA)
                } else {
                    listView.fansListView.setStatus(LoadMoreRecyclerView.Status.STATUS_NORMAL)
                }
                listView.fansListAdapter.notifyDataSetChanged()
            } else {
                // This undoes the increment from FansLoadMoreListener, so the next load-more
                // retries the same page; pageIndex never drops below 1.
                if (listView.pageIndex > 1) {
                    listView.pageIndex = listView.pageIndex - 1
                }
            }
            // The spinner and load-more footer are reset on both the success and the error-code
            // paths.
            listView.refreshLayout.isRefreshing = false
            listView.fansListView.loadingComplete()
        }
    }

    private class FansListErrorListener(private val listView: FansGroupMemberListView) : Response.ErrorListener {
        override fun onErrorResponse(volleyError: VolleyError) {
            MySingleton.showVolleyError(listView.context, volleyError)
            // The rollback and reset rules match the error-code branch of
            // FansListResponseListener.
            if (listView.pageIndex > 1) {
                listView.pageIndex = listView.pageIndex - 1
            }
            listView.refreshLayout.isRefreshing = false
            listView.fansListView.loadingComplete()
        }
    }

    private class FansToggleTypeClickListener(private val listView: FansGroupMemberListView) : View.OnClickListener {
        override fun onClick(v: View) {
            // This flips between the two types; refreshData updates the icon and reloads.
            listView.refreshData(if ("exp" == listView.type) "day" else "exp")
        }
    }

    private class JoinButtonTextSpan(private val listView: FansGroupMemberListView, color: Int) : ForegroundColorSpan(color) {
        override fun updateDrawState(tp: TextPaint) {
            super.updateDrawState(tp)
            // This sets 12 density units. Example: at density 2, textSize is 24 px and the
            // baseline shift is (24 - 32) / 2 = -4 px, which raises the smaller line.
            tp.textSize = 12 * listView.context.resources.displayMetrics.density
            tp.baselineShift = ((tp.textSize - 16 * listView.context.resources.displayMetrics.density) / 2).toInt()
            // This keeps the second line from being synthetically emboldened, whatever the paint
            // carried before.
            tp.isFakeBoldText = false
        }
    }

    companion object {
        // Colors the intimacy value and draws it in the bold Century Gothic face
        fun intimacyText(text: String, color: Int): CharSequence {
            val intimacy = SpannableString(text)
            // The span covers the whole string, so the color and typeface apply to every
            // character.
            intimacy.setSpan(BoldSpan(color), 0, intimacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return intimacy
        }
    }

    private class BoldSpan(color: Int) : ForegroundColorSpan(color) {
        override fun updateDrawState(tp: TextPaint) {
            super.updateDrawState(tp)
            // super sets the color, and the typeface is then replaced with the one held by
            // FontsUtil.
            tp.typeface = FontsUtil.centuryGothicBold
        }
    }

    /**
     * This reuses the fans page layout but also looks up the guard-only views: end date, buy
     * button and empty-state text.
     */
    private inner class WardListView(context: Context) : FrameLayout(context) {
        internal var refreshLayout: SwipeRefreshLayout
        internal var bottomBar: View
        internal var wardListView: LoadMoreRecyclerView
        internal var endAtView: TextView
        internal var buyWardButton: TextView
        internal var noMoreData: TextView

        internal var pageIndex = 1

        internal val wardList: ArrayList<WardList.WardListBean>
        internal val wardListAdapter: WardItemRecyclerViewAdapter

        /**
         * This getter is recomputed on every call, reading the dialog's current uid and this
         * page's pageIndex. Example: uid "42" with pageIndex 3 gives
         * "ward_count|ward_list&uid=42&page=3" for getApiUserInfo.
         */
        val wardListUrl: String
            get() = ApiUtils.getApiUserInfo("ward_count|ward_list&uid=" + uid + "&page=" + this.pageIndex)

        /**
         * This is also a getter, so it reads uid and room_id from the dialog at request time.
         */
        val wardInfoUrl: String
            get() = ApiUtils.getApiWardStatus("") + "&anchor_uid=" + uid + "&room_id=" + room_id

        init {

            View.inflate(context, R.layout.layout_fans_group_member_list_view, this)
            refreshLayout = findViewById(R.id.refresh_layout)
            bottomBar = findViewById(R.id.bottom_bar)
            wardListView = findViewById(R.id.list_view)
            endAtView = findViewById(R.id.end_at_view)
            noMoreData = findViewById(R.id.no_more_data)
            buyWardButton = findViewById(R.id.buy_ward_button)
            buyWardButton.setOnClickListener(WardClickListener())

            wardList = ArrayList()
            wardListAdapter = WardItemRecyclerViewAdapter(wardList)
            wardListView.setAdapter(wardListAdapter)
            wardListView.setHasMoreItem(true)
            wardListView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
            wardListView.setOnLoadMoreListener(WardLoadMoreListener(this))

            refreshLayout.setOnRefreshListener(WardRefreshListener(this))
            refreshLayout.setColorSchemeResources(R.color.holo_red_light, R.color.holo_orange_light, R.color.holo_green_light, R.color.holo_blue_bright)
            // The list and the status requests are independent, so their responses can arrive in
            // either order.
            getDataFromServer()
            getWardInfoFromServer()
        }

        fun getDataFromServer() {
            val request = JsonObjectRequest(wardListUrl, null, WardListResponseListener(this), WardListErrorListener(this))
            // The timeout is 5000 ms with 1 retry. The status request below keeps Volley's default
            // policy.
            request.setRetryPolicy(DefaultRetryPolicy(5000, 1, 1.0f))
            MySingleton.getInstance().requestQueue.add(request)
        }

        fun getWardInfoFromServer() {
            MySingleton.getInstance().requestQueue.add(JsonObjectRequest(wardInfoUrl, null, WardInfoResponseListener(this), WardInfoErrorListener(this)))
        }

        inner class WardItemRecyclerViewAdapter(private val mValues: List<WardList.WardListBean>) : RecyclerView.Adapter<WardItemRecyclerViewAdapter.ViewHolder>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_list_row_ward_list, parent, false))
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val item = mValues[position]
                holder.containerView.tag = item
                holder.containerView.setOnClickListener(WardItemClickListener(context))

                holder.usernameView.text = item.nickname
                holder.timeTipView.text = item.end_at

                // An order of "weekly_ward" picks the weekly price string; any other value, null
                // included, uses the plain one.
                if ("weekly_ward" == item.order) {
                    holder.contributeView.setText(context.getString(R.string.seat_rmb_week, item.rmb))
                } else {
                    holder.contributeView.setText(context.getString(R.string.seat_rmb, item.rmb))
                }
            }

            override fun getItemCount(): Int {
                return mValues.size
            }

            inner class ViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
                val usernameView: TextView
                val timeTipView: TextView
                val contributeView: TextView

                init {
                    usernameView = containerView.findViewById(R.id.username)
                    timeTipView = containerView.findViewById(R.id.time_tip)
                    contributeView = containerView.findViewById(R.id.contribute)
                }
            }
        }
    }

    /**
     * Refresh resets to page 1 and clears the load-more status before fetching, and the response
     * clears the rows. Only the list is reloaded here, not the status.
     */
    private class WardRefreshListener(private val wardView: WardListView) : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            wardView.pageIndex = 1
            wardView.wardListView.setStatus(LoadMoreRecyclerView.Status.STATUS_NONE)
            wardView.getDataFromServer()
        }
    }

    private class WardLoadMoreListener(private val wardView: WardListView) : LoadMoreRecyclerView.OnLoaMoreListener {
        override fun onLoadMore() {
            // The same rule as the fans page applies: the page advances only when more than one
            // guard is loaded.
            if (wardView.wardList.size > 1) {
                wardView.pageIndex = wardView.pageIndex + 1
            }
            wardView.getDataFromServer()
        }
    }

    private inner class WardListResponseListener(private val wardView: WardListView) : Response.Listener<JSONObject> {
        override fun onResponse(response: JSONObject) {
            // Errors are shown against the dialog's activity rather than the page's context.
            if (!MySingleton.showErrorCode(activity, response)) {
                val wardList = JSONUtil.fromJSON<WardList>(response, WardList::class.java)
                wardTabView.text = wardView.context.getString(R.string.ward_, wardList.ward_count.toString())
                // A count of 0 swaps the list for the empty-state text. Otherwise the list is
                // shown and the empty-state text is hidden.
                if (wardList.ward_count == 0) {
                    wardView.refreshLayout.visibility = View.GONE
                    wardView.noMoreData.visibility = View.VISIBLE
                } else {
                    wardView.refreshLayout.visibility = View.VISIBLE
                    wardView.noMoreData.visibility = View.GONE
                }
                if (wardView.pageIndex == 1) {
                    wardView.wardList.clear()
                }
                wardView.wardList.addAll(wardList.ward_list)
                // Paging stops once the total count is reached or a page is short. Example: with
                // ward_count 45, two pages make 40 rows and stay NORMAL; page 3 adds 5 rows,
                // reaching 45, which sets NO_MORE_DATA.
                if (wardView.wardList.size == wardList.ward_count || wardList.ward_list.size < 20) {
                    wardView.wardListView.setStatus(LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA)
                } else {
                    wardView.wardListView.setStatus(LoadMoreRecyclerView.Status.STATUS_NORMAL)
                }
                wardView.wardListAdapter.notifyDataSetChanged()
            } else {
                // This undoes the load-more increment so the next attempt repeats the same page,
                // never going below 1.
                if (wardView.pageIndex > 1) {
                    wardView.pageIndex = wardView.pageIndex - 1
                }
            }
            wardView.refreshLayout.isRefreshing = false
            wardView.wardListView.loadingComplete()
        }
    }

    private inner class WardListErrorListener(private val wardView: WardListView) : Response.ErrorListener {
        override fun onErrorResponse(volleyError: VolleyError) {
            MySingleton.showVolleyError(activity, volleyError)
            if (wardView.pageIndex > 1) {
                wardView.pageIndex = wardView.pageIndex - 1
            }
            wardView.refreshLayout.isRefreshing = false
            wardView.wardListView.loadingComplete()
        }
    }

    private class WardItemClickListener(private val context: Context) : View.OnClickListener {

        override fun onClick(v: View) {
            val goPage = Intent(context, HomepageActivity::class.java)
            // The guard's id is sent as the "uid" extra to the homepage screen.
            goPage.putExtra("uid", (v.tag as WardList.WardListBean).id)
            context.startActivity(goPage)
        }
    }

    private inner class WardClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // The store opens only when a room manager and its room state both exist, and the
            // dialog is dismissed only then; otherwise the tap does nothing.
            if (RoomController.getInstance().roomManager != null) {
                val roomStateInfo = RoomController.getInstance().roomManager.roomStateInfo
                if (roomStateInfo != null) {
                    H5.store(roomId = roomStateInfo.id.toString())
                    dismiss()
                }
            }
        }
    }

    private inner class WardInfoResponseListener(private val wardView: WardListView) : Response.Listener<JSONObject> {
        override fun onResponse(response: JSONObject) {
            if (!MySingleton.showErrorCode(activity, response)) {
                // A missing data object leaves both values empty. A non-empty status hides the buy
                // button and shows it as the end date. The bottom bar is revealed only on this
                // success path.
                val end_at = if (response.optJSONObject("data") != null) response.optJSONObject("data").optString("status") else ""
                val text = if (response.optJSONObject("data") != null) response.optJSONObject("data").optString("text") else ""

                wardView.buyWardButton.text = text

                if (end_at.length > 0) {
                    wardView.buyWardButton.visibility = View.GONE
                    wardView.endAtView.text = wardView.context.getString(R.string.end_at_, end_at)
                    wardView.endAtView.visibility = View.VISIBLE
                } else {
                    wardView.buyWardButton.visibility = View.VISIBLE
                    wardView.endAtView.visibility = View.GONE
                }
                wardView.bottomBar.visibility = View.VISIBLE
            }
        }
    }

    private inner class WardInfoErrorListener(private val wardView: WardListView) : Response.ErrorListener {
        override fun onErrorResponse(volleyError: VolleyError) {
            // On error only a message is shown, and the bottom bar keeps its inflated visibility.
            MySingleton.showVolleyError(activity, volleyError)
        }
    }
}
