/*
 * A chat-style input panel: a full-screen, bottom-gravity dialog with a text field, an emoji
 * toggle, a send button and an emoji picker sized to the last measured keyboard height, which is
 * stored in PreferenceManager. updateView runs a small mode machine. leavingCurrentState first
 * undoes the current mode, then TEXT posts a delayed keyboard show, or EMOTICON hides the keyboard
 * and posts a delayed picker show. Keyboard height comes from IME insets on API 30 and above, or
 * from decor layout changes below that. Typed text is kept in a static draft that is restored on
 * show, and a TextWatcher caps its length at maxCount.
 */
package com.pelvonor.chat.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.emoji.EmojiRecycleView;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.common.util.string.StringUtil;
import com.pelvonor.chat.utils.OtherUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 类似微信的输入对话框
 */
public class CustomInputTextDialog extends Dialog {

    /**
     * Only TEXT and EMOTICON have cases in updateView and leavingCurrentState; the other values
     * change inputMode without any layout action.
     */
    enum InputMode {
        TEXT,
        VOICE,
        EMOTICON,
        MORE,
        VIDEO,
        NONE,
    }

    /**
     * Milliseconds between the request to hide the keyboard and the emoji picker becoming visible.
     */
    private static final int SHOW_LAYOUT_DELAY = 100;
    private Context mContext;
    /**
     * Starts as NONE; show resets it to NONE so that its updateView(TEXT) call is not skipped as a
     * no-op.
     */
    private InputMode inputMode = InputMode.NONE;
    private boolean navigationBarShowing;
    private LinearLayout ll_input_view, btn_send;
    private EditText et_input;
    private CheckBox btn_emoticon;
    private Handler handler;
    private EmojiRecycleView emoticonPickerView;
    private InputMethodManager imm;
    /**
     * maxCount is the character cap enforced by the TextWatcher, 100 by default.
     */
    private int maxCount = 100, screen_height = 0, status_height = 0, mLastDiff = 0;
    private boolean isShowEmoji = false;
    private Rect rect = new Rect();
    /**
     * A prevBottom of 0 marks that no layout change has been seen yet. mSoftKeyboardHeight is
     * loaded from preferences, updated from keyboard measurements and set to 0 when the insets
     * report the keyboard hidden.
     */
    private int prevBottom = 0, mSoftKeyboardHeight;
    private boolean isKeyboardShowed = false;
    /**
     * Static, so the draft is shared by every instance and outlives a dismissed dialog; it is
     * cleared on send and whenever the field becomes empty.
     */
    private static String draft = "";
    private OnSendListener onSendListener;

    public CustomInputTextDialog(Context context) {
        super(context, R.style.InputDialog);
        this.mContext = context;
        setContentView(R.layout.custom_input_text_dialog);
        Window window = getWindow();
        if (window != null) {
            // A panel window filling the screen with bottom gravity; ADJUST_PAN moves the content
            // up for the keyboard instead of resizing it.
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
            window.setGravity(Gravity.BOTTOM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        mSoftKeyboardHeight = PreferenceManager.getInstance().getSoftKeyboardHeight();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        init();
        // Pre-sizes the picker to the saved keyboard height, so switching between keyboard and
        // picker keeps the same panel height.
        setEmotionLayoutHeight(mSoftKeyboardHeight);
    }

    private void init() {
        handler = new Handler();
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        screen_height = OtherUtils.getScreenHeight(mContext);
        status_height = ScreenUtil.getStatusBarHeight(mContext);
        ll_input_view = findViewById(R.id.ll_input_view);
        et_input = findViewById(R.id.et_input);
        btn_emoticon = findViewById(R.id.btn_emoticon);
        btn_send = findViewById(R.id.btn_send);
        emoticonPickerView = findViewById(R.id.emoticon_picker_view);
        if (MyApplication.getInstance().isXiaoXinDong())
            btn_emoticon.setBackgroundResource(R.drawable.ic_face_input);
        initListener();
    }

    private void initListener() {

        // sunCount tracks how many characters count toward maxCount; flag marks the edit that the
        // watcher itself makes when truncating, so it is not counted twice.
        et_input.addTextChangedListener(new TextWatcher() {

            private int start;
            private int count;
            private int sunCount;
            private int selectionStart, selectionEnd;

            private boolean flag;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
                selectionStart = et_input.getSelectionStart();//光标开始位置
                selectionEnd = et_input.getSelectionEnd();//光标结束位置

                // Deletions lower sunCount by the removed length, floored at 0; e.g. sunCount 5
                // with 3 characters removed gives 2.
                if (before != 0) {//有字符被删除或替换
                    if (!flag) {//flag为真表示本次变化来自超出长度后的截断，不重复计数
                        if (before == 1) {//删除了一个字符
                            if (sunCount == 0) {
                                sunCount = 0;
                            } else {
                                sunCount -= 1;
                            }
                        } else {
                            if (sunCount == 0) {
                                sunCount = 0;
                            } else {
                                sunCount = Math.max(0, sunCount - before);
                            }
                        }
                    }
                }
                // Reset after every change, so only the nested delete event caused by truncation
                // is skipped.
                flag = false;
                // The picker's delete button is enabled only while the field has text.
                emoticonPickerView.setEmojiDelBtn(s != null && s.length() > 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Zeroes the count when the field is empty before a change, so a fresh entry
                // starts counting from 0.
                if (et_input.getText().toString().equalsIgnoreCase("")) {
                    sunCount = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkSendButtonEnable(et_input);
                if (editable.toString().isEmpty()) {
                    sunCount = 0;
                    start = 0;
                    count = 0;
                    selectionStart = 0;
                    selectionEnd = 0;
                    draft = "";
                } else {
                    // Overflow is count + sunCount - maxCount. Example: with maxCount 100 and
                    // sunCount 98, pasting 5 characters at position 45 leaves the cursor at 50.
                    // The overflow is 3, so the cursor moves to 47, range 47..50 is deleted and
                    // sunCount becomes 100.
                    if (sunCount + count <= maxCount) {//输入的文本没有超过自己规定的大小
                        sunCount += count;
                    } else {
                        flag = true;//true说明超过了自己规定的范围，将flag更改状态
                        et_input.setSelection(selectionEnd - (count + sunCount - maxCount));
                        editable.delete(selectionStart - (count + sunCount - maxCount), selectionEnd);
                        sunCount = maxCount;
                    }
                    // The draft is saved after any truncation, so it never holds more than the
                    // capped text.
                    draft = et_input.getText().toString();
                }
            }
        });

        // Any editor action, such as the keyboard's enter or send key, triggers a send, and
        // returning true consumes it.
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                onSendListener();
                return true;
            }
        });

        // Tapping the field returns to TEXT mode and cancels a picker show that is still pending.
        et_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateView(InputMode.TEXT);
                handler.removeCallbacks(showEmojiRunnable);
                emoticonPickerView.setVisibility(View.INVISIBLE);
            }
        });

        btn_emoticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between the two modes, so a second tap on the emoji button brings the
                // keyboard back.
                updateView(inputMode == InputMode.EMOTICON ? InputMode.TEXT : InputMode.EMOTICON);
            }
        });

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSendListener();
            }
        });
    }

    /**
     * Does nothing without a listener. Text accepted by OtherUtils.isSendJsonText is cleared and
     * not sent. Otherwise the listener gets the trimmed text, even when it is empty, but the
     * dialog closes only for non-empty text.
     */
    private void onSendListener() {
        if (onSendListener != null && et_input != null) {
            String str = et_input.getText().toString().trim();
            if (OtherUtils.isSendJsonText(str)) {
                et_input.setText("");
                return;
            }
            onSendListener.onSend(this, str);
            draft = "";
            if (!str.isEmpty()) {
                OtherUtils.hideSoftInputFromWindow(et_input);
                dismiss();
            }
        }
    }

    /**
     * 检查发送按钮是否可用
     *
     * @param editText
     */
    private void checkSendButtonEnable(EditText editText) {
        String text = editText.getText().toString();
        // Send is enabled only when the text left after StringUtil.removeBlanks is non-empty.
        if (!TextUtils.isEmpty(StringUtil.removeBlanks(text))) {
            btn_send.setEnabled(true);
        } else {
            btn_send.setEnabled(false);
        }
    }

    private void updateView(final InputMode _newInputMode) {
        // Asking for the current mode does nothing, e.g. tapping the field while already in TEXT
        // mode.
        if (_newInputMode == inputMode) {
            return;
        }
        // The old mode is undone before inputMode is reassigned, since leavingCurrentState
        // switches on the current value.
        leavingCurrentState();
        inputMode = _newInputMode;
        switch (_newInputMode) {
            case TEXT://文本
                switchToTextLayout(true);
                break;
            case EMOTICON://表情
                toggleEmojiLayout();
                break;
        }
    }

    private void leavingCurrentState() {
        switch (inputMode) {
            case TEXT:
                switchToTextLayout(false);
                break;
            case EMOTICON:
                hideEmojiLayout();
                break;
        }
    }

    /**
     * With true the keyboard is shown after 100 ms; with false the keyboard is hidden and any
     * pending show is cancelled.
     */
    private void switchToTextLayout(boolean needShowInput) {
        hideEmojiLayout();
        if (needShowInput) {
            handler.postDelayed(showTextRunnable, 100);
        } else {
            hideInputMethod();
        }
    }

    private void showInputMethod(EditText editText) {
        hideEmojiLayout();
        editText.requestLayout();
        editText.requestFocus();
        imm.showSoftInput(editText, 0);
        // Showing the keyboard also unchecks the emoji button and clears isShowEmoji, keeping the
        // button state matched to the visible panel.
        btn_emoticon.setChecked(false);
        isShowEmoji = false;
    }

    private void hideInputMethod() {
        handler.removeCallbacks(showTextRunnable);
        imm.hideSoftInputFromWindow(et_input.getWindowToken(), 0);
    }

    private void toggleEmojiLayout() {
        // Decides by the picker's visibility, not by isShowEmoji: a picker that is not INVISIBLE
        // is hidden, otherwise it is shown.
        if (emoticonPickerView != null && emoticonPickerView.getVisibility() != View.INVISIBLE) {
            hideEmojiLayout();
        } else {
            showEmojiLayout();
        }
    }

    private void showEmojiLayout() {
        // The keyboard is hidden first and the picker appears SHOW_LAYOUT_DELAY ms later through
        // showEmojiRunnable.
        hideInputMethod();
        handler.postDelayed(showEmojiRunnable, SHOW_LAYOUT_DELAY);
        // The callback is set again on each show and sends picker taps into onEmojiSelected.
        emoticonPickerView.setClickCallBack(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String data) {
                onEmojiSelected(data);
                return null;
            }
        });
        btn_emoticon.setChecked(true);
        isShowEmoji = true;
    }

    private void hideEmojiLayout() {
        handler.removeCallbacks(showEmojiRunnable);
        if (emoticonPickerView != null) {
            emoticonPickerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // 注册键盘高度变化监听
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // On API 30 and above the decor no longer fits system windows, so IME insets reach
            // this listener. A visible IME with a positive bottom inset reports its height;
            // otherwise the hidden path runs and the in-memory height is zeroed, while the stored
            // preference keeps its last value.
            getWindow().setDecorFitsSystemWindows(false);
            getWindow().getDecorView().setOnApplyWindowInsetsListener((v, insets) -> {
                Insets imeInsets = insets.getInsets(WindowInsets.Type.ime());
                if (insets.isVisible(WindowInsets.Type.ime()) && imeInsets.bottom > 0) {
                    // 键盘可见且有高度时视为显示
                    onKeyBoardHeightChanged(imeInsets.bottom);
                } else { // 键盘隐藏
                    onKeyBoardHidden();
                    mSoftKeyboardHeight = 0;
                }
                return insets;
            });
        } else {
            // Below API 30 the keyboard is inferred from changes in the visible display frame;
            // this listener is removed again in onDetachedFromWindow.
            getWindow().getDecorView().addOnLayoutChangeListener(onLayoutChangeListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
            getWindow().getDecorView().removeOnLayoutChangeListener(onLayoutChangeListener);
        }
    }

    private View.OnLayoutChangeListener onLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // 判断键盘高度
            v.getWindowVisibleDisplayFrame(rect);
            // The first layout only records whether the navigation bar is showing, by comparing
            // the frame bottom with display height minus nav bar height.
            if (prevBottom == 0) {
                boolean isShowNavBar = ScreenUtil.getDisplayHeight() - ScreenUtil.getNavBarHeight(getContext()) == rect.bottom;
                navigationBarShowing = isShowNavBar;
            } else {
                int diff;
                diff = prevBottom - rect.bottom;
                // A change exactly equal to the nav bar height is read as the bar appearing or
                // disappearing, not the keyboard. E.g. with a 48 px bar, a bottom moving from 2000
                // to 1952 marks the bar shown and makes no keyboard callback.
                if (diff == ScreenUtil.getNavBarHeight(getContext()) && !navigationBarShowing) {
                    navigationBarShowing = true;
                } else if (diff == -ScreenUtil.getNavBarHeight(getContext()) && navigationBarShowing) {
                    navigationBarShowing = false;
                } else if (mSoftKeyboardHeight != 0) {
                    onKeyBoardHeightChanged(prevBottom - rect.bottom);
                }
            }
            prevBottom = rect.bottom;
        }
    };

    /**
     * 键盘高度变化回调
     *
     * @param keyboardHeight 键盘高度
     */
    private void onKeyBoardHeightChanged(int keyboardHeight) {
        // A zero shift carries no information and is ignored.
        if (keyboardHeight == 0) {
            return;
        }
        if (keyboardHeight > 0) {
            // 保存键盘高度
            setEmotionLayoutHeight(keyboardHeight);
            isKeyboardShowed = true;
            if (keyboardHeight != mSoftKeyboardHeight) {
                mSoftKeyboardHeight = keyboardHeight;
                PreferenceManager.getInstance().setSoftKeyboardHeight(keyboardHeight);
            }
        } else {
            onKeyBoardHidden();
        }
    }

    /**
     * 键盘被隐藏回调
     */
    private void onKeyBoardHidden() {
        // Ignored until a keyboard height has been reported at least once.
        if (!isKeyboardShowed) {
            return;
        }
        et_input.clearFocus();
        // 文本输入模式下键盘收起则关闭对话框
        if (inputMode == InputMode.TEXT) {
            dismiss();
        }
    }

    /**
     * 设置表情子布局的高度为键盘高度
     *
     * @param keyboardHeight
     */
    private void setEmotionLayoutHeight(int keyboardHeight) {
        // The cast requires the picker's parent to be a LinearLayout; the layout is reapplied only
        // when the height differs.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emoticonPickerView.getLayoutParams();
        if (layoutParams.height != keyboardHeight) {
            layoutParams.height = keyboardHeight;
            emoticonPickerView.setLayoutParams(layoutParams);
        }
    }

    public void onEmojiSelected(String key) {
        Editable mEditable = et_input.getText();

        // The picker's "/DEL" key is turned into a single delete key-down event on the field.
        if (key.equals("/DEL")) {
            et_input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));//替换成删除键
            return;
        }
        // Orders the selection ends and clamps negatives to 0: a selection from 5 to 2 replaces
        // 2..5, and a plain cursor inserts at its position. The inserted text passes through the
        // TextWatcher, so the length cap still applies.
        int start = Math.min(et_input.getSelectionStart(), et_input.getSelectionEnd());
        int end = Math.max(et_input.getSelectionStart(), et_input.getSelectionEnd());
        start = (start < 0 ? 0 : start);
        end = (end < 0 ? 0 : end);

        mEditable.replace(start, end, key);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isShowing()) {
            // A touch that starts outside the window hides the keyboard; super.onTouchEvent then
            // handles cancel-on-touch-outside.
            if (shouldCloseOnTouch(getContext(), event)) {
                OtherUtils.hideSoftInputFromWindow(et_input);
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean shouldCloseOnTouch(Context context, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_DOWN
                && isOutOfBounds(context, event)
                && getWindow().peekDecorView() != null;
    }

    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        // The window touch slop widens the bounds, e.g. with slop 8 and a width of 1080, x = 1089
        // is still inside and x = 1089 + 1 beyond 1088 is out.
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    private Runnable showEmojiRunnable = new Runnable() {
        @Override
        public void run() {
            emoticonPickerView.setVisibility(View.VISIBLE);
        }
    };

    private Runnable showTextRunnable = new Runnable() {
        @Override
        public void run() {
            showInputMethod(et_input);
        }
    };

    @Override
    public void show() {
        // Calling show while the dialog is visible does nothing, so the draft is not applied
        // again.
        if (!isShowing()) {
            super.show();
            // setText runs the TextWatcher, which recounts the restored draft toward maxCount.
            et_input.setText(draft);
            et_input.setSelection(et_input.getText().toString().length());
            // Forced back to NONE so that updateView(TEXT) runs and requests the keyboard.
            inputMode = InputMode.NONE;
            updateView(InputMode.TEXT);
        }
    }

    public void setHint(CharSequence text) {
        if (et_input != null) {
            et_input.setHint(text);
        }
    }

    /**
     * Takes effect at the next text change, when afterTextChanged checks the count against it.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * 点击发送的回调
     *
     * @param dialog      dialog 对象
     * @param charSequence 文本内容
     */
    public interface OnSendListener {
        /**
         * charSequence is the trimmed field text and may be empty.
         */
        void onSend(CustomInputTextDialog dialog, CharSequence charSequence);
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        // Until a listener is set, the send button and editor actions do nothing.
        this.onSendListener = onSendListener;
    }
}
