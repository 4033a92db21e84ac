/*
 * Holds a list of avatar strings together with a count.
 */
package com.pelvonor.chat.modules.index

data class AvatarList(
        val avatars:List<String>,
        val num:Int
)
