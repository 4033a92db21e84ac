/*
 * Dialog that shows the rule text passed to its constructor, with three clickable areas: the root
 * and the acknowledge button only close it, while the apprentice button closes it and then opens
 * the friend invitation through H5.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.common.H5;

public class RoomTeacherRuleDialog extends Dialog implements View.OnClickListener {
    private String mContent;

    public RoomTeacherRuleDialog(Context context, String content) {
        super(context, R.style.dialog);
        // The content is inflated in the constructor, so the views already exist when onCreate
        // looks them up and sets the text.
        super.setContentView(this.getLayoutInflater().inflate(R.layout.dialog_teacher_rule, null));
        this.mContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.dialog_teacher_rule_content)).setText(mContent);
        findViewById(R.id.dialog_teacher_rule_root).setOnClickListener(this);
        findViewById(R.id.teacher_draw_know).setOnClickListener(this);
        findViewById(R.id.teacher_get_apprentice).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_teacher_rule_root:
                dismiss();
                break;
            case R.id.teacher_draw_know:
                dismiss();
                break;
            case R.id.teacher_get_apprentice:
                dismiss();
                H5.INSTANCE.inviteFriend();
                break;
        }
    }
}
