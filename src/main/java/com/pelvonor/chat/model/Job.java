package com.pelvonor.chat.model;

import java.io.Serializable;

public class Job implements Serializable {
    private String name;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
