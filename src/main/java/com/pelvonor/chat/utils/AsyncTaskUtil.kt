/*
 * Runs work through coroutines launched in GlobalScope. The execute functions start a suspend
 * block at once on Dispatchers.Default, IO or Main and return its Job; callers must cancel that
 * Job themselves, because GlobalScope ties it to no lifecycle. The run functions only wrap a plain
 * function, and nothing executes until result is called.
 */
package com.pelvonor.chat.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.pelvonor.chat.refactor.base.withDefaultDispatcher
import com.pelvonor.chat.refactor.base.withIODispatcher

/**
 *
 * 根据任务的特性可以灵活地选择合适的调度器来执行异步操作，以充分利用设备的计算资源，提高性能和响应能力。
 *
 */



object AsyncTaskUtil {

    /**
     * 计算密集型任务
     *
     */
    fun executeComputeIntensiveTask(work: suspend () -> Unit): kotlinx.coroutines.Job = GlobalScope.launch(
        Dispatchers.Default) {
        // 在后台线程执行任务
        work.invoke()
    }


    /**
     * I/O密集型任务
     *
     */
    fun executeIOIntensiveTask(work: suspend () -> Unit): kotlinx.coroutines.Job = GlobalScope.launch(
        Dispatchers.IO
    ) {
        // 在I/O线程执行任务
        work.invoke()
    }

    /**
     * 主线程执行任务
     *
     */
    fun executeMainIntensiveTask(work: suspend () -> Unit): kotlinx.coroutines.Job = GlobalScope.launch(
        Dispatchers.Main) {
        // 在主线程中执行任务
        work.invoke()
    }

    /**
     * Code 0 selects the Default branch in result; runIOIntensiveTask passes 1, which takes the
     * other branch.
     */
    fun <T> runComputeIntensiveTask(work: () -> T): AsyncTask<T> = AsyncTask(0, work)

    fun <T> runIOIntensiveTask(work: () -> T): AsyncTask<T> = AsyncTask(1, work)

    // dispatcher: 0 使用 Default 调度器，其他值使用 IO 调度器
    class AsyncTask<T> internal constructor(private val dispatcher: Int, private val task: () -> T) {

        // Each call launches a new coroutine and runs task again, so calling result twice does the
        // work twice; if task throws, the callback is never invoked.
        fun result(result: suspend (T) -> Unit): kotlinx.coroutines.Job {
            return GlobalScope.launch(Dispatchers.Main) {
                val res = if (dispatcher == 0) {
                    withDefaultDispatcher {
                        task()
                    }
                } else {
                    withIODispatcher {
                        task()
                    }
                }
                result(res)
            }
        }
    }
}
