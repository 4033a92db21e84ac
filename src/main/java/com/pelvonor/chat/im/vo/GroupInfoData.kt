/*
 * Wraps a GroupInfo whose data may be null, so readers must check it.
 */
package com.pelvonor.chat.im.vo

import com.pelvonor.chat.refactor.model.BaseResponseMode

data class GroupInfoData(
    val data:GroupInfo?
):BaseResponseMode()
