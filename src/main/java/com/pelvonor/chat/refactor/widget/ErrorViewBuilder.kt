package com.pelvonor.chat.refactor.widget

import android.view.View

/**
 * ErrorView的文字、图标和重试按钮配置，为空(或图标为0)的项保持布局中的默认值
 */
class ErrorViewBuilder {
    var loadingTip: String? = null
    var emptyIcon: Int = 0
    var errorIcon: Int = 0
    var errorTip: String? = null
    var errorSubTip: String? = null
    var isShowErrorRetry: Boolean = false
    var errorRetryText: String? = null
    var errorRetryClickListener: View.OnClickListener? = null
}
