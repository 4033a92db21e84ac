/*
 * Holds one banner entry with a nested Custom. Because BannerBean is serializable, Custom must be
 * serializable too.
 */
package com.pelvonor.chat.model

data class BannerBean(
    val code: String,
    val content: String,
    val custom: Custom,
    val id: String,
    val location_position: String
):java.io.Serializable
