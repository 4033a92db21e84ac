/*
 * Binds one user row in a friend-picking list, showing name, signature, age, avatar and a gender
 * icon, and keeps a selection list in step with each row's checkbox. The selection lives in this
 * binder rather than in the views, so it survives view recycling. Callers read it back through
 * getChooseList. The checkbox is visible only when the binder was built with showChoose set to
 * true.
 */
package com.pelvonor.chat.modules.dynamic.adapter.binder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.common.view.adapter.BaseItemBinder;
import com.pelvonor.common.view.adapter.BaseViewHolderMulti;

import java.util.ArrayList;
import java.util.List;

public class ChooseFriendBinder extends BaseItemBinder<User> {

    /**
     * Selected users shared by every row this binder binds; contains and remove match entries
     * through the User type's equals.
     */
    private List<User> chooseList = new ArrayList<>();
    private boolean showChoose = false;

    public ChooseFriendBinder(boolean showChoose) {
        super(R.layout.item_choose_friend);
        this.showChoose = showChoose;
    }

    @Override
    protected void bindView(BaseViewHolderMulti holder, User user) {
        holder.setText(R.id.tv_name, user.getNickname());
        holder.setText(R.id.tv_signature, user.getSign());
        holder.setText(R.id.tv_age, String.valueOf(user.getAge()));
        SimpleDraweeView draweeView = holder.getView(R.id.iv_avatar);
        draweeView.setImageURI(OtherUtils.getFileUrl(user.getAvatar()));
        ImageView iv_sex = holder.getView(R.id.iv_sex);
        // Only gender value 1 gets the boy icon; any other value, including 0, gets the girl icon.
        if (user.getGender() == 1) {
            iv_sex.setImageResource(R.drawable.icon_gender_boy);
        } else {
            iv_sex.setImageResource(R.drawable.icon_gender_girl);
        }
        CheckBox cb_select = holder.getView(R.id.cb_select);
        // The listener is detached before setChecked so that restoring a recycled row's state
        // cannot fire the previous row's listener and add or remove the wrong user.
        cb_select.setOnCheckedChangeListener(null);
        cb_select.setChecked(chooseList.contains(user));
        cb_select.setOnCheckedChangeListener((checkView, isChecked) -> {
            if (isChecked) {
                chooseList.add(user);
            } else {
                chooseList.remove(user);
            }
        });
        if (showChoose) {
            cb_select.setVisibility(View.VISIBLE);
        } else {
            cb_select.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it also changes which rows show
     * as checked on their next bind.
     */
    public List<User> getChooseList() {
        return chooseList;
    }
}
