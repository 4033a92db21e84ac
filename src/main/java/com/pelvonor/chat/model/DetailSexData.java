/*
 * Same shape as DetailLoveData: one list of strings, null until setDetail_sex_data stores one.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class DetailSexData {

    private List<String> detail_sex_data;

    public List<String> getDetail_sex_data() {
        return detail_sex_data;
    }

    public void setDetail_sex_data(List<String> detail_sex_data) {
        this.detail_sex_data = detail_sex_data;
    }
}
