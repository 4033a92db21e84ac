/*
 * Wraps one list of strings under detail_love_data; the field is null until setDetail_love_data
 * stores a list.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class DetailLoveData {

    private List<String> detail_love_data;

    public List<String> getDetail_love_data() {
        return detail_love_data;
    }

    public void setDetail_love_data(List<String> detail_love_data) {
        this.detail_love_data = detail_love_data;
    }
}
