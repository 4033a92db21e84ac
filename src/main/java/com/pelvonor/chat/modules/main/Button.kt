/*
 * Pairs an action string with a title; either may be null.
 */
package com.pelvonor.chat.modules.main

data class Button(
    val action: String?,
    val title: String?
)
