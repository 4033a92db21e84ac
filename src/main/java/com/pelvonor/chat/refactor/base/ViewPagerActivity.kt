/*
 * Base screen that shows a swipeable set of fragments with a tab bar and a back button. onCreate
 * inflates the binding and wires an adapter that reads the fragments list on every call.
 * setFragments replaces that list and notifies the adapter so pages and tabs are rebuilt. It needs
 * onCreate to have run first, because it uses the binding.
 */
package com.pelvonor.chat.refactor.base

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.pelvonor.chat.refactor.databinding.ActivityViewpagerBinding
import com.pelvonor.chat.refactor.util.ScreenUtil

abstract class ViewPagerActivity : RootActivity() {

    private lateinit var binding: ActivityViewpagerBinding

    /**
     * The adapter reads this list directly, so its contents show only after notifyDataSetChanged.
     */
    private val fragments = ArrayList<BaseFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewpagerBinding.inflate(layoutInflater).apply { setContentView(root) }

        // Moves the top line down by the status bar height, since the window draws under the
        // status bar.
        binding.topLine.run { (layoutParams as ConstraintLayout.LayoutParams).topMargin = ScreenUtil.getStatusBarHeight() }

        binding.backButton.onClick { onBackPressed() }

        binding.viewpager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = fragments[position]
            override fun getCount(): Int = fragments.size
            override fun getPageTitle(position: Int): CharSequence? = fragments[position].getTitle()
            // Ids come from each fragment instance's identity, so a new instance at the same
            // position gets a new page instead of reusing the old one.
            override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()
            // Fragments no longer in the list return POSITION_NONE, so the pager removes their
            // pages after setFragments.
            override fun getItemPosition(obj: Any): Int = fragments.indexOf(obj).let { if (it >= 0) it else POSITION_NONE }
        }

        binding.viewpagerTopTabLayout.setupWithViewPager(binding.viewpager)
    }

    open fun setFragments(fragments: List<BaseFragment>) {
        this.fragments.clear()
        this.fragments.addAll(fragments)
        binding.viewpager.adapter?.notifyDataSetChanged()
    }

    open fun getTabLayout(): TabLayout = binding.viewpagerTopTabLayout
}
