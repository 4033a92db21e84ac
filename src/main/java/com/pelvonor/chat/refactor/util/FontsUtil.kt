package com.pelvonor.chat.refactor.util

import android.graphics.Typeface

/**
 * 数字等特殊字体，字体文件由TypefaceUtil加载
 */
object FontsUtil {

    @get:JvmName("centuryGothicBoldTypeface")
    val centuryGothicBold: Typeface
        get() = TypefaceUtil.centuryGothicBold

    fun getCenturyGothicBold(): Typeface = centuryGothicBold

    fun getFuturaBold(): Typeface = TypefaceUtil.futuraCondensedExtraBold
}
