/*
 * Wraps a BannerListBean as the data payload of a BaseResponseMode subclass.
 */
package com.pelvonor.chat.model

import com.pelvonor.chat.refactor.model.BaseResponseMode

data class BannerDataBean(
    val data: BannerListBean
):BaseResponseMode()
