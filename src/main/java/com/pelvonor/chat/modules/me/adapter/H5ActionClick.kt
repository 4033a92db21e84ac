package com.pelvonor.chat.modules.me.adapter

import android.view.View
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.model.SystemSkinModel

/**
 * “我的”页 H5 入口的点击：点击类、url 类型的入口打开对应网页
 */
class H5ActionClick(private val action: SystemSkinModel.Action) : (View) -> Unit {
    override fun invoke(view: View) {
        if (action.action_type == "click" && action.type == "url") {
            H5.url(action.params.link)
        }
    }
}
