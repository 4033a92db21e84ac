/*
 * Hosts a ViewPager of up to three child pages: a gift page, a bag page and an action page.
 * newInstance puts roomId, createdIn and the starting page into the arguments, and initData reads
 * them in onActivityCreated, after onViewCreated has created the binding and adapter. The selected
 * list and the listeners must be set before onActivityCreated. Without a selected list, the gift
 * and bag pages are skipped and the action page becomes page 0. Page-change events are forwarded
 * to an outside listener. refreshBagItem relies on the bag page sitting at index 1.
 */
package com.pelvonor.chat.modules.session.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.pelvonor.chat.databinding.FragmentGiftViewPagerBinding
import com.pelvonor.chat.modules.session.gift.bag.BagGiftSelectedListener

class GiftViewPagerFragment : Fragment() {
    /**
     * Backing list for the adapter, which reads it on every call; pages added later show up after
     * notifyDataSetChanged.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * The same list instance is handed to both the gift page and the bag page.
     */
    private var currentSelectedList: MutableList<String>? = null
    private var giftSelectedListener: GiftSelectedListener? = null
    private var bagGiftSelectedListener: BagGiftSelectedListener? = null

    private lateinit var binding: FragmentGiftViewPagerBinding

    /**
     * Read on each pager event, so it can be set or replaced at any time.
     */
    private var onPageChangeListener: OnPageChangeListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = FragmentGiftViewPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // A limit of 2 keeps every one of the three pages attached while any one of them is shown.
        binding.viewPager.offscreenPageLimit = 2
        // With this behavior only the visible page is resumed; the other attached pages stay
        // started.
        val adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

        }
        binding.viewPager.adapter = adapter
        // Registered once; each callback passes through to whatever listener is set at that
        // moment.
        binding.viewPager.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                onPageChangeListener?.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int,
                                        positionOffset: Float,
                                        positionOffsetPixels: Int) {
                onPageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                onPageChangeListener?.onPageSelected(position)
            }

        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    private fun initData() {
        val arguments = arguments
        var currentItemId = 0
        var createdIn = ""
        // With a null roomId no pages are added at all; newInstance always stores one.
        var roomId: String? = null
        if (arguments != null) {
            roomId = arguments.getString("roomId")
            createdIn = arguments.getString("createdIn") ?: ""
            // getInt returns 0 when the key is absent, so the gift page is the default.
            currentItemId = arguments.getInt("currentItemId")
        }

        if (roomId != null) {
            val giftFragment = GiftFragment.newInstance("", createdIn, roomId)
            // The gift page gets the list with 0 and the bag page with 1.
            currentSelectedList?.let {
                giftFragment.setCurrentSelectedList(it, 0)
                giftSelectedListener?.let { giftSelectedLister ->
                    giftFragment.setGiftSelectedListener(giftSelectedLister)
                }
                fragments.add(giftFragment)
            }

            val bagFragment = BagFragment.newInstance()
            currentSelectedList?.let {
                bagFragment.setCurrentSelectedList(it, 1)
                bagGiftSelectedListener?.let { bagGiftSelectedListener ->
                    bagFragment.setBagGiftSelectedListener(bagGiftSelectedListener)
                }
                fragments.add(bagFragment)
            }

            // The action page is always added and always last.
            fragments.add(ActionFragment.newInstance(createdIn))
            // For example, currentItemId 1 selects the bag page when all three pages exist.
            setCurrentItem(currentItemId)
            // Tells the pager that the backing list has grown.
            binding.viewPager.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Takes effect only if called before onActivityCreated.
     */
    fun setCurrentSelectedList(currentSelectedList: MutableList<String>) {
        this.currentSelectedList = currentSelectedList
    }

    fun setGiftSelectedListener(giftSelectedListener: GiftSelectedListener) {
        this.giftSelectedListener = giftSelectedListener
    }

    fun setBagGiftSelectedListener(bagGiftSelectedListener: BagGiftSelectedListener) {
        this.bagGiftSelectedListener = bagGiftSelectedListener
    }

    fun setOnPageChangeListener(onPageChangeListener: OnPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener
    }

    fun setCurrentItem(item: Int) {
        // Needs the view to exist, because binding is lateinit.
        binding.viewPager.currentItem = item
    }

    fun getCurrentItem(): Int {
        return binding.viewPager.currentItem
    }

    /**
     * 刷新背包列表
     */
    fun refreshBagItem(giftId: String, number: Int) {
        // The size is 3 only when both the gift and bag pages were added, so index 1 is then the
        // BagFragment.
        if (fragments.size == 3) {
            (fragments[1] as BagFragment).refreshBagItem(giftId, number)
        }
    }

    companion object {

        /**
         * @return A new instance of fragment GiftViewPagerFragment.
         */
        fun newInstance(roomId: String, createdIn: String, currentItemId: Int): GiftViewPagerFragment {
            val fragment = GiftViewPagerFragment()
            // Arguments are used so the values survive when the system recreates the fragment.
            val args = Bundle()
            args.putString("roomId", roomId)
            args.putString("createdIn", createdIn)
            args.putInt("currentItemId", currentItemId)
            fragment.arguments = args
            return fragment
        }
    }
}
