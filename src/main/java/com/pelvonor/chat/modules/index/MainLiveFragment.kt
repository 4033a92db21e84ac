/*
 * Hosts the home live screen: a ViewPager of child pages with a tab strip, a sliding indicator, a
 * search button, top-bar icons and a first-recharge gift button. Menu data arrives through
 * SystemSkinHelper's LiveData, and setData turns each recognised menu entry into a page. menuList
 * and fragments are kept index-aligned, so titles, tabs and lookups by name match the pages. The
 * adapter reads both lists directly, so whenever the menu is rebuilt they are cleared and the
 * adapter is notified together. Activity and permission results are forwarded to every page.
 */
package com.pelvonor.chat.modules.index

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.pelvonor.chat.R
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.customview.BaseFragment
import com.pelvonor.chat.databinding.FragmentMainLiveBinding
import com.pelvonor.chat.model.SystemSkinModel
import com.pelvonor.chat.modules.firstrecharge1yuan.FirstRecharge1YuanHelper
import com.pelvonor.chat.modules.search.SearchActivity
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.guide.GuideUtils
import com.pelvonor.common.utils.clickWithTrigger
import com.qw.curtain.lib.Curtain
import com.qw.curtain.lib.IGuide
import com.qw.curtain.lib.shape.RoundShape
import java.io.Serializable

class MainLiveFragment : BaseFragment() {
    private lateinit var binding: FragmentMainLiveBinding
    /**
     * Parallel to fragments: entry i supplies the tab title, name and pick flag for page i.
     */
    private val menuList = ArrayList<SystemSkinModel.Menu>()
    private val fragments = ArrayList<Fragment>()
    private var isCreateView = false
    // Width of one tab, used to move the page indicator while scrolling
    private var tx = 0f
    /**
     * Menu entry whose tab guideNear highlights; guideNear does nothing while this is null.
     */
    private var nearMenu: SystemSkinModel.Menu? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates and wires the view only on the first call, so later calls return the same root
        // and initView's listeners and observers are registered once.
        if (!isCreateView) {
            binding = FragmentMainLiveBinding.inflate(inflater, container, false)
            initView()
        }
        isCreateView = true
        return binding.root
    }

    private fun initView() {
        // Pushes the top bar below the status bar by using the status bar height as its top
        // margin.
        val layoutParams = binding.topLayout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = ScreenUtil.getStatusBarHeight(context)
        binding.topLayout.layoutParams = layoutParams

        binding.searchButton.setOnClickListener { view ->
            val intent = Intent(activity, SearchActivity::class.java)
            // Animates the tapped button into the search screen as a shared element named
            // HomeSearchTName.
            startActivity(
                intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    requireActivity(),
                    view,
                    "HomeSearchTName"
                ).toBundle()
            )
        }
        setViewPager()
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Moves the indicator one tab width per page. With tx = 200, scrolling halfway
                // from page 1 (position 1, offset 0.5) gives 200 + 100 = 300 px.
                binding.viewPagerIndicator.translationX = tx * position + tx * positionOffset
            }

            override fun onPageSelected(position: Int) {
                // Selecting a page calls lazyLoad on it when it is a BaseFragment. The emptiness
                // check skips selection events that arrive while the lists are cleared during a
                // rebuild.
                if (fragments.isNotEmpty()) {
                    val fragment = fragments[position]
                    if (fragment is BaseFragment) {
                        fragment.lazyLoad()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // The tap hands firstMai a callback that opens the first-recharge dialog on the activity's
        // fragment manager.
        binding.ivFirstChargeGift.clickWithTrigger {
            FirstRecharge1YuanHelper.firstMai {
                FirstRecharge1YuanHelper.showFirstRecharge1YuanDialog(requireActivity().supportFragmentManager)
            }
        }

        // Observed with this fragment's lifecycle. True shows the gift icon and starts its
        // animation; false clears the animation and hides the icon.
        FirstRecharge1YuanHelper.showFirstRecharge1YuanLiveData.observe(this, Observer<Boolean> {
            if (it) {
                binding.ivFirstChargeGift.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_send_free_gift_guide))
            } else {
                binding.ivFirstChargeGift.clearAnimation()
            }
            binding.ivFirstChargeGift.visibility = if (it) View.VISIBLE else View.GONE
        })
        FirstRecharge1YuanHelper.firstMai()
    }

    private fun setViewPager() {
        // Detaches the current adapter before attaching a fresh one that reads the shared lists.
        binding.viewPager.adapter = null
        binding.viewPager.adapter = object :
            FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItemId(position: Int): Long {
                // Ids come from the fragment instance rather than the position. A rebuilt menu
                // therefore yields new ids, so the pager does not reuse a page instance it had
                // stored for the same slot.
                return System.identityHashCode(fragments[position]).toLong()
            }


            override fun getPageTitle(position: Int): CharSequence {
                // Works only while menuList stays index-aligned with fragments.
                return menuList[position].style.label
            }

            // Always recreate pages so that a reloaded menu replaces the old fragments
            override fun getItemPosition(any: Any): Int {
                return POSITION_NONE
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // An empty menuList means nothing has loaded yet or reloadMenuConfig cleared it, so
        // resuming starts a fresh load.
        if (menuList.isEmpty()) {
            loadMenuConfig()
        }
    }

    private fun loadMenuConfig() {
        // The skin is requested first, then each model the LiveData emits is passed to setData.
        SystemSkinHelper.getSystemSkin()
        SystemSkinHelper.systemSkinModeLiveData.observe(this, Observer<SystemSkinModel> {
            setData(it)
        })
    }

    private fun setData(systemSkinModel: SystemSkinModel) {
        // Top-bar icons are rebuilt from scratch for every model.
        binding.topBarLinearLayout.removeAllViews()
        if (systemSkinModel.pages.index.top_bar.isNotEmpty()) {
            // Adds a 48x36 dp icon with 6 dp padding. It is skipped when the fragment has no
            // context.
            val addTopBarIcon = {topBar:SystemSkinModel.TopBar ->
                context?.let {ctx->
                    val imageView = ImageView(ctx)
                    binding.topBarLinearLayout.addView(imageView, OtherUtils.dpToPx(48), OtherUtils.dpToPx(36))
                    val padding = OtherUtils.dpToPx(6)
                    imageView.setPadding(padding, padding, padding, padding)
                    imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    topBar.style?.icon?.let {  icon->
                        ImageLoader.displayImage(ctx, icon, imageView, false)
                    }

                    topBar.action?.let { action->
                        if (action.action_type == "click") {
                            imageView.setOnClickListener{
                                if(topBar.name == "task"){
                                    UploadActionUtils.addAction("index:task","首页-任务","click")
                                }
                                if (action.type == "url") {
                                    H5.url(action.params.link)
                                }
                            }
                        }
                    }
                }

            }
            systemSkinModel.pages.index.top_bar.forEach {topBar->
                when(topBar.name){
                    "task"->{
                        addTopBarIcon(topBar)
                    }
                    "rank"->{
                        addTopBarIcon(topBar)
                    }
                }

            }
        }
        // Empties both lists and notifies the adapter before refilling, so the pager drops the
        // previous pages first.
        menuList.clear()
        fragments.clear()
        binding.viewPager.adapter?.notifyDataSetChanged()
        menuList.addAll(systemSkinModel.pages.live.menu)
        // Iterates over a copy because unmatched entries are removed from menuList inside the
        // loop.
        menuList.toList().forEach {
            var fragment: Fragment? = null
            when (it.name) {
                "live" -> {
                    fragment = IndexLiveListFragment3()
                    val bundle = Bundle()
                    // The child tabs are passed as an ArrayList so they can go into the bundle as
                    // a Serializable. With no children, the page gets an empty bundle.
                    if (it.children != null) {
                        bundle.putSerializable(
                            "tabs",
                            ArrayList(it.children)
                        )
                    }
                    fragment.arguments = bundle
                }
                "hot" -> {
                    fragment = IndexLiveListChildFragment3()
                    val bundle = Bundle()
                    bundle.putString("type", it.name)
                    bundle.putSerializable("index_data", it.index_data as Serializable?)
                    fragment.arguments = bundle
                }
                "beauty" -> {
                    fragment = IndexLiveListChildFragment3()
                    val bundle = Bundle()
                    bundle.putString("type", it.name)
                    fragment.arguments = bundle
                }
                "fresh" -> {
                    fragment = IndexLiveListChildFragment3()
                    val bundle = Bundle()
                    bundle.putString("type", it.name)
                    fragment.arguments = bundle
                }
                "voice" -> {
                    fragment = VoiceChatFragment()
                }
            }
            // A menu name with no matching case adds no fragment and its entry is dropped from
            // menuList, so titles and the picked index follow the pages.
            if (fragment == null) menuList.remove(it)
            fragment?.let {
                fragments.add(it)
            }
        }
        // Picks the first entry whose pick is "1", defaulting to 0. For picks "0", "1", "1" the
        // pager opens on index 1.
        var index = 0
        val count = menuList.size
        for (i in 0 until count) {
            if (TextUtils.equals(menuList[i].pick, "1")) {
                index = i
                break
            }
        }
        // The adapter must know the new page count before currentItem is set. Otherwise the index
        // could fall outside the old, empty adapter.
        binding.viewPager.adapter?.notifyDataSetChanged()
        binding.viewPager.currentItem = index
        binding.tabLayout.notifyDataSetChanged()
        setPagerIndicator()
    }

    private fun setPagerIndicator() {
        // Hides the indicator when there are zero pages or one page.
        binding.viewPagerIndicator.alpha =
            if (fragments.size > 1) 1F else 0F
        val tabWidth = binding.tabLayout.textViewWidth

        val lp = binding.viewPagerIndicator.layoutParams as ConstraintLayout.LayoutParams
        // Places the indicator half a tab width minus 8 dp from the left. For a 200 px tab at 3x
        // density that is 100 - 24 = 76 px.
        val left: Float = tabWidth / 2F - OtherUtils.dpToPx(8)
        lp.leftMargin = left.toInt()
        binding.viewPagerIndicator.layoutParams = lp
        tx = tabWidth.toFloat()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result on to every page, not just the visible one.
        fragments.forEach {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only forwards to the pages; the superclass method is not called.
        fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Empties the menu and builds a fresh adapter, then clears the cached skin. With active false,
     * nothing loads now, but the next onResume sees an empty menuList and loads then.
     */
    fun reloadMenuConfig(active: Boolean) {
        menuList.clear()
        fragments.clear()
        binding.viewPager.adapter?.notifyDataSetChanged()
        setViewPager()
        SystemSkinHelper.clearSystemSkin()
        if (active) {
            loadMenuConfig()
        }

    }

    fun setCurrentItemByType(type: String) {
        // The loop does not stop at a match, so if several entries share the name, the last one
        // becomes current.
        for (i in 0 until menuList.size) {
            if (TextUtils.equals(menuList[i].name, type)) {
                binding.viewPager.currentItem = i
            }
        }
    }

    fun guideNearFav() {
        val nearPage = getNearPage()
        nearPage?.guideFav()
    }

    fun guideNear() {
        nearMenu?.let {
            val index = menuList.indexOf(it)
            // Skips the guide when the target tab is already showing.
            if(binding.viewPager.currentItem == index) return
            val tabView = binding.tabLayout.getTabView(index)
            if(tabView!=null){
                // Dims the screen to 80% black around the tab, cut out as a rounded shape with 2
                // dp padding, and overlays the hand layout.
                Curtain(this)
                    .withShape(tabView, RoundShape(100F))
                    .setCurtainColor(ContextCompat.getColor(requireActivity(), R.color.black80))
                    .withPadding(tabView, OtherUtils.dpToPx(2))
                    .setTopView(R.layout.layout_guide_hand)
                    .setCallBack(object : Curtain.CallBack {
                        override fun onShow(iGuide: IGuide) {
                            val ivHand = iGuide.findViewByIdInTopView(R.id.ivHand)
                            val vHot  = iGuide.findViewByIdInTopView(R.id.vHot) as ImageView
                            vHot.setBackgroundResource(R.drawable.icon_guide_chat_bg)
                            // Places the hand 10 dp below the tab's centre. Tapping the highlight
                            // or the top layout dismisses the guide.
                            GuideUtils.bottomCenter(
                                tabView,
                                ivHand,
                                OtherUtils.dpToPx(10)
                            )
                            GuideUtils.coverGuide(tabView,vHot, {
                                iGuide.dismissGuide()
                            },OtherUtils.dpToPx(16),OtherUtils.dpToPx(4))
                            iGuide.findViewByIdInTopView(R.id.flTop).setOnClickListener{
                                iGuide.dismissGuide()
                            }
                        }

                        override fun onDismiss(iGuide: IGuide) {

                        }
                    }).show()

            }
        }

    }

    /**
     * Returns a page only when the entry named "near" is the current item and its fragment is an
     * IndexNearByFragment3; otherwise returns null.
     */
    private fun getNearPage():IndexNearByFragment3?{
        for (i in 0 until menuList.size) {
            if (TextUtils.equals(menuList[i].name, "near")) {
                if(binding.viewPager.currentItem == i){
                    if(fragments[i] is IndexNearByFragment3){
                        return fragments[i] as IndexNearByFragment3
                    }
                }
            }
        }
        return null
    }

}
