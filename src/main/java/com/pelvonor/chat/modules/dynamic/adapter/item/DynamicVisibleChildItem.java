/*
 * Holds the state of one sub-option row: its name, description, checked and red flags, type value,
 * and an optional list of check values. Each instance gets a random UUID id when it is built.
 * equals and hashCode compare all seven fields, id included, so two items built from the same
 * arguments differ unless their ids are set to match. Both results also change whenever a mutable
 * field such as isCheck is toggled.
 */
package com.pelvonor.chat.modules.dynamic.adapter.item;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class DynamicVisibleChildItem implements Serializable {

    private String id;
    private String name;
    private boolean isCheck = false;
    private String describe;
    /**
     * Not set by the constructor, so it stays null until setCheckValues is called.
     */
    private List<Object> checkValues;
    private String typeValue;
    private boolean isRed;

    public DynamicVisibleChildItem(String name, boolean isCheck, String describe, boolean isRed, String typeValue) {
        // A fresh random id per instance keeps items built from identical arguments from being
        // equal.
        this.id = UUID.randomUUID().toString();
        this.name = name;
        this.isCheck = isCheck;
        this.describe = describe;
        this.isRed = isRed;
        this.typeValue = typeValue;
    }

    @Override
    public boolean equals(Object o) {
        // Comparing getClass rather than using instanceof means a subclass instance is never equal
        // to a base-class instance.
        if (o == null || getClass() != o.getClass()) return false;
        DynamicVisibleChildItem that = (DynamicVisibleChildItem) o;
        return isCheck == that.isCheck
                && isRed == that.isRed
                && Objects.equals(id, that.id)
                && Objects.equals(name, that.name)
                && Objects.equals(describe, that.describe)
                && Objects.equals(checkValues, that.checkValues)
                && Objects.equals(typeValue, that.typeValue);
    }

    @Override
    public int hashCode() {
        // Because isCheck and the other mutable fields feed the hash, toggling them after storing
        // the item in a hash-based collection leaves it filed under its old hash.
        return Objects.hash(id, name, isCheck, describe, checkValues, typeValue, isRed);
    }

    public String getId() {
        return id;
    }

    /**
     * Copying another item's id here is the only way two separately built items can compare equal.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public List<Object> getCheckValues() {
        return checkValues;
    }

    public void setCheckValues(List<Object> checkValues) {
        this.checkValues = checkValues;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public boolean isRed() {
        return isRed;
    }

    public void setRed(boolean red) {
        isRed = red;
    }
}
