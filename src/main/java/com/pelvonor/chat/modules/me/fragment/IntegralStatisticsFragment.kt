/*
 * Shows two statistics charts, one for the week and one for the month, as pages of a ViewPager
 * under two tab labels with a sliding indicator. setUid starts a Volley JSON request; its listener
 * parses the reply into InviterStat, sets the tab labels, stores week then month in moneyList and
 * fills the chart of the current page. Switching pages restyles the tabs and fills the newly
 * selected chart from moneyList. The response listener touches binding and both chart views, so
 * setUid must be called after onCreateView and onActivityCreated have set those lateinit fields.
 */
package com.pelvonor.chat.modules.me.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.R
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.customview.BaseFragment
import com.pelvonor.chat.customview.StatisticsChartView
import com.pelvonor.chat.databinding.FragmentIntegralStatisticsBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.JSONUtil
import org.json.JSONObject

class IntegralStatisticsFragment : BaseFragment() {

    /**
     * Width of one tab in pixels; page index times this gives the indicator's resting offset.
     */
    private val tabSize = ScreenUtil.dp2px(90)
    private lateinit var weekChartView: StatisticsChartView
    private lateinit var monthChartView: StatisticsChartView
    /**
     * Holds week at index 0 and month at index 1 once a response arrives; stays empty before that,
     * which is why every read checks its size first.
     */
    private var moneyList = ArrayList<InviterStat.Data>()
    /**
     * Ten entries, each a comma-separated pair of hex colors; the whole list is handed to setData
     * for both charts.
     */
    private var colorList = arrayListOf(
        "#F2CF5A,#F2CF5A", "#FC7C96,#FC7C96", "#45CCB8,#45CCB8", "#9587FF,#9587FF", "#7FADFD,#7FADFD",
        "#F2CF5A,#F2CF5A", "#FC7C96,#FC7C96", "#45CCB8,#45CCB8", "#9587FF,#9587FF", "#7FADFD,#7FADFD"
    )

    /**
     * Last page index reported by onPageSelected, starting at page 0.
     */
    private var pageScrolledPosition: Int = 0
    private lateinit var binding:FragmentIntegralStatisticsBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentIntegralStatisticsBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.tab1.setOnClickListener {
            binding.integralStatisticViewPager.currentItem = 0
        }
        binding.tab2.setOnClickListener {
            binding.integralStatisticViewPager.currentItem = 1
        }
        // Each chart is created once and kept for the fragment's lifetime, so the adapter hands
        // out the same instance whenever its page is shown again.
        weekChartView = StatisticsChartView(requireContext())
        monthChartView = StatisticsChartView(requireContext())
        binding.integralStatisticViewPager.adapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, o: Any): Boolean {
                return view == o
            }

            // Position 0 maps to the week chart and every other position to the month chart;
            // getCount limits positions to 0 and 1.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val statisticView = when (position) {
                    0 -> weekChartView
                    else -> monthChartView
                }
                container.addView(statisticView)
                return statisticView
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                // Only detaches the view; the chart object stays in its field and keeps its data
                // for the next instantiateItem.
                container.removeView(`object` as View)
            }

            override fun getCount(): Int {
                return 2
            }
        }
        binding.integralStatisticViewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Moves the indicator with the scroll, following the finger, and settles it on the
                // tab when the offset returns to 0. With tabSize = 90dp in px, position 0 and
                // offset 0.5 put it half a tab (45dp) to the right.
                if (positionOffset >= 0 && positionOffset < 1) {
                    binding.indicator.translationX = position * tabSize + tabSize * positionOffset
                }

            }

            override fun onPageSelected(position: Int) {
                // If the selected page equals the stored one, the indicator snaps to that tab's
                // boundary, e.g. page 1 gives 1 * tabSize; otherwise only the new index is
                // recorded.
                if (pageScrolledPosition == position) {
                    binding.indicator.translationX = position * tabSize.toFloat()
                } else {
                    pageScrolledPosition = position
                }
                when (position) {
                    0 -> {
                        binding.tab1.setTextColor(resources.getColor(R.color.tab_color_selected))
                        binding.tab2.setTextColor(resources.getColor(R.color.tab_color_unselected))
                        binding.tab1.setTypeface(null, Typeface.BOLD)
                        binding.tab2.setTypeface(null, Typeface.NORMAL)
                        // No data may have arrived yet, so the chart is filled only when its entry
                        // exists.
                        if (moneyList.size > 0) {
                            weekChartView.setData(moneyList[0], colorList)
                        }
                    }
                    1 -> {
                        binding.tab1.setTextColor(resources.getColor(R.color.tab_color_unselected))
                        binding.tab2.setTextColor(resources.getColor(R.color.tab_color_selected))
                        binding.tab1.setTypeface(null, Typeface.NORMAL)
                        binding.tab2.setTypeface(null, Typeface.BOLD)
                        if (moneyList.size > 1) {
                            monthChartView.setData(moneyList[1], colorList)
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    fun setUid(uid: String) {
        getDataFormServer(uid)
    }

    private fun getDataFormServer(uid: String) {
        // An empty uid sends the plain "inviter_stat" action; any other value appends it as a uid
        // parameter.
        val url = ApiUtils.getApiUserInfo(if (uid.isNotEmpty()) "inviter_stat&uid=$uid" else "inviter_stat")
        val request = JsonObjectRequest(
            url,
            null,
            Response.Listener<JSONObject> { response ->
                if (!MySingleton.showErrorCode(activity, response)) {
                    // The payload is read from the "inviter_stat" field of the response, taken as
                    // a string.
                    val data = JSONUtil.fromJSON<InviterStat>(
                        response.optString("inviter_stat"),
                        InviterStat::class.java
                    )
                    binding.tab1.text = data.week.title
                    binding.tab2.text = data.month.title
                    // Clearing first keeps the list at exactly two entries, so a repeated setUid
                    // replaces the old data instead of appending.
                    moneyList.clear()
                    moneyList.add(data.week)
                    moneyList.add(data.month)
                    // Only the visible chart is filled here; the other is filled from moneyList
                    // when its page is selected.
                    when (binding.integralStatisticViewPager.currentItem) {
                        0 -> {
                            if (moneyList.size > 0) {
                                weekChartView.setData(moneyList[0], colorList)
                            }
                        }
                        1 -> {
                            if (moneyList.size > 1) {
                                monthChartView.setData(moneyList[1], colorList)
                            }
                        }
                    }
                }
            },
            Response.ErrorListener { error -> MySingleton.showVolleyError(activity, error) }
        )
        // Volley starts with a 5000 ms timeout and retries up to 3 times; with multiplier 1 each
        // retry doubles the timeout: 10000, 20000, then 40000 ms.
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getInstance().addToRequestQueue(request)
    }

    /**
     * Parsed shape of the reply: each period has a title used as its tab label, a unit_text and
     * typed, named integer items, and is passed whole to its chart.
     */
    data class InviterStat(var week: Data, var month: Data) {
        data class Data(var title: String, var unit_text: String, var items: ArrayList<Item>) {
            data class Item(var type: String, var value: Int, var name: String)
        }
    }

}
