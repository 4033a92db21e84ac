/*
 * Pairs a nullable action string with nullable Params, and is serializable so BannerBean can embed
 * it.
 */
package com.pelvonor.chat.model

data class Custom(
    val action: String?,
    val params: Params?
) : java.io.Serializable
