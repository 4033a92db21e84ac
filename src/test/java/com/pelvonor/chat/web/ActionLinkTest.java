package com.pelvonor.chat.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.im.ui.chat.ChatActivity;
import com.pelvonor.chat.modules.avchat.Clickable;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.me.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Server "action" links in texts route to the app's screens. */
public class ActionLinkTest extends WebTest {
    @Test
    public void noticeLinkOpensTheScreen() throws Exception {
        int me = login("13800000901");
        MainActivity main = startMain();
        server.notice(me, "你的资料已通过审核，[##]", List.of(Map.of("action", "user/homepage", "title", "去主页看看", "params", Map.of("id", me))));
        // the system conversation, opened from the messages list
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(main, ChatActivity.class).putExtra("uid", "1")).setup().get();
        TextView text = shownNotice(chat, "你的资料已通过审核，去主页看看");
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("去主页看看", text.getText().subSequence(((Spanned) text.getText()).getSpanStart(links[0]), ((Spanned) text.getText()).getSpanEnd(links[0])).toString());
        links[0].onClick(text);
        Intent next = nextScreen(chat);
        assertEquals(HomepageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(me, next.getIntExtra("uid", 0));
    }

    @Test
    public void aNoticeActionWithoutATitleKeepsTheNextLink() throws Exception {
        int me = login("13800000902");
        MainActivity main = startMain();
        server.notice(me, "[##]你的资料已通过审核，[##]", List.of(Map.of("action", "user/homepage", "params", Map.of("id", me)),
                Map.of("action", "user/homepage", "title", "去主页看看", "params", Map.of("id", me))));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(main, ChatActivity.class).putExtra("uid", "1")).setup().get();
        TextView text = shownNotice(chat, "你的资料已通过审核，去主页看看");
        Spanned shown = (Spanned) text.getText();
        ClickableSpan[] links = shown.getSpans(0, text.length(), ClickableSpan.class);
        ClickableSpan last = links[links.length - 1];
        assertEquals("去主页看看", shown.subSequence(shown.getSpanStart(last), shown.getSpanEnd(last)).toString());
    }

    @Test
    public void androidActionOpensOnlyTheAppsOwnPages() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String action = "intent:#Intent;component=other.app/" + RechargeActivity.class.getName() + ";end";
        // android_action wins over the click type
        new Clickable(activity, "user/homepage", "", JSONObject.parseObject("{\"id\":5,\"android_action\":\"" + action + "\"}"), 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.getPackageName(), next.getPackage());
    }

    @Test
    public void incompleteUnknownOrRepeatedTapsOpenNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new Clickable(activity, "user/homepage", "", new JSONObject(), 0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        new Clickable(activity, "no/such/action", "", JSONObject.parseObject("{\"id\":5}"), 0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(activity).getNextStartedActivity());
        Clickable pay = new Clickable(activity, "pay", "", null, 0);
        pay.performClick();
        pay.performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private TextView shownNotice(ChatActivity chat, String text) throws Exception {
        return waitFor("the notice", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return find(chat.binding.recyclerView, text);
        });
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = find(((ViewGroup) view).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }
}
