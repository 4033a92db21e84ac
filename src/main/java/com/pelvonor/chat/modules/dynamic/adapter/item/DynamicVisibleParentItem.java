/*
 * Holds the state of one top-level visibility choice. It records the choice's name, description
 * and checked flag, whether the row can be tapped to expand (isClick), whether it is expanded
 * (isShowChild), and its child items. The three-argument constructor leaves isClick false and
 * childItems null, so such rows show no arrow. equals is not overridden, so instances compare by
 * identity.
 */
package com.pelvonor.chat.modules.dynamic.adapter.item;

import java.io.Serializable;
import java.util.List;

public class DynamicVisibleParentItem implements Serializable {

    private String name;
    private boolean isCheck;
    private String describe;
    /**
     * Every item starts collapsed; DynamicVisibleParentBinder flips this on each tap of a
     * clickable row.
     */
    private boolean isShowChild = false;
    private boolean isClick;
    /**
     * Typed as List<Object>, so it can hold items of any type; it is null when the three-argument
     * constructor is used.
     */
    private List<Object> childItems;

    public DynamicVisibleParentItem(String name, boolean isCheck, String describe) {
        this.name = name;
        this.isCheck = isCheck;
        this.describe = describe;
    }

    /**
     * Used for rows that may expand; isClick decides whether a tap toggles expansion.
     */
    public DynamicVisibleParentItem(String name, boolean isCheck, String describe, boolean isClick, List<Object> childItems) {
        this.name = name;
        this.isCheck = isCheck;
        this.describe = describe;
        this.isClick = isClick;
        this.childItems = childItems;
    }

    public boolean isShowChild() {
        return isShowChild;
    }

    public void setShowChild(boolean showChild) {
        isShowChild = showChild;
    }

    public List<Object> getChildItems() {
        return childItems;
    }

    public void setChildItems(List<Object> childItems) {
        this.childItems = childItems;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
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
}
