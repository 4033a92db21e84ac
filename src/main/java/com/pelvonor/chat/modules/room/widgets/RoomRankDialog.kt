/*
 * A bottom-anchored dialog fragment shows two ranking pages in a ViewPager, the "this-hour" list
 * and the "province" list, each a RoomRankFragment built for the same room id. setData must be
 * called before the view is created, because initView reads roomId, areaTitle and position then.
 * Scrolling slides an indicator by a fixed step per page, selecting a page recolours the two tab
 * labels, and the rule button forwards to whichever page is showing. Either page can close the
 * dialog through its onDismiss callback.
 */
package com.pelvonor.chat.modules.room.widgets

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.pelvonor.chat.R
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.databinding.DialogRoomRankBinding

class RoomRankDialog : AppCompatDialogFragment() {
    private var roomId = ""
    private var areaTitle = ""
    private var position = 0
    /**
     * Pixel distance the indicator moves per page; it stays zero until initView sets it to 100dp.
     */
    private var tx = 0f
    private lateinit var binding: DialogRoomRankBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogRoomRankBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, after the framework has built the dialog, so requireDialog() has a
        // window to adjust.
        setWindowAttributes()
    }

    private fun setWindowAttributes() {

        val dialog: Dialog = requireDialog()

        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        // A transparent window background leaves only the inflated layout visible, and the 0.4 dim
        // darkens the screen behind it.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setDimAmount(0.4f)
        val params = window.attributes
        // Full width and bottom gravity make the dialog sit as a sheet along the bottom edge.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
        window.setWindowAnimations(R.style.BSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {


        // Page order is fixed: index 0 is the hour list and index 1 is the province list, and the
        // tab clicks and setCurrentTab depend on this order.
        val fragment1 = RoomRankFragment.newInstance("this-hour", roomId)
        fragment1.onDismiss = { dismiss() }
        val fragment2 = RoomRankFragment.newInstance("province", roomId)
        fragment2.onDismiss = { dismiss() }
        val fragments = arrayListOf(fragment1, fragment2)
        // With this behaviour only the visible page reaches the resumed state, and the other page
        // is held at started.
        binding.viewPager.adapter = object : FragmentPagerAdapter(
            childFragmentManager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }


        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // The offset is measured from the 45dp start margin. Example: halfway from page 0
                // (position 0, offset 0.5) gives 50dp, and settling on page 1 gives 100dp.
                binding.indicator.translationX = tx * position + tx * positionOffset
            }

            override fun onPageSelected(position: Int) {
                setCurrentTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        binding.tab1.text = getString(R.string.hour_list)
        binding.tab1.setOnClickListener { binding.viewPager.currentItem = 0 }
        // The second tab's label comes from setData, so it is empty if setData was never called.
        binding.tab2.text = areaTitle
        binding.tab2.setOnClickListener { binding.viewPager.currentItem = 1 }
        val params = binding.indicator.layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = ScreenUtil.dp2px(45)
        binding.indicator.layoutParams = params
        // This is assigned before currentItem changes below, so any scroll callback from that
        // switch uses the 100dp step rather than zero.
        tx = ScreenUtil.dp2px(100).toFloat()

        binding.viewPager.currentItem = position
        binding.rule.setOnClickListener {
            // The rule action goes to whichever page is currently shown.
            fragments[binding.viewPager.currentItem].clickRule()
        }

    }

    /**
     * Any position other than 0 selects the second tab.
     */
    private fun setCurrentTab(position: Int) {
        if (position == 0) {
            setSelected(binding.tab1)
            setUnSelected(binding.tab2)
        } else {
            setSelected(binding.tab2)
            setUnSelected(binding.tab1)
        }
    }

    private fun setSelected(tab: TextView) {

        tab.setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
    }

    private fun setUnSelected(tab: TextView) {
        tab.setTextColor(ResourcesCompat.getColor(resources, R.color.black3, null))
    }

    /**
     * Stores the values that initView reads when the view is created and returns this, so the call
     * can be chained before showing the dialog.
     */
    fun setData(roomId: String, areaTitle: String, position: Int): RoomRankDialog {
        this.roomId = roomId
        this.areaTitle = areaTitle
        this.position = position
        return this
    }
}
