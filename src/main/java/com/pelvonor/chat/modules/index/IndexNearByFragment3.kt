/*
 * Shows a nearby-users screen with a header, an optional tab bar and a paged list of users that is
 * fetched from the server for each tab. The header has a rotating avatar animation and a nearby
 * count that is refreshed on a timer. Tabs come from the fragment arguments, or a single
 * "distance" tab is used when there are none. Choosing a tab runs onTabChanged, which may start
 * location, and then refreshData, which either shows the tab's cached rows or calls
 * getDataFromServer. Responses are merged into cacheDatas under the tab name and then copied into
 * datas, which both list adapters read. In mass-messaging mode (massViewState 1), row checkboxes
 * fill selectedItems, which the send buttons pass to MassMessagingDialogFragment, either directly
 * or after a photo or video picker returns.
 */
package com.pelvonor.chat.modules.index

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.common.im.other.LKMessageSend
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.BackTopView
import com.pelvonor.chat.customview.BaseFragment
import com.pelvonor.chat.refactor.widget.GenderAgeView
import com.pelvonor.chat.customview.LoadMoreRecyclerView.Status.STATUS_NONE
import com.pelvonor.chat.customview.LoadMoreRecyclerView.Status.STATUS_NORMAL
import com.pelvonor.chat.customview.LoadMoreRecyclerView.Status.STATUS_NO_MORE_DATA
import com.pelvonor.chat.databinding.FragmentIndexNearBy3Binding
import com.pelvonor.chat.databinding.ItemIndexNearByBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.im.vo.MessageSendCreateIn
import com.pelvonor.chat.model.SystemSkinModel.Menu.Children
import com.pelvonor.chat.model.SystemSkinModel.Style
import com.pelvonor.chat.model.SystemSkinModel.TopBar
import com.pelvonor.chat.model.User
import com.pelvonor.chat.model.VoiceSign
import com.pelvonor.chat.modules.chatroom.model.PKAssistData
import com.pelvonor.chat.modules.chatroom.widget.PKAssistView
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.index.adapter.NearByTabAdapter
import com.pelvonor.chat.modules.index.dating.MatchActivity
import com.pelvonor.chat.modules.main.MainActivity
import com.pelvonor.chat.modules.massmessaging.MassMessagingDialogFragment
import com.pelvonor.chat.modules.massmessaging.MassMessagingResultCallBack
import com.pelvonor.chat.modules.me.PhotoListActivity
import com.pelvonor.chat.modules.me.VideoListActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.widgets.PromptDialog
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.constants.ActivityPermissionRequest
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chat.refactor.pub.PopLoading
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.PermissionUtil
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.thridparty.BaiduLoc.LocHelper.LocCallBack
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.FontsUtil
import com.pelvonor.chat.utils.JSONUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.pelvonor.chat.utils.resToString
import com.qw.curtain.lib.Curtain
import com.qw.curtain.lib.IGuide
import com.qw.curtain.lib.ViewGetter
import com.qw.curtain.lib.shape.CircleShape

import java.util.ArrayList
import java.util.HashMap

import kotlin.math.min

import org.json.JSONObject

class IndexNearByFragment3 : BaseFragment() {
    companion object {
        /**
         * Request codes for the photo and video pickers started by onSend; onActivityResult
         * matches on them to build the mass-message dialog.
         */
        private const val REQUEST_CODE_PHOTO_LIST = 1
        private const val REQUEST_CODE_VIDEO_LIST = 2
    }

    /**
     * 0 is the normal list and 1 is the selection mode for mass messaging. clickMassView toggles
     * it, resetMassView forces it back to 0, and NearListAdapter3 and ViewHolder read it to show
     * either the favourite button or the checkbox.
     */
    var massViewState = 0
    /**
     * Makes load run only once per fragment instance, even if onActivityCreated is called again
     * for a recreated view.
     */
    private var onActivityCreated = false
    private var tabLayoutAdapter: NearByTabAdapter? = null
    private val tabs = ArrayList<Children>()
    /**
     * Key into cacheDatas and cachePages for the tab on screen. It is also compared with a
     * response's type so that late responses for other tabs do not overwrite datas.
     */
    private var currentType: String? = null
    /**
     * "1" makes resetMassView show the mass-message button; any other value hides it.
     */
    private var currentMass: String? = null
    /**
     * "1" selects the linear NearListAdapter3 and "2" the two-column NearListAdapter2 in setStyle.
     * Every call shown passes "1".
     */
    private var currentStyle: String? = null
    /**
     * Filled once from the "middle_bar" argument. Only the first entry is read, for the button
     * label, icon, is_show and is_show_text.
     */
    internal val middleBar = ArrayList<TopBar>()
    /**
     * Rows the adapters display. It is cleared and refilled from the current tab's cache, so
     * positions index into it directly.
     */
    internal val datas = ArrayList<NearListModel.NearBean>()
    /**
     * Rows gathered for each tab name across every page loaded so far, without duplicate uids. The
     * key may be null if a tab has no name.
     */
    private val cacheDatas = HashMap<String?, MutableList<NearListModel.NearBean>>()
    /**
     * Last page requested for each tab. Refresh and tab reset set it to 1, load-more increments
     * it, and a failed page request decrements it.
     */
    private val cachePages = HashMap<String?, Int>()

    /**
     * Label restored on the mass button when selection mode ends. It starts as
     * R.string.send_by_multi and load may replace it with the middle bar's label.
     */
    private var massText: String = ""

    /**
     * Side length in pixels of grid covers, set to half of (screen width minus 28dp). It is
     * recomputed on configuration change.
     */
    private var avatarSize = 0

    /**
     * Location success and failure both call refreshData, so the list still loads when location
     * cannot be determined.
     */
    private val locCallBack = object : LocCallBack {
        override fun locComplete() {
            refreshData()
        }

        override fun locFailed() {
            refreshData()
        }
    }

    /**
     * A res-scheme URI for the animated drawable, which lets Fresco play it in sdvOnlineIcon for
     * rows of users who are in a room.
     */
    private val livingAnimationUri = Uri.Builder().scheme("res")
        .path(R.drawable.tc_zhib0_ing.toString())
        .build()

    /**
     * Text of the nearby counter. It starts with a fixed value, which the observer in onCreateView
     * shows until updateNearCount or setNearCount posts another.
     */
    private val nearCountLiveData = MutableLiveData("1248")

    /**
     * Registered for "room_user_level_up" in onCreateView and removed in onDestroyView. It returns
     * false for every message it gets.
     */
    private val msgReceiver: (String, String, JSONObject) -> Boolean = { _, _, _ ->
        false
    }

    lateinit var binding: FragmentIndexNearBy3Binding

    /**
     * Set after the first onCreateView, so a later call reuses the existing binding instead of
     * inflating again.
     */
    private var isCreateView = false
    /**
     * Location permission is requested only on the first onResume; later resumes skip it.
     */
    private var isFirst = true
    /**
     * Time in milliseconds of the last floating avatar added. runnable uses it to keep additions
     * at least 900 ms apart.
     */
    private var lastFloatAvatarTime = 0L
    private var avatars = arrayOf(
        R.drawable.girl_1,
        R.drawable.girl_2,
        R.drawable.girl_3,
        R.drawable.girl_4,
        R.drawable.girl_5,
        R.drawable.girl_6,
        R.drawable.girl_7,
        R.drawable.girl_8,
        R.drawable.girl_9,
        R.drawable.girl_10
    )
    /**
     * Index into avatars of the next picture to float. It wraps to 0 after the last entry.
     */
    private var currentAvatarIndex: Int = 0

    /**
     * One step of the avatar loop. It adds a 28dp floating avatar, shows the next avatar in the
     * centre view, and then hands off to runnable2, which posts this again after 1000 ms. onResume
     * starts the loop and onPause removes both runnables.
     */
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            if (!::binding.isInitialized) {
                return
            }
            val now = System.currentTimeMillis()
            // If a second start, such as a quick onResume, arrives within 900 ms, no avatar is
            // added; runnable2 is posted only to reschedule the loop.
            if (now - lastFloatAvatarTime < 900) {
                binding.floatAvatarLayout.post(runnable2)
                return
            } else {
                lastFloatAvatarTime = now
            }
            //添加新图标
            context?.let {
                val view = PKAssistView(it)
                view.setPKAssistData(PKAssistData("", "", "", "", "", ""))
                view.setWidthAndHeight(OtherUtils.dpToPx(28))
                // The floating view takes the current index before it advances, so the centre
                // image set below is always the picture that will float next.
                view?.setAvatarResource(avatars[currentAvatarIndex])
                binding.floatAvatarLayout.scaleAnim = false
                binding.floatAvatarLayout.addPKAssistView(view)

                view.layoutParams = view.layoutParams.apply {
                    width = OtherUtils.dpToPx(28)
                    height = OtherUtils.dpToPx(28)
                }
                // With ten avatars, index 9 goes back to 0 and any other index goes up by one.
                currentAvatarIndex =
                    if (currentAvatarIndex == avatars.size - 1) 0 else currentAvatarIndex + 1

                //替换中间图标
                binding.matchFateAvatar.setActualImageResource(avatars[currentAvatarIndex])
            }
            // Reached both when context was null and after an avatar was added, so the loop keeps
            // running while detached from a context.
            binding.floatAvatarLayout.post(runnable2)

        }
    }

    /**
     * Delays the next avatar step by 1000 ms. It stops quietly if the binding was never created.
     */
    private val runnable2 = object : Runnable {
        override fun run() {
            if (!::binding.isInitialized) {
                return
            }
            binding.floatAvatarLayout.postDelayed(runnable, 1000)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding is inflated only on the first call. Later calls return the same root, so
        // views and adapters made here are not repeated when the view is created again. The
        // near-count observer and the receiver are registered again for each new view.
        if (!isCreateView) {
            // Example: a 1080 px wide screen at 3x density gives (1080 - 84) / 2 = 498 px for each
            // grid cover.
            avatarSize =
                (OtherUtils.getScreenWidth(requireContext()) - OtherUtils.dpToPx(28)) / 2  //设置图片尺寸
            binding = FragmentIndexNearBy3Binding.inflate(inflater, container, false)
            massText = getString(R.string.send_by_multi)
            initView();
        }
        // Registered on each onCreateView call and removed in onDestroyView, so each view lifetime
        // has one registration.
        MsgCenter.registerMsgReceiver(
            msgReceiver,
            "room_user_level_up"
        )
        // The observer is bound to viewLifecycleOwner, so LiveData drops it when the view is
        // destroyed and a recreated view adds a fresh one.
        nearCountLiveData.observe(viewLifecycleOwner, Observer {
            binding.matchFateText.text = OtherUtils.format3Num(it)
        })
        isCreateView = true
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Restarts the avatar loop that onPause stopped.
        binding.floatAvatarLayout.post(runnable)
        // Fetches the count now and starts its one-minute refresh timer again.
        updateNearCount()
        //开始定位
        if (isFirst) {
            requestLocation()
            isFirst = false
        }
    }

    /**
     * Undoes the registration made in onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        MsgCenter.unRegisterMsgReceiver(msgReceiver)
    }

    /**
     * Can be called from outside before the view exists; without a binding it does nothing.
     */
    fun floatAvatarLayoutRemoveAllViews() {
        if (!::binding.isInitialized) {
            return
        }
        binding.floatAvatarLayout.removeAllViews()
    }

    /**
     * Asks the server for the nearby count and then schedules itself again one minute later. The
     * timer is posted on matchFateText and is removed in onPause.
     */
    private fun updateNearCount() {
        val req = JsonObjectRequest(
            ApiUtils.getApiUserInfo("near_count"),
            null,
            { response ->
                if (!MySingleton.showErrorCode(context, response)) {
                    // The value is saved to preferences even when it is empty, but only a
                    // non-empty value is pushed to MainActivity and the LiveData.
                    val nearCount = response.optString("near_count")
                    PreferenceManager.getInstance().setNearCount(nearCount)
                    if (nearCount.isNotEmpty()) {
                        if (activity != null && activity is MainActivity) {
                            (activity as MainActivity).setNearCount(nearCount)
                        }
                        nearCountLiveData.postValue(nearCount)
                    }
                }
            },
            Response.ErrorListener {
            }
        )
        // Each attempt waits 5000 ms, there are up to 3 retries, and a backoff multiplier of 1.0
        // keeps the timeout at 5000 ms for every retry.
        req.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getInstance().requestQueue.add(req)
        // Clearing the pending runnable first keeps a single timer chain when onResume and the
        // timer both call this method. The next run is scheduled when the request is sent,
        // whatever the result.
        binding.matchFateText.removeCallbacks(nearCountRunnable)
        binding.matchFateText.postDelayed(nearCountRunnable, 1 * 60 * 1000L)
    }

    private val nearCountRunnable = object : Runnable {
        override fun run() {
            updateNearCount()
        }
    }

    /**
     * postValue lets callers on any thread update the counter; the observer applies the value on
     * the main thread.
     */
    fun setNearCount(nearCount: String) {
        nearCountLiveData.postValue(nearCount)
    }

    /**
     * Shows a dimmed overlay around the favourite button of the first visible row, with a
     * pointing-hand view above it. It does nothing when the list has no child views yet or the row
     * has no view with id fav. Any Throwable from building the overlay is printed and ignored.
     */
    fun guideFav() {
        try {
            if (binding.recyclerView.layoutManager == null || binding.recyclerView.layoutManager!!.childCount <= 0) {
                return
            }
            val holder =
                ViewGetter.getFromRecyclerView(binding.recyclerView, 0) ?: return
            val view = holder.findViewById<View>(R.id.fav) ?: return
            // The circle shape is padded by 8dp around the target, and the overlay uses
            // R.color.black80.
            Curtain(this).setCurtainColor(ContextCompat.getColor(requireActivity(), R.color.black80))
                .withShape(view, CircleShape())
                .withPadding(view, OtherUtils.dpToPx(8))
                .setTopView(R.layout.layout_guide_hand)
                .setCallBack(object : Curtain.CallBack {
                    override fun onShow(curtain: IGuide) {
                    }

                    override fun onDismiss(curtain: IGuide) {
                    }
                })
                .show()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        binding.matchFateText.setTypeface(FontsUtil.centuryGothicRegular, Typeface.BOLD)
        // The header height is the status bar height plus 104dp, so the header content sits below
        // the status bar.
        binding.matchFateLayout.layoutParams = binding.matchFateLayout.layoutParams.apply {
            height = ScreenUtil.getStatusBarHeight(context) + OtherUtils.dpToPx(104)
        }
        binding.vBgMatchFate.onClick {
            UploadActionUtils.addAction("local:luck_top_recommend_join", "同城-缘分推荐-顶部-进入", "click")
            startActivity(Intent(activity, MatchActivity::class.java))
        }

        binding.tabLayout.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        binding.tabLayout.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Tapping a different tab loads it with the mass button hidden ("0") and the list style
        // ("1"). Tapping the current tab reloads page 1 and scrolls to the top.
        tabLayoutAdapter = NearByTabAdapter(tabs) {
            if (it.name != currentType) {
                onTabChanged(it.name, "0", "1")
            } else {
                massRefreshData()
                binding.recyclerView.smoothScrollToPosition(0)
            }
        }
        binding.tabLayout.adapter = tabLayoutAdapter

        //触发下拉刷新和上拉加载动作
        initRefreshLayout()

        // The page is advanced only when the tab already has cached rows. Example: with 20 cached
        // rows on page 1, the page becomes 2 and page 2 is fetched. With an empty cache, the same
        // page is requested again.
        binding.recyclerView.setOnLoaMoreListener {
            var page = cachePages[currentType]
            if (page == null) {
                page = 1
            }
            val cacheData = cacheDatas[currentType]
            if (!(cacheData == null || cacheData.isEmpty())) {
                cachePages[currentType] = page + 1
            }
            getDataFromServer(currentType)
        }

        binding.massBtnLayout.onClick { clickMassView() }

        binding.backTopView.setRecyclerView(binding.recyclerView)
        // Jumping back to the top also reloads the tab from page 1 and leaves selection mode.
        binding.backTopView.setOnBackTopListener(object : BackTopView.OnBackTopListener {
            override fun onBackTop() {
                showRefresh()
                cachePages[currentType] = 1
                resetMassView()
                getDataFromServer(currentType)
            }
        })

        binding.sendText.onClick {
            onSend(it)
        }
        binding.sendPhoto.onClick {
            onSend(it)
        }
        binding.sendVideo.onClick {
            onSend(it)
        }
        // The permission prompt's button runs the same request as the first onResume.
        binding.tvBtnLocationPermissions.onClick {
            openLocationPermissions()
        }
        //定位
        distanceType()
    }

    /**
     * After the permission dialog, a grant hides the prompt group and rebinds the first row. The
     * location helper is started whether or not permission was granted. Its callback then calls
     * refreshData.
     */
    private fun requestLocation() {
        PermissionUtil.requestPermissions(getString(R.string.permission_near_hint), ActivityPermissionRequest.LOCATION) {
            if (!::binding.isInitialized) {
                return@requestPermissions
            }
            if (it) {
                binding.groupLocationPermissions.visibility = View.GONE
                // Only the first row is rebound; the rest of the list is left as it is.
                if (binding.recyclerView.adapter != null && binding.recyclerView.adapter!!.itemCount > 0) {
                    binding.recyclerView.adapter!!.notifyItemChanged(0)
                }
            }
            MyApplication.locHelper.start(locCallBack)
        }
    }

    /**
     * A pull-down resets the current tab to page 1, leaves selection mode and refetches.
     */
    private fun initRefreshLayout() {
        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            cachePages[currentType] = 1
            resetMassView()
            getDataFromServer(currentType)
        }
    }

    private fun showRefresh() {
        binding.refreshLayout.autoRefresh()
    }

    private fun refreshFinish() {
        binding.refreshLayout.finishRefresh()
    }

    /**
     * Recomputes the grid cover size for the new screen width and rebinds every row.
     * NearListAdapter2 resizes a cover whenever its width differs from avatarSize.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        context?.let {
            avatarSize =
                (OtherUtils.getScreenWidth(it) - OtherUtils.dpToPx(28)) / 2
        }
        if (binding.recyclerView.adapter != null) {
            binding.recyclerView.adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * The first call builds the tabs and starts the first load; load cannot run from here a second
     * time.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!onActivityCreated) {
            onActivityCreated = true
            load()
        }
    }

    /**
     * Lets load read the arguments and set up the tabs only once. Later calls to load just clear
     * tabs and caches.
     */
    private var isFirstTabChange = true

    /**
     * Builds the tab list from the "tabs" argument, or uses one default "distance" tab when the
     * argument is missing or empty. It also takes the mass-button label and icon from the first
     * "middle_bar" entry.
     */
    private fun load() {
        tabs.clear()
        cacheDatas.clear()
        if (isFirstTabChange) {
            isFirstTabChange = false
            middleBar.clear()
            val arguments = arguments
            if (arguments != null) {
                (arguments.getSerializable("middle_bar") as? List<TopBar>)?.let {
                    middleBar.addAll(it)
                }

                // A null or empty list falls through to the default tab, so setTabs always gets at
                // least one tab here.
                val tabList = arguments.getSerializable("tabs") as List<Children>?
                if (tabList.isNullOrEmpty()) {
                    setTabs(
                        listOf<Children>(
                            Children("1", "distance", Style("", "", "", "", "", "", ""), emptyList())
                        )
                    )

                } else {
                    setTabs(tabList)
                }
            } else
                setTabs(
                    listOf<Children>(
                        Children("1", "distance", Style("", "", "", "", "", "", ""), emptyList())
                    )
                )

            // The label falls back to R.string.send_by_multi when the first entry has no style or
            // label. The icon is loaded only when a style is present.
            if (middleBar.isNotEmpty()) {
                massText = middleBar[0].style?.label ?: getString(R.string.send_by_multi)
                middleBar[0].style?.let {
                    ImageLoader.displayImage(
                        requireContext(),
                        it.icon,
                        binding.massIcon,
                        false
                    )
                }
            }
        }
    }

    /**
     * Adds the tabs, shows the tab bar only when there are two or more, and gives each tab an
     * empty cache at page 1. It then opens the chosen tab. The list must not be empty, because
     * tabs[selectedIndex] is read.
     */
    private fun setTabs(list: List<Children>) {
        tabs.addAll(list)
        binding.tabLayout.visibility =
            if (tabs.size < 2) View.GONE else View.VISIBLE

        // The index is overwritten for each tab whose pick is "1", so the last such tab wins. If
        // no tab has pick "1", the first tab is used. Example: picks "0","1","1" select index 2.
        var selectedIndex = 0
        tabs.forEachIndexed { index, children ->
            if (TextUtils.equals(children.pick, "1")) {
                selectedIndex = index
            }
            // Duplicate tab names share one cache entry and one page entry, so the later tab
            // resets them.
            cacheDatas[children.name] = ArrayList<NearListModel.NearBean>()
            cachePages[children.name] = 1
        }
        val selectedTab = tabs[selectedIndex]

        tabLayoutAdapter?.currentType = selectedTab.name
        tabLayoutAdapter?.notifyDataSetChanged()

        // The mass button is shown only when middleBar has an entry whose is_show is above 0. The
        // style is always the list ("1").
        onTabChanged(
            selectedTab.name,
            if (middleBar.isNotEmpty() && middleBar[0].is_show > 0) "1" else "0",
            "1"
        )
    }

    /**
     * Stores the tab's state and reloads. For the "distance" tab, distanceType may start location,
     * and the location callback calls refreshData again after this direct call.
     */
    private fun onTabChanged(tabName: String?, mass: String, style: String) {
        currentType = tabName
        currentMass = mass
        currentStyle = style

        if (TextUtils.equals("distance", tabName)) {
            distanceType()
        }
        refreshData()
    }

    /**
     * On API 23 and above, the location permission must be granted at runtime. Without it, the
     * prompt group is shown and location is not started. Below API 23, location starts at once and
     * the prompt stays hidden.
     */
    private fun distanceType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtil.hasPermissions(*ActivityPermissionRequest.LOCATION)) {
                binding.groupLocationPermissions.visibility = View.VISIBLE
            } else {
                MyApplication.locHelper.start(locCallBack)
                binding.groupLocationPermissions.visibility = View.GONE
            }
        } else {
            MyApplication.locHelper.start(locCallBack)
            binding.groupLocationPermissions.visibility = View.GONE
        }
    }

    /**
     * Resets the list status, the back-to-top view and selection mode, then fills the list for
     * currentType. A tab with cached rows is shown at once. An empty tab is reset to page 1, a
     * loading popup is shown, and the tab is fetched. It does nothing until the binding exists.
     */
    private fun refreshData() {
        if (!::binding.isInitialized) {
            return
        }
        binding.recyclerView.setStatus(STATUS_NONE)
        binding.backTopView.reset()
        resetMassView()
        val typeList = cacheDatas[currentType]
        // The cached path shows the tab from its saved rows without a request and keeps its page
        // number, so load-more continues from where it stopped.
        if (typeList != null && !typeList.isEmpty()) {
            datas.clear()
            // The style change, the data copy and the notify run in a posted message after the
            // current one, so setStyle has set an adapter before it is used.
            binding.recyclerView.post(object : Runnable {
                override fun run() {
                    setStyle(currentStyle)
                    datas.addAll(typeList)
                    if (datas.size == 0) {
                        binding.recyclerView.setStatus(STATUS_NO_MORE_DATA)
                    } else if (datas.size < 10) {
                        binding.recyclerView.setStatus(STATUS_NO_MORE_DATA)
                    } else {
                        binding.recyclerView.setStatus(STATUS_NORMAL)
                    }
                    binding.recyclerView.adapter!!.notifyDataSetChanged()
                    binding.recyclerView.smoothScrollToPosition(0)
                }
            })
        } else {
            // An empty cache always starts again from the first page.
            cachePages[currentType] = 1
            datas.clear()
            // The adapter is notified after the clear so the empty list shows, and only then is
            // the server request sent.
            binding.recyclerView.post(object : Runnable {
                override fun run() {
                    setStyle(currentStyle)
                    if (binding.recyclerView.adapter != null) {
                        binding.recyclerView.adapter!!.notifyDataSetChanged()
                    }
                    val text = resources.getString(R.string.data_loading)
                    PopLoading.setText(text).isColours(true).show(context)
                    binding.recyclerView.setStatus(STATUS_NONE)
                    getDataFromServer(currentType)
                }
            })
        }
    }

    /**
     * Style "1" shows a single column of NearListAdapter3 rows. Style "2" shows two columns of
     * NearListAdapter2 covers with decor. Any other value leaves the list unchanged. A new adapter
     * is set each time, so rows are rebound from datas.
     */
    private fun setStyle(style: String?) {
        if (TextUtils.equals("1", style)) {
            // Detaching the recycled view pool stops holders made by the previous adapter from
            // being reused by the new one.
            binding.recyclerView.setRecycledViewPool(null)
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.removeItemDecoration(decor);
            binding.recyclerView.adapter = NearListAdapter3()
        } else if (TextUtils.equals("2", style)) {
            binding.recyclerView.setRecycledViewPool(null)
            binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
            // The decoration is removed before it is added, so it is never attached twice.
            binding.recyclerView.removeItemDecoration(decor);
            binding.recyclerView.addItemDecoration(decor);
            binding.recyclerView.adapter = NearListAdapter2()
        }
    }

    /**
     * Fetches one page for a tab and merges it into that tab's cache without the user's own entry
     * or repeated uids. If the tab is still on screen, the cache is copied into datas. Errors roll
     * the page back. Every outcome ends the refresh and load-more indicators and hides the loading
     * popup.
     */
    private fun getDataFromServer(type: String?) {
        val curType = type
        val cp = cachePages[type]
        val finalPage = cp ?: 1
        // The page number and tab name are added to the request path that getApiUserInfo turns
        // into the URL. A missing page defaults to 1.
        val requestPath = "near&page=$finalPage&type=$type"
        val req = JsonObjectRequest(
            ApiUtils.getApiUserInfo(requestPath),
            null,
            { response ->
                PopLoading.hide()
                if (!MySingleton.showErrorCode(context, response)) {
                    var pageCacheData = cacheDatas[type]
                    if (pageCacheData == null) {
                        pageCacheData = ArrayList<NearListModel.NearBean>()
                        cacheDatas[type] = pageCacheData
                    }
                    val model = JSONUtil.fromJSON(response, NearListModel::class.java)
                    if (model.near != null) {
                        // Page 1 replaces the cache. Later pages append to it.
                        if (finalPage == 1) {
                            pageCacheData.clear()
                        }
                        var add = false
                        for (bean in model.near!!) {
                            // The signed-in user's own uid is skipped, so the user never appears
                            // in their own nearby list.
                            if (TextUtils.equals(bean.uid, "" + PreferenceManager.getInstance().getUserId())) {
                                continue
                            }
                            // contains uses NearBean.equals, which compares uid only, so a user
                            // repeated across pages is kept once.
                            if (pageCacheData.contains(bean)) {
                                continue
                            }
                            add = true
                            pageCacheData.add(bean)
                        }

                        // 本页数据全部重复时上滑一段距离
                        if (!add) {
                            // add also stays false when the page is empty or holds only the user's
                            // own entry, so those cases scroll up as well.
                            binding.recyclerView.smoothScrollBy(0, -OtherUtils.dpToPx(52))
                        }
                    }
                    if (curType != currentType) {
                        // The list on screen belongs to another tab, so its status is left alone.
                    } else if (model.near != null && model.near!!.size == 0) {
                        binding.recyclerView.setStatus(STATUS_NO_MORE_DATA)
                    } else if (pageCacheData.size < 10) {
                        // Example: page 1 yields 7 usable rows, and 7 < 10 sets the no-more-data
                        // status.
                        binding.recyclerView.setStatus(STATUS_NO_MORE_DATA)
                    } else {
                        binding.recyclerView.setStatus(STATUS_NORMAL)
                    }
                    // A response for a tab the user has left only updates that tab's cache. It is
                    // shown later when refreshData reads the cache.
                    if (curType == currentType) {
                        datas.clear()
                        datas.addAll(pageCacheData)
                        UploadActionUtils.addAction(pageCacheData.map { it.uid }, "local:user_list#", "同城列表", "browse");
                        if (binding.recyclerView.adapter != null) {
                            binding.recyclerView.adapter!!.notifyDataSetChanged()
                        }
                    }
                } else {
                    // Example: if page 3 fails, the page goes back to 2, and the next load-more
                    // advances it to 3 and asks for page 3 again. Page 1 is never lowered.
                    if (finalPage > 1) {
                        cachePages[type] = finalPage - 1
                    }
                    binding.recyclerView.smoothScrollBy(0, -OtherUtils.dpToPx(52))
                }
                refreshFinish()
                binding.recyclerView.loadingComplete()
            },
            Response.ErrorListener {
                PopLoading.hide()
                // Network failures roll the page back the same way as server errors, and scroll up
                // by the same 52dp.
                if (finalPage > 1) {
                    cachePages[type] = finalPage - 1
                }
                binding.recyclerView.smoothScrollBy(0, -OtherUtils.dpToPx(52))
                refreshFinish()
                binding.recyclerView.loadingComplete()
            }
        )
        req.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getInstance().requestQueue.add(req)
    }

    /**
     * Click handler for the grid rows. It reads the NearListViewHolder2 stored in the clicked
     * view's tag. The btn view enters a room when the tip button's action is "room". Any other
     * view opens the user's homepage.
     */
    private val onClickListener2 = object : View.OnClickListener {
        override fun onClick(v: View) {
            val holder = v.tag as NearListViewHolder2
            val viewId = v.id
            if (viewId == R.id.btn) {
                // Both the holder's data and its user_state_tip_button must be non-null here.
                // Actions other than "room" do nothing.
                val action = holder.data!!.user_state_tip_button!!.action
                if (action != null) {
                    when (action) {
                        "room" -> {
                            RoomController.getInstance().setRoom_cover(holder.data?.room_cover)
                            RoomController.getInstance().setRoom_enter_cover(holder.data?.room_enter_cover)
                            RoomController.getInstance()
                                .startVoiceRoom(context, holder.data?.user_state_tip_button?.uid)
                        }
                    }
                }
            } else {
                UploadActionUtils.addAction("local:user_join#${holder.data!!.uid}", "同城列表-用户-进入", "click");
                // The homepage is started through the activity, so the result goes to the activity
                // and not to this fragment's onActivityResult.
                requireActivity().startActivityForResult(
                    Intent(activity, HomepageActivity::class.java)
                        .putExtra("uid", holder.data!!.uid!!.toInt())
                        .putExtra("avatar", holder.data?.avatar)
                        .putExtra("nickname", holder.data?.nickname)
                    , 1
                )
            }
        }
    }

    /**
     * Grid adapter used for style "2". Each cell shows a square cover, location, level and a state
     * badge taken from user_state_tip_button.
     */
    private inner class NearListAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return NearListViewHolder2(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.index_near_by_list_item2, parent, false)
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is NearListViewHolder2) {
                val bean = datas[position]
                holder.data = bean

                val vipInfo = bean.user_state_tip_button

                // Cover size is fixed when the holder is created. It is updated here only when
                // avatarSize has changed since then, such as after a rotation.
                val lp = holder.coverView.layoutParams as ConstraintLayout.LayoutParams
                if (lp.width != avatarSize) {
                    lp.width = avatarSize
                    lp.height = avatarSize
                    holder.coverView.layoutParams = lp
                }
                holder.coverView.setImageURI(OtherUtils.getFileUrl(bean.room_cover))
                holder.distanceView.text =
                    if (TextUtils.isEmpty(bean.distance_text)) bean.city else bean.distance_text
                holder.genderAgeView.setGenderAge(bean.gender.toString(), bean.age.toString(), 1)
                // The level is clamped to the last image. Example: with a 10-entry table, level 12
                // uses index 9.
                holder.levelView.setImageResource(
                    ImageRes.imageLiveLevelRes[min(
                        bean.live_level,
                        ImageRes.imageLiveLevelRes.size - 1
                    )]
                )
                holder.timeView.text = bean.last_online_at_text
                holder.nicknameView.text = bean.nickname
                holder.signView.text = bean.sign
                // user_state_tip_button must be non-null. States "1" to "5" each pick a badge and
                // a button image. Any other state leaves the images the recycled holder had
                // before.
                when (vipInfo!!.state) {
                    "1" -> {
                        holder.tipView.setImageResource(R.drawable.zhibo_ing)
                        holder.btnView.setImageResource(R.drawable.jinru_zb)
                    }
                    "2" -> {
                        holder.tipView.setImageResource(R.drawable.fangjian_ing)
                        holder.btnView.setImageResource(R.drawable.jinru_fj)
                    }
                    "3" -> {
                        holder.tipView.setImageResource(R.drawable.dengnilailiao)
                        holder.btnView.setImageResource(R.drawable.heta_sl)
                    }
                    "4" -> {
                        holder.tipView.setImageResource(R.drawable.zhengzaiganlai)
                        holder.btnView.setImageResource(R.drawable.heta_sl)
                    }
                    "5" -> {
                        holder.tipView.setImageResource(R.drawable.dengdaijietong)
                        holder.btnView.setImageResource(R.drawable.shipin_hj)
                    }
                    else -> {
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return datas.size
        }
    }

    /**
     * Holds the grid cell views and the bound row. The item view, the cover and the button each
     * carry this holder as their tag, so onClickListener2 can find the row from any of them.
     */
    private inner class NearListViewHolder2(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var data: NearListModel.NearBean? = null
        val coverView: SimpleDraweeView
        val tipView: ImageView
        val distanceView: TextView
        val genderAgeView: GenderAgeView
        val levelView: ImageView
        val timeView: TextView
        val nicknameView: TextView
        val signView: TextView
        val btnView: ImageView

        /**
         * The cover is sized to avatarSize when the holder is created, so new cells match the
         * current screen width.
         */
        init {
            itemView.setOnClickListener(onClickListener2)
            itemView.tag = this
            val params: ConstraintLayout.LayoutParams
            coverView = itemView.findViewById<View>(R.id.cover) as SimpleDraweeView
            params = coverView.layoutParams as ConstraintLayout.LayoutParams
            params.width = avatarSize    //设置图片宽度
            params.height = avatarSize   //设置图片高度
            coverView.layoutParams = params
            coverView.setOnClickListener(onClickListener2)
            coverView.tag = this

            tipView = itemView.findViewById<View>(R.id.tip) as ImageView
            distanceView = itemView.findViewById<View>(R.id.distance) as TextView
            genderAgeView = itemView.findViewById<View>(R.id.genderAgeView) as GenderAgeView
            levelView = itemView.findViewById<View>(R.id.level) as ImageView
            timeView = itemView.findViewById<View>(R.id.time) as TextView
            nicknameView = itemView.findViewById<View>(R.id.nickname) as TextView
            signView = itemView.findViewById<View>(R.id.sign) as TextView
            btnView = itemView.findViewById<View>(R.id.btn) as ImageView
            btnView.setOnClickListener(onClickListener2)
            btnView.tag = this
        }
    }

    /**
     * Users picked in selection mode. They are matched by uid and joined into the uid string sent
     * with mass messages.
     */
    val selectedItems = ArrayList<User>()


    /**
     * Two-column spacing for the grid. It sets each child's width and margins directly and leaves
     * outRect untouched.
     */
    private val decor: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // Example: a 1080 px wide list makes each cell 540 px wide.
            var itemWidth = parent.measuredWidth / 2
            var lp = view.layoutParams as ViewGroup.MarginLayoutParams
            lp.width = itemWidth
            lp.leftMargin = 0
            lp.rightMargin = 0
            // Even positions, the left column, get 10dp outside and 1dp inside. Odd positions get
            // the mirror image.
            if (position % 2 == 0) {
                lp.leftMargin = OtherUtils.dpToPx(10)
                lp.rightMargin = OtherUtils.dpToPx(1)
            } else {
                lp.leftMargin = OtherUtils.dpToPx(1)
                lp.rightMargin = OtherUtils.dpToPx(10)
            }
            view.layoutParams = lp

        }
    }

    /**
     * List adapter used for style "1". Each row shows profile tags, a status pill for in-room,
     * online or offline, up to three photo thumbnails, and either a favourite button or a
     * selection checkbox depending on massViewState.
     */
    private inner class NearListAdapter3 : RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ItemIndexNearByBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val lp = holder.bindingViewHolder.root.layoutParams as RecyclerView.LayoutParams
            // The first row gets a 10dp top margin only while the mass button bar is hidden. Other
            // rows get none.
            lp.topMargin = if (position == 0) {
                if (binding.massBtnLayout.visibility == View.GONE) {
                    OtherUtils.dpToPx(10)
                } else {
                    0
                }
            } else {
                0
            }
            holder.bindingViewHolder.root.layoutParams = lp

            val bean = datas[position]
            holder.model = bean
            holder.bindingViewHolder.avatar.setImageURI(OtherUtils.getFileUrl(bean.avatar))
            holder.bindingViewHolder.nickname.text = bean.nickname
            holder.bindingViewHolder.genderAgeView.setGenderAge(
                bean.gender.toString(),
                bean.age.toString()
            )

            //城市
            holder.bindingViewHolder.city.visibility = if (TextUtils.isEmpty(bean.city)) View.GONE else View.VISIBLE
            holder.bindingViewHolder.city.text = bean.city

            //职业
            holder.bindingViewHolder.job.visibility = if (TextUtils.isEmpty(bean.job)) View.GONE else View.VISIBLE
            holder.bindingViewHolder.job.text = bean.job

            //星座
            holder.bindingViewHolder.constellation.visibility =
                if (TextUtils.isEmpty(bean.constellation) || TextUtils.equals(
                        getString(R.string.secret),
                        bean.constellation
                    )
                ) View.GONE else View.VISIBLE
            // The visibility set just above also hides the constellation when it equals the
            // R.string.secret text; the text is still set in every case.
            holder.bindingViewHolder.constellation.text = bean.constellation
            //距离
            holder.bindingViewHolder.location.visibility =
                if (TextUtils.isEmpty(bean.distance_text)) View.GONE else View.VISIBLE
            holder.bindingViewHolder.location.text = bean.distance_text
            // 小点
            holder.bindingViewHolder.dot.visibility = if (TextUtils.equals("1", bean.is_online)) View.VISIBLE else View.GONE
            // 状态
            holder.bindingViewHolder.onlineLayout.visibility = if (TextUtils.isEmpty(bean.last_online_at_text)) View.GONE else View.VISIBLE
            // The status pill has three cases: a non-empty in_room other than "0" means in a room,
            // otherwise is_online "1" means online, and anything else is offline. Each case sets
            // the background, text colour, end icon and animated icon, so a recycled row never
            // keeps the previous style.
            if (!TextUtils.isEmpty(bean.in_room) && !TextUtils.equals(bean.in_room, "0")) {

                holder.bindingViewHolder.onlineLayout.setBackgroundResource(R.drawable.shape_index_near_by_tag_bg_living)
                holder.bindingViewHolder.online.setTextColor(
                    ResourcesCompat.getColor(
                        resources, R.color.index_near_by_fragment_item_tag_text_color_living, null
                    )
                )
                holder.bindingViewHolder.online.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.icon_home_tc_zbz_jr,
                    0
                )



                holder.bindingViewHolder.sdvOnlineIcon.visibility = View.VISIBLE
                // Passing the old controller lets Fresco reuse it when this row is bound again.
                val builder = Fresco
                    .newDraweeControllerBuilder()
                    .setUri(livingAnimationUri)
                    .setAutoPlayAnimations(true)
                    .setOldController(holder.bindingViewHolder.sdvOnlineIcon.controller)
                holder.bindingViewHolder.sdvOnlineIcon
                    .controller = builder.build()
                //1 直播 2 跟他玩
                holder.bindingViewHolder.online.text = if (TextUtils.equals("1", bean.is_in_live)) {
                    // is_in_live "1" gets the living label. Any other value gets the go-with-him
                    // label.
                    getString(R.string.chat_room_living)
                } else {
                    getString(R.string.go_with_him)
                }
            } else if (TextUtils.equals("1", bean.is_online)) {
                // Online and offline rows both show last_online_at_text. They clear the end icon
                // and drop the animation controller.
                holder.bindingViewHolder.onlineLayout.setBackgroundResource(R.drawable.shape_index_near_by_tag_bg_online)
                holder.bindingViewHolder.online.setTextColor(
                    ResourcesCompat.getColor(
                        resources, R.color.index_near_by_fragment_item_tag_text_color_online, null
                    )
                )
                holder.bindingViewHolder.online.text = bean.last_online_at_text
                holder.bindingViewHolder.online.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                holder.bindingViewHolder.sdvOnlineIcon.visibility = View.GONE
                holder.bindingViewHolder.sdvOnlineIcon.controller = null
            } else {
                holder.bindingViewHolder.onlineLayout.setBackgroundResource(R.drawable.shape_index_near_by_tag_bg)
                holder.bindingViewHolder.online.setTextColor(
                    ResourcesCompat.getColor(
                        resources, R.color.index_near_by_fragment_item_tag_text_color, null
                    )
                )
                holder.bindingViewHolder.online.text = bean.last_online_at_text
                holder.bindingViewHolder.online.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                holder.bindingViewHolder.sdvOnlineIcon.visibility = View.GONE
                holder.bindingViewHolder.sdvOnlineIcon.controller = null
            }
            //fav
            holder.bindingViewHolder.fav.visibility = View.VISIBLE
            // An is_accost_city of "0" shows the grey icon and any other value shows the chat
            // icon. The button is replaced by the checkbox below when in selection mode.
            if (TextUtils.equals(bean.is_accost_city, "0")) {
                holder.bindingViewHolder.fav.setImageResource(R.drawable.icon_home_tc_gz_hui)
            } else {
                holder.bindingViewHolder.fav.setImageResource(R.drawable.icon_home_tc_siliao)
            }

            // Each thumbnail is hidden first and then shown only if the photo list has that many
            // entries. Example: two photos show the first two thumbnails and hide the third.
            holder.bindingViewHolder.dynamicPic1.visibility = View.GONE
            if (bean.dynamic_photo_list != null && bean.dynamic_photo_list!!.size > 0) {
                holder.bindingViewHolder.dynamicPic1.visibility = View.VISIBLE
                holder.bindingViewHolder.dynamicPic1.setImageURI(OtherUtils.getFileUrl(bean.dynamic_photo_list!![0].filename))
            }

            holder.bindingViewHolder.dynamicPic2.visibility = View.GONE
            if (bean.dynamic_photo_list != null && bean.dynamic_photo_list!!.size > 1) {
                holder.bindingViewHolder.dynamicPic2.visibility = View.VISIBLE
                holder.bindingViewHolder.dynamicPic2.setImageURI(OtherUtils.getFileUrl(bean.dynamic_photo_list!![1].filename))
            }

            holder.bindingViewHolder.dynamicPic3.visibility = View.GONE
            if (bean.dynamic_photo_list != null && bean.dynamic_photo_list!!.size > 2) {
                holder.bindingViewHolder.dynamicPic3.visibility = View.VISIBLE
                holder.bindingViewHolder.dynamicPic3.setImageURI(OtherUtils.getFileUrl(bean.dynamic_photo_list!![2].filename))
            }

            // uid must be a numeric string here, because toInt throws otherwise. The checked state
            // is taken from selectedItems every time the row is bound.
            holder.bindingViewHolder.cbMassMessage.isChecked = isSelected(bean.uid!!.toInt())
            // Mode 0 shows the favourite button. Any other mode shows the checkbox.
            if (massViewState == 0) {
                holder.bindingViewHolder.fav.visibility = View.VISIBLE
                holder.bindingViewHolder.cbMassMessage.visibility = View.GONE
            } else {
                holder.bindingViewHolder.fav.visibility = View.GONE
                holder.bindingViewHolder.cbMassMessage.visibility = View.VISIBLE
            }
        }

        override fun getItemCount(): Int {
            return datas.size
        }
    }

    /**
     * Row holder for NearListAdapter3. One listener serves the whole row, the status pill and the
     * favourite area. Each view carries this holder as its tag so the listener can read the bound
     * model.
     */
    inner class ViewHolder(bindingViewHolder: ItemIndexNearByBinding) : RecyclerView.ViewHolder(bindingViewHolder.root) {
        var model: NearListModel.NearBean? = null
        var bindingViewHolder = bindingViewHolder
        val fragment = this@IndexNearByFragment3

        init {
            // The item view is tagged here; the status pill and favourite area are tagged at the
            // end of init.
            itemView.tag = this
            val clickListener = View.OnClickListener { v ->
                val holder = v.tag as ViewHolder
                // Clicks before a model is bound are ignored.
                val model = holder?.model ?: return@OnClickListener
                when (v.id) {
                    // Enters the voice room only when in_room is non-empty and not "0". Tapping
                    // the pill of a user who is not in a room does nothing.
                    R.id.onlineLayout -> {
                        if (TextUtils.isEmpty(model.in_room) || TextUtils.equals(
                                model.in_room, "0"
                            )
                        ) {
                        } else {
                            RoomController.getInstance().setRoom_cover(model.room_cover)
                            RoomController.getInstance()
                                .setRoom_enter_cover(model.room_enter_cover)
                            RoomController.getInstance().startVoiceRoom(activity, model.uid)
                        }
                    }
                    R.id.llFav -> {
                        if (massViewState == 0) {
                            if (TextUtils.isEmpty(model.uid)) {
                                return@OnClickListener
                            }
                            // adapterPosition can be -1 for a row being removed, and cityHitOn
                            // returns early in that case.
                            cityHitOn(model.accost_msg_content, holder.adapterPosition)
                        }
                        // In selection mode, the tap toggles membership in selectedItems and
                        // updates only this row's checkbox, without rebinding the list.
                        if (massViewState == 1) {
                            if (isSelected(model.uid!!.toInt())) {
                                removeSelected(model.uid!!.toInt())
                                holder.bindingViewHolder.cbMassMessage.isChecked = false
                            } else {
                                addSelected(model)
                                holder.bindingViewHolder.cbMassMessage.isChecked = true
                            }
                        }
                    }
                    else -> {
                        // Taps anywhere else on the row open the homepage, started from the
                        // fragment with request code 1.
                        if (TextUtils.isEmpty(model.uid)) {
                            return@OnClickListener
                        }
                        UploadActionUtils.addAction("local:user_join#${model.uid}", "同城列表-用户-进入", "click");
                        startActivityForResult(
                            Intent(
                                activity, HomepageActivity::class.java
                            ).putExtra("uid", model.uid!!.toInt())
                                .putExtra("avatar", model.avatar)
                                .putExtra("nickname", model.nickname),
                            1
                        )
                    }
                }
            }
            itemView.setOnClickListener(clickListener)
            bindingViewHolder.onlineLayout.tag = this
            bindingViewHolder.onlineLayout.setOnClickListener(clickListener)
            bindingViewHolder.llFav.tag = this
            bindingViewHolder.llFav
                .setOnClickListener(clickListener)
        }
    }

    /**
     * Removes the first entry with this uid, if any, then shows or hides the selection bar.
     */
    internal fun removeSelected(uid: Int) {
        for (i in selectedItems.indices) {
            val u = selectedItems[i]
            if (u.uid == uid) {
                selectedItems.removeAt(i)
                break
            }
        }
        setChatNum()
    }

    /**
     * nearBean and its uid must be non-null, and the uid must be numeric. Duplicates are not
     * checked, so callers test isSelected first, as the row listener does.
     */
    internal fun addSelected(nearBean: NearListModel.NearBean?) {
        val user = User()
        user.uid = nearBean!!.uid!!.toInt()
        user.avatar = nearBean.avatar
        user.nickname = nearBean.nickname
        selectedItems.add(user)
        setChatNum()
    }

    /**
     * Linear search by uid. It is called for every bound row, so the cost grows with the number of
     * selections.
     */
    internal fun isSelected(uid: Int): Boolean {
        for (i in selectedItems.indices) {
            val u = selectedItems[i]
            if (u.uid == uid) {
                return true
            }
        }
        return false
    }

    /**
     * Refuses to send with an empty selection. Text opens the mass-message dialog at once. Photo
     * and video first open a picker in "select" mode for the user's own uid, and onActivityResult
     * then opens the dialog.
     */
    private fun onSend(v: View) {
        if (selectedItems.isEmpty()) {
            ToastUtils.getInstance().showToast(getString(R.string.toast_no_send_all))
            return
        }
        when (v.id) {
            R.id.sendText -> {
                // Type 0 sends text to the joined uid string, created in the city group context.
                // After a successful send, the list reloads and selection mode ends.
                val fragment = MassMessagingDialogFragment()
                fragment.type = 0
                fragment.uids = getSelectedUidString()
                fragment.list = selectedItems
                fragment.createIn = MessageSendCreateIn.CITY_GROUP.value
                fragment.callBack = (object : MassMessagingResultCallBack {
                    override fun onMassMessagingSuccess() {
                        massRefreshData()
                    }
                })
                fragment.show(
                    parentFragmentManager,
                    "MassMessagingDialogFragment"
                )
            }
            R.id.sendPhoto -> {
                // The picker's result comes back as REQUEST_CODE_PHOTO_LIST with the chosen ids
                // and a pic string.
                val intent = Intent(activity, PhotoListActivity::class.java)
                intent.putExtra("type", "select")
                intent.putExtra("uid", PreferenceManager.getInstance().getUserId())
                startActivityForResult(intent, REQUEST_CODE_PHOTO_LIST)
            }
            R.id.sendVideo -> {
                val intent = Intent(activity, VideoListActivity::class.java)
                intent.putExtra("type", "select")
                intent.putExtra("uid", PreferenceManager.getInstance().getUserId())
                startActivityForResult(intent, REQUEST_CODE_VIDEO_LIST)
            }
            else -> {
            }
        }
    }

    /**
     * Runs the same permission request and location start as the first onResume.
     */
    private fun openLocationPermissions() {
        requestLocation()
    }

    /**
     * Switches selection mode on or off. When middleBar is empty or its first entry has is_show 2,
     * only a prompt is shown, using is_show_text or R.string.group_send_tips when that text is
     * empty.
     */
    private fun clickMassView() {
        if (middleBar.isEmpty() || middleBar[0].is_show == 2) {
            val message: String?
            if (!middleBar.isEmpty()) {
                message = if (middleBar[0].is_show_text.isNullOrEmpty()) resToString(R.string.group_send_tips) else middleBar[0].is_show_text
            } else {
                message = resToString(R.string.group_send_tips)
            }
            PromptDialog.show(
                parentFragmentManager,
                content = message!!,
                gravity = Gravity.CENTER
            )
        } else {
            // Entering the mode hides MainActivity's new-user task and the mass icon, labels the
            // button Cancel, and updates the selection bar.
            if (massViewState == 0) {
                massViewState = 1
                if (activity is MainActivity) {
                    (activity as MainActivity).hideNewUserTask()
                }
                binding.massIcon.visibility = View.GONE
                binding.mass.text = getString(R.string.cancel)
                setChatNum()
            } else if (massViewState == 1) {
                // Leaving the mode restores the label and icon and hides the selection bar.
                // selectedItems is not emptied here; only resetMassView clears it.
                massViewState = 0
                if (activity is MainActivity) {
                    (activity as MainActivity).showNewUserTask()
                }

                binding.massIcon.visibility = View.VISIBLE
                binding.mass.text = massText
                binding.massLayout.visibility = View.GONE
            }
            // Rebinding the list switches every row between the favourite button and the checkbox.
            if (binding.recyclerView.adapter != null) {
                binding.recyclerView.adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * While in selection mode, the new-user task stays hidden when this page becomes visible
     * again.
     */
    override fun onVisible() {
        super.onVisible()
        if (massViewState == 1) {
            if (activity is MainActivity) {
                (activity as MainActivity).hideNewUserTask()
            }
        }
    }

    /**
     * Leaving the page in selection mode gives the new-user task back to MainActivity.
     */
    override fun onInvisible() {
        super.onInvisible()
        if (massViewState == 1) {
            if (activity is MainActivity) {
                (activity as MainActivity).showNewUserTask()
            }
        }
    }

    /**
     * Ends selection mode, drops all selections and resets the mass button. It runs on every
     * refresh, tab change and back-to-top.
     */
    private fun resetMassView() {
        massViewState = 0
        if (activity is MainActivity) {
            (activity as MainActivity).showNewUserTask()
        }
        selectedItems.clear()
        if (binding.recyclerView.adapter != null) {
            binding.recyclerView.adapter!!.notifyDataSetChanged()
        }
        binding.mass.text = massText
        binding.massIcon.visibility = View.VISIBLE
        binding.massLayout.visibility = View.GONE
        // The button bar shows only when the current tab's mass flag is "1".
        binding.massBtnLayout.visibility =
            if (TextUtils.equals("1", currentMass)) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Joins the selected uids with commas and no trailing comma. Example: uids 12, 34, 56 give
     * "12,34,56", and an empty selection gives an empty string.
     */
    private fun getSelectedUidString(): String {
        val builder = StringBuilder()
        for (i in selectedItems.indices) {
            val u = selectedItems[i]
            builder.append((u.uid).toLong())
            builder.append(if (i + 1 == selectedItems.size) "" else ",")
        }
        return builder.toString()
    }

    /**
     * The selection bar shows only when at least one user is selected. Exceptions, such as a
     * missing binding, are printed and ignored.
     */
    private fun setChatNum() {
        try {
            val msgNum = selectedItems.size
            binding.massLayout.visibility =
                if (msgNum > 0) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the mass-message dialog from a picker's result. It acts only on RESULT_OK when both
     * the ids array and the pic string are present. Only the first id is used, so the ids array
     * must not be empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Type 1 sends a photo, using the first id as photo_id.
            REQUEST_CODE_PHOTO_LIST -> if (resultCode == Activity.RESULT_OK && data != null) {
                val ids = data.getIntArrayExtra("ids")
                val pic = data.getStringExtra("pic")
                if (pic != null && ids != null) {
                    val fragment = MassMessagingDialogFragment()
                    fragment.type = 1
                    fragment.uids = getSelectedUidString()
                    fragment.list = selectedItems
                    fragment.pic = pic
                    fragment.photo_id = ids[0]
                    fragment.callBack = (object : MassMessagingResultCallBack {
                        override fun onMassMessagingSuccess() {
                            massRefreshData()
                        }
                    })
                    fragment.show(
                        parentFragmentManager,
                        "MassMessagingDialogFragment"
                    )
                }
            }
            // Type 2 sends a video, using the first id as video_id.
            REQUEST_CODE_VIDEO_LIST -> if (resultCode == Activity.RESULT_OK && data != null) {
                val ids = data.getIntArrayExtra("ids")
                val pic = data.getStringExtra("pic")
                if (pic != null && ids != null) {
                    val fragment = MassMessagingDialogFragment()
                    fragment.type = 2
                    fragment.uids = getSelectedUidString()
                    fragment.list = selectedItems
                    fragment.pic = pic
                    fragment.video_id = ids[0]
                    fragment.callBack = (object : MassMessagingResultCallBack {
                        override fun onMassMessagingSuccess() {
                            massRefreshData()
                        }
                    })
                    fragment.show(
                        parentFragmentManager,
                        "MassMessagingDialogFragment"
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * Used after a successful mass send and on a tap of the current tab. It reloads page 1 of the
     * current tab with the refresh animation and ends selection mode.
     */
    private fun massRefreshData() {
        showRefresh()
        cachePages[currentType] = 1
        resetMassView()
        getDataFromServer(currentType)
    }

    /**
     * Sends the accost message to the user at this position in datas, after logging the action.
     * The user's uid must be numeric. CityHitOnCallback receives this fragment and the row.
     */
    internal fun cityHitOn(msgContent: String?, position: Int) {
        // -1 comes from holders without an adapter position; indexing datas with it would throw.
        if (position < 0) {
            return
        }
        val bean = datas[position]
        UploadActionUtils.addAction("local:user_accost#${bean.uid}", "同城列表-用户-搭讪", "click");
        LKMessageSend.getInstance().sendCityHitOnTextMessage(
            activity,
            msgContent,
            bean.nickname,
            bean.avatar,
            bean.uid!!.toInt(),
            null,
            CityHitOnCallback(this, bean))
    }

    /**
     * Stops the avatar loop and the count timer that onResume starts, and mutes the gift effect
     * view.
     */
    override fun onPause() {
        super.onPause()
        binding.accostGiftEffectView.mute()
        binding.floatAvatarLayout.removeCallbacks(runnable)
        binding.floatAvatarLayout.removeCallbacks(runnable2)
        binding.matchFateText.removeCallbacks(nearCountRunnable)
    }

    /**
     * Shape of a nearby-list response as parsed by JSONUtil.fromJSON; near holds one page of users
     * and may be null.
     */
    class NearListModel {
        var near //当前列表
                : List<NearBean>? = null

        /**
         * One user row. The field names match the response keys. uid is used as a string and
         * turned into an Int wherever an id number is needed.
         */
        class NearBean {
            var avatar: String? = null
            var uid: String? = null
            var nickname: String? = null
            var voice_sign: VoiceSign? = null
            var age = 0
            var gender = 0
            var city: String? = null
            var in_room: String? = null
            var in_room_text: String? = null
            var constellation: String? = null // 星座
            var job: String? = null
            var wealth_level = 0
            var live_level = 0
            var distance_text // 距离
                    : String? = null
            var is_online // 在线状态
                    : String? = null
            var last_online_at_text // 离线时间
                    : String? = null
            var accost_msg_content //搭讪语
                    : String? = null
            var is_accost_city: String? = null
            var is_fav: String? = null
            var is_in_dating: String? = null
            var sign: String? = null
            var room_cover: String? = null
            var room_enter_cover: String? = null
            var is_in_live: String? = null
            var dynamic_photo_list: ArrayList<DynamicPhotoList>? = null // 动态图片

            var user_state_tip_button: UserStateTipButton? = null

            /**
             * Read only by the grid adapter and its click handler. state picks the badge, action
             * "room" enters a room, and uid is the room owner passed to startVoiceRoom.
             */
            class UserStateTipButton {
                val state: String? = null
                private val tip_text: String? = null
                private val button_text: String? = null
                val action: String? = null
                val uid: String? = null
            }

            class DynamicPhotoList {
                var filename: String? = null
            }

            /**
             * Two rows are equal when their uids are equal, including when both are null. This is
             * what makes contains in getDataFromServer drop repeated users.
             */
            override fun equals(other: Any?): Boolean {
                return other is NearBean && uid == other.uid
            }
        }
    }
}
