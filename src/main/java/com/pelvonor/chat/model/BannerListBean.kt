/*
 * Groups banner lists by named slot. Every list may be null, and so may live_banner_index, while
 * ad_nums is a non-null Int.
 */
package com.pelvonor.chat.model

data class BannerListBean(
    val full: List<BannerBean>?,
    val left_full: List<BannerBean>?,
    val right_full: List<BannerBean>?,
    val right_top: List<BannerBean>?,
    val right_bottom: List<BannerBean>?,
    val left_top: List<BannerBean>?,
    val left_bottom: List<BannerBean>?,
    val ad_nums: Int,
    val live_banner_index: Int?
):java.io.Serializable
