/*
 * Loads three bundled typefaces from assets once, when the object is first accessed, and exposes
 * them through several aliases; getFuturaBold forwards to TypefaceUtil.
 */
package com.pelvonor.chat.utils

import android.graphics.Typeface

import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.refactor.util.TypefaceUtil

object FontsUtil {
    val DINCondensedBoldWoff = Typeface.createFromAsset(MyApplication.getInstance().assets, "DINCondensedBold.woff.ttf")
    val CenturyGothicRegular: Typeface = Typeface.createFromAsset(MyApplication.getInstance().assets, "CenturyGothicRegular.ttf")!!
    val CenturyGothicBold = Typeface.createFromAsset(MyApplication.getInstance().assets, "CenturyGothicBold.ttf")
    /**
     * JvmName is needed because the property DINCondensedBoldWoff already produces a Java getter
     * named getDINCondensedBoldWoff, which this function would clash with; the same holds for the
     * two functions below.
     */
    @JvmName("dinCondensedBoldWoffTypeface") fun getDINCondensedBoldWoff(): Typeface = DINCondensedBoldWoff
    @JvmName("centuryGothicRegularTypeface") fun getCenturyGothicRegular(): Typeface = CenturyGothicRegular
    @JvmName("centuryGothicBoldTypeface") fun getCenturyGothicBold(): Typeface = CenturyGothicBold
    @get:JvmName("centuryGothicRegularFont") val centuryGothicRegular: Typeface get() = CenturyGothicRegular
    @get:JvmName("centuryGothicBoldFont") val centuryGothicBold: Typeface get() = CenturyGothicBold
    fun getFuturaBold(): Typeface = TypefaceUtil.futuraCondensedExtraBold
}
