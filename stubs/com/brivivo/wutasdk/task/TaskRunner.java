// Stand-in for the WT beauty SDK's render-thread task runner; no engine in this build.
package com.brivivo.wutasdk.task;

public class TaskRunner {

    /**
     * 引擎在渲染线程逐帧调用 processFrames，直到 isDone
     */
    public abstract static class Task {
        protected boolean cancelled;

        public abstract void processFrames(int timeBudgetMs);

        public abstract boolean isDone();

        public void cancel() {
            cancelled = true;
        }
    }
}
