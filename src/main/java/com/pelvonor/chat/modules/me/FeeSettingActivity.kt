/*
 * Shows a video rate setting loaded from "user/video-jia-info" and lets the user pick a new value
 * from a bottom dialog. onCreate sets up the binding, then initView wires the clicks and calls
 * initData. The fetched Model.Data is kept in `data` and supplies both the labels and the dialog's
 * choices. Saving a changed value posts it to "user/set", publishes it through AVChatManager and
 * fetches the data again.
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.R
import com.pelvonor.chat.databinding.ActivityFeeSettingBinding
import com.pelvonor.chat.modules.me.task.BottomDialog
import com.pelvonor.chat.refactor.base.RootActivity
import com.pelvonor.chat.refactor.model.BaseResponseMode
import com.pelvonor.chat.refactor.module.avchat.AVChatManager
import com.pelvonor.chat.refactor.util.ScreenUtil
import com.pelvonor.common.utils.clickWithTrigger

class FeeSettingActivity : RootActivity() {

    private lateinit var binding: ActivityFeeSettingBinding

    /**
     * Stays null until the first successful fetch, so taps on the setting do nothing before then;
     * a failed fetch keeps the previous value.
     */
    private var data: Model.Data? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityFeeSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarIconAndTextStyle(RootActivity.StatusBarIconAndTextStyle.DARK)
        initView()
    }

    private fun initView() {
        // Push the top line below the status bar
        binding.topLine.layoutParams = (binding.topLine.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = ScreenUtil.getStatusBarHeight()
        }
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.videoPriceSetting.clickWithTrigger { clickVideoPriceSetting() }
        initData()
    }

    private fun initData() {
        // Called again after every successful save, so `data` and the labels follow the server; a
        // failed request changes nothing on screen.
        post(this, "user/video-jia-info").start(Model::class.java) {
            if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                data = it.parsedData.data
                data?.let { data ->
                    binding.jiaView.text = data.jia + getString(R.string.unit_per_min)
                    binding.textView.text = data.text
                }
            }
        }
    }

    private fun clickVideoPriceSetting() {
        data?.let {
            showDialog(it.jia_arr, it.jia)
        }
    }

    private fun showDialog(jia_arr: List<String>, jia: String) {
        // indexOf gives -1 when jia is missing from jia_arr, and that -1 goes to BottomDialog
        // unchanged as the selected index.
        val selectIndex = jia_arr.indexOf(jia)
        val dialog = BottomDialog(
            this, R.style.BottomDialog, jia_arr, jia,
            selectIndex, getString(R.string.choose_video_price)
        )
        dialog.setOnDialogClickListener(object : BottomDialog.IOnDialogClickListener {
            override fun onSaveListener(price: String?) {
                dialog.dismiss()
                // Only submit when the chosen price differs from the current one
                if (jia != price) {
                    setVideoChatJia(price!!)
                }
            }
        })
        dialog.show()
    }

    private fun setVideoChatJia(price: String) {
        post(this, "user/set")
            .addParam("key", "video_chat_jia")
            .addParam("value", price)
            .start {
                if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                    // postValue makes the new value visible to other observers of this live data,
                    // and it is set only after the server accepts the change.
                    AVChatManager.videoChatJiaLiveData.postValue(price)
                    initData()
                }
            }
    }

    /**
     * Shape of the fetch response: jia is the current value, jia_arr lists the dialog's options
     * and text fills textView.
     */
    data class Model(val data: Data) : BaseResponseMode() {
        data class Data(val jia_arr: List<String>, val jia: String, val text: String)
    }

}
