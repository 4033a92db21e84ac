/*
 * Mirrors the first_pay_data sample in the Javadoc with public fields nested through
 * FirstPayDataBean, ItemBean and ListBean, and no accessors, so callers read and write the fields
 * directly. Each nested object stays null until assigned.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class FirstPayDataModel {
    /**
     * first_pay_data : {"pay_button_pic":"","success_pic":"","item":{"first":1,"list":[{"pic":"","click_pic":"","intro":""},{"pic":"","click_pic":"","intro":""}]}}
     * status : 1
     */

    public FirstPayDataBean first_pay_data;
    public String status;

    public static class FirstPayDataBean {
        /**
         * pay_button_pic :
         * success_pic :
         * item : {"first":1,"list":[{"pic":"","click_pic":"","intro":""},{"pic":"","click_pic":"","intro":""}]}
         */
        public String pay_button_pic;
        public String success_pic;

        public ItemBean item;

        public static class ItemBean {
            /**
             * first : 1
             * list : [{"pic":"","click_pic":"","intro":""},{"pic":"","click_pic":"","intro":""}]
             */
            public int first;
            /**
             * first is an int and reads 0 unless assigned; list stays null when absent, so check
             * it before iterating, and nothing here ties first to a position in list.
             */
            public List<ListBean> list;

            public static class ListBean {
                /**
                 * pic :
                 * click_pic :
                 * intro :
                 */
                public String pic;
                public String click_pic;
                public String intro;
            }
        }
    }
}
