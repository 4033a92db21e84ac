/*
 * Holds a list of Ann items as a response model that extends BaseResponseMode.
 */
package com.pelvonor.chat.im.vo

import com.pelvonor.chat.refactor.model.BaseResponseMode

data class GroupAnnScroll(
    val list: List<Ann>
    ):BaseResponseMode()
