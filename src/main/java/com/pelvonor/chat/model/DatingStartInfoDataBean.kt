/*
 * Wraps a nested DatingStartInfoBean as the data payload of a BaseResponseMode subclass; all seven
 * of its fields are non-null strings.
 */
package com.pelvonor.chat.model

import com.pelvonor.chat.refactor.model.BaseResponseMode
import java.io.Serializable

data class DatingStartInfoDataBean(
    val data: DatingStartInfoBean
) : BaseResponseMode() {
    /**
     * Nested, not inner, so it holds no reference to the outer response and serializes on its own.
     */
    data class DatingStartInfoBean(
        val room_server: String,
        val live_push_prefix: String,
        val live_push_suffix: String,
        val live_play_prefix: String,
        val live_play_suffix: String,
        val dating_stream_id: String,
        val dating_room_id: String
    ) : Serializable
}
