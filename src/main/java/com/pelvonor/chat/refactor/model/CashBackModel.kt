/*
 * Describes a cash-back coupon read by Gson. The outer object wraps data and s_t_ms, data holds
 * exactly one coupon, and the coupon's fields decide whether, where and how its popup appears.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

data class CashBackModel(
    @SerializedName("data")
    val data: Data,
    @SerializedName("s_t_ms")
    val sTMs: Long
): BaseResponseMode(){
    data class Data(
        @SerializedName("coupon")
        val coupon: Coupon
    ) {
        /**
         * isShow and autoHidden are Ints using the 0 and 1 values in their comments, so a check
         * compares numbers rather than testing a Boolean.
         */
        data class Coupon(
            @SerializedName("auto_hidden")
            val autoHidden: Int,// 1-自动关闭，0-手动关闭
            @SerializedName("icon")
            val icon: String,// 图标路径
            @SerializedName("is_show")
            val isShow: Int,// 是否显示此优惠，0-否；1-是
            @SerializedName("pop_position")
            val popPosition: List<String>,// 弹框展示位置
            @SerializedName("text")
            val text: String,// 内容描述
            @SerializedName("tip")
            val tip: String,// 提示语
            @SerializedName("title")
            val title: String// 标题
        )
    }
}
