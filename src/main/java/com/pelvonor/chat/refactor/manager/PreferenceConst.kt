/*
 * Holds the string keys for values kept in shared preferences, grouped by feature.
 */
package com.pelvonor.chat.refactor.manager

const val ROOM_INPUT_DRAFT_STRING = "room_input_draft"

//================== 群聊时间存储string ==================
const val GROUP_CHAT_LOAD_TIME_LONE = "group_chat_load_time"

// 保存IP的sp
const val ASSET_IP_SET = "asset_ip_set"
/**
 * The set keys and the _STRING keys below have distinct values, so IP sets and IP strings are
 * stored under separate entries.
 */
const val HOST_IP_SET = "host_ip_set"
const val FINAL_IP_SET = "final_ip_set"
const val ASSET_IP_STRING = "asset_ip_v_3"
const val HOST_IP_STRING = "host_ip_v_3"

//================== 动画特效 ==================
const val CAN_PLAY_HD_EFFECT_BOOLEAN = "can_play_hd_effect"

//================== TRTC配置 ==================
const val KEY_TRTC_SDK_CONFIG_STRING = "trtc_sdk_config"

const val TEST_NAME_STRING = "test_name_string"
