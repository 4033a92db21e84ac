/*
 * Immutable value holding an id, content and created_at string.
 */
package com.pelvonor.chat.im.vo

data class Ann(val id: String,
               val content: String,
               val created_at: String)
