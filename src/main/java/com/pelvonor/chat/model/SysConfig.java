/*
 * Stores ten configuration values through plain getters and setters, with no parsing or
 * validation. Nine are text and need_locate_permit is an int, so unset strings stay null and the
 * int stays 0. Unlike RoomStateInfo, this class is not Serializable.
 */
package com.pelvonor.chat.model;

public class SysConfig {
        private String first_menu;
        private String show_dating_girl_level;
        private String show_live_girl_level;
        private String show_chat_price;
        private String show_dating_price;
        private String show_girl_income;
        /**
         * The only numeric field here, so a fresh instance reports 0 until setNeed_locate_permit
         * runs, and 0 cannot be told apart from unset.
         */
        private int need_locate_permit;
        private String copy_text;
        private String end_talk_cdn;
        private String grade_chat_video;

        public String getFirst_menu() {
            return first_menu;
        }

        public void setFirst_menu(String first_menu) {
            this.first_menu = first_menu;
        }

        public String getShow_live_girl_level() {
            return show_live_girl_level;
        }

        public void setShow_live_girl_level(String show_live_girl_level) {
            this.show_live_girl_level = show_live_girl_level;
        }

        public String getShow_dating_girl_level() {
            return show_dating_girl_level;
        }

        public void setShow_dating_girl_level(String show_dating_girl_level) {
            this.show_dating_girl_level = show_dating_girl_level;
        }

        public String getShow_chat_price() {
            return show_chat_price;
        }

        public void setShow_chat_price(String show_chat_price) {
            this.show_chat_price = show_chat_price;
        }

        public String getShow_dating_price() {
            return show_dating_price;
        }

        public void setShow_dating_price(String show_dating_price) {
            this.show_dating_price = show_dating_price;
        }

        public String getShow_girl_income() {
            return show_girl_income;
        }

        public void setShow_girl_income(String show_girl_income) {
            this.show_girl_income = show_girl_income;
        }

        public int getNeed_locate_permit() {
            return need_locate_permit;
        }

        public void setNeed_locate_permit(int need_locate_permit) {
            this.need_locate_permit = need_locate_permit;
        }

        public String getCopy_text() {
            return copy_text;
        }

        public void setCopy_text(String copy_text) {
            this.copy_text = copy_text;
        }

        public String getEnd_talk_cdn() {
            return end_talk_cdn;
        }

        public void setEnd_talk_cdn(String end_talk_cdn) {
            this.end_talk_cdn = end_talk_cdn;
        }

        public String getGrade_chat_video() {
            return grade_chat_video;
        }

        public void setGrade_chat_video(String grade_chat_video) {
            this.grade_chat_video = grade_chat_video;
        }

        /**
         * Lists eight of the ten fields, leaving out end_talk_cdn and grade_chat_video, and prints
         * show_live_girl_level before show_dating_girl_level, unlike the declaration order.
         * Strings are wrapped in single quotes and the int is not. Concatenation turns null into
         * the text null, so an unset first_menu prints as first_menu='null' and cannot be told
         * apart from the literal string "null". For example, with only need_locate_permit set to
         * 1, the output reads SysConfig{first_menu='null', ..., need_locate_permit=1,
         * copy_text='null'}.
         */
        @Override
        public String toString() {
            return "SysConfig{" +
                    "first_menu='" + first_menu + '\'' +
                    ", show_live_girl_level='" + show_live_girl_level + '\'' +
                    ", show_dating_girl_level='" + show_dating_girl_level + '\'' +
                    ", show_chat_price='" + show_chat_price + '\'' +
                    ", show_dating_price='" + show_dating_price + '\'' +
                    ", show_girl_income='" + show_girl_income + '\'' +
                    ", need_locate_permit=" + need_locate_permit +
                    ", copy_text='" + copy_text + '\'' +
                    '}';
        }
}
