package com.pelvonor.chat.modules.task;

import java.io.Serializable;

/**
 * 任务列表条目
 */
public class Task {

    /**
     * is_finish：0 未完成（去完成）、1 已完成可领取；button_type 决定按钮样式
     */
    public static class ItemBean implements Serializable {
        private String id;
        private String intro;
        private String prize_intro;
        private String text;
        private String button_type;
        private String is_finish;
        private String action;
        private String link;
        private ActionParamBean action_param;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getPrize_intro() {
            return prize_intro;
        }

        public void setPrize_intro(String prize_intro) {
            this.prize_intro = prize_intro;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getButton_type() {
            return button_type;
        }

        public void setButton_type(String button_type) {
            this.button_type = button_type;
        }

        public String getIs_finish() {
            return is_finish;
        }

        public void setIs_finish(String is_finish) {
            this.is_finish = is_finish;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public ActionParamBean getAction_param() {
            return action_param;
        }

        public void setAction_param(ActionParamBean action_param) {
            this.action_param = action_param;
        }
    }

    public static class ActionParamBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
