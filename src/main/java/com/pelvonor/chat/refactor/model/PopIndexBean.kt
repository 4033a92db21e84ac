/*
 * Groups three optional PopIndex popups under first_register, limo_expire and vip_expire; Gson
 * leaves each null when its key is absent.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

data class PopIndexBean(
    @SerializedName("first_register")
    val firstRegister: PopIndex?,
    @SerializedName("limo_expire")
    val limoExpire: PopIndex?,
    @SerializedName("vip_expire")
    val vipExpire: PopIndex?,
)
