package com.tencent.qcloud.ui;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.common.emoji.EmojiRecycleView;
import com.pelvonor.chat.common.im.IInterface.LKChatView;
import com.pelvonor.chat.databinding.ChatInputBinding;
import com.pelvonor.chat.im.ui.group.at.ATUser;
import com.pelvonor.chat.im.vo.ChatBottomState;
import com.pelvonor.chat.refactor.util.PermissionUtil;
import com.torvalia.shengyue.R;

import java.util.function.Consumer;

/**
 * 聊天页底部输入栏：文字 / 按住说话 / 表情 / 更多（私密照片、视频、客服、礼物、视频通话）。
 * 操作结果交给 LKChatView。
 */
public class ChatInput extends LinearLayout implements TextWatcher {

    public enum InputMode {
        NONE, TEXT, VOICE, EMOTICON, MORE
    }

    /** 两次“正在输入”通知的最小间隔 */
    private static final long TYPING_INTERVAL = 5000;

    private final ChatInputBinding binding;
    private LKChatView chatView;
    private InputMode inputMode = InputMode.NONE;
    private Runnable onPanelShown;
    private boolean staffSer;
    private boolean emojiInited;
    private boolean recording;
    private boolean cancelVoice;
    private long lastTyping;

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = ChatInputBinding.inflate(LayoutInflater.from(context), this, true);
        binding.input.addTextChangedListener(this);
        binding.input.setOnClickListener(v -> setInputMode(InputMode.TEXT));
        binding.input.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) setInputMode(InputMode.TEXT);
        });
        binding.btnSend.setOnClickListener(v -> call(LKChatView::sendText));
        binding.btnEmoticon.setOnClickListener(v -> setInputMode(inputMode == InputMode.EMOTICON ? InputMode.TEXT : InputMode.EMOTICON));
        binding.btnAdd.setOnClickListener(v -> setInputMode(inputMode == InputMode.MORE ? InputMode.NONE : InputMode.MORE));
        binding.btnVoiceRl.setOnClickListener(v -> setInputMode(InputMode.VOICE));
        binding.btnKeyboardRl.setOnClickListener(v -> setInputMode(InputMode.TEXT));
        binding.voicePanel.setOnTouchListener(this::onVoiceTouch);
        binding.voicePanel.setText("按住 说话");
        binding.btnPrivatePhoto.setOnClickListener(v -> call(staffSer ? LKChatView::sendStaffPhoto : LKChatView::sendPrivatePhoto));
        binding.btnPrivateVideo.setOnClickListener(v -> call(LKChatView::sendPrivateVideo));
        binding.btnStaffVideo.setOnClickListener(v -> call(LKChatView::sendStaffVideo));
        binding.btnHelp.setOnClickListener(v -> call(LKChatView::sendHelp));
        binding.btnGift.setOnClickListener(v -> call(LKChatView::sendGift));
        binding.btnChatGift.setOnClickListener(v -> call(LKChatView::sendGift));
        binding.btnAvChatImage.setOnClickListener(v -> call(LKChatView::sendAVChatVideo));
        binding.videoChat.setOnClickListener(v -> call(LKChatView::sendAVChatVideo));
        binding.emotionTab.setVisibility(GONE);
        binding.listViewGifface.setVisibility(GONE);
        updateView();
    }

    public void setChatView(LKChatView chatView) {
        this.chatView = chatView;
    }

    private void call(Consumer<LKChatView> action) {
        if (chatView != null) action.accept(chatView);
    }

    /**
     * 私聊：按是否客服身份 / 是否在和客服聊决定更多面板里的入口
     *
     * @param onPanelShown 键盘或面板弹出后调用（用于滚到底部）
     */
    public void initData(String uid, Runnable onPanelShown) {
        this.onPanelShown = onPanelShown;
        staffSer = "1".equals(PreferenceManager.getInstance().getIsStaffSer());
        boolean staffChatter = TextUtils.equals(uid, PreferenceManager.getInstance().getStaffUid());
        boolean normal = !staffSer && !staffChatter;
        show(binding.btnStaffVideo, staffSer);
        show(binding.llStaffLine, staffSer);
        show(binding.btnHelp, staffChatter);
        show(binding.btnPrivateVideo, normal);
        show(binding.btnAvChatImage, normal);
        show(binding.videoChat, normal);
    }

    /**
     * 群聊：按服务端下发的开关（"1" 为开）显示表情、照片、视频、视频通话入口
     */
    public void initDataGroupChat(ChatBottomState state) {
        staffSer = false;
        show(binding.btnEmoticon, "1".equals(state.getExpression()));
        show(binding.btnPrivatePhoto, "1".equals(state.getPhoto()));
        show(binding.btnPrivateVideo, "1".equals(state.getVideo()));
        show(binding.btnAvChatImage, "1".equals(state.getChat_video()));
        show(binding.videoChat, "1".equals(state.getChat_video()));
        show(binding.btnStaffVideo, false);
        show(binding.llStaffLine, false);
        show(binding.btnHelp, false);
    }

    public void setGiftShowed(boolean showed) {
        show(binding.btnGift, showed);
        show(binding.btnChatGift, showed);
    }

    private static void show(View view, boolean show) {
        view.setVisibility(show ? VISIBLE : GONE);
    }

    public Editable getText() {
        return binding.input.getText();
    }

    public void setText(String text) {
        binding.input.setText(text);
        binding.input.setSelection(binding.input.length());
    }

    public EditText getEditText() {
        return binding.input;
    }

    public TextView getSendBtn() {
        return binding.btnSend;
    }

    /**
     * 在光标处插入 "@昵称 "，整段带 ATUser
     */
    public void setAT(String uid, String nickname) {
        Editable text = binding.input.getText();
        if (text == null) return;
        String label = "@" + nickname + " ";
        int start = Math.max(binding.input.getSelectionStart(), 0);
        text.insert(start, label);
        text.setSpan(new ATUser(uid, nickname), start, start + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.input.setSelection(start + label.length());
    }

    public void setInputMode(InputMode mode) {
        if (mode == inputMode) return;
        inputMode = mode;
        updateView();
    }

    public void showInputMethod(EditText editText) {
        setInputMode(InputMode.TEXT);
        editText.requestFocus();
        imm().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 收起键盘与表情 / 更多面板（语音模式保持）
     */
    public void hideInputMethod() {
        imm().hideSoftInputFromWindow(binding.input.getWindowToken(), 0);
        if (inputMode != InputMode.VOICE) setInputMode(InputMode.NONE);
    }

    private InputMethodManager imm() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void updateView() {
        boolean voice = inputMode == InputMode.VOICE;
        show(binding.voicePanel, voice);
        show(binding.textPanel, !voice);
        show(binding.input, !voice);
        show(binding.btnVoiceRl, !voice);
        show(binding.btnKeyboardRl, voice);
        show(binding.emotionLayout, inputMode == InputMode.EMOTICON);
        show(binding.morePanel, inputMode == InputMode.MORE);
        binding.btnEmoticon.setChecked(inputMode == InputMode.EMOTICON);
        if (inputMode == InputMode.TEXT) {
            binding.input.requestFocus();
            imm().showSoftInput(binding.input, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm().hideSoftInputFromWindow(binding.input.getWindowToken(), 0);
        }
        if (inputMode == InputMode.EMOTICON) initEmoji();
        updateSendButton();
        if (inputMode != InputMode.NONE && inputMode != InputMode.VOICE && onPanelShown != null) {
            postDelayed(onPanelShown, 200);
        }
    }

    private void updateSendButton() {
        boolean hasText = binding.input.length() > 0 && inputMode != InputMode.VOICE;
        show(binding.btnSend, hasText);
        show(binding.btnAdd, !hasText);
    }

    /**
     * 表情页第一次打开时装入 EmojiFragment
     */
    private void initEmoji() {
        FragmentActivity activity = activity(getContext());
        if (emojiInited || activity == null) return;
        emojiInited = true;
        EmojiFragment emojiFragment = new EmojiFragment();
        emojiFragment.setClickCallback(emoji -> {
            if (EmojiRecycleView.DEL.equals(emoji)) {
                binding.input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            } else {
                Editable text = binding.input.getText();
                if (text != null) text.insert(Math.max(binding.input.getSelectionStart(), 0), emoji);
            }
            return null;
        });
        binding.emotionViewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return emojiFragment;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
    }

    private static FragmentActivity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) return (FragmentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 按下开始录音，上滑出按钮区域变为取消状态，松开发送或取消
     */
    private boolean onVoiceTouch(View v, MotionEvent event) {
        if (chatView == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtil.INSTANCE.requestPermissions(getContext().getString(R.string.permission_audio),
                            new String[]{Manifest.permission.RECORD_AUDIO}, granted -> null);
                    return false;
                }
                recording = true;
                cancelVoice = false;
                binding.voicePanel.setText("松开 结束");
                chatView.startSendVoice();
                return true;
            case MotionEvent.ACTION_MOVE:
                boolean out = event.getY() < 0;
                if (recording && out != cancelVoice) {
                    cancelVoice = out;
                    chatView.selectedBG(out);
                }
                return recording;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!recording) return false;
                recording = false;
                binding.voicePanel.setText("按住 说话");
                if (cancelVoice || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    chatView.cancelSendVoice();
                } else {
                    chatView.endSendVoice();
                }
                return true;
            default:
                return recording;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateSendButton();
        long now = SystemClock.elapsedRealtime();
        if (s.length() > 0 && chatView != null && now - lastTyping > TYPING_INTERVAL) {
            lastTyping = now;
            chatView.sending();
        }
    }
}
