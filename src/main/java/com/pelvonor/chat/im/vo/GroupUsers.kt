/*
 * Wraps a list of GroupUser entries as a response model.
 */
package com.pelvonor.chat.im.vo

import com.pelvonor.chat.refactor.model.BaseResponseMode

data class GroupUsers(
    val list: List<GroupUser>
) : BaseResponseMode()
