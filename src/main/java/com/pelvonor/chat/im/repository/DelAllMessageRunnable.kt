package com.pelvonor.chat.im.repository

/**
 * Wraps the delete-all lambda so it can be handed to an executor.
 */
internal class DelAllMessageRunnable(
    private val foo: DelAllMessageLambda
) : Runnable {
    override fun run() {
        foo()
    }
}
