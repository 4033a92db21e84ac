/*
 * Wraps a DelAllMessageLambda as a Runnable so an executor can run it.
 */
package com.pelvonor.chat.im.repository

internal class DelAllMessageRunnable(
    private val action: DelAllMessageLambda
) : Runnable {
    override fun run() {
        action()
    }
}
