/*
 * Hosts the home screen's swipeable pages and tab strip, built from a skin configuration delivered
 * through SystemSkinHelper's LiveData. The flow is as follows: onResume triggers loadMenuConfig
 * when no menus are held, each emission runs setData, and setData fills the top-bar icons, the
 * menuList and fragments lists, and the pager. menuList and fragments are kept index-aligned, and
 * the adapter, tab titles, page lookups and guide all rely on that. Page changes drive a sliding
 * indicator, lazy loading, and whether MainActivity hides or shows its match control.
 */
package com.pelvonor.chat.modules.index

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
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
import com.pelvonor.chat.databinding.FragmentIndex3Binding
import com.pelvonor.chat.model.SystemSkinModel
import com.pelvonor.chat.modules.index.dating.IndexMatchFragment
import com.pelvonor.chat.modules.index.dating.IndexMeetFragment
import com.pelvonor.chat.modules.index.dating.IndexMeetOldFragment
import com.pelvonor.chat.modules.main.MainActivity
import com.pelvonor.chat.modules.search.SearchActivity
import com.pelvonor.chat.refactor.util.ImageLoader
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.utils.OtherUtils.dpToPx
import com.pelvonor.chat.utils.guide.GuideUtils
import com.qw.curtain.lib.Curtain
import com.qw.curtain.lib.IGuide
import com.qw.curtain.lib.shape.RoundShape

class IndexFragment3 : BaseFragment() {
    /**
     * Horizontal distance the indicator moves for a full page offset. It is reset to the selected
     * tab's width by setPagerIndicator and recomputed on every scroll callback.
     */
    private var tx = 0f
    private lateinit var binding: FragmentIndex3Binding
    private val menuList: MutableList<SystemSkinModel.Menu> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Keeps the first inflated binding, so a recreated view reuses the same root and does not run
     * initView twice.
     */
    private var isCreateView = false
    private var nearMenu: SystemSkinModel.Menu? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!isCreateView) {
            binding = FragmentIndex3Binding.inflate(inflater, container, false)
            initView()
        }
        isCreateView = true
        return binding.root
    }

    private fun initView() {
        (binding.topLayout.layoutParams as LayoutParams).let {
            // Pushes the top layout down by the status bar height so it sits below the status bar.
            it.topMargin = ScreenUtil.getStatusBarHeight(context)
            binding.topLayout.layoutParams = it
        }
        binding.searchButton.setOnClickListener { v ->
            val nearPage = nearPage
            nearPage?.floatAvatarLayoutRemoveAllViews()
            val intent = Intent(activity, SearchActivity::class.java)
            // The shared-element name given here is what the search screen has to use for the
            // transition to animate between the two views.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), v, "HomeSearchTName")
            startActivity(intent, options.toBundle())
        }
        setViewPager()
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // tx becomes the distance to the next tab's center. Leaving page 0, that is half
                // of tab 0 plus half of tab 1. For example, with widths 100, 80 and 120, leaving
                // page 0 gives tx = 90. On any other page tx is the current tab's full width.
                if (binding.tabLayout.getTextViewWidthArray().isNotEmpty()) {
                    tx = if (position == 0 && positionOffset > 0) {
                        if (binding.tabLayout.getTextViewWidthArray().size > 1)
                            (binding.tabLayout.getTextViewWidthArray()[position] + binding.tabLayout.getTextViewWidthArray()[position + 1]) / 2 else
                            binding.tabLayout.getTextViewWidthArray()[position]
                    } else {
                        binding.tabLayout.getTextViewWidthArray()[position]
                    }
                }

                var x: Float
                if (binding.tabLayout.getTextViewWidthArray().isNotEmpty()) {
                    // x is the distance from tab 0's center to the current tab's center. With
                    // widths 100, 80 and 120 at position 1, it is 40 + 50 = 90. At offset 0.5 the
                    // translation is 90 + 80 × 0.5 = 130.
                    if (position > 0) {
                        x = 0f
                        var i = position
                        while (i >= 0) {
                            x += if (i == 0 || i == position) binding.tabLayout.getTextViewWidthArray()[i] / 2 else binding.tabLayout.getTextViewWidthArray()[i]
                            --i
                        }
                    } else {
                        x = binding.tabLayout.getTextViewWidthArray()[position] * position
                    }
                } else {
                    // Without measured widths, this falls back to equal steps of the last known
                    // tx.
                    x = tx * position
                }
                binding.viewPagerIndicator.translationX = x + tx * positionOffset
            }

            override fun onPageScrollStateChanged(state: Int) {}
            // Selecting a page triggers its lazyLoad. setNoScroll receives true only for an
            // IndexMeetFragment page. MainActivity's match control is hidden for
            // ChangeDatingFragment and IndexMatchFragment pages and shown for all others.
            override fun onPageSelected(position: Int) {
                if (fragments.isNotEmpty()) {
                    val fragment = fragments[position]
                    if (fragment is BaseFragment) {
                        fragment.lazyLoad()
                    }
                    binding.viewPager.setNoScroll(fragment is IndexMeetFragment)

                    if (activity != null && activity is MainActivity) {
                        if (fragment is ChangeDatingFragment || fragment is IndexMatchFragment)
                            (activity as MainActivity).hiddenMatch() else (activity as MainActivity).setShowMatch()
                    }
                }
            }
        })
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    private fun setViewPager() {
        // Clearing the adapter first detaches the previous one before a fresh adapter is bound to
        // the same lists.
        binding.viewPager.adapter = null
        // With this behavior, only the current page reaches RESUMED and the other pages stay at
        // most STARTED.
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                // Titles come from menuList by the same index as getItem, so both lists must stay
                // aligned.
                return menuList[position].style.label
            }

            override fun getItemPosition(`object`: Any): Int {
                // Reporting every page as gone makes notifyDataSetChanged rebuild all pages after
                // the lists are replaced.
                return POSITION_NONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // An empty menuList means either that nothing was loaded yet or that reloadMenuConfig
        // cleared it without reloading. Both cases load here.
        if (menuList.isEmpty())
            loadMenuConfig()
        // Re-applies the match control state when returning to this screen, since onPageSelected
        // does not fire on resume.
        if (fragments.size > 0) {
            val curFragment = fragments[binding.viewPager.currentItem]
            if (activity != null && activity is MainActivity) {
                if (curFragment is ChangeDatingFragment || curFragment is IndexMatchFragment)
                    (activity as MainActivity).hiddenMatch() else (activity as MainActivity).setShowMatch()
            }
        }
    }

    private fun loadMenuConfig() {
        // Observing with the fragment as lifecycle owner ties delivery to this fragment's
        // lifecycle.
        SystemSkinHelper.getSystemSkin()

        // Each emission rebuilds the top bar, the menus and all pages.
        SystemSkinHelper.systemSkinModeLiveData.observe(this, Observer<SystemSkinModel> { systemSkinModel ->
            setData(systemSkinModel)
        })
    }


    private fun setData(systemSkinModel: SystemSkinModel) {
        // Top-bar icons are removed first so that each emission does not stack duplicates.
        binding.topBarLinearLayout.removeAllViews()
        val topBarList = systemSkinModel.pages.index.top_bar
        if (topBarList.isNotEmpty()) {
            // Each icon is 48×36 dp with 6 dp padding. A click handler is attached only when
            // action_type is "click". The "task" icon also records an upload action, and only a
            // "url" action type opens the link through H5.
            val addTopBar = { topBar: SystemSkinModel.TopBar ->
                context?.let { context ->
                    val imageView = ImageView(context)
                    val params = LinearLayout.LayoutParams(dpToPx(48), dpToPx(36))
                    binding.topBarLinearLayout.addView(imageView, params)
                    val sw = dpToPx(6)
                    imageView.setPadding(sw, sw, sw, sw)
                    imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    topBar.style?.icon?.let {
                        ImageLoader.displayImage(context, it, imageView, false)
                    }
                    topBar.action?.let { action ->
                        if (action.action_type == "click") {
                            imageView.setOnClickListener {
                                if (topBar.name == "task") {
                                    UploadActionUtils.addAction("index:task", "首页-任务", "click")
                                }
                                action.type.let { type ->
                                    if ("url" == type) {
                                        H5.url(action.params.link)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Only entries named "rank" or "task" get an icon. Any other top-bar name is ignored.
            topBarList.forEach { topBar ->
                when (topBar.name) {
                    "rank" -> {
                        addTopBar(topBar)
                    }

                    "task" -> {
                        addTopBar(topBar)
                    }
                }
            }
        }

        menuList.clear()
        fragments.clear()
        // Notifying with the lists empty drops the old pages before the new ones are created.
        binding.viewPager.adapter?.notifyDataSetChanged()
        // Menus keep their configured order. Each of the seven names kept here maps to exactly one
        // fragment below, which keeps menuList and fragments the same length.
        menuList.addAll(systemSkinModel.pages.index.menu.filter {
            it.name in listOf("dating", "dating_video", "dating_luck", "pick_pick", "near", "dynamic", "fav")
        })
        menuList.forEach { menu ->
            val fragment: Fragment
            when (menu.name) {
                "dating" -> {
                    fragment = IndexMeetOldFragment()
                    fragments.add(fragment)
                }

                "dating_video" -> {
                    fragment = IndexMeetFragment()
                    fragments.add(fragment)
                }

                "dating_luck" -> {
                    fragment = IndexMatchFragment()
                    fragments.add(fragment)
                }

                "pick_pick" -> {
                    fragment = ChangeDatingFragment()
                    fragments.add(fragment)
                }

                "near" -> {
                    nearMenu = menu
                    fragment = IndexNearByFragment3()
                    fragments.add(fragment)
                    val tabs = menu.children
                    val top_bar = systemSkinModel.pages.near?.middle_bar

                    // Arguments are set only when at least one of the child tabs or the near
                    // middle bar is non-empty. Each list is copied into an ArrayList so it can be
                    // stored as Serializable.
                    if (!((tabs == null || tabs.isEmpty()) && (top_bar == null || top_bar.isEmpty()))) {
                        val bundle = Bundle()
                        if (tabs != null && tabs.isNotEmpty()) {
                            bundle.putSerializable("tabs", ArrayList(tabs))
                        }
                        if (top_bar != null && top_bar.isNotEmpty()) {
                            bundle.putSerializable("middle_bar", ArrayList(top_bar))
                        }
                        fragment.arguments = bundle
                    }
                }

                "dynamic" -> {
                    fragment = IndexDynamicFragment()
                    fragments.add(fragment)
                    val tabs = menu.children
                    if (tabs != null && tabs.isNotEmpty()) {
                        val bundle = Bundle()
                        bundle.putSerializable("tabs", ArrayList(tabs))
                        // The dynamic page receives the status bar height plus 60 dp as its top
                        // offset, but only when it has child tabs.
                        val topHeight = ScreenUtil.statusbarheight + dpToPx(60)
                        bundle.putInt("topHeight", topHeight)
                        fragment.arguments = bundle
                    }
                }

                "fav" -> {
                    fragment = IndexFavFragment2()
                    fragments.add(fragment)
                }
            }
        }
        // the first menu marked as picked becomes the current page
        var curItem = 0
        for ((index, menu) in menuList.withIndex()) {
            if (menu.pick == "1") {
                // A picked pick_pick or dating_luck menu also hides MainActivity's match control.
                // If no menu is picked, page 0 is shown.
                if (menu.name == "pick_pick" || menu.name == "dating_luck") {
                    if (activity != null && activity is MainActivity) {
                        (activity as MainActivity).hiddenMatch()
                    }
                }
                curItem = index
                break
            }
        }
        binding.viewPager.adapter?.notifyDataSetChanged()
        // Keeps up to five pages on each side of the current one alive instead of destroying them.
        binding.viewPager.offscreenPageLimit = 5
        binding.viewPager.currentItem = curItem
        binding.tabLayout.notifyDataSetChanged()
        // Runs after the tab strip is notified, because the indicator reads the tab widths.
        setPagerIndicator(curItem)

        if (fragments.isNotEmpty()) {
            binding.viewPager.setNoScroll(fragments[curItem] is IndexMeetFragment)
        }
    }

    private fun setPagerIndicator(pos: Int) {
        // The indicator is hidden when there is one page or none.
        binding.viewPagerIndicator.alpha = if (fragments.size > 1) 1f else 0f
        val selectFrameWidth = binding.tabLayout.getTextViewWidthArray()[pos]

        (binding.viewPagerIndicator.layoutParams as LayoutParams).let {
            // Places the indicator at half the selected tab's width minus 8 dp, and sets tx to
            // that tab's width as the default step.
            it.leftMargin = (selectFrameWidth / 2 - dpToPx(8)).toInt()
            binding.viewPagerIndicator.layoutParams = it
        }
        tx = selectFrameWidth.toFloat()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are forwarded to every page, whichever one made the request.
        for (fragment in fragments) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every page receives the result, as with permission results.
        for (fragment in fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Drops all pages and the cached skin. When active is false, the now-empty menuList makes the
     * next onResume load the configuration again.
     */
    fun reloadMenuConfig(active: Boolean) {
        menuList.clear()
        fragments.clear()
        binding.viewPager.adapter?.notifyDataSetChanged()
        setViewPager()
        SystemSkinHelper.clearSystemSkin()
        if (active)
            loadMenuConfig()
    }

    fun setCurrentItemByType(type: String) {
        val indexFragmentMenu = menuList
        // The loop does not stop at the first match, so with repeated names the last matching
        // index wins. An unknown type leaves the page unchanged.
        for (i in indexFragmentMenu.indices) {
            val menu = indexFragmentMenu[i]
            if (menu.name == type) {
                binding.viewPager.currentItem = i
            }
        }
    }

    /**
     * Non-null only when the "near" page is the one currently shown, so guideNearFav and
     * setNearCount do nothing on other pages.
     */
    private val nearPage: IndexNearByFragment3?
        get() {
            for (i in menuList.indices) {
                val menu = menuList[i]
                if (menu.name == "near") {
                    if (binding.viewPager.currentItem == i) {
                        val item = fragments[i]
                        if (item is IndexNearByFragment3)
                            return item
                    }
                }
            }
            return null
        }

    fun guideNearFav() {
        nearPage?.guideFav()
    }

    /**
     * Nothing happens if no near menu has been loaded or if the near tab is already current.
     */
    fun guideNear() {
        nearMenu?.let {
            val index = menuList.indexOf(it)
            val curItem = binding.viewPager.currentItem
            if (curItem == index)
                return
            // Dims the screen except for a rounded cutout around the near tab, padded by 2 dp, and
            // overlays the guide-hand layout.
            binding.tabLayout.getTabView(index)?.let { tabView ->
                Curtain(this).withShape(tabView, RoundShape(100f))
                    .setCurtainColor(ContextCompat.getColor(requireActivity(), R.color.black80))
                    .withPadding(tabView, dpToPx(2))
                    .setTopView(R.layout.layout_guide_hand)
                    .setCallBack(object : Curtain.CallBack {
                        override fun onShow(iGuide: IGuide) {
                            val hand: View = iGuide.findViewByIdInTopView(R.id.ivHand)
                            val vHot: ImageView = iGuide.findViewByIdInTopView(R.id.vHot) as ImageView
                            // The hand is placed 10 dp below the tab's bottom center. Either
                            // tapping the hot area or tapping the top view dismisses the guide.
                            GuideUtils.bottomCenter(tabView, hand, dpToPx(10))

                            GuideUtils.coverGuide(tabView, vHot, {
                                iGuide.dismiss()
                            }, dpToPx(16), dpToPx(4))

                            iGuide.findViewByIdInTopView(R.id.flTop).setOnClickListener {
                                iGuide.dismiss()
                            }
                        }

                        override fun onDismiss(iGuide: IGuide) {}
                    }).show()
            }
        }
    }

    /**
     * Returns the page at the "dating" menu's index only when that page is current and is a
     * ChangeDatingFragment, and returns null otherwise.
     */
    private val datingPage: ChangeDatingFragment?
        get() {
            for (i in menuList.indices) {
                val menu = menuList[i]
                if (menu.name == "dating") {
                    if (binding.viewPager.currentItem == i) {
                        val item = fragments[i]
                        if (item is ChangeDatingFragment)
                            return item
                    }
                }
            }
            return null
        }

    /**
     * The count is passed on only while the near page is showing.
     */
    fun setNearCount(nearCount: String) {
        nearPage?.setNearCount(nearCount)
    }
}
