/*
 * Lets the user pick users across four tabs, each a ChooseFragment created with a type key and
 * showChoose set. onCreate reads the incoming "chooseList" extra, then builds the fragments, the
 * title bar and finally the pager and tabs, which read those fragments and titles.
 * updateChooseList adds or removes a user in the shared intentChooseList and then has every
 * fragment refresh its adapter. The finish button merges each fragment's own selection without
 * duplicates and returns it under "checkList" with result code 101.
 */
package com.pelvonor.chat.modules.dynamic

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.R
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.base.RootActivity
import com.pelvonor.chat.customview.BaseFragment
import com.pelvonor.chat.databinding.ActivityChooseAllFriendBinding
import com.pelvonor.chat.model.User
import com.pelvonor.chat.utils.OtherUtils
import java.io.Serializable

class ChooseAllFriendActivity : BaseActivity() {

    private lateinit var binding: ActivityChooseAllFriendBinding

    /**
     * Shared selection seeded from the intent. It is replaced with an empty list in onCreate when
     * the extra is missing, so it is non-null afterwards.
     */
    var intentChooseList: ArrayList<User>? = null

    /**
     * Tab labels, index-aligned with typeList and fragments.
     */
    private lateinit var titleList: ArrayList<String>

    private var fragments: ArrayList<ChooseFragment> = ArrayList()


    /**
     * One fragment per entry, in tab order; each value is passed as the "type" argument.
     */
    private val typeList = arrayOf("fav_list", "follow_list", "friend_list", "invite_user")

    /**
     * Filled only as getItem creates pages, so onPageSelected finds nothing for a page the adapter
     * has not built yet.
     */
    private var fragmentPositions: HashMap<Int, Fragment> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseAllFriendBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (MyApplication.getInstance().isXiaoXinDong) {
            setStatusBarIconAndTextStyle(RootActivity.StatusBarIconAndTextStyle.LIGHT)
        }
        hideStatusBar()
        // A missing extra yields null here, which is replaced just below.
        intentChooseList = intent.getSerializableExtra("chooseList") as ArrayList<User>?
        if (intentChooseList == null) {
            intentChooseList = ArrayList()
        }
        // The order must match typeList so that each title labels the right fragment.
        titleList = arrayListOf(getString(R.string.fav), getString(R.string.fans), getString(R.string.friend), getString(R.string.student))

        // The fragments must exist before initView, because the adapter count and the indicator's
        // alpha read them.
        initFragment()
        initTile()
        initView()
    }

    private fun initTile() {
        val titleBinding = binding.titleBarSubpage
        titleBinding.title.text = getString(R.string.everybody)
        titleBinding.topLeftBackImg.visibility = View.GONE
        titleBinding.topBarRightBtnImg.visibility = View.GONE
        titleBinding.topLeftBackTxt.visibility = View.VISIBLE
        titleBinding.topBarRightBtnTxt.visibility = View.VISIBLE
        titleBinding.floatTop.setBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                R.color.compatibility_xxd_page_bg,
                null
            )
        )
        titleBinding.title.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.compatibility_xxd_text_color,
                null
            )
        )
        titleBinding.topLeftBackTxt.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.compatibility_xxd_title_left_color,
                null
            )
        )
        titleBinding.topBarRightBtnTxt.setTextColor(Color.parseColor("#FF4D81"))
        val paint = titleBinding.topBarRightBtnTxt.paint
        paint.isFakeBoldText = true
        titleBinding.topLeftBackTxt.text = getString(R.string.cancel)
        titleBinding.topBarRightBtnTxt.text = getString(R.string.text_finish)
        titleBinding.topLeftBackTxt.setOnClickListener { onBackPressed() }
        // The result comes from the fragments' own lists, not from intentChooseList.
        titleBinding.topBarRightBtn.setOnClickListener {
            val intent = Intent()
            intent.putExtra("checkList", getChooseList() as Serializable)
            setResult(101, intent)
            onBackPressed()
        }
    }

    /**
     * Pixels the indicator moves per page: one tab text width, set in setPagerIndicator.
     */
    private var tx: Float = 0f

    private fun initView() {
        setViewPager() //写滑动适配器

        // With a limit of 2, opening page 0 also creates pages 1 and 2.
        binding.viewPager.offscreenPageLimit = 2 //预加载数量
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float, positionOffsetPixels: Int
            ) {
                // Example: with tx 200, swiping from page 1 halfway to page 2 gives 200 × 1 + 200
                // × 0.5 = 300.
                binding.viewPagerIndicator.translationX =
                    (tx * position + tx * positionOffset)
            }

            override fun onPageSelected(position: Int) {
                val fragment = fragmentPositions[position]
                // lazyLoad is called only when the page's fragment is a BaseFragment.
                if (fragment is BaseFragment) {
                    fragment.lazyLoad()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        binding.viewPager.adapter?.notifyDataSetChanged()
        binding.viewPager.currentItem = 0
        binding.tabLayout.setVFull(true)
        binding.tabLayout.setNormalTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.compatibility_xxd_text_color_66_909,
                null
            )
        )
        binding.tabLayout.setSelectTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.compatibility_xxd_text_color_33_white,
                null
            )
        )
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // setPagerIndicator reads tabLayout.textViewWidth, so it runs after the tab layout is
        // bound to the pager.
        setPagerIndicator()
        binding.tabLayout.notifyDataSetChanged()
    }

    private fun initFragment() {
        for (type in typeList) {
            val fragment = ChooseFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putBoolean("showChoose", true)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
    }

    private fun setPagerIndicator() {
        // The indicator is hidden when there are no pages.
        binding.viewPagerIndicator.alpha = if (fragments.isNullOrEmpty()) 0f else 1f
        val textViewWidth = binding.tabLayout.textViewWidth.toFloat()
        // Centres the indicator under the first tab. For example, a text width of 200 with
        // dpToPx(10) returning 30 gives a left margin of 70.
        val leftMargin: Float = textViewWidth / 2 - OtherUtils.dpToPx(10)
        val layoutParams =
            binding.viewPagerIndicator.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.leftMargin = leftMargin.toInt()
        binding.viewPagerIndicator.layoutParams = layoutParams
        tx = textViewWidth
    }

    private fun setViewPager() {
        // Cleared because the new adapter fills it again through getItem.
        fragmentPositions.clear()
        binding.viewPager.adapter = object :
            FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                // Hands back the instances kept in fragments rather than new ones, so their
                // arguments and selections persist.
                fragmentPositions[position] = fragments[position]
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return titleList[position]
            }

            override fun getItemPosition(`object`: Any): Int {
                // POSITION_NONE makes every notifyDataSetChanged treat each page as changed, so
                // pages are rebuilt.
                return POSITION_NONE
            }
        }
    }

    /**
     * Merges the tabs in order; contains relies on User equality, so a user picked in several tabs
     * appears once.
     */
    private fun getChooseList(): ArrayList<User> {
        val array = ArrayList<User>()
        for (fragment in fragments) {
            val list: ArrayList<User> = fragment.getChooseList()
            for (user in list) {
                if (!array.contains(user)) {
                    array.add(user)
                }
            }
        }
        return array
    }

    /**
     * Adding a user who is already present, or removing one who is absent, still refreshes every
     * fragment. The !! throws if intentChooseList was set back to null after onCreate.
     */
    fun updateChooseList(user: User, isAdd: Boolean) {
        if (isAdd) {
            if (!intentChooseList!!.contains(user)) {
                (intentChooseList?.add(user))
                updateChildFragment()
                return
            }
        }
        if (!isAdd) {
            if (intentChooseList!!.contains(user)) {
                intentChooseList?.remove(user)
            }
        }
        updateChildFragment()
    }

    /**
     * Runs after every change to intentChooseList so all tabs show the same selection.
     */
    private fun updateChildFragment() {
        for (fragment in fragments) {
            fragment.updateAdapter()
        }
    }
}
