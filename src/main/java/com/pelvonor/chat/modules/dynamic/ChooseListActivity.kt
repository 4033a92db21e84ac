/*
 * Hosts a ChooseFragment for the list type passed in the intent, under a title bar whose image
 * buttons are replaced with cancel and finish text buttons. Cancel only goes back. Finish sets
 * result code 101 with chooseResult under "checkList", then goes back.
 */
package com.pelvonor.chat.modules.dynamic

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.R
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.base.RootActivity
import com.pelvonor.chat.databinding.ActivityChooseFriendBinding
import com.pelvonor.chat.model.User

import java.io.Serializable

class ChooseListActivity : BaseActivity() {
    private lateinit var binding : ActivityChooseFriendBinding

    private var chooseResult: ArrayList<User> = ArrayList<User>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseFriendBinding.inflate(layoutInflater)
        // Light status-bar icons are used only when the application's isXiaoXinDong flag is set.
        if (MyApplication.getInstance().isXiaoXinDong) {
            setStatusBarIconAndTextStyle(RootActivity.StatusBarIconAndTextStyle.LIGHT)
        }
        hideStatusBar()
        setContentView(binding.root)
        initView()
    }
    private fun initView() {
        with(binding.titleBarSubpage) {
            title.text = intent.getStringExtra("title")
            // The image buttons are hidden and the text buttons shown in their place.
            topLeftBackImg.visibility = View.GONE
            topBarRightBtnImg.visibility= View.GONE
            topLeftBackTxt.visibility= View.VISIBLE
            topBarRightBtnTxt.visibility= View.VISIBLE
            floatTop.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.compatibility_xxd_page_bg,null))
            title.setTextColor(ResourcesCompat.getColor(resources, R.color.compatibility_xxd_text_color,null))
            topLeftBackTxt.setTextColor(ResourcesCompat.getColor(resources, R.color.compatibility_xxd_title_left_color,null))
            topBarRightBtnTxt.setTextColor(Color.parseColor("#FF4D81"))
            topBarRightBtnTxt.paint.isFakeBoldText = true
            topLeftBackTxt.text = getString(R.string.cancel)
            topBarRightBtnTxt.text = getString(R.string.text_finish)
            topLeftBackTxt.setOnClickListener {
                onBackPressed()
            }
            topBarRightBtn.setOnClickListener {
                // The "checkList" extra is put on a result intent passed to setResult.
                val data = Intent()
                data.putExtra("checkList",chooseResult as Serializable)
                // Callers must check for result code 101. The result is set before onBackPressed
                // so it is delivered when the activity finishes.
                setResult(101, data)
                onBackPressed()
            }
        }
        val fragment = ChooseFragment()
        val bundle = Bundle()
        // Only "type" is forwarded; showChoose is not set, so the fragment uses its default of
        // false.
        bundle.putString("type", intent.getStringExtra("type"))
        fragment.arguments = bundle
        // After recreation the fragment manager restores the old fragment, so a new one is added
        // only when the container is empty.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) addFragment(fragment)
    }

    private fun addFragment(fragment: Fragment) {
        val fragmentManager = getSupportFragmentManager()
        val transaction = fragmentManager.beginTransaction()
        transaction.add(R.id.fragment_container, fragment)
        // Committing this way does not throw after state is saved, but the transaction may then be
        // lost.
        transaction.commitAllowingStateLoss()
    }


}
