/*
 * Response model whose data property, with no SerializedName, maps to the JSON key "data".
 */
package com.pelvonor.chat.refactor.model

data class PopIndexData(
    val data: PopIndexBean,
) : BaseResponseMode()
