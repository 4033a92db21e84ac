/*
 * One shared listener that calls H5.withDraw on every tap and ignores the view.
 */
package com.pelvonor.chat.im.ui.chat

import android.view.View
import com.pelvonor.chat.common.H5

internal object WithdrawClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        H5.withDraw()
    }
}
