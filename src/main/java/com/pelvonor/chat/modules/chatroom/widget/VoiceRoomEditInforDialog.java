/*
 * Builds and shows a full-screen dialog for editing one voice room field, then routes button
 * presses back through onClick. showRoomInforDialog has to run first. It rebuilds the Dialog,
 * looks up the views, configures the shared EditText for the given type and stores the result
 * listener, all of which onClick reads. The two buttons pick their action from their current
 * labels, so the LOCKED type starts read-only: there, cancel switches to editing and confirm calls
 * the remove listener. A confirmed non-blank entry is trimmed and handed to IOnResultBackListener
 * after the dialog closes.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

/**
 * 语音房信息编辑弹窗
 */
public class VoiceRoomEditInforDialog implements View.OnClickListener {


    /**
     * The type string passed to showRoomInforDialog selects one of these setups. The first three
     * are matched with equals and the notice type with equalsIgnoreCase, and an unmatched type
     * leaves the field with no title, hint, filter or key listener set.
     */
    public static final String DIALOG_TYPE_ROOM_NAME = "room_name";
    public static final String DIALOG_TYPE_ROOM_UKLOCK = "room_uklock";
    public static final String DIALOG_TYPE_ROOM_NOTICE = "room_notice";
    public static final String DIALOG_TYPE_ROOM_LOCKED = "room_locked";
    /**
     * Application context, used only for the empty-input toast; the Dialog itself is built from
     * the caller's context.
     */
    private Context mContext;
    /**
     * The click handlers set this to null after dismissing it, and the null checks before each
     * dismiss stop a second click from dismissing twice.
     */
    private Dialog mDialog;
    private EditText mEditText;
    private TextView mComfirm;
    private TextView cancalButton;
    /**
     * Replaced on each showRoomInforDialog call; it receives the trimmed text when confirm is
     * pressed while its label equals the ok string.
     */
    private IOnResultBackListener mListener;
    /**
     * Set apart from showRoomInforDialog and kept across its calls; it is called only when confirm
     * is pressed while its label is not the ok string.
     */
    private IOnResultRemoveListener mRemoveListener;



    public interface IOnResultBackListener{
        void onResultBack(String roomName);
    }

    public interface IOnResultRemoveListener{
        void onRemoveLocked( );
    }

    public void setOnResultRemoveListener(IOnResultRemoveListener listener) {
        this.mRemoveListener = listener;
    }

    /**
     * 显示编辑弹窗
     * @param context
     * @param roomName 当前内容
     * @param type 弹窗类型
     */
    public void showRoomInforDialog(Context context, String roomName, final String type, IOnResultBackListener listener) {
        // A null context returns before any state changes, so the earlier dialog and listener stay
        // as they were.
        if (context == null) {
            return;
        }
        mContext = context.getApplicationContext();
        mListener = listener;
        // An earlier dialog, shown or already closed, is dismissed and dropped, so this call builds
        // fresh views. The LOCKED type disables the field and relabels the buttons, and a reused
        // dialog would carry that state over.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (mDialog == null) {
            mDialog = new Dialog(context, R.style.Dialog_Fullscreen);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            mDialog.getWindow().setWindowAnimations(R.style.AppBaseTheme);
            // requestWindowFeature has to come before setContentView, because the window rejects
            // feature requests once content is added.
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.dialog_voice_room_edit);
        }

        // Clearing these flags lets the window take focus and reach the input method, and
        // ADJUST_RESIZE shrinks the layout above the keyboard instead of covering the field.
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mEditText = mDialog.findViewById(R.id.dialog_voice_room_edit);
        mComfirm = mDialog.findViewById(R.id.dialog_voice_room_comfirm);
        cancalButton = mDialog.findViewById(R.id.dialog_voice_room_cancel);
        cancalButton.setOnClickListener(this);
        // A tap on the background layer hides the keyboard and closes the dialog without calling
        // either listener.
        mDialog.findViewById(R.id.bgLayout).setOnClickListener((l) -> {
                OtherUtils.hideSoftInputFromWindow(mEditText);
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                    mDialog = null;
                }
        });
        // type is dereferenced here, so callers must pass a non-null type.
        if (type.equals(DIALOG_TYPE_ROOM_NAME)) {
            TextView titleText = mDialog.findViewById(R.id.dialog_voice_room_title);
            titleText.setText(R.string.room_speak_dialog_set_room_name);
            if (roomName != null) {
                mEditText.setText(roomName);
                mEditText.setSelection(roomName.length());
            }
            mEditText.setHint(R.string.room_speak_dialog_set_room_name_hint);
            // LengthFilter caps typed or pasted input at 14 characters.
            InputFilter fa[] = new InputFilter[1];
            fa[0] = new InputFilter.LengthFilter(14);
            mEditText.setFilters(fa);
        } else if (type.equals(DIALOG_TYPE_ROOM_UKLOCK)) {
            // Only digits can be typed; no title, starting text, hint or length limit is set for
            // this type.
            mEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        } else if (type.equals(DIALOG_TYPE_ROOM_LOCKED)) {
            TextView titleText = mDialog.findViewById(R.id.dialog_voice_room_title);
            titleText.setText(R.string.room_speak_dialog_set_room_key_change);
            mEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            if (roomName != null) {
                mEditText.setText(roomName);
                mEditText.setSelection(roomName.length());
            }
            // Relabelling both buttons puts onClick into its locked mode, because cancel no longer
            // matches the cancel string and confirm no longer matches ok. The field stays disabled
            // until cancel is pressed.
            cancalButton.setText(R.string.room_speak_dialog_change_password);
            mComfirm.setText(R.string.room_speak_dialog_set_room_unlock);
            mEditText.setFocusable(false);
            mEditText.setFocusableInTouchMode(false);
            mEditText.setEnabled(false);

        } else if (type.equalsIgnoreCase(DIALOG_TYPE_ROOM_NOTICE)) {
            TextView titleText = mDialog.findViewById(R.id.dialog_voice_room_title);
            titleText.setText(R.string.room_speak_dialog_set_room_notice);
            if (roomName != null) {
                mEditText.setText(roomName);
                mEditText.setSelection(roomName.length());
            }
            mEditText.setHint(R.string.room_speak_dialog_set_room_notice_hint);
            InputFilter fa[] = new InputFilter[1];
            fa[0] = new InputFilter.LengthFilter(14);
            mEditText.setFilters(fa);
        }

        mComfirm.setOnClickListener(this);

        // The keyboard is requested only once the window is showing; for the LOCKED type the field
        // is still disabled at that point.
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                OtherUtils.showSoftInputFromWindow(mEditText);
            }
        });

        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Each button's action is chosen by comparing its current label with a string resource, so
        // the label texts set by showRoomInforDialog act as the mode flag.
        switch (v.getId()) {
            case R.id.dialog_voice_room_cancel:
                if (cancalButton.getText().equals(cancalButton.getContext().getString(R.string.cancel))) {
                    OtherUtils.hideSoftInputFromWindow(mEditText);
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                }else {
                    // In locked mode the first cancel press restores the normal labels and enables
                    // the field, so the next confirm press takes the ok branch and returns the
                    // entered digits.
                    cancalButton.setText(R.string.cancel);
                    mComfirm.setText(R.string.ok);
                    mEditText.setEnabled(true);
                    mEditText.setFocusableInTouchMode(true);
                    mEditText.setFocusable(true);
                    OtherUtils.showSoftInputFromWindow(mEditText);
                    TextView titleText = mDialog.findViewById(R.id.dialog_voice_room_title);
                    titleText.setText(R.string.edit_room_password);
                }
                break;
            case R.id.dialog_voice_room_comfirm:
                if (mComfirm.getText().equals(mComfirm.getContext().getString(R.string.ok))){
                    // Blank or whitespace-only input shows a toast and leaves the dialog open; for
                    // example, "  " trims to empty and is rejected.
                    if (mEditText.getText().toString().trim().isEmpty()) {
                        ToastUtils.getInstance().showToast(mContext, mContext.getResources().getString(R.string.edit_information_item_empty));
                        return;
                    }
                    // The dialog closes and the field is cleared to null before the listener runs,
                    // so a listener that reopens through this object starts from a new Dialog.
                    OtherUtils.hideSoftInputFromWindow(mEditText);
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                    if (mListener != null) {
                        mListener.onResultBack(mEditText.getText().toString().trim());
                    }
                }else {
                    // Confirm under the unlock label closes the dialog without reading the field
                    // and notifies the remove listener.
                    OtherUtils.hideSoftInputFromWindow(mEditText);
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                    if (mRemoveListener != null) {
                        mRemoveListener.onRemoveLocked();
                    }
                }
                break;
        }
    }
}
