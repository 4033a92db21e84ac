/*
 * Wraps a single list of strings under detail_mate_require_data, which stays null until the setter
 * stores a list, in the same shape as DetailLoveData.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class MateRequireData {

    private List<String> detail_mate_require_data;

    public List<String> getDetail_mate_require_data() {
        return detail_mate_require_data;
    }

    public void setDetail_mate_require_data(List<String> detail_mate_require_data) {
        this.detail_mate_require_data = detail_mate_require_data;
    }
}
