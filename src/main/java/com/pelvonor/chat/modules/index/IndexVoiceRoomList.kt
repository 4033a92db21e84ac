/*
 * Holds a list of voice room beans that may be null, plus a non-null faker_info AvatarList.
 */
package com.pelvonor.chat.modules.index

data class IndexVoiceRoomList(
    val list: List<VoiceChatFragment.VoiceRoomListModel.VoiceRoomListBean>?,
    val faker_info: AvatarList
)
