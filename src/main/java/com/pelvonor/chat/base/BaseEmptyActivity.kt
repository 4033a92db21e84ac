/*
 * Adds an empty-state panel to an activity. initEmpty looks up fixed view ids and fills in the
 * image, texts and button action, and showEmpty and hiddenEmpty toggle its visibility. initEmpty
 * must run after the layout containing those ids is set and before either toggle, because vsEmpty
 * is lateinit and reading it earlier throws.
 */
package com.pelvonor.chat.base

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.pelvonor.chat.R
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chatlibrary.util.ActivityFixO

open class BaseEmptyActivity : BaseActivity() {
    private lateinit var vsEmpty: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityFixO.hookOrientation(this)
        super.onCreate(savedInstanceState)
    }

    fun initEmpty(
        @DrawableRes imgRes: Int,
        title: String,
        message: String,
        btnText: String,
        callBack: () -> Unit
    ) {
        vsEmpty = findViewById(R.id.vs_empty)

        val tvTitle = findViewById<TextView>(R.id.tv_empty_title)
        val tvMessage = findViewById<TextView>(R.id.tv_empty_message)
        val tvBtn = findViewById<TextView>(R.id.tv_btn_empty)
        val ivImg = findViewById<ImageView>(R.id.iv_empty)

        ivImg.setImageResource(imgRes)
        tvTitle.text = title
        tvMessage.text = message
        tvBtn.text = btnText
        tvBtn.setOnClickListener {
            // Taps for which isFastDoubleClick returns true are dropped, not queued, so rapid taps
            // do not run the callback twice.
            if (!OtherUtils.isFastDoubleClick()) {
                callBack()
            }
        }
    }

    fun showEmpty() {
        vsEmpty.visibility = View.VISIBLE
    }

    fun hiddenEmpty() {
        // GONE also frees the panel's layout space, unlike INVISIBLE.
        vsEmpty.visibility = View.GONE
    }
}
