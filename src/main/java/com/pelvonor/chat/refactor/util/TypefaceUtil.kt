/*
 * Loads six typefaces from the app's assets once, when the object is first accessed, and maps
 * lowercase hyphenated names to them. Because every field is built eagerly, the first use of any
 * member reads all the font files. A missing asset makes the whole object fail to initialize.
 */
package com.pelvonor.chat.refactor.util

import android.graphics.Typeface
import com.pelvonor.chat.refactor.RefactorLibrary
import java.util.Locale

object TypefaceUtil {
    private val application = RefactorLibrary.application
    val lkFontNew: Typeface = Typeface.createFromAsset(application.assets, "lkfontnew.ttf")
    val centuryGothicBold: Typeface = Typeface.createFromAsset(application.assets, "CenturyGothicBold.ttf")
    val dinCondensedBold: Typeface = Typeface.createFromAsset(application.assets, "DINCondensedBold.woff.ttf")
    val centuryGothicRegular: Typeface = Typeface.createFromAsset(application.assets, "CenturyGothicRegular.ttf")
    val dinCondensedBoldLiveRoom: Typeface = Typeface.createFromAsset(application.assets, "DINCondensedBoldLiveRoom.woff.ttf")
    val futuraCondensedExtraBold: Typeface = Typeface.createFromAsset(application.assets, "futura_condensed_extrabold.ttf")
    
    fun get(name: String): Typeface? {
        // Matching ignores case through English-locale lowercasing, so "DIN-Condensed-Bold"
        // returns dinCondensedBold. Unknown names return null.
        return when (name.lowercase(Locale.ENGLISH)) {
            "lk-font-new" -> lkFontNew
            "century-gothic-bold" -> centuryGothicBold
            "din-condensed-bold" -> dinCondensedBold
            "century-gothic-regular" -> centuryGothicRegular
            "din-condensed-bold-live-room" -> dinCondensedBoldLiveRoom
            "futura-condensed-extra-bold" ->futuraCondensedExtraBold
            else -> null
        }
    }
}
