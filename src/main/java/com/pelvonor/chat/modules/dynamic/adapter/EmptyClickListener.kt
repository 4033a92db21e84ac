/*
 * A shared listener that consumes clicks and does nothing.
 */
package com.pelvonor.chat.modules.dynamic.adapter

import android.view.View

object EmptyClickListener: View.OnClickListener {
    override fun onClick(view: View) {
        // Do nothing
    }
}
