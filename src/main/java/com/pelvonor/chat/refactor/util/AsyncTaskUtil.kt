/*
 * Runs work in coroutines launched from GlobalScope, so no job is tied to a lifecycle and the
 * returned Job is the only handle for cancelling it. The execute functions start a suspend block
 * right away on the Default, IO or Main dispatcher. The run functions wrap a plain lambda in an
 * AsyncTask that does nothing until result is called.
 */
package com.pelvonor.chat.refactor.util

import com.pelvonor.chat.refactor.base.withDefaultDispatcher
import com.pelvonor.chat.refactor.base.withIODispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object AsyncTaskUtil {

    fun executeComputeIntensiveTask(work: suspend () -> Unit): Job {
        return GlobalScope.launch(Dispatchers.Default) {
            work()
        }
    }

    fun executeIOIntensiveTask(work: suspend () -> Unit): Job {
        return GlobalScope.launch(Dispatchers.IO) {
            work()
        }
    }

    fun executeMainIntensiveTask(work: suspend () -> Unit): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            work()
        }
    }

    fun <T> runComputeIntensiveTask(work: () -> T): AsyncTask<T> {
        return AsyncTask(DISPATCHER_DEFAULT, work)
    }

    fun <T> runIOIntensiveTask(work: () -> T): AsyncTask<T> {
        return AsyncTask(DISPATCHER_IO, work)
    }

    /**
     * The task is not run when the object is built; each call to result launches a new coroutine
     * and runs the task again.
     */
    class AsyncTask<T>(private val dispatcher: Int, private val task: () -> T) {
        // Runs the task on its dispatcher, then delivers the value on the main thread.
        fun result(result: suspend (T) -> Unit): Job {
            return GlobalScope.launch(Dispatchers.Main) {
                val value = when (dispatcher) {
                    DISPATCHER_DEFAULT -> withDefaultDispatcher { task() }
                    else -> withIODispatcher { task() }
                }
                result(value)
            }
        }
    }

    /**
     * These codes are private, so only runComputeIntensiveTask and runIOIntensiveTask choose an
     * AsyncTask's dispatcher.
     */
    private const val DISPATCHER_DEFAULT = 0
    private const val DISPATCHER_IO = 1
}
