/*
 * Wraps a RemoveAllMessageAction so its removal can run as a Runnable.
 */
package com.pelvonor.chat.im.repository

internal class RemoveAllMessageRunnable(private val action: RemoveAllMessageAction) : Runnable {

    override fun run() {
        action.removeAll()
    }

}
