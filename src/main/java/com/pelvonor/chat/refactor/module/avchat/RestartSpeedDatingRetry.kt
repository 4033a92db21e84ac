/*
 * Wraps an existing process as a callback that reruns its start-dating request.
 */
package com.pelvonor.chat.refactor.module.avchat

internal class RestartSpeedDatingRetry(private val startSpeedDatingProcess: RestartSpeedDatingProcess) : () -> Unit {

    override fun invoke() {
        startSpeedDatingProcess.startSpeedDatingProcess()
    }
}
