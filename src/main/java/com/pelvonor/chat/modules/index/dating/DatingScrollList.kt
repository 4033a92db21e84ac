/*
 * Gson response model mapping the dating_scroll JSON array to a list of strings.
 */
package com.pelvonor.chat.modules.index.dating

import com.google.gson.annotations.SerializedName
import com.pelvonor.chat.refactor.model.BaseResponseMode

data class DatingScrollList(
    @SerializedName("dating_scroll")
    val list: ArrayList<String>
) : BaseResponseMode()
