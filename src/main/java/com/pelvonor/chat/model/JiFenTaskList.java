/*
 * Mirrors the sample in the Javadoc with public fields and no accessors: a status, money text, a
 * stop flag, one rule block, and a list of tasks that each hold their own list of progress
 * entries.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class JiFenTaskList {

    /**
     * status : 1
     * money : 3702
     * exchange_label : 钻石
     * is_task_stop : 0
     * rule_data : {"name":"任务规则","content":"规则内容"}
     * task_list : [{"id":"1","title":"今天是否聊天","intro":"今天与你聊过天的用户","money":"+100金币","progress":[{"percent":10,"percent_text":"10/10"}],"button_text":"1","button_click":"10"},{"id":"2","title":"今天是否聊天2","intro":"今天与你聊过天的用户2","money":"+100金币","progress":[{"percent":100,"percent_text":"10/10"}],"button_text":"2","button_click":"10"}]
     */

    public String status;
    public String money;
    public String exchange_label;
    /**
     * is_task_stop is the only top-level int, so it reads 0 when unset, while money stays a string
     * even when it holds digits.
     */
    public int is_task_stop;
    public RuleDataBean rule_data;
    public List<TaskListBean> task_list;

    public static class RuleDataBean {
        /**
         * name : 任务规则
         * content : 规则内容
         */

        public String name;
        public String content;
    }

    public static class TaskListBean {
        /**
         * id : 1
         * title : 今天是否聊天
         * intro : 今天与你聊过天的用户
         * money : +100金币
         * progress : [{"percent":10,"percent_text":"10/10"}]
         * button_text : 1
         * button_click : 10
         */

        public String id;
        public String title;
        public String intro;
        public String money;
        public String button_text;
        public String button_click;
        /**
         * progress is a list, so one task can carry several entries, and it is null unless
         * assigned.
         */
        public List<ProgressBean> progress;

        public static class ProgressBean {
            /**
             * percent : 10
             * percent_text : 10/10
             */

            public int percent;
            /**
             * percent is an int and percent_text is separate text; nothing here keeps the two in
             * step.
             */
            public String percent_text;
        }
    }
}
