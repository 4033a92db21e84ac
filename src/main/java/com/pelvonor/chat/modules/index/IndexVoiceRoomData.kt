/*
 * Carries an IndexVoiceRoomList as a ParsedData result for the requester library.
 */
package com.pelvonor.chat.modules.index

import com.jiandanlangman.requester.ParsedData

data class IndexVoiceRoomData(
    val index_voice_room_list: IndexVoiceRoomList
) : ParsedData
