/*
 * Carries a SystemSkinModel.Pages.Index as data inside a BaseResponseMode subclass.
 */
package com.pelvonor.chat.model

import com.pelvonor.chat.refactor.model.BaseResponseMode

data class SystemLiveStarData(
    val data: SystemSkinModel.Pages.Index
) : BaseResponseMode()
