/*
 * Wraps an IndexLiveNews as the data payload of a BaseResponseMode response.
 */
package com.pelvonor.chat.modules.index

import com.pelvonor.chat.refactor.model.BaseResponseMode

data class IndexLiveNewsData(
    val data: IndexLiveNews
) : BaseResponseMode()
