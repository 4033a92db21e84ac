package com.pelvonor.chat.im.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * 全局线程池：diskIO 单线程串行读写数据库，workThread 处理消息等后台任务，mainThread 回到主线程
 */
object AppExecutors {
    private val diskIO: Executor = Executors.newSingleThreadExecutor()
    private val workThread: Executor = Executors.newFixedThreadPool(3)
    private val mainThread = MainThreadExecutor()

    fun diskIO(): Executor = diskIO

    fun workThread(): Executor = workThread

    fun mainThread(): MainThreadExecutor = mainThread

    class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            handler.post(command)
        }

        fun executeDelay(delayMillis: Long, command: Runnable) {
            handler.postDelayed(command, delayMillis)
        }
    }
}
