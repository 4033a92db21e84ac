/*
 * Holds a list of skill entries whose fields are all strings, and lets each entry cross process or
 * component boundaries through an Android Parcel by writing its nine fields in a fixed order and
 * reading them back in that same order.
 */
package com.pelvonor.chat.modules.room.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SkillList {

    /**
     * Null until setSkill_list is called; the getter hands back this same list reference, so
     * callers that change it change this object's contents.
     */
    private List<SkillListBean> skill_list;

    public List<SkillListBean> getSkill_list() {
        return skill_list;
    }

    public void setSkill_list(List<SkillListBean> skill_list) {
        this.skill_list = skill_list;
    }

    /**
     * Implementing Parcelable lets entries be placed in an Intent or Bundle; the static CREATOR
     * field below is what the platform uses to rebuild them.
     */
    public static class SkillListBean implements Parcelable {
        private String content;
        private String gift_id;
        private String gift_num;
        private String checked_at;
        private String skill_id;
        private String gift_filename;
        private String gift_price;
        private String gift_name;
        /**
         * Kept as a String like the price and number fields; nothing here parses or validates it
         * as a number.
         */
        private String count;

        /**
         * Leaves every field null; the setters fill them in afterwards.
         */
        public SkillListBean() {

        }

        /**
         * Reads must follow exactly the order used by writeToParcel, because a Parcel carries no
         * field names: swapping two reads would shift values, e.g. gift_id would receive what was
         * written as gift_num.
         */
        protected SkillListBean(Parcel in) {
            content = in.readString();
            gift_id = in.readString();
            gift_num = in.readString();
            checked_at = in.readString();
            skill_id = in.readString();
            gift_filename = in.readString();
            gift_price = in.readString();
            gift_name = in.readString();
            count = in.readString();
        }

        /**
         * The platform finds this field by its exact name to recreate entries; newArray only
         * allocates an array of nulls for the requested size.
         */
        public static final Creator<SkillListBean> CREATOR = new Creator<SkillListBean>() {
            @Override
            public SkillListBean createFromParcel(Parcel in) {
                return new SkillListBean(in);
            }

            @Override
            public SkillListBean[] newArray(int size) {
                return new SkillListBean[size];
            }
        };

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getGift_num() {
            return gift_num;
        }

        public void setGift_num(String gift_num) {
            this.gift_num = gift_num;
        }

        public String getChecked_at() {
            return checked_at;
        }

        public void setChecked_at(String checked_at) {
            this.checked_at = checked_at;
        }

        public String getSkill_id() {
            return skill_id;
        }

        public void setSkill_id(String skill_id) {
            this.skill_id = skill_id;
        }

        public String getGift_filename() {
            return gift_filename;
        }

        public void setGift_filename(String gift_filename) {
            this.gift_filename = gift_filename;
        }

        public String getGift_price() {
            return gift_price;
        }

        public void setGift_price(String gift_price) {
            this.gift_price = gift_price;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the flattened entry holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and readString returns it as null, so unset fields survive
            // the round trip unchanged.
            dest.writeString(content);
            dest.writeString(gift_id);
            dest.writeString(gift_num);
            dest.writeString(checked_at);
            dest.writeString(skill_id);
            dest.writeString(gift_filename);
            dest.writeString(gift_price);
            dest.writeString(gift_name);
            dest.writeString(count);
        }
    }
}
