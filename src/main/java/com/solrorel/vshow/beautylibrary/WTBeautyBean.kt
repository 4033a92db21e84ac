/*
 * Gson maps JSON onto these nested data classes: a root holding a list of beauty entries, each
 * entry holding its own components. Entries and components share the same label and name fields,
 * and each has one label per language key.
 */
package com.solrorel.vshow.beautylibrary

import com.google.gson.annotations.SerializedName

/**
 * The list is an ArrayList, so it can be changed in place after parsing.
 */
data class WTBeautyBean(
    @SerializedName("beauty")
    val beauty: ArrayList<Beauty>
) {

    /**
     * Each language label is a separate string, with a JSON key suffix of zh_hans, zh_hant, id,
     * ms, vi or th. No field here picks among them.
     */
    data class Beauty(
        @SerializedName("adjustment")
        val adjustment: Int,
        @SerializedName("type")
        val type: String,
        @SerializedName("components")
        val components: List<Component>,
        @SerializedName("label")
        val label: String,
        @SerializedName("label_zh_hans")
        val labelZhHans: String,
        @SerializedName("label_zh_hant")
        val labelZhHant: String,
        @SerializedName("label_id")
        val labelId: String,
        @SerializedName("label_ms")
        val labelMs: String,
        @SerializedName("label_vi")
        val labelVi: String,
        @SerializedName("label_th")
        val labelTh: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("extra")
        val extra: Int
    ) {

        /**
         * style is the only mutable, nullable field with a default. It stays null unless the JSON
         * has a "style" key or code assigns a WTBeautyConfig.Style later.
         */
        data class Component(
            @SerializedName("icon")
            val icon: String,
            @SerializedName("iconHover")
            val iconHover: String,
            @SerializedName("label")
            val label: String,
            @SerializedName("label_zh_hans")
            val labelZhHans: String,
            @SerializedName("label_zh_hant")
            val labelZhHant: String,
            @SerializedName("label_id")
            val labelId: String,
            @SerializedName("label_ms")
            val labelMs: String,
            @SerializedName("label_vi")
            val labelVi: String,
            @SerializedName("label_th")
            val labelTh: String,
            @SerializedName("name")
            val name: String,
            @SerializedName("style")
            var style: WTBeautyConfig.Style? = null
        )
    }
}
