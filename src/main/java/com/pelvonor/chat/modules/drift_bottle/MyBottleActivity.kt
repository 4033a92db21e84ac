/*
 * Shows the user's drift bottles. On create it moves the top bar below the status bar, picks day
 * or night artwork, then requests the first page of "bottle/list". A non-empty result goes to a
 * MyBottleFragment added into the fragment container, and an empty result shows the empty panel
 * instead. "Clear all" opens a bottom sheet whose one item posts "bottle/clear". A successful
 * clear, or the fragment reporting its list emptied, switches the screen to the empty state.
 */
package com.pelvonor.chat.modules.drift_bottle

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.ActivityMyBottleBinding
import com.pelvonor.chat.model.MyBottle
import com.pelvonor.chat.refactor.base.RootActivity
import com.pelvonor.chat.refactor.base.onClick
import com.pelvonor.chat.refactor.constants.FileDirs
import com.pelvonor.chat.refactor.util.JSONUtil
import com.pelvonor.chat.refactor.util.ScreenUtil
import com.pelvonor.chat.refactor.widget.BSheetDialog
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.PressEffectUtil
import java.io.File

class MyBottleActivity: RootActivity() {

    private lateinit var binding: ActivityMyBottleBinding

    private var isDayTime = false

    private val effectDir: File = FileDirs.getBottleResPath()

    /**
     * Sent as the page parameter of the list request.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before initView and initData, since both dereference this
        // lateinit property.
        binding = ActivityMyBottleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }

    private fun initView() {
        // The params are reassigned below so the new top margin takes effect.
        val layoutParams = binding.topLine.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = ScreenUtil.getStatusBarHeight()
        binding.topLine.layoutParams = layoutParams

        // A true time state selects day artwork and a light grey empty-text colour. Otherwise the
        // night background, panel and a purple text colour are used.
        if (OtherUtils.getTimeState()) {
            isDayTime = true
            binding.bg.setImageResource(R.drawable.bottle_bg_day)
            binding.emptyBottle.setBackgroundResource(R.drawable.universal_dialog_bg)
            binding.ivEmptyBottle.setImageResource(R.drawable.icon_empty_bottle)
            binding.tvEmptyBottle.setTextColor(Color.parseColor("#C2C2C2"))

        } else {
            isDayTime = false
            binding.bg.setImageResource(R.drawable.bottle_bg_night)
            binding.emptyBottle.setBackgroundResource(R.drawable.shape_bottle_dialog_bg_night)
            binding.ivEmptyBottle.setImageResource(R.drawable.icon_empty_bottle_night)
            binding.tvEmptyBottle.setTextColor(Color.parseColor("#A091C5"))
        }

        binding.ivBack.onClick {
            onBackPressed()
        }
        binding.tvClearAll.onClick {
            showDialog()
        }

        PressEffectUtil.addPressEffect(binding.ivBack, binding.tvClearAll)
    }

    private fun initData() {
        post("bottle/list").addParam("page", page).start {
            // On any request error nothing changes, so the empty panel and clear button keep their
            // layout visibility.
            if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                val bean = JSONUtil.fromJSON(it.responseData, MyBottle::class.java)
                if (bean.data.isEmpty()) {
                    binding.emptyBottle.visibility = View.VISIBLE
                } else {
                    // The clear button appears only when there is something to clear.
                    showList(bean.data as ArrayList<MyBottle.DataBean>)
                    binding.tvClearAll.visibility = View.VISIBLE
                }

            }
        }
    }

    private fun showList(data: ArrayList<MyBottle.DataBean>) {
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = MyBottleFragment()
        // The fragment reports back once its list has been emptied
        fragment.emptyCallBack = {
            hintList()
        }
        fragment.data = data
        transaction.add(R.id.fragment_container, fragment)
        // Allowing state loss lets the add go through even if the response arrives after the
        // activity saved its state, where commit would throw.
        transaction.commitAllowingStateLoss()
    }

    private fun showDialog() {
        BSheetDialog.Builder(this)
            .addItem(0, R.string.drift_bottle_delete_all, 0xFFFF3D4D.toInt())
            .setOnItemClickListener { i ->
                when (i) {
                    // 0 is the id given to the single item added above.
                    0 -> {
                        clearAll()
                    }
                }
            }
            .build().show()
    }

    private fun clearAll() {
        post("bottle/clear").start {
            if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                hintList()
            }
        }
    }

    /**
     * Shared by a successful clear and the fragment's emptied callback, so both end in the same
     * empty-state screen.
     */
    private fun hintList() {
        binding.emptyBottle.visibility = View.VISIBLE
        binding.tvClearAll.visibility = View.GONE
        binding.fragmentContainer.visibility = View.GONE
    }
}
