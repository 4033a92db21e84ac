/*
 * Holds four string fields. Each defaults to empty, so it can be built without arguments.
 */
package com.pelvonor.chat.model

data class AccostMsgBean(
    var id: String="",
    var uid: String="",
    var state: String="",
    var content: String=""
)
