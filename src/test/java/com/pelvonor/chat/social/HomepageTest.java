package com.pelvonor.chat.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.im.ui.chat.ChatActivity;
import com.pelvonor.chat.modules.homepage.HomepageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import standin.State;

/** Another user's homepage; follow, remark, block and chat from it. */
public class HomepageTest extends SocialTest {
    private int me;

    private HomepageActivity open(int uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomepageActivity.class).putExtra("uid", uid);
        return Robolectric.buildActivity(HomepageActivity.class, intent).setup().get();
    }

    private HomepageActivity openLoaded(State.User other) throws Exception {
        HomepageActivity page = open(other.uid);
        TextView nickname = page.findViewById(R.id.nickname);
        waitFor("the nickname", () -> other.nickname.contentEquals(nickname.getText()));
        return page;
    }

    private void toast(int resId) throws Exception {
        String text = RuntimeEnvironment.getApplication().getString(resId);
        waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void followRemarkBlockAndChat() throws Exception {
        me = login("13800000401");
        State.User other = otherUser("13800000402", "小红");
        HomepageActivity page = openLoaded(other);

        page.findViewById(R.id.favButton).performClick();
        toast(R.string.fav_success);
        assertTrue(onServer(() -> server.state.social.favs.get(me).contains(other.uid)));

        page.findViewById(R.id.moreButton).performClick();
        clickInDialog(page.getString(R.string.remarks_add));
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.editText_content)).setText("同事");
        remark.findViewById(R.id.tv_ok).performClick();
        TextView nickname = page.findViewById(R.id.nickname);
        waitFor("the remark", () -> "同事".contentEquals(nickname.getText()));
        assertEquals(page.getString(R.string.nickname) + "：小红", ((TextView) page.findViewById(R.id.nicknameReal)).getText().toString());
        assertEquals("同事", onServer(() -> server.state.social.remarks.get(me).get(other.uid)));

        page.findViewById(R.id.moreButton).performClick();
        clickInDialog(page.getString(R.string.blacklist_add));
        toast(R.string.blacklist_add_success);
        assertTrue(onServer(() -> server.state.social.blacks.get(me).contains(other.uid)));

        page.findViewById(R.id.chatButton).performClick();
        Intent chat = nextStarted(page);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void unfollowFromMenuAndBlockedUserCannotFollow() throws Exception {
        me = login("13800000411");
        State.User other = otherUser("13800000412", "小蓝");
        synchronized (server.state) {
            server.state.social.favs.put(me, new java.util.HashSet<>(java.util.Set.of(other.uid)));
        }
        HomepageActivity page = openLoaded(other);
        page.findViewById(R.id.moreButton).performClick();
        clickInDialog(page.getString(R.string.fav_delete));
        toast(R.string.fav_delete_success);
        assertTrue(onServer(() -> server.state.social.favs.get(me).isEmpty()));

        synchronized (server.state) {
            server.state.social.blacks.put(other.uid, new java.util.HashSet<>(java.util.Set.of(me)));
        }
        page.findViewById(R.id.favButton).performClick();
        waitFor("the refusal", () -> "对方已将你拉黑".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(onServer(() -> server.state.social.favs.get(me).isEmpty()));
    }

    @Test
    public void unknownUserClosesThePage() throws Exception {
        login("13800000421");
        HomepageActivity page = open(999);
        waitFor("the page to close", page::isFinishing);
    }
}
