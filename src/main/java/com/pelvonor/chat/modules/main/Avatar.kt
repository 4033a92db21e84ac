/*
 * Holds a user's avatar, nickname and uid; any of them may be null.
 */
package com.pelvonor.chat.modules.main

data class Avatar(val avatar: String?,
                  val nickname: String?,
                  val uid: String?
)
