/*
 * Offers to end the live room, switch it to voice, or cancel, in a dialog built on the first show
 * and then reused. show and dismiss act only when the context is an Activity that is not
 * finishing. Each action button closes the dialog before calling the room helper.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.pelvonor.chat.R;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.OtherUtils;

/**
 * 关闭直播间dialog
 */
public class RoomCloseDialog implements View.OnClickListener {

    /**
     * Null until the first show(); clicks can only come from its views, so dismiss() runs after it
     * exists.
     */
    protected Dialog win;
    private Context mContext;

    public RoomCloseDialog(Context context) {
        mContext = context;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //直播结束
            case R.id.bt_close_room:
                dismiss();
                RoomController.getInstance().getBaseRoomHelper().onStopRoom();
                break;
            //转为语音
            case R.id.bt_close_camera:
                dismiss();
                RoomController.getInstance().getBaseRoomHelper().changeToVoice();
                break;
            //取消
            case R.id.bt_close_cancel:
            case R.id.imageView_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void show() {
        if (win == null) {
            ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_room_close, null);
            win = new Dialog(mContext, R.style.dialog);
            win.requestWindowFeature(Window.FEATURE_NO_TITLE);
            win.setContentView(layout);
            win.getWindow().setWindowAnimations(R.style.CustomEditDialogAnim);
            // Touches outside do not close it; the buttons and the close image do.
            win.setCanceledOnTouchOutside(false);
            win.getWindow().setGravity(Gravity.CENTER);
            // A fixed 260 dp width, with the height wrapping the layout.
            win.getWindow().setLayout(OtherUtils.dpToPx(260), ViewGroup.LayoutParams.WRAP_CONTENT);
            win.findViewById(R.id.bt_close_room).setOnClickListener(this);
            win.findViewById(R.id.bt_close_camera).setOnClickListener(this);
            win.findViewById(R.id.bt_close_cancel).setOnClickListener(this);
            win.findViewById(R.id.imageView_close).setOnClickListener(this);
        }
        // The dialog is built even for a non-Activity context but shown only on a live Activity,
        // since showing a window on a finishing one can fail with a bad-token error.
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing())
            return;
        win.show();
    }

    private void dismiss() {
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing())
            return;
        win.dismiss();
    }
}
