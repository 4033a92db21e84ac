package com.pelvonor.chat.model

/**
 * Custom 动作的参数：id 为用户或房间 id，link 为网页地址。
 */
data class Params(
    val id: String?,
    val link: String?,
    val title: String?
) : java.io.Serializable
