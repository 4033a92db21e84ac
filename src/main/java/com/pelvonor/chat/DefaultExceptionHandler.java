package com.pelvonor.chat;

import com.pelvonor.common.log.Log;

/**
 * 记录未捕获的异常，再交给系统原来的处理器
 */
public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final Thread.UncaughtExceptionHandler SYSTEM_HANDLER = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e("DefaultExceptionHandler", t.getName() + ": " + android.util.Log.getStackTraceString(e));
        if (SYSTEM_HANDLER != null) SYSTEM_HANDLER.uncaughtException(t, e);
    }
}
