/*
 * Holds a nested description of app pages: a version string, a global start setting that names a
 * default page, and a Pages object with one slot per page. Pages reuse a few shapes. Store wraps a
 * single Main entry, while Index and the other page types hold lists of TopBar and Menu entries,
 * and these entries share Style and Action. No methods are declared; data classes derive equality,
 * copy and toString from the constructor fields. Menu, and every type it can reach, implements
 * Serializable, while TopBar, Action and the page types do not.
 */
package com.pelvonor.chat.model

import java.io.Serializable

data class SystemSkinModel(
    val version: String,
    val global: Global,
    val pages: Pages
){

    data class Global(
        val start_info: StartInfo
    ){
        data class StartInfo(
            val default_page: String
        )
    }

    /**
     * Nullable slots may be absent, but index and live are required. Store is the shape used for
     * most single-entry pages, and Index also serves live_room_start, setting and photo_view.
     * live_room_start is the only var, so only it can be replaced after construction.
     */
    data class Pages(
        val index: Index,
        val near: Near?,
        val live: Live,
        val store: Store?,
        val message: Message?,
        val gold_details: Store?,
        val score_exchange: Store?,
        val mime: Mime?,
        val task: Store?,
        val grade: Store?,
        val feedback: Store?,
        val customer: Store?,
        val receive_wages: Store?,
        val withdrawal: Store?,
        val withdrawal_add_bank_card: Store?,
        val withdrawal_add_ali_pay: Store?,
        val help: Store?,
        val agreement: Store?,
        val agreement_pay: Store?,
        val agreement_privacy: Store?,
        val agreement_girl: Store?,
        val rank_fans: Store?,
        val rank_money: Store?,
        val rank_prominen: Store?,
        val rank_area: Store?,
        val my_car: Store?,
        val store_car: Store?,
        val group_notice: Store?,
        var live_room_start: Index?,
        val setting: Index?,
        val child_pattern: Store?,
        val photo_view: Index?
    ){
        /**
         * top_bar and menu must be present, while pop, main_bar and list may be null.
         */
        data class Index(
            val pop: List<Pop>?,
            val top_bar: List<TopBar>,
            val main_bar: List<TopBar>?,
            val menu: List<Menu>,
            val list: List<TopBar>?
        )
        data class Pop(
            val name: String,
            val is_show: Int,
            val action: Action?
        )
        data class Near(
            val top_bar: List<TopBar>,
            val middle_bar: List<TopBar>?,
            val menu: List<Menu>
        )
        data class Live(
            val top_bar: List<TopBar>,
            val menu: List<Menu>
        )
        data class Message(
            val top_bar: List<TopBar>?,
            val list: List<TopBar>
        )
        data class Store(
            val main: Main
        ){
            data class Main(
                val name: String,
                val is_show: Int,
                val style: Style?,
                val action: Action
            )
        }
        data class Mime(
            val top_bar: List<TopBar>?,
            val list: List<TopBar>?,
            val list1: List<TopBar>?,
            val list2: List<TopBar>?,
            val list3: List<TopBar>?
        )
    }
    /**
     * is_open falls back to 0 when the constructor is called without it; no other field has a
     * default.
     */
    data class TopBar(
        val name: String,
        val is_show: Int,
        val is_show_text: String?,
        val is_open: Int = 0,
        val style: Style?,
        val action: Action?
    )

    data class Action(
        val action_type: String,
        val type: String,
        val title: String,
        val params: Params
    ){
        /**
         * Both link and is_open are required, so every Action carries a full Params.
         */
        data class Params(
            val link: String,
            val is_open: Int
        )
    }


    /**
     * Menus nest through Children, whose children are Menus again, so a tree of any depth can
     * form. A null children list, or an empty list, ends a branch.
     */
    data class Menu(
        val pick: String,
        val name: String,
        val style: Style,
        val children: List<Children>?,
        val index_data:IndexData
        ):Serializable{
        data class Children(
           val pick: String,
            val name: String,
            val style: Style,
            val children: List<Menu>
        ):Serializable
        data class IndexData(
            val newcomer:IndexDataChildren?,
            val broadcast_list:IndexDataChildren?,
            val voice:IndexDataChildren?,
            val voice_banner:IndexDataChildren?
        ):Serializable
        data class IndexDataChildren(
            val name: String,
            val is_show: Int,
            val index: Int
        ):Serializable
    }
    /**
     * background_selected_color is the only optional field.
     */
    data class Style(
        val label: String,
        val icon: String,
        val icon_label: String,
        val text_normal_color: String,
        val background_normal_color: String,
        val background_selected_color: String?,
        val text_selected_color: String
    ):Serializable
}
