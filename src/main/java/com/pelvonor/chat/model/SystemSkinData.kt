/*
 * Wraps a SystemSkinModel payload as the data field of a BaseResponseMode response.
 */
package com.pelvonor.chat.model

import com.pelvonor.chat.refactor.model.BaseResponseMode

data class SystemSkinData(val data: SystemSkinModel): BaseResponseMode()
