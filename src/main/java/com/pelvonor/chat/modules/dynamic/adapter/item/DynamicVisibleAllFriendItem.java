package com.pelvonor.chat.modules.dynamic.adapter.item;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.model.User;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * “从全部好友里挑人”的子选项：selectUsers 为挑中的用户，isRed 表示“不给谁看”。
 */
public class DynamicVisibleAllFriendItem implements Serializable {
    private final boolean isRed;
    private boolean isCheck;
    private ArrayList<User> selectUsers = new ArrayList<>();

    public DynamicVisibleAllFriendItem(boolean isRed) {
        this.isRed = isRed;
    }

    public String getName() {
        return MyApplication.getInstance().getString(R.string.everybody);
    }

    public boolean isRed() {
        return isRed;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public ArrayList<User> getSelectUsers() {
        return selectUsers;
    }

    public void setSelectUsers(ArrayList<User> selectUsers) {
        this.selectUsers = selectUsers == null ? new ArrayList<>() : selectUsers;
    }

    /**
     * 挑中用户的昵称，顿号分隔
     */
    public String getDisplayName() {
        StringBuilder builder = new StringBuilder();
        for (User user : selectUsers) {
            if (builder.length() > 0) builder.append("、");
            builder.append(user.getNickname());
        }
        return builder.toString();
    }

    /**
     * 挑中用户的 id，逗号分隔
     */
    public String getDisplayIds() {
        StringBuilder builder = new StringBuilder();
        for (User user : selectUsers) {
            if (builder.length() > 0) builder.append(",");
            builder.append(user.getUid());
        }
        return builder.toString();
    }
}
