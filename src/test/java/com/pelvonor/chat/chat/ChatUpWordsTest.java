package com.pelvonor.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.pelvonor.chat.R;
import com.pelvonor.chat.model.AccostMsgBean;
import com.pelvonor.chat.modules.chat.ChatUpWordsActivity;
import com.pelvonor.chat.modules.widgets.hiton.CommonWordsDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Chat-up words: added and edited (each then waits for review), picked once passed, deleted. */
public class ChatUpWordsTest extends ImTest {
    private void typeInDialog(String text) throws Exception {
        Dialog dialog = waitFor("the word dialog", ShadowDialog::getLatestDialog);
        ((EditText) dialog.findViewById(R.id.editText)).setText(text);
        dialog.findViewById(R.id.positiveButton).performClick();
    }

    private Map<String, String> word() {
        synchronized (server.state) {
            assertEquals(1, server.state.userMsgs.size());
            return Map.copyOf(server.state.userMsgs.get(0));
        }
    }

    @Test
    public void addPickEditAndDeleteAWord() throws Exception {
        start("13800000901", 0);
        ChatUpWordsActivity words = Robolectric.buildActivity(ChatUpWordsActivity.class).setup().get();
        View root = words.getWindow().getDecorView();
        waitFor("the empty list", () -> words.findViewById(R.id.chatUpWordsEmpty).isShown());

        words.findViewById(R.id.chatUpWordsAdd).performClick();
        typeInDialog("你好呀");
        waitShown(root, "你好呀");
        assertTrue(texts(root).contains(words.getString(R.string.auditing)));
        assertEquals(Map.of("id", word().get("id"), "uid", String.valueOf(me), "type", "accost", "content", "你好呀", "state", "1"), word());

        // staff pass it; then it can be picked to chat up
        synchronized (server.state) {
            server.state.userMsgs.get(0).put("state", "2");
        }
        AtomicReference<AccostMsgBean> picked = new AtomicReference<>();
        CommonWordsDialog pick = new CommonWordsDialog(words);
        pick.show(bean -> {
            picked.set(bean);
            return null;
        });
        waitShown(pick.getWindow().getDecorView(), "你好呀");
        pick.findViewById(R.id.dialogCommonWordsChatUp).performClick();
        assertEquals("你好呀", picked.get().getContent());

        words.findViewById(R.id.topBarRightBtnTxt).performClick();
        waitFor("the edit button", () -> words.findViewById(R.id.itemEditWordsEdit).isShown());
        words.findViewById(R.id.itemEditWordsEdit).performClick();
        typeInDialog("晚上好");
        waitShown(root, "晚上好");
        assertEquals("晚上好", word().get("content"));
        assertEquals("1", word().get("state"));

        words.findViewById(R.id.itemEditWordsDelete).performClick();
        waitFor("the empty list", () -> words.findViewById(R.id.chatUpWordsEmpty).isShown());
        synchronized (server.state) {
            assertTrue(server.state.userMsgs.isEmpty());
        }
    }

    @Test
    public void aWordWithAnAmpersandIsSavedWhole() throws Exception {
        start("13800000902", 0);
        ChatUpWordsActivity words = Robolectric.buildActivity(ChatUpWordsActivity.class).setup().get();
        waitFor("the empty list", () -> words.findViewById(R.id.chatUpWordsEmpty).isShown());
        words.findViewById(R.id.chatUpWordsAdd).performClick();
        typeInDialog("早安&晚安");
        waitShown(words.getWindow().getDecorView(), "早安&晚安");
        assertEquals("早安&晚安", word().get("content"));
    }
}
