/*
 * Pairs two lists of LiveList2Bean entries, named list and fresh.
 */
package com.pelvonor.chat.modules.index

import com.pelvonor.chat.model.LiveList2Model.LiveList2Bean

data class IndexLiveList(
    val list: List<LiveList2Bean>,
    val fresh: List<LiveList2Bean>
)
