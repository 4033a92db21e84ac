/*
 * Holds the fields of an authentication page as public strings plus one nested auth object. It
 * implements Serializable, so Java serialization writes every field listed here.
 */
package com.pelvonor.chat.model;

import java.io.Serializable;

public class AuthPage implements Serializable {
    public String alipay_id;
    public String bank_phone;
    public String card_id;
    public String card_name;
    public String bank_id;
    public String bank_id_text;
    public String card_name_text;
    public String card_id_text;
    public String save_url;
    public String sub_tips;
    public String button_text;
    public String auth_tips;
    public String auth_state;
    public String title;
    public String suc_title;
    public String suc_notice;

    /**
     * Java serialization of an AuthPage also writes auth, and that succeeds only when the object
     * stored here is itself Serializable.
     */
    public Auth auth;
}
