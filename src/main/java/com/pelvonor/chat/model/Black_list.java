/*
 * Wraps one list of User objects; the field stays null until the setter stores a list.
 */
package com.pelvonor.chat.model;

import java.util.ArrayList;

public class Black_list {

    ArrayList<User> black_list;

    public ArrayList<User> getBlack_list() {
        return black_list;
    }

    public void setBlack_list(ArrayList<User> black_list) {
        this.black_list = black_list;
    }
}
