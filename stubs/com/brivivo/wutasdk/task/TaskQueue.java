// Stand-in for the WT beauty SDK's task queue: holds tasks for the engine's render loop, which is absent in this build.
package com.brivivo.wutasdk.task;

import java.util.ArrayList;
import java.util.List;

public class TaskQueue {
    private final List<TaskRunner.Task> tasks = new ArrayList<>();

    public synchronized void add(TaskRunner.Task task) {
        tasks.add(task);
    }

    /**
     * 移除并取消与 task 相等的任务
     */
    public synchronized void remove(TaskRunner.Task task) {
        for (int i = tasks.size() - 1; i >= 0; i--) {
            if (task.equals(tasks.get(i))) tasks.remove(i).cancel();
        }
    }
}
